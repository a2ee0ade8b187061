/*
 * Keeps the document's sections in insertion order and writes all of them inside one w:body
 * element. The getters expose the sections by index under the name text body.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.wx.Section;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The body of a document (w:body): its sections.
 */
public class DocumentBody {

    private final List<Section> sections = new ArrayList<Section>();

    public void addSection(Section section) {
        sections.add(section);
    }

    public int getTextBodyCount() {
        return sections.size();
    }

    /**
     * Valid indexes run from 0 to getTextBodyCount() minus 1; outside that range List.get throws
     * IndexOutOfBoundsException.
     */
    public Section getTextBody(int index) {
        return sections.get(index);
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:body");
        for (Section section : sections) {
            section.write(w);
        }
        w.endElement();
    }
}
