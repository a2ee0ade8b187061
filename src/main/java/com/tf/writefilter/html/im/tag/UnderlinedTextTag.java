/*
 * Saves the character properties on the start tag, then turns on underlining and applies the tag's
 * CSS font properties; the end tag restores the saved properties.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.AttributeMap;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.css.CssStyleConverter;

public class UnderlinedTextTag implements TagHandler {
  public void processStartTag(AttributeLookup attrs, HtmlWriter writer) {
    // Pushing first lets popCharProps undo the underline and the CSS font changes together.
    writer.pushCharProps();
    writer.setCharUnderline(true);
    
    // Throws ClassCastException if the lookup is not an AttributeMap, the type that carries the
    // parsed styles.
    AttributeMap map = (AttributeMap) attrs;
    CssStyleConverter.applyFontProperties(map.getStyles(), writer.getCharProps());
  }
  
  public void processEndTag(HtmlWriter writer) {
    writer.popCharProps();
  }
}
