/*
 * Collects a paragraph's tab stops in insertion order and writes them as w:tabs, with one empty
 * w:tab per stop.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The tab stops of a paragraph.
 */
public class TabStops {

    private final List<TabStop> tabs = new ArrayList<TabStop>();

    public void addTab(TabStop tab) {
        tabs.add(tab);
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:tabs");
        for (TabStop tab : tabs) {
            w.emptyElement("w:tab");
            // The stop's type indexes WConstants.TAB_NAMES, so the default type 1 writes "left"; a
            // type outside 0 to 6 throws ArrayIndexOutOfBoundsException.
            w.attribute("w:val", WConstants.TAB_NAMES[tab.getType()]);
            w.attribute("w:pos", Integer.toString(tab.getPosition()));
        }
        w.endElement();
    }
}
