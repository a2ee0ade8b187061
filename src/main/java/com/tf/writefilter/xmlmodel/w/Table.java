/*
 * Models a table as optional properties, an optional column grid and an ordered list of rows, and
 * writes them as w:tbl in that order.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A table (w:tbl): properties, grid and rows.
 */
public class Table extends BlockElement {

    private TableProperties properties;

    private TableGrid grid;

    private final List<Row> rows = new ArrayList<Row>();

    public TableProperties getProperties() {
        return properties;
    }

    public void setProperties(TableProperties properties) {
        this.properties = properties;
    }

    public TableGrid getGrid() {
        return grid;
    }

    public void setGrid(TableGrid grid) {
        this.grid = grid;
    }

    /**
     * Copies this table's column widths into the given grid.
     */
    public void updateGrid(TableGrid target) {
        // Without a grid nothing is copied; otherwise target.update overwrites the target's widths
        // at matching indexes and appends the rest, so any extra columns of the target survive.
        if (grid != null) {
            target.update(grid);
        }
    }

    public void addRow(Row row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public Row getRow(int index) {
        return rows.get(index);
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:tbl");
        if (properties != null) {
            properties.write(w);
        }
        (grid != null ? grid : new TableGrid()).write(w);
        for (Row row : rows) {
            row.write(w);
        }
        w.endElement();
    }
}
