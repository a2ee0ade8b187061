/*
 * Adds table columns for a column element: span columns, each given the width attribute converted
 * from pixels to twips, or -1 when no width attribute is present.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ParseUtils;

public class ColumnTag implements TagHandler {

    // HTML limits the span of a column to 1000, as browsers do
    private static final int MAX_SPAN = 1000;

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        
        int span = 1;
        int width = -1;
        String value;
        
        // get 'span' value
        value = attrs.getAttribute("span");
        if(value != null) {
            // Span is capped at MAX_SPAN, so span="5000" adds 1000 columns; a parsed span of zero
            // or below adds none, because the loop never runs.
            span = Math.min(ParseUtils.parseInt(value), MAX_SPAN);
        }
        value = null;
        
        // get 'width' value
        value = attrs.getAttribute("width");
        if(value != null) {
            width = ParseUtils.parseInt(value);
        }
        value = null;
        
        // Add columns
        for (int i = 0; i < span; i++) {
            builder.getTableBuilder().addColumn(width == -1 ? -1 : CssUtils.pixelsToTwips(width));
        }
    }

    public void processEndTag(HtmlWriter builder) {
        // Do nothing
    }
}
