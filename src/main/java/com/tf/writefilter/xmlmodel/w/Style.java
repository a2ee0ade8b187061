/*
 * Base of the style kinds. It keeps an id, a display name, a parent id and paragraph and run
 * properties, and writes them as one w:style element whose w:type comes from the subclass's
 * getType. write emits name, basedOn, paragraph properties and run properties in that order,
 * skipping any that are null. It then calls the writeTableProperties hook before closing the
 * element, so a subclass can add its own children inside w:style.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A style (w:style): id, name, the style it is based on, paragraph and run properties (empty
 * ones from the start).
 */
public abstract class Style extends Element {

    private String id;

    private String name;

    private String basedOn;

    /**
     * Created empty so callers can fill getParagraphProperties() in place without setting one
     * first; a setter may still replace it with null, which write then skips.
     */
    private ParagraphProperties paragraphProperties = new ParagraphProperties();

    private RunProperties runProperties = new RunProperties();

    /**
     * The w:type of the style.
     */
    protected abstract String getType();

    public String getId() {
        return id;
    }

    public void setStyleId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(String basedOn) {
        this.basedOn = basedOn;
    }

    public ParagraphProperties getParagraphProperties() {
        return paragraphProperties;
    }

    public void setParagraphProperties(ParagraphProperties paragraphProperties) {
        this.paragraphProperties = paragraphProperties;
    }

    public RunProperties getRunProperties() {
        return runProperties;
    }

    public void setCharacterProperties(RunProperties runProperties) {
        this.runProperties = runProperties;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:style");
        w.attribute("w:type", getType());
        w.attribute("w:styleId", id);
        if (name != null) {
            w.val("w:name", name);
        }
        if (basedOn != null) {
            w.val("w:basedOn", basedOn);
        }
        if (paragraphProperties != null) {
            paragraphProperties.write(w);
        }
        if (runProperties != null) {
            runProperties.write(w);
        }
        // The hook runs after the run properties and before endElement, so whatever it writes
        // lands inside w:style, after the paragraph and run properties.
        writeTableProperties(w);
        w.endElement();
    }

    /**
     * Writes nothing by default; TableStyle overrides it to add table, row and cell properties.
     */
    protected void writeTableProperties(XmlWriter w) throws XMLStreamException {
    }
}
