/*
 * Writes a line break after the inherited styled-text start handling has run, so that handling
 * comes first.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class BreakTag extends StyledTextTag {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        super.processStartTag(attrs, builder);
        builder.writeLineBreak();
    }
}
