/*
 * Collects table values and turns them into the model's TableProperties, copying each one only
 * when it is set. Width and cell spacing come as a BorderWidth of type 0 (twips) or type 1
 * (percentage). Border sides go through toBorder, which CellProperties also uses for its cell
 * borders. A TableBorders object is created only when at least one of the six sides is set; sides
 * that are not set are null in it.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.writer.CellColorStyle;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.TableBorders;

/**
 * The table values the import collects from the table tag and its style. -1 or null marks a value
 * that is not set.
 */
public class TableProperties {
  private BorderWidth width;
  
  private short alignment = -1;
  
  private BorderWidth cellSpacing;
  
  private BorderInfo topBorder;
  
  private BorderInfo leftBorder;
  
  private BorderInfo bottomBorder;
  
  private BorderInfo rightBorder;
  
  private BorderInfo insideHorizontalBorder;
  
  private BorderInfo insideVerticalBorder;
  
  private Padding padding;
  
  private CellColorStyle background;
  
  /**
   * Creates the model's table properties. A width in twips gets width type 3, a percentage type 2.
   */
  public com.tf.writefilter.xmlmodel.w.TableProperties toTableProperties() {
    com.tf.writefilter.xmlmodel.w.TableProperties tableProps =
        new com.tf.writefilter.xmlmodel.w.TableProperties();
    
    // A BorderWidth type other than 0 or 1 leaves the model's width unset.
    if (width != null && width.getType() == 0) {
      tableProps.setWidth(width.getWidth(), 3);
    } else if (width != null && width.getType() == 1) {
      tableProps.setWidth(width.getWidth(), 2);
    }
    if (alignment != -1) {
      tableProps.setAlignment(alignment);
    }
    // Only a spacing in twips reaches the model; a percentage spacing is dropped.
    if (cellSpacing != null && cellSpacing.getType() == 0) {
      tableProps.setCellSpacing(cellSpacing.getWidth());
    }
    // hasBorders covers only the four outer sides, so the two inside sides are checked here as
    // well.
    if (hasBorders() || insideHorizontalBorder != null || insideVerticalBorder != null) {
      TableBorders borders = new TableBorders();
      // Sides that are not set pass through toBorder as null.
      borders.setTop(toBorder(topBorder));
      borders.setLeft(toBorder(leftBorder));
      borders.setBottom(toBorder(bottomBorder));
      borders.setRight(toBorder(rightBorder));
      borders.setInsideHorizontal(toBorder(insideHorizontalBorder));
      borders.setInsideVertical(toBorder(insideVerticalBorder));
      tableProps.setBorders(borders);
    }
    // The table padding becomes the default cell margins; each side is in twips, or 0 when it is
    // not set or not in twips.
    if (padding != null) {
      tableProps.setCellMargins(padding.toCellMargins());
    }
    if (background != null) {
      tableProps.setShading(background.toXmlModel());
    }
    
    return tableProps;
  }
  
  /**
   * Each call fills a new Border, so no two sides share a Border object. It is package-private so
   * that CellProperties builds its borders the same way.
   */
  static Border toBorder(BorderInfo info) {
    return info == null ? null : info.applyBorder(new Border());
  }
  
  /**
   * True when any outer side has a border.
   */
  public boolean hasBorders() {
    return topBorder != null || leftBorder != null || bottomBorder != null || rightBorder != null;
  }

  public BorderWidth getWidth() {
    return width;
  }

  public void setWidth(BorderWidth width) {
    this.width = width;
  }

  public void setAlignment(short alignment) {
    this.alignment = alignment;
  }

  public BorderWidth getCellSpacing() {
    return cellSpacing;
  }

  public void setCellSpacing(BorderWidth cellSpacing) {
    this.cellSpacing = cellSpacing;
  }

  public BorderInfo getTopBorder() {
    return topBorder;
  }

  public void setTopBorder(BorderInfo topBorder) {
    this.topBorder = topBorder;
  }

  public BorderInfo getLeftBorder() {
    return leftBorder;
  }

  public void setLeftBorder(BorderInfo leftBorder) {
    this.leftBorder = leftBorder;
  }

  public BorderInfo getBottomBorder() {
    return bottomBorder;
  }

  public void setBottomBorder(BorderInfo bottomBorder) {
    this.bottomBorder = bottomBorder;
  }

  public BorderInfo getRightBorder() {
    return rightBorder;
  }

  public void setRightBorder(BorderInfo rightBorder) {
    this.rightBorder = rightBorder;
  }

  public void setInsideHorizontalBorder(BorderInfo insideHorizontalBorder) {
    this.insideHorizontalBorder = insideHorizontalBorder;
  }

  public void setInsideVerticalBorder(BorderInfo insideVerticalBorder) {
    this.insideVerticalBorder = insideVerticalBorder;
  }

  public void setPadding(Padding padding) {
    this.padding = padding;
  }

  public void setBackground(CellColorStyle background) {
    this.background = background;
  }
}
