/*
 * Opens a block with its own paragraph and character properties and a style scope built from the
 * element's attributes. It copies the font settings of the scope's CSS into the character
 * properties. The end closes the container, pops both property sets and ends the scope.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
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
        // Only font properties are taken from the scope's style here; paragraph settings are not
        // applied by this handler.
        CssStyleConverter.applyFontProperties(temp, props);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
        builder.popCharProps();

        builder.endScope();
    }
}
