/*
 * Sets subscript on at start and off at end directly on the writer, without pushing properties, so
 * the end always clears it.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class SubscriptTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.setCharSubscript(true);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.setCharSubscript(false);
    }
}
