/*
 * Renders a table model as an HTML table. writeTable builds the table element's attributes in a
 * pooled map and may first open an aligned div. It writes the CSS from writeTableStyle into a
 * style attribute, then hands each row, together with one shared TableGrid, to RowWriter before
 * closing the tags in reverse order. Justification, spacing and, optionally, shading, margins and
 * borders are resolved through the context's StyleResolver, which falls back along the table
 * style's basedOn chain. Pooled maps and string writers are released once their contents have been
 * written.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.Row;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableBorders;
import com.tf.writefilter.xmlmodel.w.TableGrid;
import com.tf.writefilter.xmlmodel.w.TableProperties;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * This class write table tag to html writer.<br/>
 * This class regards original word document's tags, attrs,
 * and styles as xml models.
 */
public class TableWriter implements HtmlConstants {
    
    /**
     * Write table tag to html writer.
     * @param table					table model
     * @param writer				the html writer
     * @param context				the export context
     * @throws IOException			thrown if exception occurs when writing html
     */
    protected static void writeTable(Table table, Writer writer, HtmlExportContext context) throws IOException {
        final TableProperties tableProps = table.getProperties();
        // Borrowed from ObjectPool and released at the very end, after writeStartTag has written
        // the entries.
        final Map attrs = ObjectPool.borrowMap();
        boolean wrap = false;
        
        StyleResolver styles = context.getStyles();
        
        if (tableProps != null) {
            String styleId = tableProps.getStyleId();
            if (styleId != null) {
                // The table style id is also used as the CSS class name.
                attrs.put("class", styleId);
            }
            
            if (tableProps.getWidth() != null) {
                // table width
                int unitType = tableProps.getWidthType(); // width unit type
                // Width type 3 goes through toPixels as a plain number, and type 2 becomes a
                // percentage (50.0 gives "50.0%"). Any other type adds no width attribute.
                if (unitType == 3) {
                    attrs.put("width", HtmlUtils.toPixels((int)tableProps.getWidth().doubleValue()) + "");
                } else if (unitType == 2) {
                    attrs.put("width", Double.toString(tableProps.getWidth().doubleValue()) + "%");
                }
            }

            // align
            Object align = styles.resolveTableValue(tableProps, TableProperties.JUSTIFICATION, styleId);
            if (align != null) {
                // The justification is resolved first from the table properties and then from the
                // style chain, so a style can supply the alignment.
                int alignValue = (Integer) align;
                // Value 0 opens no wrapper; any other value indexes TEXT_ALIGN_NAMES and must
                // be inside that array.
                if (alignValue != 0) {
                    Map divAttrs = ObjectPool.borrowMap();
                    divAttrs.put("align", TEXT_ALIGN_NAMES[alignValue]);
                    // The div is written before the table start tag. wrap is still false here, so
                    // no line-break check is made. Setting it to true afterwards makes writeTable
                    // close the div after the table. divAttrs can be released at once because its
                    // values are already written.
                    HtmlWriter.writeStartTag(writer, "div", 0, divAttrs, wrap);
                    ObjectPool.releaseMap(divAttrs);
                    wrap = true;
                }
            }
            
            // cell spacing
            Object spacing = styles.resolveTableValue(tableProps, TableProperties.CELL_SPACING, styleId);
            if (spacing != null) {
                // When spacing is set, its type is resolved the same way, and only type 3 adds a
                // cellspacing attribute in pixels. Without a spacing value the attribute is "0".
                int spacingType = (Integer)styles.resolveTableValue(
                    tableProps, TableProperties.CELL_SPACING_TYPE, styleId);
                if (spacingType == 3) {
                    attrs.put("cellspacing", HtmlUtils.toPixels((Integer) spacing) + "");
                }
            } else {
                attrs.put("cellspacing", "0");
            }
            
            // cell padding
            attrs.put("cellpadding", "0");
            
            // table borders
            boolean top = false, left = false, bottom = false, right = false;
            if (tableProps.getBorders() != null) {
                TableBorders borders = tableProps.getBorders();
                Border border;
                // top border
                border = borders.getTop();
                if (border != null && border.getType() == 0) {
                    top = true;
                }
                // bottom border
                border = borders.getBottom();
                if (border != null && border.getType() == 0) {
                    top = true;
                }
                // left border
                border = borders.getLeft();
                if (border != null && border.getType() == 0) {
                    top = true;
                }
                // right border
                border = borders.getRight();
                if (border != null && border.getType() == 0) {
                    top = true;
                }
            }

            // Style text is collected in a pooled StringWriter, so an empty result adds no style
            // attribute. Passing false makes writeTableStyle read shading, margins and borders
            // directly from the table properties rather than through the style chain.
            StringWriter styleValue = ObjectPool.borrowStringWriter();
            
            // add margins/paddings
            writeTableStyle(styleValue, tableProps, styles, tableProps.getStyleId(), false);
            if (styleValue.getBuffer().length() > 0) {
                attrs.put("style", styleValue.toString());
            }
            ObjectPool.releaseStringWriter(styleValue);
        }
        
        // start table tag
        HtmlWriter.writeStartTag(writer, "table", 0, attrs, false);

        // Filled once from the table and passed to every row, so each row sees and may update the
        // same grid through RowWriter.
        final TableGrid gridInfo = new TableGrid();
        
        // process table cells
        table.updateGrid(gridInfo);
        int rowSize = table.getRowCount();
        Row row;
        for (int i = 0; i < rowSize; i++) {
            row = table.getRow(i);
            // The row index lets RowWriter open a thead only for a header row at index 0.
            RowWriter.writeRow(row, writer, context, table, i, gridInfo);
        }

        // end table tag
        HtmlWriter.writeEndTag(writer, "table", 0, false);
        
        // The wrapper div is closed with the line-break variant, which starts a new line first
        // when the current column has reached the limit.
        if (wrap) {
            HtmlWriter.writeEndTagWithBreak(writer, "div", 0);
        }

        ObjectPool.releaseMap(attrs);
    }

    /**
     * Write table style.
     * @param writer				the html writer
     * @param tableProps			table properties
     * @param styles				table style
     * @param styleId				table style id
     * @param overriden				whether shading, cell margins and borders are resolved through the style
     * @throws IOException			thrown if exception occurs when writing html
     */
    protected static void writeTableStyle(Writer writer, TableProperties tableProps,
        StyleResolver styles, String styleId, boolean overriden) throws IOException {
        
        // Null properties write no CSS at all.
        if (tableProps == null) {
            return;
        }
        
        // width
        if (tableProps.getWidthType() != null) {
            int unitType = tableProps.getWidthType();
            // Type 3 width is written in centimeters and type 2 as an integer percentage. So 50.7
            // becomes "50%" here, while the width attribute in writeTable keeps "50.7%".
            if (unitType == 3) {
                HtmlWriter.writeCssProperty(writer, "width",
                    HtmlUtils.toCentimeters((int)tableProps.getWidth().doubleValue()) + "cm");
            } else if (unitType == 2) {
                HtmlWriter.writeCssProperty(writer, "width", Integer.toString(
                    (int)tableProps.getWidth().doubleValue()) + "%");
            }
        }
        
        // left indent
        if (tableProps.getIndent() != null) {
            // Only indent type 3 is written, converted to points, as margin-left.
            int unitType = tableProps.getIndentType().intValue();
            if (unitType == 3) {
                HtmlWriter.writeCssProperty(writer, "margin-left",
                    HtmlUtils.toPoints(tableProps.getIndent().intValue()) + "pt");
            }
        }

        // background
        Shading shading;
        // With overriden true the shading may come from the style chain; with false only a value
        // set directly on the table is used.
        if (overriden) {
            shading = (Shading)
                styles.resolveTableValue(tableProps, TableProperties.SHADING, styleId);
        } else {
            shading = tableProps.getShading();
        }
        if (shading != null) {
            // Writes background, and for a non-zero pattern also mso-shading and mso-pattern, into
            // the same style text.
            CssWriter.writeBackground(writer, shading);
        }
        
        // spacing
        Integer spacing = (Integer)
            styles.resolveTableValue(tableProps, TableProperties.CELL_SPACING, styleId);
        if (spacing != null) {
            int unitType = (Integer)styles.resolveTableValue(
                tableProps, TableProperties.CELL_SPACING_TYPE, styleId);
            // A positive type 3 spacing becomes mso-cellspacing in points. Zero, a negative value
            // or any other type writes border-collapse instead; for example, spacing 0 with type 3
            // gives "border-collapse:collapse;".
            if (unitType == 3 && spacing > 0) {
                HtmlWriter.writeCssProperty(writer, "mso-cellspacing",
                    HtmlUtils.toPoints(spacing) + "pt");
            } else {
                HtmlWriter.writeCssProperty(writer, "border-collapse",
                    "collapse");
            }
        }
        
        // padding
        CellMargins margins;
        if (overriden) {
            margins = (CellMargins)
                styles.resolveTableValue(tableProps, TableProperties.CELL_MARGINS, styleId);
        } else {
            margins = tableProps.getCellMargins();
        }
        if (margins != null) {
            // The margins are passed in CSS shorthand order (top, right, bottom, left) to
            // toCssLengths.
            HtmlWriter.writeCssProperty(writer, "padding",
                HtmlUtils.toCssLengths(new int[] {margins.top.getValue(), margins.right.getValue(),
                    margins.bottom.getValue(), margins.left.getValue()}));
        }
        
        // table borders
        HtmlWriter.writeCssProperty(writer, "border-collapse",
            "collapse");
        // border-collapse has just been written unconditionally, so it can appear twice when the
        // spacing branch above also wrote it.
        TableBorders borders;
        if (overriden) {
            borders = (TableBorders)
                styles.resolveTableValue(tableProps, TableProperties.BORDERS, styleId);
        } else {
            borders = tableProps.getBorders();
        }
        if (borders != null) {
            // Each side goes through borderToCss, which yields "none" for a missing side or a none
            // style, and otherwise style, color and width, for example "solid #000000 0.5pt".
            HtmlWriter.writeCssProperty(writer, "border-top",
                CssWriter.borderToCss(borders.getTop()));
            HtmlWriter.writeCssProperty(writer, "border-left",
                CssWriter.borderToCss(borders.getLeft()));
            HtmlWriter.writeCssProperty(writer, "border-bottom",
                CssWriter.borderToCss(borders.getBottom()));
            HtmlWriter.writeCssProperty(writer, "border-right",
                CssWriter.borderToCss(borders.getRight()));
        }
        
        // positioning information
        if (tableProps.getHorizontalAnchor() != null) {
            // The anchor and alignment values are indexes into name arrays on TableProperties and
            // must lie inside those arrays.
            HtmlWriter.writeCssProperty(writer, "mso-table-anchor-horizontal",
                TableProperties.HORIZONTAL_ANCHORS[tableProps.getHorizontalAnchor()]);
        }
        if (tableProps.getVerticalAnchor() != null) {
            HtmlWriter.writeCssProperty(writer, "mso-table-anchor-vertical",
                TableProperties.VERTICAL_ANCHORS[tableProps.getVerticalAnchor()]);
        }
        if (tableProps.getHorizontalPosition() != null) {
            HtmlWriter.writeCssProperty(writer, "mso-table-left",
                HtmlUtils.toPoints(tableProps.getHorizontalPosition()) + "pt");
        }
        // This writes a second mso-table-left when a horizontal position is also set; the
        // alignment name then follows the numeric position in the style text.
        if (tableProps.getHorizontalAlignment() != null) {
            HtmlWriter.writeCssProperty(writer, "mso-table-left",
                TableProperties.HORIZONTAL_ALIGNMENTS[tableProps.getHorizontalAlignment()]);
        }
        if (tableProps.getVerticalPosition() != null) {
            HtmlWriter.writeCssProperty(writer, "mso-table-top",
                HtmlUtils.toPoints(tableProps.getVerticalPosition()) + "pt");
        }
        if (tableProps.getVerticalAlignment() != null) {
            HtmlWriter.writeCssProperty(writer, "mso-table-top",
                TableProperties.VERTICAL_ALIGNMENTS[tableProps.getVerticalAlignment()]);
        }
        // Reused for each side. Each distance is converted to points, cast to float and written
        // both as a CSS margin and as the matching mso-table space property.
        float margin;
        if (tableProps.getTopDistance() != null) {
            margin = (float)HtmlUtils.toPoints(tableProps.getTopDistance());
            HtmlWriter.writeCssProperty(writer, "margin-top",
                margin + "pt");
            HtmlWriter.writeCssProperty(writer, "mso-table-tspace",
                margin + "pt");
        }
        if (tableProps.getLeftDistance() != null) {
            margin = (float)HtmlUtils.toPoints(tableProps.getLeftDistance());
            // This margin-left comes after any margin-left written from the indent above.
            HtmlWriter.writeCssProperty(writer, "margin-left",
                margin + "pt");
            HtmlWriter.writeCssProperty(writer, "mso-table-lspace",
                margin + "pt");
        }
        if (tableProps.getBottomDistance() != null) {
            margin = (float)HtmlUtils.toPoints(tableProps.getBottomDistance());
            HtmlWriter.writeCssProperty(writer, "margin-bottom",
                margin + "pt");
            HtmlWriter.writeCssProperty(writer, "mso-table-bspace",
                margin + "pt");
        }
        if (tableProps.getRightDistance() != null) {
            margin = (float)HtmlUtils.toPoints(tableProps.getRightDistance());
            HtmlWriter.writeCssProperty(writer, "margin-right",
                margin + "pt");
            HtmlWriter.writeCssProperty(writer, "mso-table-rspace",
                margin + "pt");
        }
    }
}
