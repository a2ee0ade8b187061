/*
 * Stores table-level formatting as values in a PropertySet keyed by the PropertyKey constants, and
 * writes them as w:tblPr. The setters pair a length with its unit code (2 percent, 3 twips), and
 * write turns the justification code into a name through WConstants.JC_NAMES. write emits the
 * style, width, justification, cell spacing, indent, borders, shading and cell margins in that
 * fixed order, each only when set. The anchor, position and distance values are exposed through
 * getters, but this write does not emit them.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Table properties (w:tblPr). Lengths are twips unless their type says percent (2).
 */
public class TableProperties extends PropertySet {

    /** String: table style id. */
    public static final PropertyKey STYLE = new PropertyKey("tblStyle");
    /** Number: width in twips or percent. */
    public static final PropertyKey WIDTH = new PropertyKey("tblW");
    /** Integer: 2 percent, 3 twips. */
    public static final PropertyKey WIDTH_TYPE = new PropertyKey("tblW-type");
    /** Integer: index of WConstants.JC_NAMES. */
    public static final PropertyKey JUSTIFICATION = new PropertyKey("jc");
    /** Integer. */
    public static final PropertyKey CELL_SPACING = new PropertyKey("tblCellSpacing");
    /** Integer: 2 percent, 3 twips. */
    public static final PropertyKey CELL_SPACING_TYPE = new PropertyKey("tblCellSpacing-type");
    /** Integer. */
    public static final PropertyKey INDENT = new PropertyKey("tblInd");
    /** Integer: 3 twips. */
    public static final PropertyKey INDENT_TYPE = new PropertyKey("tblInd-type");
    /** TableBorders. */
    public static final PropertyKey BORDERS = new PropertyKey("tblBorders");
    /** Shading. */
    public static final PropertyKey SHADING = new PropertyKey("shd");
    /** CellMargins. */
    public static final PropertyKey CELL_MARGINS = new PropertyKey("tblCellMar");
    /** Integer: index of HORIZONTAL_ANCHORS. */
    public static final PropertyKey HORIZONTAL_ANCHOR = new PropertyKey("horzAnchor");
    /** Integer: index of VERTICAL_ANCHORS. */
    public static final PropertyKey VERTICAL_ANCHOR = new PropertyKey("vertAnchor");
    /** Integer: twips. */
    public static final PropertyKey HORIZONTAL_POSITION = new PropertyKey("tblpX");
    /** Integer: index of HORIZONTAL_ALIGNMENTS. */
    public static final PropertyKey HORIZONTAL_ALIGNMENT = new PropertyKey("tblpXSpec");
    /** Integer: twips. */
    public static final PropertyKey VERTICAL_POSITION = new PropertyKey("tblpY");
    /** Integer: index of VERTICAL_ALIGNMENTS. */
    public static final PropertyKey VERTICAL_ALIGNMENT = new PropertyKey("tblpYSpec");
    /** Integer: twips. */
    public static final PropertyKey TOP_DISTANCE = new PropertyKey("topFromText");
    /** Integer: twips. */
    public static final PropertyKey LEFT_DISTANCE = new PropertyKey("leftFromText");
    /** Integer: twips. */
    public static final PropertyKey BOTTOM_DISTANCE = new PropertyKey("bottomFromText");
    /** Integer: twips. */
    public static final PropertyKey RIGHT_DISTANCE = new PropertyKey("rightFromText");

    /**
     * Names for HORIZONTAL_ANCHOR codes: 0 is column, 1 margin, 2 page.
     */
    public static final String[] HORIZONTAL_ANCHORS = { "column", "margin", "page" };

    /**
     * Names for VERTICAL_ANCHOR codes: 0 is paragraph, 1 margin, 2 page.
     */
    public static final String[] VERTICAL_ANCHORS = { "paragraph", "margin", "page" };

    /**
     * Names for HORIZONTAL_ALIGNMENT codes, 0 to 4; e.g. 1 is center.
     */
    public static final String[] HORIZONTAL_ALIGNMENTS = { "left", "center", "right", "inside", "outside" };

    /**
     * Names for VERTICAL_ALIGNMENT codes, 0 to 5; code 0, inline, is the only name not shared with
     * page placement.
     */
    public static final String[] VERTICAL_ALIGNMENTS = { "inline", "top", "middle", "bottom", "inside", "outside" };

    public String getStyleId() {
        return getString(STYLE);
    }

    /**
     * The stored value is cast to Number; setWidth stores a Double, so a width set that way comes
     * back as a Double even for whole twips.
     */
    public Number getWidth() {
        return (Number) getProperty(WIDTH);
    }

    public Integer getWidthType() {
        return getInteger(WIDTH_TYPE);
    }

    /**
     * Stores the value and its unit code together, so write sees both; e.g. setWidth(50, 2) means
     * 50 percent and setWidth(9000, 3) means 9000 twips.
     */
    public void setWidth(double width, int type) {
        setProperty(WIDTH, Double.valueOf(width));
        setProperty(WIDTH_TYPE, Integer.valueOf(type));
    }

    /**
     * The code indexes WConstants.JC_NAMES when written; e.g. 1 writes center, and both 3 and 10
     * write both.
     */
    public void setAlignment(int justification) {
        setProperty(JUSTIFICATION, Integer.valueOf(justification));
    }

    public Integer getCellSpacing() {
        return getInteger(CELL_SPACING);
    }

    /**
     * Sets the cell spacing in twips.
     */
    public void setCellSpacing(int twips) {
        // The type is always stored as 3, twips, beside the value, so write passes 3 on to
        // writeWidth for spacing set here.
        setProperty(CELL_SPACING, Integer.valueOf(twips));
        setProperty(CELL_SPACING_TYPE, Integer.valueOf(3));
    }

    public Integer getIndent() {
        return getInteger(INDENT);
    }

    public Integer getIndentType() {
        return getInteger(INDENT_TYPE);
    }

    /**
     * A value of another class stored under BORDERS would make this cast throw ClassCastException.
     */
    public TableBorders getBorders() {
        return (TableBorders) getProperty(BORDERS);
    }

    public void setBorders(TableBorders borders) {
        setProperty(BORDERS, borders);
    }

    public Shading getShading() {
        return (Shading) getProperty(SHADING);
    }

    public void setShading(Shading shading) {
        setProperty(SHADING, shading);
    }

    public CellMargins getCellMargins() {
        return (CellMargins) getProperty(CELL_MARGINS);
    }

    public void setCellMargins(CellMargins margins) {
        setProperty(CELL_MARGINS, margins);
    }

    public Integer getHorizontalAnchor() {
        return getInteger(HORIZONTAL_ANCHOR);
    }

    public Integer getVerticalAnchor() {
        return getInteger(VERTICAL_ANCHOR);
    }

    public Integer getHorizontalPosition() {
        return getInteger(HORIZONTAL_POSITION);
    }

    public Integer getHorizontalAlignment() {
        return getInteger(HORIZONTAL_ALIGNMENT);
    }

    public Integer getVerticalPosition() {
        return getInteger(VERTICAL_POSITION);
    }

    public Integer getVerticalAlignment() {
        return getInteger(VERTICAL_ALIGNMENT);
    }

    public Integer getTopDistance() {
        return getInteger(TOP_DISTANCE);
    }

    public Integer getLeftDistance() {
        return getInteger(LEFT_DISTANCE);
    }

    public Integer getBottomDistance() {
        return getInteger(BOTTOM_DISTANCE);
    }

    public Integer getRightDistance() {
        return getInteger(RIGHT_DISTANCE);
    }

    /**
     * Writes w:tblPr; nothing when no value is set.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        if (isEmpty()) {
            return;
        }
        w.startElement("w:tblPr");
        writeVal(w, "w:tblStyle", STYLE);
        // Checked here so writeWidth is only called with a value present; the width type can still
        // be null when WIDTH was stored through setProperty alone.
        if (getWidth() != null) {
            writeWidth(w, "w:tblW", getWidth(), getWidthType());
        }
        // The stored code is turned into its JC_NAMES entry; e.g. 2 writes right.
        writeName(w, "w:jc", JUSTIFICATION, WConstants.JC_NAMES);
        if (getCellSpacing() != null) {
            // There is no getter for the spacing type, so it is read directly by its key.
            writeWidth(w, "w:tblCellSpacing", getCellSpacing(), getInteger(CELL_SPACING_TYPE));
        }
        if (getIndent() != null) {
            // There is no indent setter in this class, so the indent type is whatever was stored
            // under INDENT_TYPE, or null if nothing was.
            writeWidth(w, "w:tblInd", getIndent(), getIndentType());
        }
        if (getBorders() != null) {
            // The element name is passed in, so the borders come out as w:tblBorders; the cell
            // margins below are named the same way.
            getBorders().write(w, "w:tblBorders");
        }
        if (getShading() != null) {
            // Shading writes its own w:shd element, with a white fill if no background was set.
            getShading().write(w);
        }
        if (getCellMargins() != null) {
            getCellMargins().write(w, "w:tblCellMar");
        }
        w.endElement();
    }
}
