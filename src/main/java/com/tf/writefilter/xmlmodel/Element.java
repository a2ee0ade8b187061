package com.tf.writefilter.xmlmodel;

import javax.xml.stream.XMLStreamException;

/**
 * A node of the document model; each node writes itself as WordprocessingML 2003.
 */
public abstract class Element {

    public abstract void write(XmlWriter w) throws XMLStreamException;
}
