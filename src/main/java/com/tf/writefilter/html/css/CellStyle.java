package com.tf.writefilter.html.css;

import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

import java.awt.Color;

/**
 * The cell values CellCssStyle collects, beside the character properties it inherits. -1 or null
 * marks a value that is not set.
 */
public class CellStyle extends StyleProperties {

    private BorderWidth width;
    private BorderWidth height;
    private byte verticalAlign = -1;
    private Color color;
    private Color backgroundColor;

    public void setWidth(BorderWidth width) {
        this.width = width;
    }

    public void setHeight(BorderWidth height) {
        this.height = height;
    }

    /**
     * The vertical-align code (index of VERTICAL_ALIGN_NAMES: 0 baseline, 4 sub, 5 super, ...), read by
     * StyleProperties.applyCss as the alignment of the text.
     */
    public byte getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(byte verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
