package com.tf.writefilter.xmlmodel;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes the model as XML through a StAX writer (UTF-8). Names are written as given, prefix
 * included ("w:p"); the namespaces are declared once on the root by {@link #declareNamespaces()}.
 */
public class XmlWriter {

    public static final String[][] NAMESPACES = {
        { "w", "http://schemas.microsoft.com/office/word/2003/wordml" },
        { "wx", "http://schemas.microsoft.com/office/word/2003/auxHint" },
        { "aml", "http://schemas.microsoft.com/aml/2001/core" },
        { "v", "urn:schemas-microsoft-com:vml" },
        { "o", "urn:schemas-microsoft-com:office:office" } };

    /** Characters XML 1.0 cannot hold; they are dropped from text and attribute values. */
    private static final String NON_XML = "[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFFFE\\uFFFF]";

    private final XMLStreamWriter out;

    private XmlWriter(XMLStreamWriter out) {
        this.out = out;
    }

    public static XmlWriter create(OutputStream os) throws XMLStreamException {
        return new XmlWriter(XMLOutputFactory.newInstance().createXMLStreamWriter(os, "UTF-8"));
    }

    public void startDocument() throws XMLStreamException {
        out.writeStartDocument("UTF-8", "1.0");
    }

    /**
     * Closes any open elements and flushes the output.
     */
    public void endDocument() throws XMLStreamException {
        out.writeEndDocument();
        out.flush();
    }

    public void startElement(String qname) throws XMLStreamException {
        out.writeStartElement(qname);
    }

    public void emptyElement(String qname) throws XMLStreamException {
        out.writeEmptyElement(qname);
    }

    public void attribute(String qname, String value) throws XMLStreamException {
        out.writeAttribute(qname, value.replaceAll(NON_XML, ""));
    }

    public void text(String text) throws XMLStreamException {
        out.writeCharacters(text.replaceAll(NON_XML, ""));
    }

    public void endElement() throws XMLStreamException {
        out.writeEndElement();
    }

    /**
     * Writes the namespace declarations; call right after the root's startElement.
     */
    public void declareNamespaces() throws XMLStreamException {
        for (int i = 0; i < NAMESPACES.length; i++) {
            out.writeNamespace(NAMESPACES[i][0], NAMESPACES[i][1]);
        }
    }

    /**
     * Writes an empty element with one attribute.
     */
    public void element(String qname, String attrQname, String value) throws XMLStreamException {
        out.writeEmptyElement(qname);
        out.writeAttribute(attrQname, value);
    }

    /**
     * Writes an empty element with a w:val attribute.
     */
    public void val(String qname, Object value) throws XMLStreamException {
        element(qname, "w:val", String.valueOf(value));
    }
}
