package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.css.CellStyle;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.RunFonts;
import com.tf.writefilter.xmlmodel.w.RunProperties;

import java.awt.Color;

public class StyleProperties implements HtmlConstants {
  private static final short FLAG_ONE = 0x1;
  
  private static final short FLAG_TWO = 0x2;
  
  private static final short FLAG_FOUR = 0x4;
  
  private static final short FLAG_EIGHT = 0x8;
  
  private short flagMask;
  
  private short flagValues;
  
  String fontFace;
  
  String fontName;
  
  String asciiFont;
  
  String eastAsiaFont;
  
  String highAnsiFont;
  
  Color fontColor;
  
  float fontSize;
  
  short spacingFlag;
  
  Color highlightColor;
  
  short leftAlign;
  
  short alignment;

  short outlineLevel;
  
  Color underlineColor;
  
  public StyleProperties() {
    fontFace = null;
    fontName = null;
    asciiFont = null;
    eastAsiaFont = null;
    highAnsiFont = null;
    fontColor = null;
    fontSize = -1;
    spacingFlag = -1;
    highlightColor = null;
    leftAlign = -1;
    alignment = -1;
    outlineLevel = -1;
  }
  
  /**
   * Create a new RunProperties object with presented properties.
   * <p/>
   * This method will not modify this object.
   * 
   * @return <code>RunProperties</code> object which has this object's properties.
   */
  public RunProperties toCharProperties() {
    RunProperties charProps = new RunProperties();
    
    if (hasFlag(FLAG_ONE)) {
      if (isBold()) {
        charProps.setBold(true);
      } else {
        charProps.setBold(false);
      }
    }
    
    if (hasFlag(FLAG_TWO)) {
      if (isItalic()) {
        charProps.setItalic(true);
      } else {
        charProps.setItalic(false);
      }
    }
    
    // flag 4 holds hidden text
    if (hasFlag(FLAG_FOUR)) {
      if (isUnderline()) {
        charProps.setHidden(true);
      } else {
        charProps.setHidden(false);
      }
    }
    
    // flag 8 holds all caps
    if (hasFlag(FLAG_EIGHT)) {
      if (isStrike()) {
        charProps.setCaps(true);
      } else {
        charProps.setCaps(false);
      }
    }
    
    // the spacing flag holds the underline type
    short spacingFlag = getSpacingFlag();
    
    if (spacingFlag != -1) {
      charProps.setUnderline(spacingFlag);
    }
    
    if (underlineColor != null) {
      charProps.setUnderlineColor(new ColorValue(underlineColor.getRGB() & 0x00FFFFFF));
    }
    
    if (highlightColor != null) {
      charProps.setHighlightColor(new ColorValue(highlightColor.getRGB()));
    }
    
    // the alignment holds the vertical alignment: 5 superscript, 4 subscript
    short alignValue = getAlignment();
    
    if (alignValue != -1) {
      switch (alignValue) {
        case 0:
          charProps.setVerticalAlign(0);
          break;
          
        case 4:
          charProps.setVerticalAlign(2);
          break;
          
        case 5:
          charProps.setVerticalAlign(1);
          break;
          
        default:
          // Do nothing
      }
    }
    
    // the left align holds the strike: 0 single, 1 double, 2 none
    short leftAlignValue = getLeftAlign();
    
    if (leftAlignValue != -1) {
      if (leftAlignValue == 0) {
        charProps.setStrike(true);
      } else if (leftAlignValue == 1) {
        charProps.setDoubleStrike(true);
      } else if (leftAlignValue == 2){
        charProps.setStrike(false);
        charProps.setDoubleStrike(false);
      }
    }
    
    // the outline level holds the emphasis mark
    short outlineLevelValue = getOutlineLevel();
    
    if (outlineLevelValue != -1) {
      charProps.setEmphasis(outlineLevelValue);
    }
    
    if (fontName != null) {
      charProps.setFontFamily(fontName);
    } else if (fontFace != null) {
      charProps.setFontFamily(fontFace);
    }
    
    if (asciiFont != null || eastAsiaFont != null || highAnsiFont != null || fontName != null) {
      RunFonts fonts = new RunFonts();
      fonts.setAscii(asciiFont != null ? asciiFont : fontName);
      fonts.setEastAsia(eastAsiaFont != null ? eastAsiaFont : fontName);
      fonts.setHAnsi(highAnsiFont != null ? highAnsiFont : fontName);
      charProps.setFonts(fonts);
    }
    
    if (fontColor != null) {
      charProps.setColor(new ColorValue(fontColor.getRGB() & 0x00FFFFFF));
    }
    
    if (fontSize > 0) {
      charProps.setFontSize(fontSize);
    }
    
    return charProps;
  }
  
  public Object clone() {
    StyleProperties obj = new StyleProperties();
    
    obj.flagMask = flagMask;
    obj.flagValues = flagValues;
    
    obj.fontFace = fontFace;
    obj.fontName = fontName;
    obj.asciiFont = asciiFont;
    obj.eastAsiaFont = eastAsiaFont;
    obj.highAnsiFont = highAnsiFont;
    obj.fontColor = fontColor;
    obj.fontSize = fontSize;
    obj.spacingFlag = spacingFlag;
    obj.highlightColor = highlightColor;
    obj.leftAlign = leftAlign;
    obj.alignment = alignment;
    obj.outlineLevel = outlineLevel;
    obj.underlineColor = underlineColor;
    
    return obj;
  }
  
  public StyleProperties copyTo(StyleProperties styleProps) {
    styleProps.flagMask = flagMask;
    styleProps.flagValues = flagValues;
    
    styleProps.fontFace = fontFace;
    styleProps.fontName = fontName;
    styleProps.asciiFont = asciiFont;
    styleProps.eastAsiaFont = eastAsiaFont;
    styleProps.highAnsiFont = highAnsiFont;
    styleProps.fontColor = fontColor;
    styleProps.fontSize = fontSize;
    styleProps.spacingFlag = spacingFlag;
    styleProps.highlightColor = highlightColor;
    styleProps.leftAlign = leftAlign;
    styleProps.alignment = alignment;
    styleProps.outlineLevel = outlineLevel;
    styleProps.underlineColor = underlineColor;
    
    return styleProps;
  }
  
  public void merge(StyleProperties styleProps) {
    if (styleProps == null) {
      return;
    }
    
    // Merges the two style props.
    if (styleProps.hasFlag(FLAG_ONE)) {
      setBold(styleProps.isBold());
    }
    
    if (styleProps.hasFlag(FLAG_TWO)) {
      setItalic(styleProps.isItalic());
    }
    
    if (styleProps.hasFlag(FLAG_FOUR)) {
      setUnderline(styleProps.isUnderline());
    }
    
    if (styleProps.hasFlag(FLAG_EIGHT)) {
      setStrike(styleProps.isStrike()); 
    }
    
    short tempShort = 0;
    int tempInt = 0;
    String tempStr = null;
    Color tempColor = null;
    float tempFloat = 0;
    
    tempStr = styleProps.getFontFace();
    
    if (tempStr != null) {
      setFontFace(tempStr);
      tempStr = null;
    }
    
    tempStr = styleProps.getFontName();
    
    if (tempStr != null) {
      setFontName(tempStr);
      tempStr = null;
    }
    
    tempStr = styleProps.getAsciiFont();
    
    if (tempStr != null) {
      setAsciiFont(tempStr);
      tempStr = null;
    }
    
    tempStr = styleProps.getEastAsiaFont();
    
    if (tempStr != null) {
      setEastAsiaFont(tempStr);
      tempStr = null;
    }
    
    tempStr = styleProps.getHighAnsiFont();
    
    if (tempStr != null) {
      setHighAnsiFont(tempStr);
      tempStr = null;
    }
    
    tempColor = styleProps.getFontColor();
    
    if (tempColor != null) {
      setFontColor(tempColor);
    }
    
    tempColor = styleProps.getHighlightColor();
    
    if (tempColor != null) {
      setHighlightColor(tempColor);
    }
    
    if (styleProps.underlineColor != null) {
      setUnderlineColor(styleProps.underlineColor);
    }
    
    tempShort = styleProps.getSpacingFlag();
    
    if (tempShort != -1) {
      setSpacingFlag(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getLeftAlign();
    
    if (tempShort != -1) {
      setLeftAlign(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getAlignment();
    
    if (tempShort != -1) {
      setAlignment(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getOutlineLevel();
    
    if (tempShort != -1) {
      setOutlineLevel(tempShort);
    }
    
    tempFloat = styleProps.getFontSize();
    
    if (tempFloat > 0) {
      fontSize = tempFloat;
    }
  }
  
  /**
   * Merges this with the font color and horizontal alignment of a cell style.
   * @param cellStyle
   */
  public void applyCss(CellStyle cellStyle) {
    Color fontColor = cellStyle.getColor();
    if(fontColor != null){
      this.fontColor = fontColor;
    }
    byte hAlign = cellStyle.getHorizontalAlignment();
    if(hAlign != -1){
      switch (hAlign) {
      case 0:
      case 4:
      case 5:
        this.alignment = hAlign;
        break;

      default:
        break;
      }
    }
  }
  
  private void setFlag(short flag, boolean bool) {
    if (bool) {
      flagValues |= flag;
    } else {
      flagValues &= ~flag;
    }
    
    flagMask |= flag;
  }

  private boolean testFlag(short flag) {
    return ((flagValues & flag) != 0);
  }
  
  public boolean hasFlag(short flag) {
    return ((flagMask & flag) != 0);
  }
  
  public boolean isEmpty() {
    boolean bool = flagMask == 0 && flagValues == 0
        && fontFace == null
        && fontName == null
        && asciiFont == null
        && eastAsiaFont == null
        && highAnsiFont == null
        && fontColor == null
        && fontSize == -1
        && spacingFlag == -1
        && highlightColor == null
        && leftAlign == -1
        && alignment == -1
        && outlineLevel == -1
        && underlineColor == null;
        
    return bool;       
  }
   
  /* Getters and setters */

  public Color getFontColor() {
    return fontColor;
  }
  
  public void setFontColor(Color fontColor) {
    this.fontColor = fontColor;
  }
  
  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public boolean isBold() {
    return testFlag(FLAG_ONE);
  }

  public void setBold(boolean bold) {
    setFlag(FLAG_ONE, bold);
  }

  public boolean isItalic() {
    return testFlag(FLAG_TWO);
  }

  public void setItalic(boolean italic) {
    setFlag(FLAG_TWO, italic);
  }

  public boolean isUnderline() {
    return testFlag(FLAG_FOUR);
  }

  public void setUnderline(boolean underline) {
    setFlag(FLAG_FOUR, underline);
  }

  public boolean isStrike() {
    return testFlag(FLAG_EIGHT);
  }

  public void setStrike(boolean strike) {
    setFlag(FLAG_EIGHT, strike);
  }

  public String getAsciiFont() {
    return asciiFont;
  }

  public void setAsciiFont(String asciiFont) {
    this.asciiFont = asciiFont;
  }

  public String getHighAnsiFont() {
    return highAnsiFont;
  }

  public void setHighAnsiFont(String highAnsiFont) {
    this.highAnsiFont = highAnsiFont;
  }

  public String getEastAsiaFont() {
    return eastAsiaFont;
  }

  public void setEastAsiaFont(String eastAsiaFont) {
    this.eastAsiaFont = eastAsiaFont;
  }

  /**
   * @param fontSize The fontSize to set.
   */
  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
  }

  /**
   * @return Returns the fontSize.
   */
  public float getFontSize() {
    return fontSize;
  }
  
  public short getLeftAlign() {
    return leftAlign;
  }

  public void setLeftAlign(short leftAlign) {
    this.leftAlign = leftAlign;
  }

  public short getSpacingFlag() {
    return spacingFlag;
  }

  public void setSpacingFlag(short spacingFlag) {
    this.spacingFlag = spacingFlag;
  }

  public short getAlignment() {
    return alignment;
  }

  public void setAlignment(short alignment) {
    this.alignment = alignment;
  }

  public short getOutlineLevel() {
    return outlineLevel;
  }

  public void setOutlineLevel(short outlineLevel) {
    this.outlineLevel = outlineLevel;
  }
  public String getFontFace() {
    return fontFace;
  }

  public void setFontFace(String fontFace) {
    this.fontFace = fontFace;
  }
  
  public boolean hasBoldFlag() {
    return hasFlag(FLAG_ONE);
  }

  public boolean hasItalicFlag() {
    return hasFlag(FLAG_TWO);
  }

  public boolean hasUnderlineFlag() {
    return hasFlag(FLAG_FOUR);
  }

  public boolean hasStrikeFlag() {
    return hasFlag(FLAG_EIGHT);
  }

  public Color getHighlightColor() {
    return highlightColor;
  }
 
  public void setHighlightColor(Color highlightColor) {
    this.highlightColor = highlightColor;
  }

  public void setUnderlineColor(Color underlineColor) {
    this.underlineColor = underlineColor;
  }
}
