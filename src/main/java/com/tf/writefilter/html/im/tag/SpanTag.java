/*
 * Handles inline span elements on a freshly pushed copy of the character properties, which the end
 * tag pops. A class rule matching "span" contributes the font color and ASCII font. The inline
 * style's font properties are applied after it, so they are written last.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

import java.util.Map;

public class SpanTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushCharProps();

        StyleProperties props = builder.getCharProps();

        CssStyle style = null;
        String style_name = attrs.getAttribute("class");
        if (style_name != null) {
            CssStyle styleRule = builder.getStyleById(style_name);
            // A class rule whose selector does not match "span" is skipped, so neither its color
            // nor its font family is used.
            if (styleRule != null && styleRule.matchesTag("span")) {
                props.setFontColor(styleRule.getColor());
                props.setAsciiFont(styleRule.getFontFamily());
            }
        }

        String style_value = attrs.getAttribute("style");
        if (style_value != null) {
            Map<String, String> props_ = CssUtils.parseDeclarations(style_value);
            CssStyleConverter.applyFontProperties(
                new CssStyle(props_), props);
        }
    }

    public void processEndTag(HtmlWriter builder) {
        builder.popCharProps();
    }
}
