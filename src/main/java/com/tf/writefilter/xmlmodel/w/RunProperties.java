/*
 * Stores character formatting under PropertyKey constants and writes it as one w:rPr element.
 * Setters box their values: colors are kept as Integer rgb taken from ColorValue, and sizes as
 * Float points. write emits children in a fixed order (style, fonts, on/off flags, color, kerning,
 * sizes, underline, highlight, vertical alignment, emphasis). It converts sizes to half-points and
 * colors to hex, and writes nothing when no value is set.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Character properties (w:rPr).
 */
public class RunProperties extends PropertySet {

    /** String: character style id. */
    public static final PropertyKey STYLE = new PropertyKey("rStyle");
    /** String: font family. */
    public static final PropertyKey FONT_FAMILY = new PropertyKey("fontFamily");
    /** RunFonts. */
    public static final PropertyKey FONTS = new PropertyKey("rFonts");
    /** Boolean. */
    public static final PropertyKey BOLD = new PropertyKey("b");
    /** Boolean. */
    public static final PropertyKey COMPLEX_BOLD = new PropertyKey("b-cs");
    /** Boolean. */
    public static final PropertyKey ITALIC = new PropertyKey("i");
    /** Boolean: all caps. */
    public static final PropertyKey CAPS = new PropertyKey("caps");
    /** Boolean. */
    public static final PropertyKey STRIKE = new PropertyKey("strike");
    /** Boolean. */
    public static final PropertyKey DOUBLE_STRIKE = new PropertyKey("dstrike");
    /** Boolean. */
    public static final PropertyKey HIDDEN = new PropertyKey("vanish");
    /** Integer: rgb. */
    public static final PropertyKey COLOR = new PropertyKey("color");
    /** Integer: kerning threshold in half-points. */
    public static final PropertyKey KERNING = new PropertyKey("kern");
    /** Float: points. */
    public static final PropertyKey FONT_SIZE = new PropertyKey("sz");
    /** Float: points. */
    public static final PropertyKey COMPLEX_FONT_SIZE = new PropertyKey("sz-cs");
    /** Integer: rgb. */
    public static final PropertyKey HIGHLIGHT = new PropertyKey("highlight");
    /** Integer: index of UnderlineType.NAMES (0 none, 2 single). */
    public static final PropertyKey UNDERLINE = new PropertyKey("u");
    /** Integer: rgb. */
    public static final PropertyKey UNDERLINE_COLOR = new PropertyKey("u-color");
    /** Integer: 0 baseline, 1 super, 2 sub. */
    public static final PropertyKey VERTICAL_ALIGN = new PropertyKey("vertAlign");
    /** Integer: 0 none, 1 dot, 2 accent. */
    public static final PropertyKey EMPHASIS = new PropertyKey("em");

    public String getStyleId() {
        return getString(STYLE);
    }

    public String getFontFamily() {
        return getString(FONT_FAMILY);
    }

    public void setFontFamily(String fontFamily) {
        setProperty(FONT_FAMILY, fontFamily);
    }

    public RunFonts getFonts() {
        return (RunFonts) getProperty(FONTS);
    }

    public void setFonts(RunFonts fonts) {
        setProperty(FONTS, fonts);
    }

    /**
     * Null when no RunFonts is set, even if a font family is set; the other two font getters
     * behave the same way.
     */
    public String getAsciiFont() {
        return getFonts() == null ? null : getFonts().getAscii();
    }

    public String getHAnsiFont() {
        return getFonts() == null ? null : getFonts().getHAnsi();
    }

    public String getEastAsiaFont() {
        return getFonts() == null ? null : getFonts().getEastAsia();
    }

    public Boolean getBold() {
        return getBoolean(BOLD);
    }

    public void setBold(boolean bold) {
        setProperty(BOLD, Boolean.valueOf(bold));
    }

    public void setComplexBold(boolean bold) {
        setProperty(COMPLEX_BOLD, Boolean.valueOf(bold));
    }

    public Boolean getItalic() {
        return getBoolean(ITALIC);
    }

    public void setItalic(boolean italic) {
        setProperty(ITALIC, Boolean.valueOf(italic));
    }

    public Boolean getCaps() {
        return getBoolean(CAPS);
    }

    public void setCaps(boolean caps) {
        setProperty(CAPS, Boolean.valueOf(caps));
    }

    public Boolean getStrike() {
        return getBoolean(STRIKE);
    }

    public void setStrike(boolean strike) {
        setProperty(STRIKE, Boolean.valueOf(strike));
    }

    public Boolean getDoubleStrike() {
        return getBoolean(DOUBLE_STRIKE);
    }

    public void setDoubleStrike(boolean doubleStrike) {
        setProperty(DOUBLE_STRIKE, Boolean.valueOf(doubleStrike));
    }

    public Boolean getHidden() {
        return getBoolean(HIDDEN);
    }

    public void setHidden(boolean hidden) {
        setProperty(HIDDEN, Boolean.valueOf(hidden));
    }

    public Integer getColor() {
        return getInteger(COLOR);
    }

    /**
     * Only the rgb integer is kept, not the ColorValue object.
     */
    public void setColor(ColorValue color) {
        setProperty(COLOR, Integer.valueOf(color.getRgb()));
    }

    public void setKerning(int halfPoints) {
        setProperty(KERNING, Integer.valueOf(halfPoints));
    }

    public Float getFontSize() {
        return (Float) getProperty(FONT_SIZE);
    }

    /**
     * Points are stored as given, and writeHalfPoints doubles them when writing.
     */
    public void setFontSize(float points) {
        setProperty(FONT_SIZE, Float.valueOf(points));
    }

    public void setComplexFontSize(float points) {
        setProperty(COMPLEX_FONT_SIZE, Float.valueOf(points));
    }

    /**
     * Stored as rgb, and write emits it as a clear shading fill rather than as a highlight
     * element.
     */
    public void setHighlightColor(ColorValue color) {
        setProperty(HIGHLIGHT, Integer.valueOf(color.getRgb()));
    }

    public Integer getUnderline() {
        return getInteger(UNDERLINE);
    }

    /**
     * Stored as a code. write names it from UnderlineType.NAMES and writes no w:u for codes
     * outside that array.
     */
    public void setUnderline(int type) {
        setProperty(UNDERLINE, Integer.valueOf(type));
    }

    public Integer getUnderlineColor() {
        return getInteger(UNDERLINE_COLOR);
    }

    public void setUnderlineColor(ColorValue color) {
        setProperty(UNDERLINE_COLOR, Integer.valueOf(color.getRgb()));
    }

    public Integer getVerticalAlign() {
        return getInteger(VERTICAL_ALIGN);
    }

    public void setVerticalAlign(int align) {
        setProperty(VERTICAL_ALIGN, Integer.valueOf(align));
    }

    public Integer getEmphasis() {
        return getInteger(EMPHASIS);
    }

    public void setEmphasis(int emphasis) {
        setProperty(EMPHASIS, Integer.valueOf(emphasis));
    }

    /**
     * Writes w:rPr; nothing when no value is set.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        if (isEmpty()) {
            return;
        }
        w.startElement("w:rPr");
        writeVal(w, "w:rStyle", STYLE);
        // A RunFonts object wins over the plain font family, which is used only when no RunFonts
        // is set.
        RunFonts fonts = getFonts();
        if (fonts != null) {
            fonts.write(w);
        } else if (getFontFamily() != null) {
            // The family fills only the ascii and h-ansi attributes, so no fareast or cs font is
            // written in this case.
            w.emptyElement("w:rFonts");
            w.attribute("w:ascii", getFontFamily());
            w.attribute("w:h-ansi", getFontFamily());
        }
        writeOnOff(w, "w:b", BOLD);
        writeOnOff(w, "w:b-cs", COMPLEX_BOLD);
        writeOnOff(w, "w:i", ITALIC);
        writeOnOff(w, "w:caps", CAPS);
        writeOnOff(w, "w:strike", STRIKE);
        writeOnOff(w, "w:dstrike", DOUBLE_STRIKE);
        writeOnOff(w, "w:vanish", HIDDEN);
        if (getColor() != null) {
            // The color goes out as hex text made by ColorValue.toHex.
            w.val("w:color", ColorValue.toHex(getColor().intValue()));
        }
        writeVal(w, "w:kern", KERNING);
        writeHalfPoints(w, "w:sz", FONT_SIZE);
        writeHalfPoints(w, "w:sz-cs", COMPLEX_FONT_SIZE);
        Integer underline = getUnderline();
        // An underline color is written only together with a valid underline; on its own it writes
        // nothing.
        if (underline != null && underline.intValue() >= 0 && underline.intValue() < UnderlineType.NAMES.length) {
            w.val("w:u", UnderlineType.NAMES[underline.intValue()]);
            if (getUnderlineColor() != null) {
                // Written right after w:u as its w:color attribute.
                w.attribute("w:color", ColorValue.toHex(getUnderlineColor().intValue()));
            }
        }
        Integer highlight = getInteger(HIGHLIGHT);
        if (highlight != null) {
            // The highlight becomes w:shd with val clear, color auto and the rgb as the fill.
            w.emptyElement("w:shd");
            w.attribute("w:val", "clear");
            w.attribute("w:color", "auto");
            w.attribute("w:fill", ColorValue.toHex(highlight.intValue()));
        }
        // writeName skips codes outside the names array.
        writeName(w, "w:vertAlign", VERTICAL_ALIGN, WConstants.VERT_ALIGN_NAMES);
        writeName(w, "w:em", EMPHASIS, WConstants.EMPHASIS_NAMES);
        w.endElement();
    }

    private void writeHalfPoints(XmlWriter w, String qname, PropertyKey key) throws XMLStreamException {
        Float size = (Float) getProperty(key);
        if (size != null) {
            // Example: 10.5 points writes 21, and 11.25 points gives 22.5, which Math.round rounds
            // up to 23.
            w.val(qname, Integer.valueOf(Math.round(size.floatValue() * 2)));
        }
    }
}
