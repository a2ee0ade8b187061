/*
 * Holds up to four optional Border sides and writes them under one element whose name the caller
 * supplies, such as w:tcBorders. write wraps writeSides in a start and end element. writeSides
 * emits the sides in the fixed order top, left, bottom, right and skips each null side, so a
 * Borders with no sides set still writes an empty wrapper element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The four borders of a paragraph or cell; a side not set is null.
 */
public class Borders {

    private Border top;

    private Border left;

    private Border bottom;

    private Border right;

    public Border getTop() {
        return top;
    }

    public void setTop(Border top) {
        this.top = top;
    }

    public Border getLeft() {
        return left;
    }

    public void setLeft(Border left) {
        this.left = left;
    }

    public Border getBottom() {
        return bottom;
    }

    public void setBottom(Border bottom) {
        this.bottom = bottom;
    }

    public Border getRight() {
        return right;
    }

    public void setRight(Border right) {
        this.right = right;
    }

    void write(XmlWriter w, String qname) throws XMLStreamException {
        w.startElement(qname);
        writeSides(w);
        w.endElement();
    }

    /**
     * Writes no wrapper of its own, so it can be called directly when the enclosing element is
     * already open.
     */
    void writeSides(XmlWriter w) throws XMLStreamException {
        if (top != null) {
            top.write(w, "w:top");
        }
        if (left != null) {
            left.write(w, "w:left");
        }
        if (bottom != null) {
            bottom.write(w, "w:bottom");
        }
        if (right != null) {
            right.write(w, "w:right");
        }
    }
}
