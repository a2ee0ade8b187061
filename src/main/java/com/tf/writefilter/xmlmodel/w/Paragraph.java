/*
 * Holds a paragraph's optional properties and its inline children in insertion order, and writes
 * them as w:p with w:pPr first and then each child in turn.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A paragraph (w:p): properties and inline children.
 */
public class Paragraph extends BlockElement {

    private ParagraphProperties properties;

    private final List<InlineElement> children = new ArrayList<InlineElement>();

    public ParagraphProperties getProperties() {
        return properties;
    }

    public void setProperties(ParagraphProperties properties) {
        this.properties = properties;
    }

    public void add(InlineElement child) {
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public InlineElement getChild(int index) {
        return children.get(index);
    }

    /**
     * Returns null for a paragraph with no children instead of throwing, and getLastChild does the
     * same; getChild still throws on an index out of range.
     */
    public InlineElement getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public InlineElement getLastChild() {
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:p");
        // Null properties write nothing, and so do properties with no values set.
        if (properties != null) {
            properties.write(w);
        }
        for (InlineElement child : children) {
            child.write(w);
        }
        w.endElement();
    }
}
