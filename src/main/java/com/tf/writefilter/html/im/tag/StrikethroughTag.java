/*
 * Turns single strikethrough on at start and off at end on the current character properties.
 * Nothing is pushed, so the end always sets none and does not restore an outer value. Both
 * constants come from HtmlConstants through TagHandler.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class StrikethroughTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.getCharProps().setStrikeType(LINE_THROUGH_SINGLE);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.getCharProps().setStrikeType(LINE_THROUGH_NONE);
    }
}
