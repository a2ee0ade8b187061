package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleApplier2;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ListTracker;
import com.tf.writefilter.html.writer.StyleNode;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

public class IndentedBlockTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.pushParaProps();
        builder.pushCharProps();

        StyleNode node = builder.beginScope(attrs);

        StyleProperties props = builder.getCharProps();

        CssStyle temp = node.getStyle();
        CssStyleApplier2.applyFontProperties(temp, props);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
        builder.popCharProps();

        int depth = 0;

        StyleNode node = builder.endScope();
        if (node != null) {
            ListTracker tracker;

            CssStyle style = node.getStyle();
            if (style != null) {
                String logical_value = style.getAttribute("margin-left");
                if ((logical_value != null) && (logical_value.endsWith("em"))) {
                    String depth_number = logical_value.substring(0,
                        logical_value.indexOf("em"));

                    depth = Integer.parseInt(depth_number);

                    depth = depth / 2;

                    tracker = builder.getTracker();
                    for (int i = 0; i < depth; ++i) {
                        tracker.stepLevel();
                    }
                }
            }
        }
    }
}
