/*
 * Holds character formatting gathered from HTML and CSS and turns it into RunProperties. Bold,
 * italic, hidden and all-caps are tri-state: a bit in flagMask records that a value was given, and
 * the same bit in flagValues holds that value. Other fields use -1 or null to mean unset. merge
 * overlays only the values another instance has set, applyCss takes color and vertical alignment
 * from a cell style, and toCharProperties writes only the values that are set, so unset ones can
 * be inherited downstream.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.css.CellStyle;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.RunFonts;
import com.tf.writefilter.xmlmodel.w.RunProperties;

import java.awt.Color;

public class StyleProperties implements HtmlConstants {
  /**
   * Each flag is one bit and has the same position in flagMask and flagValues.
   */
  private static final short FLAG_BOLD = 0x1;
  
  private static final short FLAG_ITALIC = 0x2;
  
  private static final short FLAG_HIDDEN = 0x4;
  
  private static final short FLAG_ALL_CAPS = 0x8;
  
  /**
   * A set bit means the property was given explicitly, whether true or false.
   */
  private short flagMask;
  
  /**
   * A bit here means anything only where the matching flagMask bit is set.
   */
  private short flagValues;
  
  /**
   * In toCharProperties fontName takes priority over fontFace for the font family.
   */
  String fontFace;
  
  String fontName;
  
  String asciiFont;
  
  String eastAsiaFont;
  
  String highAnsiFont;
  
  Color fontColor;
  
  /**
   * -1 means unset; merge and toCharProperties only pass on sizes above 0, so a size of 0 is
   * treated as unset there.
   */
  float fontSize;
  
  short underlineType;
  
  Color highlightColor;
  
  short strikeType;
  
  short verticalAlignment;

  short emphasisMark;
  
  /**
   * This has no getter; merge reads it directly from the other instance. Like the other colors it
   * starts null.
   */
  Color underlineColor;
  
  public StyleProperties() {
    fontFace = null;
    fontName = null;
    asciiFont = null;
    eastAsiaFont = null;
    highAnsiFont = null;
    fontColor = null;
    fontSize = -1;
    underlineType = -1;
    highlightColor = null;
    strikeType = -1;
    verticalAlignment = -1;
    emphasisMark = -1;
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
    
    // Flags that are present are written even when false, so an explicit false can override an
    // inherited true.
    if (hasFlag(FLAG_BOLD)) {
      if (isBold()) {
        charProps.setBold(true);
      } else {
        charProps.setBold(false);
      }
    }
    
    if (hasFlag(FLAG_ITALIC)) {
      if (isItalic()) {
        charProps.setItalic(true);
      } else {
        charProps.setItalic(false);
      }
    }
    
    if (hasFlag(FLAG_HIDDEN)) {
      if (isHidden()) {
        charProps.setHidden(true);
      } else {
        charProps.setHidden(false);
      }
    }
    
    if (hasFlag(FLAG_ALL_CAPS)) {
      if (isAllCaps()) {
        charProps.setCaps(true);
      } else {
        charProps.setCaps(false);
      }
    }
    
    short underlineType = getUnderlineType();
    
    if (underlineType != -1) {
      charProps.setUnderline(underlineType);
    }
    
    if (underlineColor != null) {
      // Masking drops the alpha byte: opaque red, 0xFFFF0000 from getRGB, becomes 0xFF0000.
      charProps.setUnderlineColor(new ColorValue(underlineColor.getRGB() & 0x00FFFFFF));
    }
    
    if (highlightColor != null) {
      charProps.setHighlightColor(new ColorValue(highlightColor.getRGB()));
    }
    
    short alignValue = getVerticalAlignment();
    
    if (alignValue != -1) {
      // Baseline maps to 0, sub to 2 and super to 1; any other value leaves vertical alignment
      // unset.
      switch (alignValue) {
        case VERTICAL_ALIGN_BASELINE:
          charProps.setVerticalAlign(0);
          break;
          
        case VERTICAL_ALIGN_SUB:
          charProps.setVerticalAlign(2);
          break;
          
        case VERTICAL_ALIGN_SUPER:
          charProps.setVerticalAlign(1);
          break;
          
        default:
          // Do nothing
      }
    }
    
    short strikeTypeValue = getStrikeType();
    
    if (strikeTypeValue != -1) {
      // Single sets only strike and double sets only doubleStrike, while none clears both; other
      // values write nothing.
      if (strikeTypeValue == LINE_THROUGH_SINGLE) {
        charProps.setStrike(true);
      } else if (strikeTypeValue == LINE_THROUGH_DOUBLE) {
        charProps.setDoubleStrike(true);
      } else if (strikeTypeValue == LINE_THROUGH_NONE){
        charProps.setStrike(false);
        charProps.setDoubleStrike(false);
      }
    }
    
    short emphasisMarkValue = getEmphasisMark();
    
    if (emphasisMarkValue != -1) {
      charProps.setEmphasis(emphasisMarkValue);
    }
    
    if (fontName != null) {
      charProps.setFontFamily(fontName);
    } else if (fontFace != null) {
      charProps.setFontFamily(fontFace);
    }
    
    // RunFonts is built when any script font or fontName is set. Each slot falls back to fontName,
    // which may be null: with only eastAsiaFont set, ascii and hAnsi stay null. fontFace alone
    // creates no RunFonts.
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
  
  /**
   * A new instance is built through the constructor and every field is copied, including the flag
   * bits. Colors and strings are shared, not copied. The result is returned as Object, so callers
   * cast it.
   */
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
    obj.underlineType = underlineType;
    obj.highlightColor = highlightColor;
    obj.strikeType = strikeType;
    obj.verticalAlignment = verticalAlignment;
    obj.emphasisMark = emphasisMark;
    obj.underlineColor = underlineColor;
    
    return obj;
  }
  
  /**
   * Unlike merge, every field of the target is overwritten, including unset values, and the target
   * is returned. A null target throws NullPointerException.
   */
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
    styleProps.underlineType = underlineType;
    styleProps.highlightColor = highlightColor;
    styleProps.strikeType = strikeType;
    styleProps.verticalAlignment = verticalAlignment;
    styleProps.emphasisMark = emphasisMark;
    styleProps.underlineColor = underlineColor;
    
    return styleProps;
  }
  
  /**
   * Only values the other instance has set replace values here; its unset values leave this object
   * unchanged. With bold true here and only italic false set on the other, the result has bold
   * true and italic false, both present. A null argument is ignored.
   */
  public void merge(StyleProperties styleProps) {
    if (styleProps == null) {
      return;
    }
    
    // Merges the two style props.
    if (styleProps.hasFlag(FLAG_BOLD)) {
      setBold(styleProps.isBold());
    }
    
    if (styleProps.hasFlag(FLAG_ITALIC)) {
      setItalic(styleProps.isItalic());
    }
    
    if (styleProps.hasFlag(FLAG_HIDDEN)) {
      setHidden(styleProps.isHidden());
    }
    
    if (styleProps.hasFlag(FLAG_ALL_CAPS)) {
      setAllCaps(styleProps.isAllCaps()); 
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
    
    tempShort = styleProps.getUnderlineType();
    
    if (tempShort != -1) {
      setUnderlineType(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getStrikeType();
    
    if (tempShort != -1) {
      setStrikeType(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getVerticalAlignment();
    
    if (tempShort != -1) {
      setVerticalAlignment(tempShort);
      tempInt = -1;
    }
    
    tempShort = styleProps.getEmphasisMark();
    
    if (tempShort != -1) {
      setEmphasisMark(tempShort);
    }
    
    tempFloat = styleProps.getFontSize();
    
    // The size is assigned directly and only when positive, matching the check in
    // toCharProperties.
    if (tempFloat > 0) {
      fontSize = tempFloat;
    }
  }
  
  /**
   * Merges this with the font color and vertical alignment of a cell style.
   * @param cellStyle
   */
  public void applyCss(CellStyle cellStyle) {
    // A null cellStyle throws NullPointerException. A non-null color replaces the font color, and
    // vertical alignment is taken only when it is baseline, sub or super.
    Color fontColor = cellStyle.getColor();
    if(fontColor != null){
      this.fontColor = fontColor;
    }
    byte vAlign = cellStyle.getVerticalAlign();
    if(vAlign != -1){
      switch (vAlign) {
      case VERTICAL_ALIGN_BASELINE:
      case VERTICAL_ALIGN_SUB:
      case VERTICAL_ALIGN_SUPER:
        this.verticalAlignment = vAlign;
        break;

      default:
        break;
      }
    }
  }
  
  /**
   * The value bit is set or cleared, and the mask bit is always set. setBold(false) leaves
   * hasFlag(FLAG_BOLD) true and isBold false.
   */
  private void setFlag(short flag, boolean bool) {
    if (bool) {
      flagValues |= flag;
    } else {
      flagValues &= ~flag;
    }
    
    flagMask |= flag;
  }

  /**
   * This reads only the value bit, so isBold returns false both when bold is unset and when it is
   * explicitly false; hasFlag tells the two apart.
   */
  private boolean testFlag(short flag) {
    return ((flagValues & flag) != 0);
  }
  
  /**
   * The FLAG constants are private, so callers outside this class use the hasBoldFlag style
   * wrappers.
   */
  public boolean hasFlag(short flag) {
    return ((flagMask & flag) != 0);
  }
  
  /**
   * True only when every field still holds its constructor default. fontSize must be exactly -1,
   * so a size of 0 counts as non-empty even though toCharProperties ignores it.
   */
  public boolean isEmpty() {
    boolean bool = flagMask == 0 && flagValues == 0
        && fontFace == null
        && fontName == null
        && asciiFont == null
        && eastAsiaFont == null
        && highAnsiFont == null
        && fontColor == null
        && fontSize == -1
        && underlineType == -1
        && highlightColor == null
        && strikeType == -1
        && verticalAlignment == -1
        && emphasisMark == -1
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
    return testFlag(FLAG_BOLD);
  }

  public void setBold(boolean bold) {
    setFlag(FLAG_BOLD, bold);
  }

  public boolean isItalic() {
    return testFlag(FLAG_ITALIC);
  }

  public void setItalic(boolean italic) {
    setFlag(FLAG_ITALIC, italic);
  }

  public boolean isHidden() {
    return testFlag(FLAG_HIDDEN);
  }

  public void setHidden(boolean hidden) {
    setFlag(FLAG_HIDDEN, hidden);
  }

  public boolean isAllCaps() {
    return testFlag(FLAG_ALL_CAPS);
  }

  public void setAllCaps(boolean allCaps) {
    setFlag(FLAG_ALL_CAPS, allCaps);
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
  
  public short getStrikeType() {
    return strikeType;
  }

  public void setStrikeType(short strikeType) {
    this.strikeType = strikeType;
  }

  public short getUnderlineType() {
    return underlineType;
  }

  public void setUnderlineType(short underlineType) {
    this.underlineType = underlineType;
  }

  public short getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(short verticalAlignment) {
    this.verticalAlignment = verticalAlignment;
  }

  public short getEmphasisMark() {
    return emphasisMark;
  }

  public void setEmphasisMark(short emphasisMark) {
    this.emphasisMark = emphasisMark;
  }
  public String getFontFace() {
    return fontFace;
  }

  public void setFontFace(String fontFace) {
    this.fontFace = fontFace;
  }
  
  /**
   * These wrappers report whether a value was given, not the value itself.
   */
  public boolean hasBoldFlag() {
    return hasFlag(FLAG_BOLD);
  }

  public boolean hasItalicFlag() {
    return hasFlag(FLAG_ITALIC);
  }

  public boolean hasHiddenFlag() {
    return hasFlag(FLAG_HIDDEN);
  }

  public boolean hasAllCapsFlag() {
    return hasFlag(FLAG_ALL_CAPS);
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
