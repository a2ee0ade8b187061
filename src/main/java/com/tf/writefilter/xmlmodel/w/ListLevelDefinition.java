/*
 * Holds one numbering level's format code, start value, level text, hanging indent and its own
 * paragraph and run properties, and writes them as a w:lvl element. Setters fill the fields in any
 * order. write emits them in a fixed order and folds the hanging indent into the paragraph
 * properties just before writing those properties.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * One level of a list definition (w:lvl): number format (0 decimal, 1 upper roman, 2 lower
 * roman, 3 upper letter, 4 lower letter, 23 bullet), start, level text, indents and properties.
 */
public class ListLevelDefinition {

    private int kind;

    /**
     * Numbering starts at 1 unless setStart is called.
     */
    private int start = 1;

    private int hanging;

    private int tabPosition;

    private String text;

    private RunProperties runProperties;

    private ParagraphProperties paragraphProperties;

    public Integer getNumberFormat() {
        return Integer.valueOf(kind);
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setHanging(int hanging) {
        this.hanging = hanging;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public String getLevelText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCharacterProperties(RunProperties runProperties) {
        this.runProperties = runProperties;
    }

    public void setParagraphProperties(ParagraphProperties paragraphProperties) {
        this.paragraphProperties = paragraphProperties;
    }

    /**
     * The level index comes from the caller, not from a field, so the same object writes whatever
     * ilvl it is given.
     */
    void write(XmlWriter w, int level) throws XMLStreamException {
        w.startElement("w:lvl");
        w.attribute("w:ilvl", Integer.toString(level));
        w.val("w:start", Integer.valueOf(start));
        w.val("w:nfc", Integer.valueOf(kind));
        if (text != null) {
            w.val("w:lvlText", text);
        }
        if (paragraphProperties != null) {
            // the hanging indent goes into the paragraph indent
            if (hanging != 0 && paragraphProperties.getProperty(ParagraphProperties.INDENT_FIRST_LINE) == null) {
                paragraphProperties.setFirstLineIndent(-hanging);
            }
            paragraphProperties.write(w);
        }
        if (runProperties != null) {
            runProperties.write(w);
        }
        w.endElement();
    }
}
