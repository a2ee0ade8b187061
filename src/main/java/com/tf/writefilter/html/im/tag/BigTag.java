/*
 * Makes enclosed text larger: the start tag pushes a copy of the character properties and sets
 * font size 12 on it, and the end tag pops back to the earlier size.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

public class BigTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushCharProps();
        StyleProperties charProps = builder.getCharProps();
        charProps.setFontSize(12.0f);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.popCharProps();
    }
}
