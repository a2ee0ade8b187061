package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.im.tempobjs.CellProperties;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.html.im.tempobjs.RowProperties;
import com.tf.writefilter.html.im.tempobjs.TableProperties;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Row;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableGrid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;

/**
 * Builds the tables of the document. Each open table has its own state, so tables nest: the
 * temporary properties of the table, the current row and cell, the column widths and the
 * vertical merges still running. Lengths are twips.
 */
public class TableBuilder {
    /**
     * The width percentages of a top-level table refer to (6 inches).
     */
    private static final int DEFAULT_TABLE_WIDTH = 8640;

    private HtmlWriter writer;
    private Stack tables = new Stack();

    private static class OpenTable {
        Table table = new Table();
        TableProperties tableProps = new TableProperties();
        TableCell parentCell;
        int tableWidth;
        List columns = new ArrayList();
        /** { grid column, width } of the cells spanning one column */
        List cellWidths = new ArrayList();
        int columnCount;
        int rowIndex = -1;
        Row row;
        RowProperties rowProps = new RowProperties();
        AttributeLookup rowAttrs;
        int gridColumn;
        TableCell cell;
        CellProperties cellProps = new CellProperties();
        int cellColumn;
        int rowSpan;
        /** grid column -> { rows still to continue, grid span, row last continued } */
        TreeMap merges = new TreeMap();
    }

    public TableBuilder(HtmlWriter writer) {
        this.writer = writer;
    }

    private OpenTable current() {
        return (OpenTable) this.tables.peek();
    }

    /**
     * Opens a table inside the writer's current container. Its width for percentages starts as
     * the enclosing table's.
     */
    public Table beginTable() {
        OpenTable state = new OpenTable();
        state.parentCell = this.writer.parentContainer;
        state.tableWidth = this.tables.empty() ? DEFAULT_TABLE_WIDTH : current().tableWidth;
        this.tables.push(state);
        return state.table;
    }

    /**
     * Hands the properties and the grid to the model and gives the writer back the enclosing
     * cell, or the body for a top-level table.
     */
    public void endTable() {
        OpenTable state = (OpenTable) this.tables.pop();
        state.table.setProperties(state.tableProps.toTableProperties());
        state.table.setGrid(createGrid(state));
        this.writer.setParentContainer(state.parentCell);
    }

    public void beginRow(AttributeLookup attrs) {
        OpenTable state = current();
        state.row = new Row();
        state.rowProps = new RowProperties();
        // rows inside thead head the table
        state.rowProps.setHeader(this.writer.isInTableHead());
        state.rowAttrs = attrs;
        state.rowIndex++;
        state.gridColumn = 0;
        state.table.addRow(state.row);
    }

    /**
     * The merges still running past the row's last cell get their continuation cells here.
     */
    public void endRow() {
        OpenTable state = current();
        Integer column;
        while ((column = (Integer) state.merges.ceilingKey(Integer.valueOf(state.gridColumn))) != null) {
            state.gridColumn = column.intValue();
            continueMerge(state);
        }
        // a merge that no cell of this row reached ends
        for (Iterator it = state.merges.values().iterator(); it.hasNext();) {
            if (((int[]) it.next())[2] != state.rowIndex) {
                it.remove();
            }
        }
        state.columnCount = Math.max(state.columnCount, state.gridColumn);
        state.row.setProperties(state.rowProps.toRowProperties());
    }

    /**
     * Opens a cell in the current row, after the continuation cells of the merges that reach
     * its grid column, and returns it for the writer to fill.
     */
    public TableCell beginCell(AttributeLookup attrs) {
        OpenTable state = current();
        while (state.merges.containsKey(Integer.valueOf(state.gridColumn))) {
            continueMerge(state);
        }
        state.cell = new TableCell();
        state.cellProps = new CellProperties();
        state.cellColumn = state.gridColumn;
        state.rowSpan = 1;
        // a row's valign reaches its cells
        String valign = state.rowAttrs == null ? null : state.rowAttrs.getAttribute("valign");
        if (valign != null) {
            state.cellProps.setVerticalAlign((short) ParseUtils.indexOfName(valign, HtmlConstants.VERTICAL_ALIGN_NAMES));
        }
        state.row.addCell(state.cell);
        return state.cell;
    }

    /**
     * Closes the current cell: it gets its properties and, when it does not end with one, a
     * paragraph.
     */
    public void endCell() {
        OpenTable state = current();
        int span = Math.max(state.cellProps.getColumnSpan(), 1);
        // a cell ends with a paragraph, also after a nested table
        if (!(state.cell.getLastChild() instanceof Paragraph)) {
            state.cell.addParagraph(new Paragraph());
        }
        state.cell.setCellProperties(state.cellProps.toCellProperties());
        if (state.rowSpan > 1) {
            state.merges.put(Integer.valueOf(state.cellColumn),
                new int[] { state.rowSpan - 1, span, state.rowIndex });
        }
        BorderWidth width = state.cellProps.getWidth();
        if (span == 1 && width != null) {
            state.cellWidths.add(new int[] { state.cellColumn, toTwips(width, state.tableWidth) });
        }
        state.gridColumn += span;
    }

    /**
     * Adds the continuation cell of the merge at the current grid column.
     */
    private void continueMerge(OpenTable state) {
        Integer column = Integer.valueOf(state.gridColumn);
        int[] merge = (int[]) state.merges.get(column);
        CellProperties props = new CellProperties();
        props.setVerticalMerge((byte) 2);
        props.setColumnSpan(merge[1]);
        TableCell cell = new TableCell();
        cell.addParagraph(new Paragraph());
        cell.setCellProperties(props.toCellProperties());
        state.row.addCell(cell);
        state.gridColumn += merge[1];
        merge[2] = state.rowIndex;
        if (--merge[0] == 0) {
            state.merges.remove(column);
        }
    }

    /**
     * The grid: the widths of col tags, else of the cells spanning one column; columns left
     * without a width share what remains of the table width.
     */
    private static TableGrid createGrid(OpenTable state) {
        int count = Math.max(state.columns.size(), state.columnCount);
        int[] widths = new int[count];
        for (int i = 0; i < count; i++) {
            widths[i] = i < state.columns.size() ? ((Integer) state.columns.get(i)).intValue() : -1;
        }
        for (int i = 0; i < state.cellWidths.size(); i++) {
            int[] entry = (int[]) state.cellWidths.get(i);
            if (widths[entry[0]] <= 0) {
                widths[entry[0]] = entry[1];
            }
        }
        int used = 0;
        int unknown = 0;
        for (int i = 0; i < count; i++) {
            if (widths[i] > 0) {
                used += widths[i];
            } else {
                unknown++;
            }
        }
        int rest = state.tableWidth > used ? state.tableWidth - used : state.tableWidth;
        TableGrid grid = new TableGrid();
        for (int i = 0; i < count; i++) {
            grid.addColumn(widths[i] > 0 ? widths[i] : rest / unknown);
        }
        return grid;
    }

    private static int toTwips(BorderWidth width, int tableWidth) {
        if (width.getType() == 0) {
            return width.getWidth();
        } else if (width.getType() == 1) {
            return width.getWidth() * tableWidth / 100;
        }
        return -1;
    }

    /**
     * Adds a grid column from a col tag; a width of 0 or less leaves it to the cells.
     */
    public void addColumn(int width) {
        current().columns.add(Integer.valueOf(width));
    }

    /**
     * Paragraphs in a cell sit close to the cell's edges: spacing not set is 0.
     */
    public void applyParagraphStyle(ParagraphProps props) {
        if (props.getSpaceBefore() == -1) {
            props.setSpaceBefore(0);
        }
        if (props.getSpaceAfter() == -1) {
            props.setSpaceAfter(0);
        }
    }

    public void setColSpan(int span) {
        if (span > 1) {
            current().cellProps.setColumnSpan(span);
        }
    }

    /**
     * The cell starts a vertical merge; the same grid column of the next span - 1 rows gets
     * continuation cells.
     */
    public void setRowSpan(int span) {
        if (span > 1) {
            current().cellProps.setVerticalMerge((byte) 1);
            current().rowSpan = span;
        }
    }

    public TableProperties getTableProps() {
        return current().tableProps;
    }

    public RowProperties getRowProps() {
        return current().rowProps;
    }

    public CellProperties getCellProps() {
        return current().cellProps;
    }

    public int getTableWidth() {
        return current().tableWidth;
    }

    public void setTableWidth(int width) {
        current().tableWidth = width;
    }
}
