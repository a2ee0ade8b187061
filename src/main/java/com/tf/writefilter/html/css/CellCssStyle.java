/*
 * Collects cell-level CSS declarations into one CellStyle. Declarations arrive one at a time
 * through setProperty, and reset starts a new, empty CellStyle, so getStyle returns only what was
 * set since the last reset or setStyle. Only width, height, vertical-align, color and background
 * are read. Any other property, and any value that fails to parse, is ignored and leaves the
 * earlier value in place.
 */
package com.tf.writefilter.html.css;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;

import java.awt.Color;

public class CellCssStyle implements CssPropertySink, HtmlConstants {

    private CellStyle style = new CellStyle();

    // Methods from CssPropertySink
    public void reset(String selector) {
        // The selector is not used; every reset discards the whole accumulated style.
        style = new CellStyle();
    }

    public void setProperty(String property, String value) {
        if (property.equals("width")) {
            BorderWidth bw = CssUtils.parseUnitLength(value, null);
            if (bw != null) {
                style.setWidth(bw);
            }
            
        } else if (property.equals("height")) {
            BorderWidth bw = CssUtils.parseUnitLength(value, null);
            if (bw != null) {
                style.setHeight(bw);
            }
            
        } else if (property.equals("vertical-align")) {
            // The alignment stored is the position of the value in VERTICAL_ALIGN_NAMES, and a
            // value not found there gives -1 and sets nothing.
            int align = CssUtils.indexOfString(VERTICAL_ALIGN_NAMES, value);
            if (align != -1) {
                style.setVerticalAlign((byte) align);
            }
            
        } else if (property.equals("color")) {
            Color c = CssUtils.parseColor(value);
            if (c != null) {
                style.setColor(c);
            }
            
        } else if (property.equals("background")) {
            Color c = CssUtils.parseColor(value);
            if (c != null) {
                style.setBackgroundColor(c);
            }
            
        }           
    }

    public CellStyle getStyle() {
        return style;
    }

    public void setStyle(CellStyle style) {
        this.style = style;
    }
}
