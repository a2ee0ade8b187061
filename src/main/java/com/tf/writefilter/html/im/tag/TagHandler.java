/*
 * Contract for tag handlers: the end call receives only the writer, so state needed at end lives
 * in writer stacks or handler fields.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public interface TagHandler extends HtmlConstants {

    void processStartTag(AttributeLookup attrs, HtmlWriter builder);

    void processEndTag(HtmlWriter builder);
}
