package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.w.BlockContainer;

import javax.xml.stream.XMLStreamException;

/**
 * The text box of a shape (v:textbox): blocks in a w:txbxContent.
 */
public class TextBox extends BlockContainer {

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("v:textbox");
        w.startElement("w:txbxContent");
        writeBlocks(w);
        w.endElement();
        w.endElement();
    }
}
