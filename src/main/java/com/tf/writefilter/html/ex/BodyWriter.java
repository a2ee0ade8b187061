/*
 * Writes the document body as a single body element, passing each text body in index order to
 * writeChildren between the start and end tags.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.DocumentBody;

import java.io.IOException;
import java.io.Writer;

public class BodyWriter extends ElementWriter {

	protected static void writeBody(DocumentBody body, Writer writer, HtmlExportContext context) throws IOException {
		HtmlWriter.writeStartTag(writer, HtmlConstants.TAG_BODY, 0, null, false);

		int childCount = body.getTextBodyCount();
		for (int i = 0; i < childCount; i++) {
			BlockContainer textBody = body.getTextBody(i);
			// writeChildren closes any open list at the end of each text body, so no list spans
			// two text bodies.
			writeChildren(textBody, writer, context);
		}

		HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_BODY, 0, false);
	}
}
