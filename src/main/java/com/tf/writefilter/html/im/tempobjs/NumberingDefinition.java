/*
 * Groups up to nine list levels under one list id and turns them into a ListDefinition.
 * toNumbering sets the id, the type "Multilevel" and a new random unique id on each call, then
 * adds the levels in index order.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.w.ListDefinition;

public class NumberingDefinition {
  private int listId;
  
  private ListLevel[] levels;
  
  public NumberingDefinition() {
    // There are nine fixed slots; setLevel or getLevel with an index outside 0 to 8 throws
    // ArrayIndexOutOfBoundsException.
    levels = new ListLevel[9];
  }
  
  public ListDefinition toNumbering() {
    ListDefinition numbering = new ListDefinition();
    
    numbering.setListId(listId);
    numbering.setType("Multilevel");
    
    // Random 7-digit hex id
    StringBuffer tempStr = new StringBuffer();
    
    // Each of the seven digits is 0 to 15, so the largest value is 0xFFFFFFF = 268435455, which
    // fits in an int for parseInt.
    for (int i = 0; i < 7; i++) {
      tempStr.append(Long.toHexString((int) (Math.random() * 16)));
    }
    
    numbering.setUniqueId(Integer.parseInt(tempStr.toString(), 16));
    
    for (int i = 0; i < levels.length; i++) {
      ListLevel level = levels[i];
      
      // Empty slots are skipped, so levels set at indices 0 and 2 come out as two consecutive
      // entries.
      if (level != null) {
        numbering.addLevel(level.toNumberingLevel());
      }
    }
    
    return numbering;
  }
  
  public int getListId() {
    return listId;
  }

  public void setListId(int listId) {
    this.listId = listId;
  }

  public void setLevel(ListLevel level, int idx) {
    levels[idx] = level;
  }
  
  public ListLevel getLevel(int idx) {
    return levels[idx];
  }
}
