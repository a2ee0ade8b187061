/*
 * Opens the page layout and enters body mode at the start tag; the end tag closes the open
 * container, leaves body mode and finishes tracking.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class BodyTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.createPageLayout();
        builder.setInBody(true);
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.setInBody(false);
        builder.finishTracking();
    }
}
