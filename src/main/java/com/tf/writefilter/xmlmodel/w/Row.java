/*
 * Holds a table row's optional properties, its cells in insertion order and an optional column
 * grid. write emits w:tr with w:trPr first and then each cell. The row's own grid is not written;
 * it is only passed on through updateGrid.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A table row (w:tr): properties, cells and an optional grid of its own.
 */
public class Row extends Element {

    private RowProperties properties;

    private TableGrid grid;

    private final List<TableCell> cells = new ArrayList<TableCell>();

    public RowProperties getProperties() {
        return properties;
    }

    public void setProperties(RowProperties properties) {
        this.properties = properties;
    }

    public TableGrid getGrid() {
        return grid;
    }

    public void setGrid(TableGrid grid) {
        this.grid = grid;
    }

    /**
     * Copies this row's column widths into the given grid.
     */
    public void updateGrid(TableGrid target) {
        // With no grid of its own the row leaves the target grid unchanged; otherwise the merge is
        // done by target.update.
        if (grid != null) {
            target.update(grid);
        }
    }

    public void addCell(TableCell cell) {
        cells.add(cell);
    }

    public int getCellCount() {
        return cells.size();
    }

    public TableCell getCell(int index) {
        return cells.get(index);
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:tr");
        // Null properties write no w:trPr, and neither do properties with no values set.
        if (properties != null) {
            properties.write(w);
        }
        for (TableCell cell : cells) {
            cell.write(w);
        }
        w.endElement();
    }
}
