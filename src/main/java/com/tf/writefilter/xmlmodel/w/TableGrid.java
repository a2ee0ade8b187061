package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The column widths of a table grid, in twips.
 */
public class TableGrid {

    private final List<Integer> columns = new ArrayList<Integer>();

    public void addColumn(int width) {
        columns.add(Integer.valueOf(width));
    }

    public int getColumnCount() {
        return columns.size();
    }

    public int getColumn(int index) {
        return columns.get(index).intValue();
    }

    /**
     * Takes over the widths of the given grid: its columns replace those at the same index, and
     * columns beyond this grid's end are added.
     */
    public void update(TableGrid from) {
        for (int i = 0; i < from.getColumnCount(); i++) {
            if (i < columns.size()) {
                columns.set(i, Integer.valueOf(from.getColumn(i)));
            } else {
                addColumn(from.getColumn(i));
            }
        }
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:tblGrid");
        for (Integer width : columns) {
            w.element("w:gridCol", "w:w", width.toString());
        }
        w.endElement();
    }
}
