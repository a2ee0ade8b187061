package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.Row;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableGrid;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * This class write row tag to html writer.<br/>
 * This class regards original word document's tags, attrs, and
 * styles as xml models.
 */
public class RowWriter implements HtmlConstants {
    /**
     * Write row to html writer.
     * @param row				the row
     * @param writer			the html writer
     * @param context			the export context
     * @param table				the table containing the row
     * @param rowIndex			the index of the row in the table
     * @param cells				the table grid
     */
    protected static void writeRow(Row row, Writer writer,
        HtmlExportContext context, Table table, int rowIndex,
        TableGrid cells) throws IOException {
        
        // True only for a header row at index 0; only then is the row wrapped in thead.
        boolean inHead = false;
        
        // A row with its own grid updates the shared table grid before its cells are written.
        if (row.getGrid() != null) {
            row.updateGrid(cells);
        }
        
        RowProperties rowProps = row.getProperties();
        final Map attrs = ObjectPool.borrowMap();
        
        StyleResolver styles = context.getStyles();
        // The table's properties must be non-null here; row values are resolved through the
        // table's style id.
        String styleId = table.getProperties().getStyleId();
        
        if (rowProps != null) {
            // header row, written into thead when it is the first row
            Object headVal = styles.resolveRowValue(rowProps, RowProperties.TABLE_HEADER, styleId);
            // Header rows other than the first are written as ordinary rows.
            if (headVal != null && (Boolean)headVal) {
                if (rowIndex == 0) {
                    HtmlWriter.writeStartTagWithoutAttributes(writer, "thead", 0, false);
                    inHead = true;
                }
            }
            
            // row properties
            StringWriter styleValue = ObjectPool.borrowStringWriter();
            writeRowStyle(styleValue, rowProps, styles, styleId);
            if (styleValue.getBuffer().length() > 0) {
                attrs.put("style", styleValue.toString());
            }
            ObjectPool.releaseStringWriter(styleValue);
        }
        
        // start tr tag
        int indention = inHead ? 2 : 0;
        HtmlWriter.writeStartTag(writer, "tr", indention, attrs, false);

        // process each cell
        TableCell cell;
        for (int cellIndex = 0; cellIndex < row.getCellCount(); cellIndex++) {
            cell = row.getCell(cellIndex);
            CellWriter.writeCell(cell, writer, context,
                table, rowIndex, cellIndex);
        }
        
        // end tr tag
        HtmlWriter.writeEndTag(writer, "tr", indention, false);
        
        if (inHead) {
            HtmlWriter.writeEndTagWithBreak(writer, "thead", 0);
        }
        
        // Released only after the tr start tag has been written from it.
        ObjectPool.releaseMap(attrs);
    }

    /**
     * Write row style.
     * @param writer				the html writer
     * @param rowProps				row properties
     * @param styles				the style resolver
     * @param styleId				table style id
     * @throws IOException			thrown if exception occurs when writing html
     */
    protected static void writeRowStyle(Writer writer, RowProperties rowProps,
        StyleResolver styles, String styleId) throws IOException {

        // Null properties write nothing.
        if (rowProps == null) {
            return;
        }
        
        // height
        if (rowProps.getHeight() != null) {
            // The height is converted to centimetres.
            HtmlWriter.writeCssProperty(writer, "height",
                HtmlUtils.toCentimeters(rowProps.getHeight().intValue()) + "cm");
        }
        
        // can't split
        Object cantSplit = styles.resolveRowValue(rowProps, RowProperties.CANT_SPLIT, styleId);
        // Resolved through the table style, so the style can forbid splitting even when the row
        // does not.
        if (cantSplit != null && (Boolean)cantSplit) {
            HtmlWriter.writeCssProperty(writer, "page-break-inside", "avoid");
        }
    }
}
