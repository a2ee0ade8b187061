/*
 * Stores cell formatting as typed values under the PropertyKey constants in the inherited
 * PropertySet and writes it as w:tcPr. Setters box ints into Integers. write treats a null from a
 * getter as unset and skips that element. Children are emitted in a fixed order: width, gridSpan,
 * vmerge, borders, shading, margins, tcFitText, vAlign.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Cell properties (w:tcPr).
 */
public class CellProperties extends PropertySet {

    /** Integer: twips or percent. */
    public static final PropertyKey WIDTH = new PropertyKey("tcW");
    /** Integer: 2 percent, 3 twips. */
    public static final PropertyKey WIDTH_TYPE = new PropertyKey("tcW-type");
    /** Integer: grid columns spanned. */
    public static final PropertyKey GRID_SPAN = new PropertyKey("gridSpan");
    /** Integer: 1 starts a vertical merge, 2 continues it. */
    public static final PropertyKey VERTICAL_MERGE = new PropertyKey("vmerge");
    /** Integer: 0 top, 1 middle, 2 bottom, 3 baseline. */
    public static final PropertyKey VERTICAL_ALIGNMENT = new PropertyKey("vAlign");
    /** Shading. */
    public static final PropertyKey SHADING = new PropertyKey("shd");
    /** Borders. */
    public static final PropertyKey BORDERS = new PropertyKey("tcBorders");
    /** CellMargins. */
    public static final PropertyKey MARGINS = new PropertyKey("tcMar");
    /** Boolean. */
    public static final PropertyKey FIT_TEXT = new PropertyKey("tcFitText");

    public Integer getPreferredWidth() {
        return getInteger(WIDTH);
    }

    public Integer getPreferredWidthType() {
        return getInteger(WIDTH_TYPE);
    }

    /**
     * Sets both keys in one call so the width and its unit stay paired; e.g. setPreferredWidth(50,
     * 2) records 50 percent, and setPreferredWidth(1440, 3) records 1440 twips, one inch.
     */
    public void setPreferredWidth(int width, int type) {
        setProperty(WIDTH, Integer.valueOf(width));
        setProperty(WIDTH_TYPE, Integer.valueOf(type));
    }

    public Integer getGridSpan() {
        return getInteger(GRID_SPAN);
    }

    public void setGridSpan(int span) {
        setProperty(GRID_SPAN, Integer.valueOf(span));
    }

    public Integer getVerticalMerge() {
        return getInteger(VERTICAL_MERGE);
    }

    public void setVerticalMerge(int merge) {
        setProperty(VERTICAL_MERGE, Integer.valueOf(merge));
    }

    public Integer getVerticalAlignment() {
        return getInteger(VERTICAL_ALIGNMENT);
    }

    public void setVerticalAlignment(int align) {
        setProperty(VERTICAL_ALIGNMENT, Integer.valueOf(align));
    }

    public Shading getShading() {
        return (Shading) getProperty(SHADING);
    }

    public void setShading(Shading shading) {
        setProperty(SHADING, shading);
    }

    public Borders getBorders() {
        return (Borders) getProperty(BORDERS);
    }

    public void setBorders(Borders borders) {
        setProperty(BORDERS, borders);
    }

    public CellMargins getMargins() {
        return (CellMargins) getProperty(MARGINS);
    }

    public void setMargins(CellMargins margins) {
        setProperty(MARGINS, margins);
    }

    public Boolean getFitText() {
        return getBoolean(FIT_TEXT);
    }

    /**
     * Writes w:tcPr; nothing when no value is set.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        // When isEmpty reports no values, nothing is written, so a cell without properties has no
        // w:tcPr element at all.
        if (isEmpty()) {
            return;
        }
        w.startElement("w:tcPr");
        // The width element is written only when a width is stored; its unit comes from
        // WIDTH_TYPE, which setPreferredWidth stores alongside it.
        if (getPreferredWidth() != null) {
            writeWidth(w, "w:tcW", getPreferredWidth(), getPreferredWidthType());
        }
        writeVal(w, "w:gridSpan", GRID_SPAN);
        // Merge value 1 writes w:vmerge with w:val "restart", opening a vertically merged group.
        // Value 2 writes a bare w:vmerge, continuing that group. Any other value, or none, writes
        // nothing.
        Integer merge = getVerticalMerge();
        if (merge != null && merge.intValue() == 1) {
            w.val("w:vmerge", "restart");
        } else if (merge != null && merge.intValue() == 2) {
            w.emptyElement("w:vmerge");
        }
        // Borders, shading and margins write their own child elements. Borders and CellMargins are
        // given the element name, while Shading is called without one.
        if (getBorders() != null) {
            getBorders().write(w, "w:tcBorders");
        }
        if (getShading() != null) {
            getShading().write(w);
        }
        if (getMargins() != null) {
            getMargins().write(w, "w:tcMar");
        }
        writeOnOff(w, "w:tcFitText", FIT_TEXT);
        // vAlign is stored as an index (0 top through 3 baseline) and handed to writeName together
        // with the name table WConstants.CELL_VALIGN_NAMES.
        writeName(w, "w:vAlign", VERTICAL_ALIGNMENT, WConstants.CELL_VALIGN_NAMES);
        w.endElement();
    }
}
