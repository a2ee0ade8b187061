/*
 * Writes a document paragraph as an HTML p element, turning its formatting into inline CSS. When
 * the paragraph is numbered, it also writes the surrounding ul/ol nesting and an li start tag.
 * List state carries across calls in the context's open-list value: a paragraph with properties
 * compares its numbering with the one the previous paragraph left, writes only the close and open
 * tags needed to move between them, and stores its own numbering for the next paragraph. A
 * paragraph without properties closes whatever list is open. Run children go to RunExporter, and
 * hyperlink children become a elements here. writeParagraphFormat reads each property either
 * directly from the properties or, when isStyle is true, through the style resolver.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.Borders;
import com.tf.writefilter.xmlmodel.w.Hyperlink;
import com.tf.writefilter.xmlmodel.w.LineSpacing;
import com.tf.writefilter.xmlmodel.w.ListDefinition;
import com.tf.writefilter.xmlmodel.w.InlineElement;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.ListLevelDefinition;
import com.tf.writefilter.xmlmodel.w.ListManager;
import com.tf.writefilter.xmlmodel.w.Measure;
import com.tf.writefilter.xmlmodel.w.NumberingInfo;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.Shading;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Collection of functions which export paragraph.
 */
public class ParagraphExporter implements HtmlConstants {
	
	/**
	 * Writes one paragraph, preceded by any list tags its numbering calls for. Calls must follow
	 * document order, because each call reads and then replaces the context's open list. tabCount
	 * is passed only to the li and p tags, so list tags are always written with indent 0. The p
	 * start tag always comes after the list tags, so the paragraph sits inside the innermost list
	 * that is open.
	 */
	protected static void writeParagraph(Paragraph p, Writer writer,
			HtmlExportContext context, int tabCount) throws IOException {

		ParagraphProperties paraFmt = p.getProperties();
		// Collects the class, align and style attributes of the p tag. It is released only at the
		// end, after writeStartTag has used it.
		Map attrs = ObjectPool.borrowMap();

		if (paraFmt != null) {

			String styleID = paraFmt.getStyleId();
			if (styleID != null) {
				attrs.put("class", styleID);
			}
			
			StringWriter sw = ObjectPool.borrowStringWriter();
			// With isStyle false, only the paragraph's own properties become CSS here. Properties
			// inherited from the style reach the output only through the class attribute set
			// above.
			writeParagraphFormat(sw, p.getProperties(), context.getStyles(), styleID, false);

	        if (paraFmt.getAlignment() != null) {
	            // The alignment goes out twice: as the legacy align attribute here, and as
	            // text-align CSS when writeParagraphFormat finds a justification value.
	            attrs.put("align", com.tf.writefilter.html.CssConverter.toTextAlign(paraFmt.getAlignment()));
	        }
	        
			ListManager listMgr = context.getModel().getListManager();
			// The numbering is resolved through the style resolver, unlike the direct formatting
			// above. A paragraph whose style alone carries numbering is therefore still treated as
			// a list item.
			NumberingInfo numberingInfo = (NumberingInfo) context.getStyles().resolveParagraphValue(paraFmt, ParagraphProperties.NUMBERING, styleID);
			
			// numbering of the previous paragraph
			NumberingInfo preListInfo = context.getOpenList();
			// check if current paragraph is list
			if (numberingInfo != null && numberingInfo.getListId() > 0) {
				// Null when the list id has no instance in the list manager; its levels are then
				// written as ol.
				ListDefinition listDef = findListDefinition(listMgr, numberingInfo.getListId());
				// check if previous paragraph is list also
				if (preListInfo != null && preListInfo.getListId() > 0) {
					// check if list ids are equal						
					if (numberingInfo.getListId() == preListInfo.getListId()) {
						// check if next list level is deep than the previous one
						if (numberingInfo.getLevel() > preListInfo.getLevel()) {
							// write all open tag from this level to deeper level
							writeListOpen(writer, listDef, preListInfo.getLevel() + 1, numberingInfo.getLevel());
						} else if (numberingInfo.getLevel() < preListInfo.getLevel()) {
							// write all close tag from pre level to next level
							writeListClose(writer, listDef, preListInfo.getLevel(), numberingInfo.getLevel() + 1);
						}
					} else {
						// write all close tag for the pre list
						writeListClose(writer, findListDefinition(listMgr, preListInfo.getListId()), preListInfo.getLevel(), 0);
						// write all open tag from the first level to the current level
						writeListOpen(writer, listDef, 0, numberingInfo.getLevel());
					}					
				} else {
					// No list was open, so every level from 0 up to the current one is opened. For
					// example, a paragraph at level 1 writes two list start tags.
					writeListOpen(writer, listDef, 0, numberingInfo.getLevel());
				}
				
				// This text-indent comes after anything writeParagraphFormat wrote to the same
				// buffer. Because the later declaration wins in CSS, a list item's first-line
				// indent ends up as 0pt.
				HtmlWriter.writeStartTagWithoutAttributes(writer, "li", tabCount, false);
			    HtmlWriter.writeCssProperty(sw, "text-indent", "0pt");
			} else if (preListInfo != null && preListInfo.getListId() > 0) {
				// write all close tag for the pre list
				writeListClose(writer, findListDefinition(listMgr, preListInfo.getListId()), preListInfo.getLevel(), 0);
			}
			
			// Stored only after the comparisons above, because they need the previous value. A
			// null value marks that no list is open. Paragraphs without properties close the list.
			context.setOpenList(numberingInfo);
			
			// The style attribute is set even when no property was written, in which case it holds
			// an empty string. The buffer is released only after toString has taken its contents.
			attrs.put("style", sw.toString());
			ObjectPool.releaseStringWriter(sw);
		} else {
			// With no properties there is no numbering to compare, so any open list is closed
			// completely and the context forgets it.
			closeList(writer, context);
		}
		
		HtmlWriter.writeStartTag(writer, "p", tabCount, attrs, false);

		// Only Run and Hyperlink children produce output; any other inline element type is passed
		// over silently.
		int chCount = p.getChildCount();
		for (int j = 0; j < chCount; j++) {
			InlineElement ch = p.getChild(j);
			if (ch instanceof Run) {
				RunExporter.writeRun((Run) ch, writer, context);
			} else if (ch instanceof Hyperlink) {
				writeHyperlink(writer, (Hyperlink) ch, context);
			}
		}

		if (chCount == 0) {
			// A paragraph with no children gets a single space written between its tags.
			HtmlWriter.writeCharWithContext(writer, ' ', ' ');
		}
		
		HtmlWriter.writeEndTag(writer, "p", tabCount, false);
		
		// The map is returned to the pool only after the p start tag has used it.
		ObjectPool.releaseMap(attrs);
	}
	
	/**
	 * Writes an a element whose href is the link's target, then its children inside it. A
	 * hyperlink nested in a hyperlink recurses and produces a nested a. Runs go through
	 * RunExporter in the same way as direct paragraph children.
	 */
	private static void writeHyperlink(Writer writer, Hyperlink link, HtmlExportContext context) throws IOException {		
	    Map attrs = ObjectPool.borrowMap();
	    attrs.put("href", link.getHref());
	    HtmlWriter.writeStartTag(writer, "a", 0, attrs, false);
	    
	    int chCount = link.getChildCount();
		for (int i = 0; i < chCount; i++) {
			InlineElement ch = link.getChild(i);
			if (ch instanceof Run) {
				RunExporter.writeRun((Run) ch, writer, context);
			} else if (ch instanceof Hyperlink) {
				writeHyperlink(writer, (Hyperlink) ch, context);
			}
		}
		
		HtmlWriter.writeEndTag(writer, "a", 0, false);
		ObjectPool.releaseMap(attrs);
	}
	
	/**
	 * Closes every level of the list the previous paragraph left open, and forgets it.
	 */
	protected static void closeList(Writer writer, HtmlExportContext context) throws IOException {
		NumberingInfo preListInfo = context.getOpenList();
		if (preListInfo != null && preListInfo.getListId() > 0) {
			// Closes from the recorded level down to level 0. Each level's list definition decides
			// whether that level closes with ul or ol.
			writeListClose(writer, findListDefinition(context.getModel().getListManager(), preListInfo.getListId()), preListInfo.getLevel(), 0);
		}
		// Runs even when no list was open, so the context never keeps a stale value after this
		// call.
		context.setOpenList(null);
	}

	/**
	 * Turns a paragraph's list id into its list definition in two steps: the id selects a list
	 * instance, and the instance's definition id selects the definition. It returns null when the
	 * manager has no instance for the id.
	 */
	private static ListDefinition findListDefinition(ListManager listMgr, int listDefId) {
		ListDefinition listDef = null;
		ListInstance num = listMgr.getInstance(listDefId);
		if (num != null) {
			listDef = listMgr.getDefinition(num.getDefinitionId().intValue());
		}
		
		return listDef;
	}
	
	/**
	 * Opens the list levels preLevelIdx through curLevelIdx, both inclusive and in ascending
	 * order. For example, going from level 0 to level 2 with the same list id opens levels 1 and
	 * 2. When preLevelIdx is greater than curLevelIdx, nothing is written.
	 */
	private static void writeListOpen(Writer writer, ListDefinition listDef, int preLevelIdx, int curLevelIdx) throws IOException {
		for (int i = preLevelIdx; i <= curLevelIdx; i++) {
			ListLevelDefinition levelInfo = listDef != null ? listDef.getLevel(i) : null;
			// number format 23 is written as a bulleted list
			if (levelInfo != null && levelInfo.getNumberFormat() != null && levelInfo.getNumberFormat().intValue() == 23) {
				Map attrs = ObjectPool.borrowMap();
				StringWriter sw = ObjectPool.borrowStringWriter();
				// The bullet style comes from the level text, not from the number format. When the
				// converter returns null, the ul is written with no attributes.
				String type = com.tf.writefilter.html.CssConverter.toBulletStyle(levelInfo.getLevelText());
				if (type != null) {
					HtmlWriter.writeCssProperty(sw, "list-style-type", type);
					attrs.put("style", sw.toString());
					attrs.put("type", type);
				}
				
				HtmlWriter.writeStartTag(writer, "ul", 0, attrs, false);
				
				ObjectPool.releaseStringWriter(sw);
				ObjectPool.releaseMap(attrs);
			} else {
				// Any other format, or none (also with no list definition), becomes ol. The style
				// and type attributes are set only when the converter returns a value.
				Map attrs = ObjectPool.borrowMap();
				// For ol, the CSS list-style-type and the type attribute come from separate
				// converters. Each one is added only when its converter returns a value.
				if (levelInfo != null && levelInfo.getNumberFormat() != null) {
					StringWriter sw = ObjectPool.borrowStringWriter();
					String style = com.tf.writefilter.html.CssConverter.toListStyleType(levelInfo.getNumberFormat());
					if (style != null) {
						HtmlWriter.writeCssProperty(sw, "list-style-type", style);
						attrs.put("style", sw.toString());
					}
					String type = com.tf.writefilter.html.CssConverter.toListType(levelInfo.getNumberFormat());
					if (type != null) {
						attrs.put("type", type);
					}
					ObjectPool.releaseStringWriter(sw);
				}
				
				HtmlWriter.writeStartTag(writer, "ol", 0, attrs, false);
				
				ObjectPool.releaseMap(attrs);
			}
		}
	}
	
	/**
	 * Closes the levels from preLevelIdx down to curLevelIdx, both inclusive. For example, going
	 * from level 3 to level 1 closes levels 3 and 2. Passing 0 closes the whole list. The ul/ol
	 * choice repeats the test in writeListOpen, so each end tag matches the tag that level was
	 * opened with.
	 */
	private static void writeListClose(Writer writer, ListDefinition listDef, int preLevelIdx, int curLevelIdx) throws IOException {
		for (int i = preLevelIdx; i >= curLevelIdx; i--) {
			ListLevelDefinition levelInfo = listDef != null ? listDef.getLevel(i) : null;
			if (levelInfo != null && levelInfo.getNumberFormat() != null && levelInfo.getNumberFormat().intValue() == 23) {
				HtmlWriter.writeEndTag(writer, "ul", 0, false);
			} else {
				HtmlWriter.writeEndTag(writer, "ol", 0, false);
			}
		}
	}

	
	/**
	 * Appends paragraph CSS properties to w. Each property is read directly from fmt when isStyle
	 * is false, or resolved through styleResolver with runStyleID when isStyle is true. A null fmt
	 * writes nothing. Missing spacing still produces output: margin-top 0pt and margin-bottom 5pt.
	 * Other missing properties are skipped.
	 */
	protected static void writeParagraphFormat(Writer w, ParagraphProperties fmt,
			StyleResolver styleResolver, String runStyleID, boolean isStyle) throws IOException {

	    if (fmt == null) {
	        return;
	    }

		boolean hasLineHeight = false;
		if (isStyle) {
			Object mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.LINE_SPACING, runStyleID);
			if (mtx != null) {
				LineSpacing ah = (LineSpacing) mtx;
				int ruleType = ah.getRule();
				int height = ah.getValue();
				// A spacing value of 0 or less writes no line-height, and neither does a rule type
				// other than 0, 1 or 2.
				if (height > 0) {
					if (ruleType == 0) { // multiple
						// Multiple spacing is a percentage of 240. For example, a value of 360
						// gives 360 / 240 * 100 = 150.0%.
						HtmlWriter.writeCssProperty(w, "line-height", (height / 240f * 100) + "%");
					} else if (ruleType == 1) { // at least
						HtmlWriter.writeCssProperty(w, "mso-line-height-alt", com.tf.writefilter.UnitConverter.convert(0, height, 2) + "pt");
					} else if (ruleType == 2) { // exactly
						HtmlWriter.writeCssProperty(w, "line-height", com.tf.writefilter.UnitConverter.convert(0, height, 2) + "pt");
						HtmlWriter.writeCssProperty(w, "mso-line-height-rule", "exactly");
					}
				}
				hasLineHeight = true;
			}
		} else {
			Object mtx = fmt.getProperty(ParagraphProperties.LINE_SPACING);
			if (mtx != null) {
				LineSpacing ah = (LineSpacing) mtx;
				int ruleType = ah.getRule();
				int height = ah.getValue();
				if (height > 0) {
					if (ruleType == 0) { // multiple					    
						HtmlWriter.writeCssProperty(w, "line-height", (height / 240f * 100) + "%");
					} else if (ruleType == 1) { // at least
						HtmlWriter.writeCssProperty(w, "mso-line-height-alt", com.tf.writefilter.UnitConverter.convert(0, height, 2) + "pt");
					} else if (ruleType == 2) { // exactly
						HtmlWriter.writeCssProperty(w, "line-height", com.tf.writefilter.UnitConverter.convert(0, height, 2) + "pt");
						HtmlWriter.writeCssProperty(w, "mso-line-height-rule", "exactly");
					}
				}
				hasLineHeight = true;
			}
		}
		
		boolean hasMarginTop = false;
		if (isStyle) {
			// In style mode the value may come from the style chain rather than from fmt itself.
			Object mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.SPACE_BEFORE, runStyleID);
			if (mtx != null) {
				Measure mt = (Measure) mtx;
				int unit = mt.getUnit();
				if (unit == 0) {
					HtmlWriter.writeCssProperty(w, "margin-top", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
					hasMarginTop = true;
				} else if (unit == 1) { // value / 10
					// Integer division drops the remainder, so a value of 125 becomes 12pt. A unit
					// other than 0 or 1 writes no margin at all.
					HtmlWriter.writeCssProperty(w, "margin-top", (mt.getValue() / 10) + "pt");
					hasMarginTop = true;
				}
			} else {
			    // When no space-before value is set, the margin is still written, as 0pt.
			    HtmlWriter.writeCssProperty(w, "margin-top", "0pt");
			}
		} else {
			Object mtx = fmt.getProperty(ParagraphProperties.SPACE_BEFORE);
			if (mtx != null) {
				Measure mt = (Measure) mtx;
				int unit = mt.getUnit();
				if (unit == 0) {
					HtmlWriter.writeCssProperty(w, "margin-top", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
					hasMarginTop = true;
				} else if (unit == 1) { // value / 10
					HtmlWriter.writeCssProperty(w, "margin-top", (mt.getValue() / 10) + "pt");
					hasMarginTop = true;
				}
			} else {
			    HtmlWriter.writeCssProperty(w, "margin-top", "0pt");
			}
		}
		
		boolean hasMarginBottom = false;
		if (isStyle) {
			Object mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.SPACE_AFTER, runStyleID);
			if (mtx != null) {
				Measure mt = (Measure) mtx;
				int unit = mt.getUnit();
				if (unit == 0) {
					HtmlWriter.writeCssProperty(w, "margin-bottom", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
					hasMarginBottom = true;
				} else if (unit == 1) { // value / 10
					HtmlWriter.writeCssProperty(w, "margin-bottom", (mt.getValue() / 10) + "pt");
					hasMarginBottom = true;
				}
			} else {
	            // When no space-after value is set, 5pt is written instead of being left to the
	            // browser default.
	            HtmlWriter.writeCssProperty(w, "margin-bottom", "5pt");
			}
		} else {
			Object mtx = fmt.getProperty(ParagraphProperties.SPACE_AFTER);
			if (mtx != null) {
				Measure mt = (Measure) mtx;
				int unit = mt.getUnit();
				if (unit == 0) {
					HtmlWriter.writeCssProperty(w, "margin-bottom", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
					hasMarginBottom = true;
				} else if (unit == 1) { // value / 10
					HtmlWriter.writeCssProperty(w, "margin-bottom", (mt.getValue() / 10) + "pt");
					hasMarginBottom = true;
				}
			} else {
	            HtmlWriter.writeCssProperty(w, "margin-bottom", "5pt");
			}
		}
		
		Object mtx = null;
		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.INDENT_LEFT, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.INDENT_LEFT);
		}
		
		// Unlike the vertical spacing above, a missing left or right indent writes no margin.
		if (mtx != null) {
			Measure mt = (Measure) mtx;
			int unit = mt.getUnit();
			if (unit == 0) {
				HtmlWriter.writeCssProperty(w, "margin-left", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
			} else if (unit == 1) { // value / 10
				HtmlWriter.writeCssProperty(w, "margin-left", (mt.getValue() / 10) + "pt");
			}
		}
		
		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.INDENT_RIGHT, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.INDENT_RIGHT);
		}
		
		if (mtx != null) {
			Measure mt = (Measure) mtx;
			int unit = mt.getUnit();
			if (unit == 0) {
				HtmlWriter.writeCssProperty(w, "margin-right", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
			} else if (unit == 1) { // value / 10
				HtmlWriter.writeCssProperty(w, "margin-right", (mt.getValue() / 10) + "pt");
			}
		}
		
		boolean hasTextIndent = false;
		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.INDENT_FIRST_LINE, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.INDENT_FIRST_LINE);
		}
		
		// The first-line indent becomes text-indent, using the same two unit rules as the margins.
		if (mtx != null) {
			Measure mt = (Measure) mtx;
			int unit = mt.getUnit();
			if (unit == 0) {
				HtmlWriter.writeCssProperty(w, "text-indent", com.tf.writefilter.UnitConverter.convert(0, mt.getValue(), 2) + "pt");
				hasTextIndent = true;
			} else if (unit == 1) { // value / 10
				HtmlWriter.writeCssProperty(w, "text-indent", (mt.getValue() / 10) + "pt");
				hasTextIndent = true;
			}
		}
		
		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.JUSTIFICATION, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.JUSTIFICATION);
		}
		
		if (mtx != null) {
			// When the converter returns null for a justification value, no text-align is written.
			String hAlign = com.tf.writefilter.html.CssConverter.toTextAlign((Integer) mtx);
			if (hAlign != null) {
			    HtmlWriter.writeCssProperty(w, "text-align", hAlign);
			}
		}

		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.BORDERS, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.BORDERS);
		}
		
		if (mtx != null) {
			Borders bs = (Borders) mtx;

			// All four sides are written whenever a Borders value exists, each converted
			// separately by CssWriter.borderToCss.
			HtmlWriter.writeCssProperty(w, "border-top", CssWriter.borderToCss(bs.getTop()));
			HtmlWriter.writeCssProperty(w, "border-right", CssWriter.borderToCss(bs.getRight()));
			HtmlWriter.writeCssProperty(w, "border-bottom", CssWriter.borderToCss(bs.getBottom()));
			HtmlWriter.writeCssProperty(w, "border-left", CssWriter.borderToCss(bs.getLeft()));
			
			// border spacing
			HtmlWriter.writeCssProperty(w, "padding", CssWriter.bordersToCss(bs));
		}

		if (isStyle) {
			mtx = styleResolver.resolveParagraphValue(fmt, ParagraphProperties.SHADING, runStyleID);
		} else {
			mtx = fmt.getProperty(ParagraphProperties.SHADING);
		}
		
		if (mtx != null) {
			Shading background = (Shading) mtx;
			// Shading is written by CssWriter.writeBackground, which receives the writer directly.
			CssWriter.writeBackground(w, background);
		}
	}

}
