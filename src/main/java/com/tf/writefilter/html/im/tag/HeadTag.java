/*
 * Sets the writer's in-head flag at the start tag and clears it at the end tag.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class HeadTag implements TagHandler {
  public void processStartTag(AttributeLookup attrs, HtmlWriter writer) {
    writer.setInHead(true);
  }
  
  public void processEndTag(HtmlWriter writer) {
    writer.setInHead(false);
  }
}
