/*
 * Lets a text box reuse the block writer, so paragraphs and tables inside it are rendered and any
 * list opened inside is closed before the div ends.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.vml.TextBox;

import java.io.IOException;
import java.io.Writer;

public class DivWriter extends ElementWriter implements HtmlConstants {
	
	/**
	 * Wraps the text box's blocks in a div with no attributes.
	 */
	public static void writeDiv(Writer writer, TextBox textBox, HtmlExportContext context) throws IOException {
		HtmlWriter.writeStartTagWithoutAttributes(writer, TAG_DIV, 0, false);

		writeChildren(textBox, writer, context);

		HtmlWriter.writeEndTag(writer, TAG_DIV, 0, false);
	}
	
	

}
