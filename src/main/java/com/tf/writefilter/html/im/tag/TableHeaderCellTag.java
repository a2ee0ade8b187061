/*
 * Header cells get all table cell handling first, then bold text. When no align attribute is
 * present, the paragraph alignment is set to 1, so an explicit align applied by the parent is
 * kept.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class TableHeaderCellTag extends TableCellTag {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        super.processStartTag(attrs, builder);

        builder.setCharBold(true);
        if (attrs.getAttribute("align") == null) {
            builder.getParaProps().setAlignment((byte) 1);
        }
    }
}
