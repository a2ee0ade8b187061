/*
 * Writes the head element: a meta tag carrying the charset from the context, a title when the
 * document has one, and a style block with one CSS rule for each character, paragraph or table
 * style in the style sheet. Each rule starts with a selector made of the element name, a dot and
 * the style id. The matching property writers then append declarations resolved through the
 * context's StyleResolver, followed by a closing brace.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.TableStyle;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Map;

public class HeadWriter {

	protected static void writeHead(WordDocument model, Writer writer, HtmlExportContext context) throws IOException {

		HtmlWriter.writeStartTag(writer, HtmlConstants.TAG_HEAD, 0, null, false);

		// The pooled map is returned right after the meta start tag, and meta gets no end tag.
		Map map = ObjectPool.borrowMap();
		{
			map.put(HtmlConstants.ATTR_HTTP_EQUIV, "Content-Type");
			map.put(HtmlConstants.ATTR_CONTENT, "text/html; charset=" + context.getCharset());
			HtmlWriter.writeStartTag(writer, HtmlConstants.TAG_META, 0, map, false);
		}
		ObjectPool.releaseMap(map);

		String title = model.getDocumentInfo().getTitle();
		if (title != null) {
			HtmlWriter.writeStartTagWithoutAttributes(writer, HtmlConstants.TAG_TITLE, 0, false);
			HtmlWriter.writeText(writer, title);
			HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_TITLE, 0, false);
		}

		HtmlWriter.writeStartTagWithoutAttributes(writer, HtmlConstants.TAG_STYLE, 0, false);

		// The rules sit inside an HTML comment within the style element.
		HtmlWriter.writeCommentStart(writer);

		StyleSheet styleDefs = model.getStyleSheet();
		// The loop runs size() times over a separately taken Enumeration, so the two counts must
		// agree. A style of any other kind gets no rule.
		Enumeration enumeration = styleDefs.elements();
		int size = styleDefs.size();
		for (int i = 0; i < size; i++) {
			Style styleDef = (Style) enumeration.nextElement();
			if (styleDef instanceof CharacterStyle) {

				writeSpanRule(writer, (CharacterStyle) styleDef, context);
			} else if (styleDef instanceof ParagraphStyle) {

				writeParagraphRule(writer, (ParagraphStyle) styleDef, context);
			} else if (styleDef instanceof TableStyle) {
				
				writeTableRule(writer, (TableStyle) styleDef, context);
			}
		}

		HtmlWriter.writeCommentEnd(writer);
		HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_STYLE, 0, false);
		HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_HEAD, 0, false);
	}

	private static void writeSpanRule(Writer writer, CharacterStyle runStyleDef, HtmlExportContext context) throws IOException {
		// An id of Emph gives the selector span.Emph.
		writeSelector(writer, "span." + runStyleDef.getId());
		// The id is passed too, so the resolver looks values up through the style and its basedOn
		// chain.
		RunExporter.writeRunFormat(writer, runStyleDef.getRunProperties(), context.getStyles(), runStyleDef.getId(), true);
		writeBlockEnd(writer);
	}

	private static void writeParagraphRule(Writer writer, ParagraphStyle paraStyleDef, HtmlExportContext context) throws IOException {
		writeSelector(writer, "p." + paraStyleDef.getId());

		StyleResolver resolver = context.getStyles();
		String styleName = paraStyleDef.getId();
		ParagraphExporter.writeParagraphFormat(writer, paraStyleDef.getParagraphProperties(), resolver, styleName, true);
		RunExporter.writeRunFormat(writer, paraStyleDef.getRunProperties(), resolver, styleName, true);
		writeBlockEnd(writer);
	}

	private static void writeTableRule(Writer writer, TableStyle tableStyleDef, HtmlExportContext context) throws IOException {
		writeSelector(writer, "table." + tableStyleDef.getId());
		String styleName = tableStyleDef.getId();

		StyleResolver resolver =  context.getStyles();
		// Table, row, cell, paragraph and run properties all land in one table.id block, which the
		// selector matches to table elements with that class.
		TableWriter.writeTableStyle(writer, tableStyleDef.getTableProperties(), resolver, styleName, true);
		RowWriter.writeRowStyle(writer, tableStyleDef.getRowProperties(), resolver, styleName);
		CellWriter.writeCellStyle(writer, tableStyleDef.getCellProperties(), resolver, styleName, true);
		ParagraphExporter.writeParagraphFormat(writer, tableStyleDef.getParagraphProperties(), resolver, styleName, true);
		RunExporter.writeRunFormat(writer, tableStyleDef.getRunProperties(), resolver, styleName, true);
		writeBlockEnd(writer);
	}


	/**
	 * Output is a newline, the selector, another newline, then a tab and an opening brace, e.g.
	 * newline, p.Normal, newline, tab, {. Declarations follow right after, and writeBlockEnd adds
	 * } with no newline.
	 */
	private static void writeSelector(Writer writer, String selectorName) throws IOException {

		HtmlWriter.writeNewLine(writer);
		writer.write(selectorName);
		HtmlWriter.writeNewLine(writer);
		writer.write("\t{");
	}

	private static void writeBlockEnd(Writer writer) throws IOException {
		writer.write("}");
	}
}
