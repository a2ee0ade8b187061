/*
 * Collects the settings for one level of a list and turns them into a ListLevelDefinition.
 * toNumberingLevel copies the kind, start, hanging, tab position and text, adds character
 * properties when a linked style is present, and builds new paragraph properties with the indents
 * and one tab stop. Every call creates new model objects, so the result can be changed without
 * affecting this level.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.w.ListLevelDefinition;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.TabStop;
import com.tf.writefilter.xmlmodel.w.TabStops;

public class ListLevel {
  private short kind;

  /**
   * Numbering starts at 1 unless set; all other int fields default to 0.
   */
  private int startValue = 1;
  
  private int tabPosition;
  
  private int hanging;
  
  private String text;
  
  private StyleProperties linkedStyle;
  
  private int leftIndent;
  
  private int rightIndent;
  
  public ListLevelDefinition toNumberingLevel() {
    ListLevelDefinition numberingLevel = new ListLevelDefinition();
    
    numberingLevel.setKind(kind);
    numberingLevel.setStart(startValue);
    numberingLevel.setHanging(hanging);
    numberingLevel.setTabPosition(tabPosition);
    numberingLevel.setText(text);
    
    // Character properties are set only when a linked style exists, and toCharProperties builds
    // them without changing that style.
    if (linkedStyle != null) {
      numberingLevel.setCharacterProperties(linkedStyle.toCharProperties());
    }
    
    ParagraphProperties paraProps = new ParagraphProperties();
    numberingLevel.setParagraphProperties(paraProps);
    
    paraProps.setLeftIndent(leftIndent);
    paraProps.setRightIndent(rightIndent);
    
    TabStops tabs = new TabStops();
    
    // The paragraph gets a single tab stop of type 6 at the left indent; the separate tabPosition
    // field goes only to the level itself.
    TabStop tab = new TabStop();
    tab.setPosition(leftIndent);
    tab.setType(6);
    
    tabs.addTab(tab);
    
    paraProps.setTabs(tabs);
    
    return numberingLevel;
  }
  
  public StyleProperties getLinkedStyle() {
    return linkedStyle;
  }

  public void setLinkedStyle(StyleProperties linkedStyle) {
    this.linkedStyle = linkedStyle;
  }

  public int getTabPosition() {
    return tabPosition;
  }

  public void setTabPosition(int tabPosition) {
    this.tabPosition = tabPosition;
  }

  public int getHanging() {
    return hanging;
  }

  public void setHanging(int hanging) {
    this.hanging = hanging;
  }

  public int getStartValue() {
    return startValue;
  }

  public void setStartValue(int startValue) {
    this.startValue = startValue;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getRightIndent() {
    return rightIndent;
  }

  public void setRightIndent(int rightIndent) {
    this.rightIndent = rightIndent;
  }

  public int getLeftIndent() {
    return leftIndent;
  }

  public void setLeftIndent(int leftIndent) {
    this.leftIndent = leftIndent;
  }

  public short getKind() {
    return kind;
  }

  public void setKind(short kind) {
    this.kind = kind;
  }
}
