/*
 * Holds an ordered list of inline children and gives subclasses writeChildren, which emits the
 * children in insertion order between the subclass's own start and end tags, as Hyperlink does.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * An inline element holding other inline elements.
 */
public abstract class InlineContainer extends InlineElement {

    private final List<InlineElement> children = new ArrayList<InlineElement>();

    public void add(InlineElement child) {
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Valid indexes run from 0 to getChildCount() minus 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public InlineElement getChild(int index) {
        return children.get(index);
    }

    protected void writeChildren(XmlWriter w) throws XMLStreamException {
        for (InlineElement child : children) {
            child.write(w);
        }
    }
}
