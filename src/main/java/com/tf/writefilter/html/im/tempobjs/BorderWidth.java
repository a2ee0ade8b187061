package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.UnitConverter;

public class BorderWidth {
  public static final short TYPE_TWIP = 0;
  
  public static final short TYPE_PERCENT = 1;
  
  public static final short TYPE_RELATIVE = 2;
  
  private short type;
  
  private int width;
  
  public BorderWidth() {
    type = -1;
    width = -1;
  }
  
  public BorderWidth(int width, short type) {
    this.width = width;
    this.type = type;
  }
  
  public short getType() {
    return type;
  }
  
  public void setType(short type) {
    this.type = type;
  }
  
  public int getWidth() {
    return width;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  /**
   * Converts to points if possible.
   * Only a width of type 0 can be converted.
   *
   * @return the border width in points if possible. -1 if not.
   */
  public float toPoints() {
    return (type != 0) ? -1 : 
       UnitConverter.convert(0, width, 2);
  }
}
