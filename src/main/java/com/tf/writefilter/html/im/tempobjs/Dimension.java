/*
 * Holds two integers and copies them onto the first and second fields of a new Layout each time
 * toLayout is called; both default to 0.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.w.Layout;

public class Dimension {
  private int first;
  private int second;
  
  public Layout toLayout() {
    Layout layout = new Layout();
    
    layout.setFirst(first);
    layout.setSecond(second);
    
    return layout;
  }
  
  public int getFirst() {
    return first;
  }
  public void setFirst(int first) {
    this.first = first;
  }
  public int getSecond() {
    return second;
  }
  public void setSecond(int second) {
    this.second = second;
  }
}
