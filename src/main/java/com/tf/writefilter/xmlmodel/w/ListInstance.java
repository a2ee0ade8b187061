/*
 * Links a list id that paragraphs use to a list definition. It writes w:list with the id as the
 * w:ilfo attribute and the definition id as the value of a w:ilst child.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A list (w:list): the id paragraphs refer to (from 1) and the definition it uses.
 */
public class ListInstance {

    private int id;

    private int definitionId;

    public ListInstance(int id, int definitionId) {
        this.id = id;
        this.definitionId = definitionId;
    }

    public int getListId() {
        return id;
    }

    /**
     * Boxes the stored int on each call, so the result is never null.
     */
    public Integer getDefinitionId() {
        return Integer.valueOf(definitionId);
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:list");
        w.attribute("w:ilfo", Integer.toString(id));
        w.val("w:ilst", Integer.valueOf(definitionId));
        w.endElement();
    }
}
