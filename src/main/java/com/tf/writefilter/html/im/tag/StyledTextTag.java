/*
 * Base handling for inline text elements: pushes character properties, sets the ASCII font from
 * the class rule without checking its tag, and pops at end. AnchorTag calls this first, so its own
 * settings land on the pushed copy.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class StyledTextTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushCharProps();

        String style_name = attrs.getAttribute("class");

        if (style_name != null) {
            CssStyle styleRule = builder.getStyleById(style_name);
            if (styleRule != null) {
                builder.getCharProps().setAsciiFont(
                    styleRule.getFontFamily());
            }
        }
    }

    public void processEndTag(HtmlWriter builder) {
        builder.popCharProps();
    }
}
