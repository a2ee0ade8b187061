/*
 * Copies HTML presentation attributes of paragraphs, tables, rows and cells into their property
 * objects. Sizes are parsed with CssUtils, and any inline style attribute is parsed into a
 * CssStyle and passed to CssStyleConverter. Each attribute is read and applied on its own, and an
 * absent one leaves the properties unchanged. In the table and cell methods the style attribute is
 * handled last, so whatever it sets replaces values from the plain attributes. The row method runs
 * the style first, and the height attribute only fills a height the style left unset.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.im.tempobjs.BorderInfo;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.im.tempobjs.CellProperties;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.html.im.tempobjs.RowProperties;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;
import com.tf.writefilter.html.im.tempobjs.TableProperties;

import java.util.Map;

public class TagAttributeConverter implements HtmlConstants
{
	/**
	 * Takes the same arguments as the other methods but changes nothing.
	 */
	public static void applyNoopAttributes(AttributeLookup attrs, StyleProperties props)
	{
	}

	public static void applyAlignAttribute(AttributeLookup attrs, ParagraphProps paragraph)
	{
		String align = attrs.getAttribute("align");
		if (align != null) {
			// The alignment is the value's position in TEXT_ALIGN_NAMES, matched case-sensitively;
			// an unknown value stores -1.
			byte alignment = (byte) ParseUtils.indexOfName(align, TEXT_ALIGN_NAMES);
			paragraph.setAlignment(alignment);
			align = null;
		}
	}

	public static void applyTableAttributes(AttributeLookup attrs, TableProperties table)
	{
		{
			String value = attrs.getAttribute("width");
			if (value != null) {
				// The table's current width is passed to parseDimension along with the attribute
				// text.
				BorderWidth dim = CssUtils.parseDimension(value, table.getWidth());
				table.setWidth(dim);
				dim = null;
				value = null;
			}
		}

		{
			String value = attrs.getAttribute("align");
			if (value != null) {
				// Only left, center and right are recognised, ignoring case; any other value keeps
				// the current alignment.
				if (value.equalsIgnoreCase(TEXT_ALIGN_NAMES[TEXT_ALIGN_LEFT])) {
					table.setAlignment(TEXT_ALIGN_LEFT);
				} else if (value.equalsIgnoreCase(TEXT_ALIGN_NAMES[TEXT_ALIGN_CENTER])) {
					table.setAlignment(TEXT_ALIGN_CENTER);
				} else if (value.equalsIgnoreCase(TEXT_ALIGN_NAMES[TEXT_ALIGN_RIGHT])) {
					table.setAlignment(TEXT_ALIGN_RIGHT);
				}
				//-- this alignment is not handled.
				else if (DebugLog.DEBUG) {
					DebugLog.log("align=" + value + " is not yet handled...",
						"TagAttributeConverter.convertTableInfo()");
				}
				value = null;
			}
		}

		{
			String value = attrs.getAttribute("cellspacing");
			if (value != null) {
				BorderWidth dim = CssUtils.parseDimension(value, table.getCellSpacing());
				table.setCellSpacing(dim);
				dim = null;
				value = null;
			}
		}

		{
			String value = attrs.getAttribute("cellpadding");
			if (value != null) {
				value = null;
			}
		}

		/*
		 * A positive border sets a single border on every side, unless the
		 * table already has borders; otherwise the borders are removed.
		 */
		{
			String value = attrs.getAttribute("border");
			if (value != null) {
				// border="2" gives width 30 with style 9 on all six edges. "0", a negative number
				// or a non-numeric value (parseInt gives -1) takes the else branch and sets style
				// 0 on every edge.
				int border = ParseUtils.parseInt(value);
				if (border > 0) {
					top2 : {
						// If the table already has borders, breaking out of top2 leaves them as
						// they are.
						if (table.hasBorders()) {
							break top2;
						}

						// One BorderInfo object is shared by all six edges.
						BorderInfo borderInfo = new BorderInfo();
						borderInfo.setStyle((short) 9);
						borderInfo.setWidth(border * 15);
						table.setInsideVerticalBorder(borderInfo);
						table.setRightBorder(borderInfo);
						table.setTopBorder(borderInfo);
						table.setInsideHorizontalBorder(borderInfo);
						table.setLeftBorder(borderInfo);
						table.setBottomBorder(borderInfo);
						borderInfo = null;
					}

				} else {
					BorderInfo borderInfo = new BorderInfo();
					borderInfo.setStyle((short) 0);
					table.setInsideVerticalBorder(borderInfo);
					table.setRightBorder(borderInfo);
					table.setTopBorder(borderInfo);
					table.setInsideHorizontalBorder(borderInfo);
					table.setLeftBorder(borderInfo);
					table.setBottomBorder(borderInfo);
					borderInfo = null;
				}
				value = null;
			}
		}

		{
			String styleInfo = attrs.getAttribute("style");
			if (styleInfo != null) {
				// Declarations are parsed into a map and wrapped in a CssStyle before conversion,
				// after all plain attributes are applied.
				Map styleTokens = CssUtils.parseDeclarations(styleInfo);

				CssStyle style = new CssStyle(styleTokens);
				CssStyleConverter.applyTableProperties(style, table);
				style = null;
				styleTokens = null;
				styleInfo = null;
			}
		}
	}

	public static void applyRowAttributes(AttributeLookup attrs, RowProperties row)
	{
		{
			{
				String styleInfo = attrs.getAttribute("style");
				if (styleInfo != null) {
					Map styleTokens = CssUtils.parseDeclarations(styleInfo);

					CssStyle style = new CssStyle(styleTokens);
					CssStyleConverter.applyRowProperties(style, row);

					style = null;
					styleTokens = null;
					styleInfo = null;
				}
			}

			//-- if row height is not set by style
			if (row.getHeight() == -1) {

				//-- try to get a row height
				String rowHeight = attrs.getAttribute("height");
				if (rowHeight != null) {
					BorderWidth dimension = CssUtils.parseDimension(
						rowHeight, null);
					// Only a dimension of type 0 sets the height; a null result or any other type
					// leaves it at -1.
					if ((dimension != null) && (dimension.getType() == 0)) {
						row.setHeight(dimension.getWidth());
					}

					dimension = null;
					rowHeight = null;
				}

			}

		}
	}

	public static void applyCellAttributes(AttributeLookup attrs, CellProperties cell)
	{
		{
			String value = attrs.getAttribute("width");
			if (value != null) {
				BorderWidth cellWidth = CssUtils.parseDimension(value, cell.getWidth());
				cell.setWidth(cellWidth);
				cellWidth = null;
				value = null;
			}
		}

		{
			String value = attrs.getAttribute("valign");
			if (value != null) {
				// The index in VERTICAL_ALIGN_NAMES, matched case-sensitively; an unknown value
				// stores -1.
				short alignment = (short) ParseUtils.indexOfName(value, VERTICAL_ALIGN_NAMES);
				cell.setVerticalAlign(alignment);
				alignment = 0;
				value = null;
			}
		}

		{
			String cellRspan = attrs.getAttribute("rowspan");
			if (cellRspan != null) {
				// Any rowspan value, even "1", sets vertical merge 1 on the cell; the span count
				// itself is never read.
				cell.setVerticalMerge((byte) 1);
				cellRspan = null;
			}
		}

		{
			String cellSpan = attrs.getAttribute("colspan");
			if (cellSpan != null) {
				// A non-numeric colspan gives -1, which leaves the cell unspanned.
				int columns = ParseUtils.parseInt(cellSpan);
				cell.setColumnSpan(columns);
				cellSpan = null;
			}
		}

		{
			String styleInfo = attrs.getAttribute("style");
			if (styleInfo != null) {
				Map styleTokens = CssUtils.parseDeclarations(styleInfo);
				CssStyle style = new CssStyle(styleTokens);

				// Runs after width, valign and the spans, so whatever it sets replaces their
				// values.
				CssStyleConverter.applyCellProperties(style, cell);
				styleTokens = null;
				styleInfo = null;
			}
		}
	}

}
