package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.BlockList;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Table;

import java.io.IOException;
import java.io.Writer;

public abstract class ElementWriter {
	
	/**
	 * Writes the container's Paragraph and Table blocks in order. Any other block kind produces no
	 * output. A list left open is closed before a table and at the container's end.
	 */
	protected static void writeChildren(BlockContainer element, Writer writer, HtmlExportContext context) throws IOException {

		BlockList childDocObj = element.getBlocks();
		int childCount = childDocObj.size();

		for (int i = 0; i < childCount; i++) {
			BlockElement bodyChild = childDocObj.get(i);

			if (bodyChild instanceof Paragraph) {

				ParagraphExporter.writeParagraph((Paragraph) bodyChild, writer, context, 0);
			} else if (bodyChild instanceof Table) {

				ParagraphExporter.closeList(writer, context);
				TableWriter.writeTable((Table) bodyChild, writer, context);
			}
		}
		ParagraphExporter.closeList(writer, context);
	}
}
