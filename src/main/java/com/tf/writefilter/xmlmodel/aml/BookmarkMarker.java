package com.tf.writefilter.xmlmodel.aml;

import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.w.InlineElement;

import javax.xml.stream.XMLStreamException;

/**
 * The start (type 3) or end (type 4) of a bookmark (aml:annotation). Start and end share the
 * value (the annotation id); the start carries the bookmark's name.
 */
public class BookmarkMarker extends InlineElement {

    public static final int START = 3;

    public static final int END = 4;

    private final int type;

    private String value;

    private String name;

    public BookmarkMarker(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.emptyElement("aml:annotation");
        w.attribute("aml:id", value);
        w.attribute("w:type", type == START ? "Word.Bookmark.Start" : "Word.Bookmark.End");
        if (name != null) {
            w.attribute("w:name", name);
        }
    }
}
