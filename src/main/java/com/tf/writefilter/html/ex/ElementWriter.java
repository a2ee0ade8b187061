package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.w.Block;
import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.BlockList;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Table;

import java.io.IOException;
import java.io.Writer;

public abstract class ElementWriter {
	
	/**
	 * Writes the container's Paragraph and Table blocks in order. Any other block kind produces no
	 * output.
	 */
	protected static void writeChildren(BlockContainer element, Writer writer, HtmlExportContext context) throws IOException {

		BlockList childDocObj = element.getBlocks();
		int childCount = childDocObj.size();

		for (int i = 0; i < childCount; i++) {
			Block bodyChild = childDocObj.get(i);

			if (bodyChild instanceof Paragraph) {

				ParagraphExporter.writeParagraph((Paragraph) bodyChild, writer, context, 0);
			} else if (bodyChild instanceof Table) {

				TableWriter.writeTable((Table) bodyChild, writer, context);
			}
		}
	}
}
