/*
 * Holds a grid type and a line pitch and writes them as the two attributes of an empty w:docGrid
 * element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The document grid (w:docGrid): type (WConstants.GRID_NAMES, 2 lines) and line pitch in twips.
 */
public class DocumentGrid {

    private int type;

    private int linePitch;

    public void setType(int type) {
        this.type = type;
    }

    public void setLinePitch(int linePitch) {
        this.linePitch = linePitch;
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.emptyElement("w:docGrid");
        // type is used directly as an index into WConstants.GRID_NAMES with no range check, so it
        // has to be a valid index. The default of 0 selects the first name.
        w.attribute("w:type", WConstants.GRID_NAMES[type]);
        w.attribute("w:line-pitch", Integer.toString(linePitch));
    }
}
