/*
 * The start tag closes the writer's current container, so following content goes into a new one;
 * the end tag does nothing.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class ParagraphBreakTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.closeCurrentContainer();
    }

    public void processEndTag(HtmlWriter builder) {
    }
}
