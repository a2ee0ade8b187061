package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The margins between a cell's border and its content.
 */
public class CellMargins {

    public Measure top;

    public Measure left;

    public Measure bottom;

    public Measure right;

    /**
     * Margins of 0; the sides can be set one by one.
     */
    public CellMargins() {
        this(0, 0, 0, 0);
    }

    /**
     * All four margins in twips.
     */
    public CellMargins(int top, int left, int bottom, int right) {
        this.top = new Measure(top, 0);
        this.left = new Measure(left, 0);
        this.bottom = new Measure(bottom, 0);
        this.right = new Measure(right, 0);
    }

    void write(XmlWriter w, String qname) throws XMLStreamException {
        w.startElement(qname);
        writeSide(w, "w:top", top);
        writeSide(w, "w:left", left);
        writeSide(w, "w:bottom", bottom);
        writeSide(w, "w:right", right);
        w.endElement();
    }

    private static void writeSide(XmlWriter w, String qname, Measure m) throws XMLStreamException {
        if (m != null) {
            PropertySet.writeWidth(w, qname, Integer.valueOf(m.toTwips()), null);
        }
    }
}
