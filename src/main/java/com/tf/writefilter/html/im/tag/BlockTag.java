package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class BlockTag implements TagHandler {
  public void processStartTag(AttributeLookup attrs, HtmlWriter writer) {
    // Close any current container
    writer.closeCurrentContainer();
    // Create a new scope for paraProps
    writer.pushParaProps();
  }
  
  public void processEndTag(HtmlWriter writer) {
    // Close whatever container we have
    writer.closeCurrentContainer();
    // Restore the paraProps
    writer.popParaProps();
  }
}
