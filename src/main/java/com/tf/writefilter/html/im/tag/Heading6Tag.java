/*
 * Supplies HeadingTag with the sixth heading level as a paragraph style based on "Normal": bold
 * and complex-script bold text at size 8 with kerning 18, spacing of 100 before and after with
 * auto spacing on, and outline level 5.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.Style;

public class Heading6Tag extends HeadingTag {

  private static final String styleName = "Heading6";

  public Style createStyle() {
    ParagraphStyle style = new ParagraphStyle();
    
    style.setStyleId("Heading6");
    style.setName("Heading 6");
    style.setBasedOn("Normal");
    
    ParagraphProperties paraProps = new ParagraphProperties();
    paraProps.setStyle("Heading6");
    paraProps.setSpacingBefore(100, 0);
    paraProps.setSpacingBeforeAuto(true);
    paraProps.setSpacingAfter(100, 0);
    paraProps.setSpacingAfterAuto(true);
    // The outline level is one below the heading number, so heading 6 gets 5.
    paraProps.setOutlineLevel(5);
    
    RunProperties charProps = new RunProperties();
    charProps.setBold(true);
    charProps.setComplexBold(true);
    charProps.setKerning(18);
    charProps.setFontSize(8f);
    charProps.setComplexFontSize(8f);
    
    style.setParagraphProperties(paraProps);
    style.setCharacterProperties(charProps);
    
    return style;
  }

  /**
   * Must stay equal to the id that createStyle writes into the style and its paragraph properties;
   * the two are separate literals.
   */
  protected String getStyleName() {
    return styleName;
  }
}
