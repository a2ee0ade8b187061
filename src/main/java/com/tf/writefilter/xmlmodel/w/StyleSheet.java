package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * The styles of a document by id, in the order they were added (w:styles).
 */
public class StyleSheet {

    private final Map<String, Style> styles = new LinkedHashMap<String, Style>();

    /**
     * Adds a style; one with the same id is replaced.
     */
    public void addStyle(Style style) {
        styles.put(style.getId(), style);
    }

    public Style getStyle(String id) {
        return styles.get(id);
    }

    public Enumeration<Style> elements() {
        return Collections.enumeration(styles.values());
    }

    public int size() {
        return styles.size();
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:styles");
        for (Style style : styles.values()) {
            style.write(w);
        }
        w.endElement();
    }
}
