/*
 * Holds a border's style code, width spec and color while parsing. applyBorder copies only the
 * values that were set onto a given Border and returns that same object. An unset style is -1, and
 * an unset width or color is null.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.Border;

import java.awt.Color;

public class BorderInfo implements HtmlConstants {
  /**
   * The constructor sets -1 to mean that no style was given.
   */
  private short style;
  
  private BorderWidth borderSpec;
  
  private Color color;
  
  public BorderInfo() {
    style = -1;
  }
  
  /**
   * A null border returns null; otherwise the same border is changed in place and returned.
   */
  public Border applyBorder(Border border) {
    if (border == null) {
      return null;
    }
    
    if (style != -1) {
      // Each style code maps to a fixed line-style number. Codes 1, 6 and 7 leave the line style
      // as it was, and unknown codes are only logged.
      switch (style) {
        case 0:
          border.setLineStyle(66535);
          break;
  
        case 1:
        case 6:
        case 7:
          break;
  
        case 2:
          border.setLineStyle(4); 
          break;
          
        case 3:
          border.setLineStyle(5);
          break;
          
        case 4:
        case 13:
          border.setLineStyle(1);
          break;
          
        case 5:
          border.setLineStyle(3);
          break;
          
        case 8:
          border.setLineStyle(25);
          break;
            
        case 9:
          border.setLineStyle(24);
          break;
            
        case 10:
        case 11:
          border.setLineStyle(6);
          break;
            
        case 12:
          border.setLineStyle(7);
          break;
            
        default:
          if (DebugLog.enabled) DebugLog.log(false, "unknown border style : " + style, true);
      }
    }
    
    if (borderSpec != null) {
      if (DebugLog.enabled) DebugLog.log(borderSpec.getType() == 0,
                                         "border width 단위는 twip이어야 한다~!!", true);
        
      // Only a width spec of type 0 is copied; a spec of any other type leaves the border's width
      // unchanged.
      if (borderSpec.getType() == 0) {
        border.setWidth(borderSpec.getWidth());
      }
    }
    
    if (color != null) {
      // The full getRGB value, alpha bits included, is passed to ColorValue.
      border.setColor(new ColorValue(color.getRGB()));
    }
    
    return border;
  }
  
  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public short getStyle() {
    return style;
  }

  public void setStyle(short style) {
    this.style = style;
  }
  
  public BorderWidth getBorderSpec() {
    return borderSpec;
  }

  public void setBorderSpec(BorderWidth borderSpec) {
    this.borderSpec = borderSpec;
  }
  
  /**
   * A missing spec is created with type 0. An existing spec keeps its type, so a spec of type 1
   * given a width here is still skipped by applyBorder.
   */
  public void setWidth(int width) {
    // Without a width specification, create one of type 0 first.
    if (borderSpec == null) {
      borderSpec = new BorderWidth();
      borderSpec.setType((short) 0);
    }
    
    borderSpec.setWidth(width);
  }
}
