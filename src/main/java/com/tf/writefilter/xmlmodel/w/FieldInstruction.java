/*
 * Holds a field's instruction text and writes it as character data inside w:instrText.
 * XmlWriter.text drops characters that XML 1.0 cannot hold, so the stored text and the written
 * text can differ.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A field instruction (w:instrText), e.g. HYPERLINK "http://..." .
 */
public class FieldInstruction extends RunContent {

    private final String text;

    public FieldInstruction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:instrText");
        w.text(text);
        w.endElement();
    }
}
