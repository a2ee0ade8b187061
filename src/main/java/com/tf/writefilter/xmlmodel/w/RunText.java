/*
 * Holds one run's text and writes it as a single w:t element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The text of a run (w:t).
 */
public class RunText extends RunContent {

    private String text;

    public RunText() {
    }

    public RunText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:t");
        // A null text still writes the w:t element, with empty content, rather than dropping it.
        w.text(text == null ? "" : text);
        w.endElement();
    }
}
