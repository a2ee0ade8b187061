/*
 * Opens a table row through the writer on the start tag and ends it on the end tag.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.TagAttributeConverter;

public class TableRowTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.beginRow(attrs);
        // This must come after beginRow, which replaces the row properties with a new object;
        // attributes applied earlier would be lost.
        TagAttributeConverter.applyRowAttributes(attrs,
            builder.getTableBuilder().getRowProps());
    }

    public void processEndTag(HtmlWriter builder) {
        builder.endRow();
    }
}
