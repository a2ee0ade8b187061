package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * One border line: line style (WConstants.BORDER_NAMES; 66535 none), width, colour and spacing
 * in points.
 */
public class Border {

    private int type = 1;

    private int widthTwips = 20;

    private int color;

    private int space;

    public int getType() {
        return type;
    }

    public void setLineStyle(int type) {
        this.type = type;
    }

    /**
     * The width in points.
     */
    public float getWidth() {
        return widthTwips / 20f;
    }

    /**
     * Sets the width in twips.
     */
    public void setWidth(int twips) {
        this.widthTwips = twips;
    }

    public int getColor() {
        return color;
    }

    public void setColor(ColorValue color) {
        this.color = color.getRgb();
    }

    /**
     * The space between border and text in points.
     */
    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    void write(XmlWriter w, String qname) throws XMLStreamException {
        w.emptyElement(qname);
        w.attribute("w:val", type >= 0 && type < WConstants.BORDER_NAMES.length ? WConstants.BORDER_NAMES[type] : "nil");
        // w:sz is in eighths of a point
        w.attribute("w:sz", Integer.toString(widthTwips * 2 / 5));
        w.attribute("w:space", Integer.toString(space));
        w.attribute("w:color", ColorValue.toHex(color));
    }
}
