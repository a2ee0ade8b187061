package com.tf.writefilter.html.im.tempobjs;

/**
 * The row values the import collects from the row tag and its style. -1 marks a height that is
 * not set; heights are twips.
 */
public class RowProperties {
  private int height = -1;
  
  private boolean cantSplit;
  
  private boolean header;
  
  /**
   * Creates the model's row properties from the values that are set.
   */
  public com.tf.writefilter.xmlmodel.w.RowProperties toRowProperties() {
    com.tf.writefilter.xmlmodel.w.RowProperties rowProps =
        new com.tf.writefilter.xmlmodel.w.RowProperties();
    
    if (height != -1) {
      rowProps.setHeight(height);
    }
    if (cantSplit) {
      rowProps.setCantSplit(true);
    }
    if (header) {
      rowProps.setTableHeader(true);
    }
    
    return rowProps;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setCantSplit(boolean cantSplit) {
    this.cantSplit = cantSplit;
  }

  /**
   * Marks a row of the table head.
   */
  public void setHeader(boolean header) {
    this.header = header;
  }
}
