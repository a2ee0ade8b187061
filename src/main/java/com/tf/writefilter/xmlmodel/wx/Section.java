/*
 * Writes a section as wx:sect: its blocks first, then the page setup. When no setup was set, a
 * fresh default PageSetup is written instead, so the section always ends with one.
 */
package com.tf.writefilter.xmlmodel.wx;

import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.PageSetup;

import javax.xml.stream.XMLStreamException;

/**
 * A section (wx:sect): its blocks, then its page setup as w:sectPr.
 */
public class Section extends BlockContainer {

    private PageSetup pageSetup;

    public void setPageSetup(PageSetup pageSetup) {
        this.pageSetup = pageSetup;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("wx:sect");
        writeBlocks(w);
        (pageSetup != null ? pageSetup : new PageSetup()).write(w);
        w.endElement();
    }
}
