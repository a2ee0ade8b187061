/*
 * Marks the writer as inside a table head between the start and end tags; TableBuilder.beginRow
 * reads this flag to make each row it opens a header row.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class TableHeadTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.setInTableHead(true);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.setInTableHead(false);
    }
}
