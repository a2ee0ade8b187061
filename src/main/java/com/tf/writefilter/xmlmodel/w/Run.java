/*
 * Holds a run's character properties, at most one content and an optional break, and writes them
 * as w:r in this order: properties, then the break, then the content.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A run (w:r): properties (empty ones from the start) and one content, or a break (type WConstants.BREAK_NAMES, 1 line
 * break; clear WConstants.CLEAR_NAMES).
 */
public class Run extends InlineElement {

    /**
     * Starts as an empty set so setters can be called on getProperties() at once. An empty set
     * writes no w:rPr.
     */
    private RunProperties properties = new RunProperties();

    private RunContent content;

    /**
     * -1 means no break, and any value of 0 or more writes a w:br.
     */
    private int breakType = -1;

    /**
     * The default 0 picks the first entry of WConstants.CLEAR_NAMES when a break is written.
     */
    private int breakClear;

    public RunProperties getProperties() {
        return properties;
    }

    public void setProperties(RunProperties properties) {
        this.properties = properties;
    }

    public RunContent getContent() {
        return content;
    }

    public void setContent(RunContent content) {
        this.content = content;
    }

    /**
     * Replaces any content already set, so a run keeps only the last text added.
     */
    public void addText(RunText text) {
        this.content = text;
    }

    public int getBreakType() {
        return breakType;
    }

    public void setBreakType(int breakType) {
        this.breakType = breakType;
    }

    public void setBreakClear(int breakClear) {
        this.breakClear = breakClear;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:r");
        if (properties != null) {
            properties.write(w);
        }
        // The break is written before the content, so text in the same run follows the break.
        if (breakType >= 0) {
            w.emptyElement("w:br");
            w.attribute("w:type", WConstants.BREAK_NAMES[breakType]);
            w.attribute("w:clear", WConstants.CLEAR_NAMES[breakClear]);
        }
        if (content != null) {
            content.write(w);
        }
        w.endElement();
    }
}
