/*
 * Stores a shading's pattern code and its foreground and background colours as RGB integers, and
 * writes them as one empty w:shd element. The colour setters take ColorValue objects but keep only
 * their RGB. In write, the pattern code becomes the w:val name, and both colours are written
 * through ColorValue.toHex. The border width and colour are kept beside these, but write emits
 * only val, color and fill.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Shading: the background (fill), a pattern (0 none, 1..99 gray percent, 100 + i
 * ShadingPattern.NAMES[i]) drawn in the foreground colour. The border width and colour of a
 * cell's colour settings are kept beside it.
 */
public class Shading extends Element {

    private int pattern;

    private int foreground;

    /**
     * White by default, so a shading whose background is never set still writes a fill, the hex of
     * 0xFFFFFF.
     */
    private int background = 0xFFFFFF;

    private int borderWidth = -1;

    private ColorValue borderColor;

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getForeground() {
        return foreground;
    }

    public void setPatternColor(ColorValue color) {
        this.foreground = color.getRgb();
    }

    public int getBackground() {
        return background;
    }

    public void setBackgroundColor(ColorValue color) {
        this.background = color.getRgb();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(ColorValue borderColor) {
        this.borderColor = borderColor;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        String val;
        // Examples: pattern 0 or a negative value gives "clear", 25 gives "pct-25", and 101 gives
        // ShadingPattern.NAMES[1]; a code past 100 plus the last index of NAMES throws
        // ArrayIndexOutOfBoundsException.
        if (pattern <= 0) {
            val = "clear";
        } else if (pattern < 100) {
            val = "pct-" + pattern;
        } else {
            val = ShadingPattern.NAMES[pattern - 100];
        }
        w.emptyElement("w:shd");
        w.attribute("w:val", val);
        w.attribute("w:color", ColorValue.toHex(foreground));
        w.attribute("w:fill", ColorValue.toHex(background));
    }
}
