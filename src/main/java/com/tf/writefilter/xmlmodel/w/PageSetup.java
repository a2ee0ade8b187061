/*
 * Writes a w:sectPr with a fixed page size and fixed margins in twips, followed by the document
 * grid when one has been set.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The page of a section (w:sectPr): letter size with one-inch margins, and a document grid.
 */
public class PageSetup {

    /**
     * Twips, 1440 to the inch: 12240 wide by 15840 high is 8.5 by 11 inches.
     */
    private static final int PAGE_WIDTH = 12240;

    private static final int PAGE_HEIGHT = 15840;

    private static final int MARGIN = 1440;

    /**
     * Half an inch, used for both the header and the footer distance.
     */
    private static final int HEADER_FOOTER = 720;

    private DocumentGrid grid;

    public void setGrid(DocumentGrid grid) {
        this.grid = grid;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:sectPr");
        w.emptyElement("w:pgSz");
        w.attribute("w:w", Integer.toString(PAGE_WIDTH));
        w.attribute("w:h", Integer.toString(PAGE_HEIGHT));
        w.emptyElement("w:pgMar");
        w.attribute("w:top", Integer.toString(MARGIN));
        w.attribute("w:right", Integer.toString(MARGIN));
        w.attribute("w:bottom", Integer.toString(MARGIN));
        w.attribute("w:left", Integer.toString(MARGIN));
        w.attribute("w:header", Integer.toString(HEADER_FOOTER));
        w.attribute("w:footer", Integer.toString(HEADER_FOOTER));
        w.attribute("w:gutter", "0");
        // The grid is the only part that varies; without it only w:pgSz and w:pgMar are written.
        if (grid != null) {
            grid.write(w);
        }
        w.endElement();
    }
}
