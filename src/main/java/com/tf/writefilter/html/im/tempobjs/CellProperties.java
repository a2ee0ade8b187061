package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.writer.CellColorStyle;
import com.tf.writefilter.xmlmodel.w.Borders;

/**
 * The cell values the import collects from the cell tag and its style. -1 or null marks a value
 * that is not set.
 */
public class CellProperties {
  /**
   * The model's vertical alignment (0 top, 1 center, 2 bottom, 3 baseline) for each index of
   * VERTICAL_ALIGN_NAMES up to "middle".
   */
  private static final int[] VERTICAL_ALIGNMENTS = { 3, 0, 2, 1 };
  
  private BorderWidth width;
  
  private BorderWidth marginLeft;
  
  private short verticalAlign = -1;
  
  private byte verticalMerge = -1;
  
  private int columnSpan = -1;
  
  private BorderInfo topBorder;
  
  private BorderInfo leftBorder;
  
  private BorderInfo bottomBorder;
  
  private BorderInfo rightBorder;
  
  private Padding padding;
  
  private CellColorStyle background;
  
  /**
   * Creates the model's cell properties. A width in twips gets width type 3, a percentage type 2.
   */
  public com.tf.writefilter.xmlmodel.w.CellProperties toCellProperties() {
    com.tf.writefilter.xmlmodel.w.CellProperties cellProps =
        new com.tf.writefilter.xmlmodel.w.CellProperties();
    
    if (width != null && width.getType() == 0) {
      cellProps.setPreferredWidth(width.getWidth(), 3);
    } else if (width != null && width.getType() == 1) {
      cellProps.setPreferredWidth(width.getWidth(), 2);
    }
    if (verticalAlign >= 0 && verticalAlign < VERTICAL_ALIGNMENTS.length) {
      cellProps.setVerticalAlignment(VERTICAL_ALIGNMENTS[verticalAlign]);
    }
    if (verticalMerge != -1) {
      cellProps.setVerticalMerge(verticalMerge);
    }
    if (columnSpan > 1) {
      cellProps.setGridSpan(columnSpan);
    }
    if (topBorder != null || leftBorder != null || bottomBorder != null || rightBorder != null) {
      Borders borders = new Borders();
      borders.setTop(TableProperties.toBorder(topBorder));
      borders.setLeft(TableProperties.toBorder(leftBorder));
      borders.setBottom(TableProperties.toBorder(bottomBorder));
      borders.setRight(TableProperties.toBorder(rightBorder));
      cellProps.setBorders(borders);
    }
    if (padding != null) {
      cellProps.setMargins(padding.toCellMargins());
    }
    if (background != null) {
      cellProps.setShading(background.toXmlModel());
    }
    
    return cellProps;
  }

  public BorderWidth getWidth() {
    return width;
  }

  public void setWidth(BorderWidth width) {
    this.width = width;
  }

  /**
   * The left margin, handed back so that parsing a new value can reuse it.
   */
  public BorderWidth getMarginLeft() {
    return marginLeft;
  }

  public void setMarginLeft(BorderWidth marginLeft) {
    this.marginLeft = marginLeft;
  }

  public void setVerticalAlign(short verticalAlign) {
    this.verticalAlign = verticalAlign;
  }

  /**
   * 1 starts a vertical merge, 2 continues one.
   */
  public void setVerticalMerge(byte verticalMerge) {
    this.verticalMerge = verticalMerge;
  }

  public int getColumnSpan() {
    return columnSpan;
  }

  public void setColumnSpan(int columnSpan) {
    this.columnSpan = columnSpan;
  }

  public void setTopBorder(BorderInfo topBorder) {
    this.topBorder = topBorder;
  }

  public void setLeftBorder(BorderInfo leftBorder) {
    this.leftBorder = leftBorder;
  }

  public void setBottomBorder(BorderInfo bottomBorder) {
    this.bottomBorder = bottomBorder;
  }

  public void setRightBorder(BorderInfo rightBorder) {
    this.rightBorder = rightBorder;
  }

  public void setPadding(Padding padding) {
    this.padding = padding;
  }

  public void setBackground(CellColorStyle background) {
    this.background = background;
  }
}
