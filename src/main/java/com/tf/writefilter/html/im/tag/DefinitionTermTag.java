/*
 * Sets a definition term apart as bold text in its own container: the start tag closes the open
 * container and pushes both paragraph and character properties before turning bold on, and the end
 * tag closes the term's container and pops both.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

public class DefinitionTermTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.pushParaProps();
        builder.pushCharProps();

        StyleProperties props = builder.getCharProps();
        props.setBold(true);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
        builder.popCharProps();
    }
}
