/*
 * Collects paragraph values and turns them into the model's ParagraphProperties, copying only
 * those that were set. clone returns a shallow copy in which the border and shading objects are
 * shared with the original.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.writer.CellColorStyle;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.Borders;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

/**
 * The paragraph values the import collects while a paragraph is open. -1 or null marks a value
 * that is not set; lengths are twips.
 */
public class ParagraphProps implements Cloneable {
  private byte alignment = -1;
  
  private int leftIndent = -1;
  
  private int rightIndent = -1;
  
  private int firstLineIndent = -1;
  
  private int lineSpacing = -1;
  
  /**
   * Read only when lineSpacing is set; an unset rule goes out as 0.
   */
  private byte lineSpacingRule = -1;
  
  private int spaceBefore = -1;
  
  private int spaceAfter = -1;
  
  private BorderInfo border;
  
  private CellColorStyle shading;
  
  private String styleName;
  
  /**
   * Creates the model's paragraph properties from the values that are set.
   */
  public ParagraphProperties toParagraphProperties() {
    ParagraphProperties paraProps = new ParagraphProperties();
    
    // A style name of null leaves the model's paragraph without a style.
    if (styleName != null) {
      paraProps.setStyle(styleName);
    }
    if (alignment != -1) {
      paraProps.setAlignment(alignment);
    }
    if (leftIndent != -1) {
      paraProps.setLeftIndent(leftIndent);
    }
    if (rightIndent != -1) {
      paraProps.setRightIndent(rightIndent);
    }
    if (firstLineIndent != -1) {
      paraProps.setFirstLineIndent(firstLineIndent);
    }
    if (lineSpacing != -1) {
      // A spacing with no rule uses rule 0, and a rule with no spacing is dropped. For example,
      // lineSpacing 240 with an unset rule is passed as (240, 0).
      paraProps.setLineSpacing(lineSpacing, lineSpacingRule == -1 ? 0 : lineSpacingRule);
    }
    if (spaceBefore != -1) {
      paraProps.setSpacingBefore(spaceBefore, 0);
    }
    if (spaceAfter != -1) {
      paraProps.setSpacingAfter(spaceAfter, 0);
    }
    // One BorderInfo stands for all four sides, and the same Border object is set on top, left,
    // bottom and right.
    if (border != null) {
      Border side = border.applyBorder(new Border());
      Borders borders = new Borders();
      borders.setTop(side);
      borders.setLeft(side);
      borders.setBottom(side);
      borders.setRight(side);
      paraProps.setBorders(borders);
    }
    if (shading != null) {
      paraProps.setShading(shading.toXmlModel());
    }
    
    return paraProps;
  }
  
  /**
   * Object.clone copies the fields one by one. The primitive values become independent, but border
   * and shading still point to the same objects, so changing those in place affects both copies.
   */
  public ParagraphProps clone() {
    try {
      return (ParagraphProps) super.clone();
    } catch (CloneNotSupportedException e) {
      // This cannot happen because the class implements Cloneable. Wrapping it keeps clone free of
      // a checked exception.
      throw new InternalError(e.toString());
    }
  }
  
  public void setAlignment(byte alignment) {
    this.alignment = alignment;
  }

  public int getLeftIndent() {
    return leftIndent;
  }

  public void setLeftIndent(int leftIndent) {
    this.leftIndent = leftIndent;
  }

  public int getRightIndent() {
    return rightIndent;
  }

  public void setRightIndent(int rightIndent) {
    this.rightIndent = rightIndent;
  }

  public void setFirstLineIndent(int firstLineIndent) {
    this.firstLineIndent = firstLineIndent;
  }

  public void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  public void setLineSpacingRule(byte lineSpacingRule) {
    this.lineSpacingRule = lineSpacingRule;
  }

  public int getSpaceBefore() {
    return spaceBefore;
  }

  public void setSpaceBefore(int spaceBefore) {
    this.spaceBefore = spaceBefore;
  }

  public int getSpaceAfter() {
    return spaceAfter;
  }

  public void setSpaceAfter(int spaceAfter) {
    this.spaceAfter = spaceAfter;
  }

  public void setBorder(BorderInfo border) {
    this.border = border;
  }

  public void setShading(CellColorStyle shading) {
    this.shading = shading;
  }

  public void setStyleName(String styleName) {
    this.styleName = styleName;
  }
}
