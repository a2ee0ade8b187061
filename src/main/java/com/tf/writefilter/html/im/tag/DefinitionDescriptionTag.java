/*
 * Indents a definition description: the start tag closes the open container so the description
 * starts a new one, then pushes paragraph properties and sets left indent 720 on the copy.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;

public class DefinitionDescriptionTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.pushParaProps();

        ParagraphProps props = builder.getParaProps();
        props.setLeftIndent(720);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
    }
}
