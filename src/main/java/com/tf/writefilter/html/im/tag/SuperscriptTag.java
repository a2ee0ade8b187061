/*
 * Turns superscript on in the writer's character properties at the start tag and off at the end,
 * without saving the earlier properties.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class SuperscriptTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.setCharSuperscript(true);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.setCharSuperscript(false);
    }
}
