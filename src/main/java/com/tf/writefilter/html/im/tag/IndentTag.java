/*
 * Indents a block by 500 on both sides. It works on a pushed copy of the paragraph properties,
 * which the end tag pops after closing the container.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;

public class IndentTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.pushParaProps();

        ParagraphProps paraProps = builder.getParaProps();

        int leftMargin = paraProps.getLeftIndent();
        if (leftMargin == -1) {
            leftMargin = 0;
        }
        int rightMargin = paraProps.getRightIndent();
        if (rightMargin == -1) {
            rightMargin = 0;
        }

        // An unset indent of -1 counts as 0, so a first level gives 500 on each side and a nested
        // one gives 1000.
        paraProps.setLeftIndent(leftMargin + 500);
        paraProps.setRightIndent(rightMargin + 500);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
    }
}
