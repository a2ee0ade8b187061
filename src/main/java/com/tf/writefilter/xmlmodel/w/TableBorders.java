/*
 * Adds the two inside border lines to the four sides handled by Borders, writing w:insideH and
 * then w:insideV after the outer sides and skipping whichever is null.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Table borders: the four sides and the inside lines.
 */
public class TableBorders extends Borders {

    private Border insideHorizontal;

    private Border insideVertical;

    public void setInsideHorizontal(Border insideHorizontal) {
        this.insideHorizontal = insideHorizontal;
    }

    public Border getInsideVertical() {
        return insideVertical;
    }

    public void setInsideVertical(Border insideVertical) {
        this.insideVertical = insideVertical;
    }

    void writeSides(XmlWriter w) throws XMLStreamException {
        // Calling super first puts the outer sides before the inside lines in the output.
        super.writeSides(w);
        if (insideHorizontal != null) {
            insideHorizontal.write(w, "w:insideH");
        }
        if (insideVertical != null) {
            insideVertical.write(w, "w:insideV");
        }
    }
}
