/*
 * Keeps list definitions and list instances keyed by their list id and writes them together as one
 * w:lists element, with all definitions first and then all instances.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.Map;
import java.util.TreeMap;

import javax.xml.stream.XMLStreamException;

/**
 * The list definitions and list instances of a document by id (w:lists).
 */
public class ListManager {

    /**
     * A TreeMap, so output follows ascending id whatever the order in which entries were added.
     */
    private final Map<Integer, ListDefinition> definitions = new TreeMap<Integer, ListDefinition>();

    private final Map<Integer, ListInstance> instances = new TreeMap<Integer, ListInstance>();

    /**
     * A later definition with the same id replaces the earlier one, and addInstance behaves the
     * same way.
     */
    public void addDefinition(ListDefinition definition) {
        definitions.put(Integer.valueOf(definition.getListId()), definition);
    }

    public ListDefinition getDefinition(int id) {
        return definitions.get(Integer.valueOf(id));
    }

    public void addInstance(ListInstance instance) {
        instances.put(Integer.valueOf(instance.getListId()), instance);
    }

    public ListInstance getInstance(int id) {
        return instances.get(Integer.valueOf(id));
    }

    void write(XmlWriter w) throws XMLStreamException {
        // With no definitions and no instances, no empty w:lists element is written.
        if (definitions.isEmpty() && instances.isEmpty()) {
            return;
        }
        w.startElement("w:lists");
        for (ListDefinition definition : definitions.values()) {
            definition.write(w);
        }
        for (ListInstance instance : instances.values()) {
            instance.write(w);
        }
        w.endElement();
    }
}
