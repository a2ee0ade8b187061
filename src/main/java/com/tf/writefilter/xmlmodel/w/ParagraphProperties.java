/*
 * Stores paragraph formatting as typed values under PropertyKey constants and writes them as one
 * w:pPr element. Setters wrap raw numbers into Boolean, Integer, Measure or LineSpacing objects.
 * write reads them back and emits child elements in a fixed order: style, keep flags, list,
 * borders, shading, tabs, spacing, indent, justification, outline level. Unset values write
 * nothing, and a set with no values writes no w:pPr at all.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Paragraph properties (w:pPr). Lengths are Measures (unit 0 twips).
 */
public class ParagraphProperties extends PropertySet {

    /** String: paragraph style id. */
    public static final PropertyKey STYLE = new PropertyKey("pStyle");
    /** Boolean. */
    public static final PropertyKey KEEP_NEXT = new PropertyKey("keepNext");
    /** Boolean. */
    public static final PropertyKey KEEP_LINES = new PropertyKey("keepLines");
    /** NumberingInfo. */
    public static final PropertyKey NUMBERING = new PropertyKey("listPr");
    /** Borders. */
    public static final PropertyKey BORDERS = new PropertyKey("pBdr");
    /** Shading. */
    public static final PropertyKey SHADING = new PropertyKey("shd");
    /** TabStops. */
    public static final PropertyKey TABS = new PropertyKey("tabs");
    /** Measure. */
    public static final PropertyKey SPACE_BEFORE = new PropertyKey("before");
    /** Boolean. */
    public static final PropertyKey SPACE_BEFORE_AUTO = new PropertyKey("before-autospacing");
    /** Measure. */
    public static final PropertyKey SPACE_AFTER = new PropertyKey("after");
    /** Boolean. */
    public static final PropertyKey SPACE_AFTER_AUTO = new PropertyKey("after-autospacing");
    /** LineSpacing. */
    public static final PropertyKey LINE_SPACING = new PropertyKey("line");
    /** Measure. */
    public static final PropertyKey INDENT_LEFT = new PropertyKey("ind-left");
    /** Measure. */
    public static final PropertyKey INDENT_RIGHT = new PropertyKey("ind-right");
    /** Measure: negative for a hanging indent. */
    public static final PropertyKey INDENT_FIRST_LINE = new PropertyKey("ind-first-line");
    /** Integer: index of WConstants.JC_NAMES. */
    public static final PropertyKey JUSTIFICATION = new PropertyKey("jc");
    /** Integer: 0 to 8. */
    public static final PropertyKey OUTLINE_LEVEL = new PropertyKey("outlineLvl");

    public String getStyleId() {
        return getString(STYLE);
    }

    public void setStyle(String styleId) {
        setProperty(STYLE, styleId);
    }

    public void setKeepNext(boolean keepNext) {
        setProperty(KEEP_NEXT, Boolean.valueOf(keepNext));
    }

    public void setKeepLines(boolean keepLines) {
        setProperty(KEEP_LINES, Boolean.valueOf(keepLines));
    }

    /**
     * Values under NUMBERING must be NumberingInfo objects, because this cast is not checked.
     */
    public NumberingInfo getNumbering() {
        return (NumberingInfo) getProperty(NUMBERING);
    }

    public void setNumbering(NumberingInfo numbering) {
        setProperty(NUMBERING, numbering);
    }

    public Borders getBorders() {
        return (Borders) getProperty(BORDERS);
    }

    public void setBorders(Borders borders) {
        setProperty(BORDERS, borders);
    }

    public Shading getShading() {
        return (Shading) getProperty(SHADING);
    }

    public void setShading(Shading shading) {
        setProperty(SHADING, shading);
    }

    public TabStops getTabs() {
        return (TabStops) getProperty(TABS);
    }

    public void setTabs(TabStops tabs) {
        setProperty(TABS, tabs);
    }

    /**
     * The unit follows Measure, where 0 is twips and 1 is tenths of a point. At write time, 120 in
     * unit 1 becomes w:before="240".
     */
    public void setSpacingBefore(int value, int unit) {
        setProperty(SPACE_BEFORE, new Measure(value, unit));
    }

    public void setSpacingBeforeAuto(boolean auto) {
        setProperty(SPACE_BEFORE_AUTO, Boolean.valueOf(auto));
    }

    public void setSpacingAfter(int value, int unit) {
        setProperty(SPACE_AFTER, new Measure(value, unit));
    }

    public void setSpacingAfterAuto(boolean auto) {
        setProperty(SPACE_AFTER_AUTO, Boolean.valueOf(auto));
    }

    public LineSpacing getLineSpacing() {
        return (LineSpacing) getProperty(LINE_SPACING);
    }

    /**
     * Sets the line spacing: rule 0 multiple (240 = single), 1 at least, 2 exactly (twips).
     */
    public void setLineSpacing(int value, int rule) {
        // The value is kept as given and written unchanged. The rule is later used as an index
        // into WConstants.LINE_RULE_NAMES.
        setProperty(LINE_SPACING, new LineSpacing(value, rule));
    }

    /**
     * Indents always use unit 0 (twips), so toTwips writes them unchanged.
     */
    public void setLeftIndent(int twips) {
        setProperty(INDENT_LEFT, new Measure(twips, 0));
    }

    public void setRightIndent(int twips) {
        setProperty(INDENT_RIGHT, new Measure(twips, 0));
    }

    /**
     * A negative value means a hanging indent, and writeIndent turns it into w:hanging.
     */
    public void setFirstLineIndent(int twips) {
        setProperty(INDENT_FIRST_LINE, new Measure(twips, 0));
    }

    public Integer getAlignment() {
        return getInteger(JUSTIFICATION);
    }

    /**
     * Stored as a code. write looks up its name in WConstants.JC_NAMES and skips any code outside
     * that array.
     */
    public void setAlignment(int justification) {
        setProperty(JUSTIFICATION, Integer.valueOf(justification));
    }

    public void setOutlineLevel(int level) {
        setProperty(OUTLINE_LEVEL, Integer.valueOf(level));
    }

    /**
     * Writes w:pPr; nothing when no value is set.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        if (isEmpty()) {
            return;
        }
        w.startElement("w:pPr");
        writeVal(w, "w:pStyle", STYLE);
        writeOnOff(w, "w:keepNext", KEEP_NEXT);
        writeOnOff(w, "w:keepLines", KEEP_LINES);
        // The list reference is written as w:listPr, holding the level as w:ilvl and the list
        // instance id as w:ilfo.
        NumberingInfo numbering = getNumbering();
        if (numbering != null) {
            w.startElement("w:listPr");
            w.val("w:ilvl", Integer.valueOf(numbering.getLevel()));
            w.val("w:ilfo", Integer.valueOf(numbering.getListId()));
            w.endElement();
        }
        // Borders are written under the w:pBdr name passed here.
        if (getBorders() != null) {
            getBorders().write(w, "w:pBdr");
        }
        if (getShading() != null) {
            getShading().write(w);
        }
        if (getTabs() != null) {
            getTabs().write(w);
        }
        // Spacing and indent each collapse several keys into a single element with attributes.
        writeSpacing(w);
        writeIndent(w);
        writeName(w, "w:jc", JUSTIFICATION, WConstants.JC_NAMES);
        writeVal(w, "w:outlineLvl", OUTLINE_LEVEL);
        w.endElement();
    }

    private void writeSpacing(XmlWriter w) throws XMLStreamException {
        Measure before = (Measure) getProperty(SPACE_BEFORE);
        Measure after = (Measure) getProperty(SPACE_AFTER);
        Boolean beforeAuto = getBoolean(SPACE_BEFORE_AUTO);
        Boolean afterAuto = getBoolean(SPACE_AFTER_AUTO);
        LineSpacing line = getLineSpacing();
        // A w:spacing element is written only when at least one of these five values is set.
        if (before == null && after == null && beforeAuto == null && afterAuto == null && line == null) {
            return;
        }
        w.emptyElement("w:spacing");
        if (before != null) {
            // Example: a Measure of 120 in unit 1 writes w:before="240", while in unit 0 it writes
            // 120.
            w.attribute("w:before", Integer.toString(before.toTwips()));
        }
        if (beforeAuto != null) {
            // The auto flags are written as "on" or "off" attribute text, not as on/off elements.
            w.attribute("w:before-autospacing", beforeAuto.booleanValue() ? "on" : "off");
        }
        if (after != null) {
            w.attribute("w:after", Integer.toString(after.toTwips()));
        }
        if (afterAuto != null) {
            w.attribute("w:after-autospacing", afterAuto.booleanValue() ? "on" : "off");
        }
        if (line != null) {
            // The line value goes out as stored, with no conversion. The rule code picks its name
            // from WConstants.LINE_RULE_NAMES.
            w.attribute("w:line", Integer.toString(line.getValue()));
            w.attribute("w:line-rule", WConstants.LINE_RULE_NAMES[line.getRule()]);
        }
    }

    private void writeIndent(XmlWriter w) throws XMLStreamException {
        Measure left = (Measure) getProperty(INDENT_LEFT);
        Measure right = (Measure) getProperty(INDENT_RIGHT);
        Measure first = (Measure) getProperty(INDENT_FIRST_LINE);
        if (left == null && right == null && first == null) {
            return;
        }
        w.emptyElement("w:ind");
        if (left != null) {
            w.attribute("w:left", Integer.toString(left.toTwips()));
        }
        if (right != null) {
            w.attribute("w:right", Integer.toString(right.toTwips()));
        }
        // The sign picks the attribute: -360 writes w:hanging="360", while 0 or 360 writes
        // w:first-line with that value.
        if (first != null) {
            int twips = first.toTwips();
            if (twips < 0) {
                w.attribute("w:hanging", Integer.toString(-twips));
            } else {
                w.attribute("w:first-line", Integer.toString(twips));
            }
        }
    }
}
