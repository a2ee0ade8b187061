/*
 * Both the start and the end tag close the writer's current container before switching its pre
 * mode, so content from before and after the element stays out of the pre block.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class PreformattedTag implements TagHandler {
  public void processStartTag(AttributeLookup attrs, HtmlWriter writer) {
    writer.closeCurrentContainer();
    writer.setInPre(true);
  }
  
  public void processEndTag(HtmlWriter writer) {
    writer.closeCurrentContainer();
    writer.setInPre(false);
  }
}
