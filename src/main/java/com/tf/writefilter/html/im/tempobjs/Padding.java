package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.Measure;

/**
 * The four padding lengths of a table or a cell; null marks a side that is not set.
 */
public class Padding {
  private BorderWidth top;
  
  private BorderWidth right;
  
  private BorderWidth bottom;
  
  private BorderWidth left;
  
  /**
   * Creates the model's cell margins in twips. Sides not set, or not in twips, are 0.
   */
  public CellMargins toCellMargins() {
    CellMargins margins = new CellMargins();
    
    margins.top = toMeasure(top);
    margins.left = toMeasure(left);
    margins.bottom = toMeasure(bottom);
    margins.right = toMeasure(right);
    
    return margins;
  }
  
  private static Measure toMeasure(BorderWidth width) {
    return new Measure((width != null && width.getType() == 0) ? width.getWidth() : 0, 0);
  }

  public void setTop(BorderWidth top) {
    this.top = top;
  }

  public void setRight(BorderWidth right) {
    this.right = right;
  }

  public void setBottom(BorderWidth bottom) {
    this.bottom = bottom;
  }

  public void setLeft(BorderWidth left) {
    this.left = left;
  }
}
