package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A table cell (w:tc): properties and blocks. The XML ends a cell with a paragraph, so an empty
 * paragraph is written after a last table or when the cell is empty.
 */
public class TableCell extends BlockContainer {

    private CellProperties properties;

    public CellProperties getCellProperties() {
        return properties;
    }

    public void setCellProperties(CellProperties properties) {
        this.properties = properties;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:tc");
        if (properties != null) {
            properties.write(w);
        }
        writeBlocks(w);
        if (!(getLastChild() instanceof Paragraph)) {
            w.emptyElement("w:p");
        }
        w.endElement();
    }
}
