/*
 * Writes w:docPr. When strict mode is on, it holds a single empty w:validateAgainstSchema child;
 * otherwise it is written with no children.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Document settings (w:docPr).
 */
public class DocumentSettings {

    private boolean strictMode;

    public boolean isStrictMode() {
        return strictMode;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:docPr");
        if (strictMode) {
            w.emptyElement("w:validateAgainstSchema");
        }
        w.endElement();
    }
}
