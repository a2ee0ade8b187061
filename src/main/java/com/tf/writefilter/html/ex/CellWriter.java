/*
 * Turns one table cell into a td element. Attributes for rowspan, width, valign, bgcolor and
 * colspan go into a pooled map, and the cell's formatting goes into an inline style built by
 * writeCellStyle. A cell that continues a vertical merge writes nothing, because the merge-start
 * cell above it gets a rowspan counting the continuation cells below it in the same grid column.
 * HeadWriter also calls writeCellStyle with forStyleDef true.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.Borders;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.Row;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;

import java.awt.Color;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class CellWriter extends ElementWriter implements HtmlConstants {

	/**
	 * rIdx is the row's index in the table and hIdx is the cell's index within that row, not its
	 * grid column; the merge scan converts it. The writer receives nothing for a
	 * merge-continuation cell.
	 */
	protected static void writeCell(TableCell cell, Writer writer, HtmlExportContext context,
			Table table, int rIdx, int hIdx) throws IOException {

		CellProperties cellFormat = cell.getCellProperties();

		// The map must go back to ObjectPool on every exit, which is why the early return below
		// releases it too.
		Map map = ObjectPool.borrowMap();

		StyleResolver resolver = context.getStyles();
		String styleName = table.getProperties().getStyleId();

		if (cellFormat != null) {
			Row row = table.getRow(rIdx);
			int rowCnt = table.getRowCount();
			if (cellFormat.getVerticalMerge() != null) {
				int vMergeType = cellFormat.getVerticalMerge();
				// 2 continues a vertical merge, 1 starts one
				if (vMergeType == 2) {
					// Nothing is emitted here, because the start cell above spans over this row.
					ObjectPool.releaseMap(map);
					return;
				} else if (vMergeType == 1) {


					// Converts hIdx to a grid column by adding the gridSpan of each earlier cell,
					// counting a missing span as 1. Earlier spans of 2 and 1 put the cell at
					// column 3. A cell without properties counts as one column.
					int wCellIdx = 0;
					for (int i = 0; i < hIdx; i++) {
						TableCell w_cell = row.getCell(i);
						CellProperties cf = w_cell.getCellProperties();
						Integer span = cf != null ? cf.getGridSpan() : null;
						if (span == null) {
							wCellIdx++;
						} else {
							wCellIdx = wCellIdx + span.intValue();
						}
					}
					boolean foundMergeContinueCell = false;
					int rowspan = 1;
					// Counts downward from the next row. Each row whose cell at grid column
					// wCellIdx is a continuation adds 1, and the first row that reaches that
					// column without one ends the scan. With a start in row 1, continuations in
					// rows 2 and 3 and none in row 4, rowspan becomes 3.
					for (int i = rIdx + 1; i < rowCnt; i++) {
						Row next_row = table.getRow(i);
						foundMergeContinueCell = false;
						// rows that end before the merged column are skipped
						boolean reachedCell = false;
						int wIdx = 0;
						for (int j = 0; j < next_row.getCellCount(); j++) {
							TableCell next_cell = next_row.getCell(j);
							CellProperties next_cf = next_cell.getCellProperties();
							// The match needs an exact grid index. A spanning cell that steps over
							// wCellIdx, e.g. from 2 with span 2 while the target is 3, leaves
							// reachedCell false, so that row is skipped without ending the count.
							if (wIdx == wCellIdx) {
								reachedCell = true;
								Integer next_vMergeType = next_cf != null ? next_cf.getVerticalMerge() : null;
								if (next_vMergeType != null) {
									if ((next_vMergeType).intValue() == 2) {
										foundMergeContinueCell = true;
										rowspan = rowspan + 1;
									}
								}
								break;
							}
							if (next_cf != null && next_cf.getGridSpan() != null) {
								wIdx = wIdx + next_cf.getGridSpan().intValue();
							} else {
								wIdx++;
							}
						}
						if (reachedCell && !foundMergeContinueCell) {
							break;
						}
					}
					map.put(HtmlConstants.ATTR_ROWSPAN, rowspan + "");
				}
			}

			Object verticalAlignment = null;
			if (cellFormat.getPreferredWidth() != null) {
				int prefUnitType = cellFormat.getPreferredWidthType();
				// Width type 3 becomes pixels via HtmlUtils.toPixels and type 2 becomes a
				// percentage; any other type writes no width attribute.
				if (prefUnitType == 3) {
					map.put(HtmlConstants.ATTR_WIDTH, HtmlUtils.toPixels(cellFormat.getPreferredWidth().intValue()) + "");
				} else if (prefUnitType == 2) {
					map.put(HtmlConstants.ATTR_WIDTH, cellFormat.getPreferredWidth().intValue() + "%");
				}
			}
			verticalAlignment = resolver.resolveCellValue(cellFormat, CellProperties.VERTICAL_ALIGNMENT, styleName);
			if (verticalAlignment != null) {

				// The cast requires the resolver to return an Integer for VERTICAL_ALIGNMENT; any
				// other type would throw ClassCastException.
				switch ((Integer)verticalAlignment) {
					case 0 :
						map.put(HtmlConstants.ATTR_VALIGN, HtmlConstants.VALIGN_NAMES[HtmlConstants.VALIGN_TOP]);
						break;
					case 1 :
						map.put(HtmlConstants.ATTR_VALIGN, HtmlConstants.VALIGN_NAMES[HtmlConstants.VALIGN_MIDDLE]);
						break;
					case 2 :
						map.put(HtmlConstants.ATTR_VALIGN, HtmlConstants.VALIGN_NAMES[HtmlConstants.VALIGN_BOTTOM]);
						break;
					case 3 :
						map.put(HtmlConstants.ATTR_VALIGN,HtmlConstants.VALIGN_NAMES[HtmlConstants.VALIGN_BASELINE]);
						break;
				}
			}

			if (cellFormat.getShading() != null) {
				java.awt.Color shadingColor = CssWriter.getBackgroundColor(cellFormat.getShading());
				if (shadingColor != null) {
					map.put(HtmlConstants.ATTR_BGCOLOR, HtmlUtils.toColorString(shadingColor.getRGB()));
				}
			}


			if (cellFormat.getGridSpan() != null && cellFormat.getGridSpan().intValue() > 1) {
				map.put(HtmlConstants.ATTR_COLSPAN, cellFormat.getGridSpan().intValue() + "");
			}

			// The style text is built in a pooled StringWriter and stored only when non-empty, so
			// no empty style attribute appears. toString runs before the writer goes back to the
			// pool.
			StringWriter styleWriter = ObjectPool.borrowStringWriter();
			writeCellStyle(styleWriter, cellFormat, resolver, styleName, false);
			if (styleWriter.getBuffer().length() > 0) {

				map.put("style", styleWriter.toString());
			}
			ObjectPool.releaseStringWriter(styleWriter);
		}

		// A cell with no properties still gets a td, with an empty attribute map.
		HtmlWriter.writeStartTag(writer, HtmlConstants.TAG_TD, 0, map, false);

		writeChildren(cell, writer, context);

		HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_TD, 0, false);
		ObjectPool.releaseMap(map);
	}

	protected static void writeCellStyle(Writer writer, CellProperties cellFormat, StyleResolver resolver, String styleName, boolean forStyleDef) throws IOException {
		if (cellFormat == null)
			return;
		
		if (cellFormat.getPreferredWidth() != null) {
			int prefUnitType = cellFormat.getPreferredWidthType();
			// Unlike the width attribute, type 3 is written here in centimeters with a cm suffix;
			// type 2 stays a percentage.
			if (prefUnitType == 3) {				
				HtmlWriter.writeCssProperty(writer, CSS_WIDTH, HtmlUtils.toCentimeters(cellFormat.getPreferredWidth().intValue()) + "cm");
			} else if (prefUnitType == 2) {
				HtmlWriter.writeCssProperty(writer, CSS_WIDTH, cellFormat.getPreferredWidth().intValue() + "%");
			}
		}
		
		if (cellFormat.getFitText() != null && cellFormat.getFitText().booleanValue() == true) {
			HtmlWriter.writeCssProperty(writer, CSS_TEXT_FIT, "100%");
		}

		// For a style rule the shading is resolved through the style named styleName. Inline, only
		// the cell's own shading counts, matching the bgcolor attribute that writeCell derives
		// from the same field.
		Shading backgroundColor = forStyleDef == true ? 
				(Shading) resolver.resolveCellValue(cellFormat, CellProperties.SHADING, styleName)
								: cellFormat.getShading();
		if (backgroundColor != null) {
			CssWriter.writeBackground(writer, backgroundColor);
		}

		if (cellFormat.getBorders() != null) {
			Borders border = cellFormat.getBorders();
			HtmlWriter.writeCssProperty(writer, CSS_BORDER_TOP, CssWriter.borderToCss(border.getTop()));
			HtmlWriter.writeCssProperty(writer, CSS_BORDER_LEFT, CssWriter.borderToCss(border.getLeft()));
			HtmlWriter.writeCssProperty(writer, CSS_BORDER_BOTTOM, CssWriter.borderToCss(border.getBottom()));
			HtmlWriter.writeCssProperty(writer, CSS_BORDER_RIGHT, CssWriter.borderToCss(border.getRight()));
		}
		if (cellFormat.getMargins() != null) {
			CellMargins margin = cellFormat.getMargins();
			int top = margin.top.getValue();
			int left = margin.left.getValue();
			int bottom = margin.bottom.getValue();
			int right = margin.right.getValue();
			// The values are passed in CSS shorthand order: top, right, bottom, left.
			HtmlWriter.writeCssProperty(writer, CSS_PADDING, HtmlUtils.toCssLengths(new int[] { top, right, bottom, left }));
			
		}
	}
}
