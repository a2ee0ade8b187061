/*
 * A style of w:type "table" that adds optional table, row and cell properties to the paragraph and
 * run properties of the base style. It fills the writeTableProperties hook of Style, so these are
 * written inside w:style after the run properties.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A table style: besides paragraph and run properties, table, row and cell properties.
 */
public class TableStyle extends Style {

    private TableProperties tableProperties;

    private RowProperties rowProperties;

    private CellProperties cellProperties;

    protected String getType() {
        return "table";
    }

    public TableProperties getTableProperties() {
        return tableProperties;
    }

    public void setTableProperties(TableProperties tableProperties) {
        this.tableProperties = tableProperties;
    }

    public RowProperties getRowProperties() {
        return rowProperties;
    }

    public void setRowProperties(RowProperties rowProperties) {
        this.rowProperties = rowProperties;
    }

    public CellProperties getCellProperties() {
        return cellProperties;
    }

    public void setCellProperties(CellProperties cellProperties) {
        this.cellProperties = cellProperties;
    }

    /**
     * Writes table, row and cell properties in that order. Unlike the inherited properties these
     * start as null, so a table style whose properties were never set writes none of the three.
     */
    protected void writeTableProperties(XmlWriter w) throws XMLStreamException {
        if (tableProperties != null) {
            tableProperties.write(w);
        }
        if (rowProperties != null) {
            rowProperties.write(w);
        }
        if (cellProperties != null) {
            cellProperties.write(w);
        }
    }
}
