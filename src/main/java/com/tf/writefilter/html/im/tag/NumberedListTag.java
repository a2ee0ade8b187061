/*
 * Opens a numbered list level in the writer's ListTracker at the start tag and steps back out at
 * the end tag. Before that, a margin-left in em on the current scope's style can open extra
 * levels, and their count is kept in marginLevels so the end tag steps out of them as well. The
 * type, start and style attributes give the level its numbering type, its first number and the
 * list style applied to the current paragraph properties.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ListTracker;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;

public class NumberedListTag implements TagHandler {
  
  private ListTracker listState;
  
  /** the levels opened for the margin, closed again with the list */
  private int marginLevels;
  
  public void processStartTag(AttributeLookup attrs1, HtmlWriter writer) {
  	writer.closeCurrentContainer();
  	listState = writer.getTracker();
  	
  	// A margin-left in "em" on the current style opens one list level per 2em, unless a list
  	// is open already (a nested list is one level deeper).
  	CssStyle parentStyle = writer.getCurrentScope().getStyle();
  	if (null != parentStyle && listState.getCurrentListId() < 0) {
  		String marginLeftStr = parentStyle.getAttribute("margin-left");
  		if (marginLeftStr != null && marginLeftStr.endsWith("em")) {
    		// The cast binds to the parsed float before the integer division: "5em" gives 5 / 2 =
    		// 2 levels, "3.5em" gives 3 / 2 = 1, and "1em" gives 0 levels.
    		int emCnt = (int) Float.parseFloat(marginLeftStr.substring(0, marginLeftStr.indexOf("em"))) / 2;
    		marginLevels = emCnt;
    		
    		String listType = parentStyle.getAttribute("list-style-type");
    		
    		if (listType == null) {
    		  listType = "";
    		}
    		
    		for (int i = 0; i < emCnt; i++) {    			
    			// Only the outermost margin level carries the style's list-style-type; the deeper
    			// ones get an empty type.
    			if (0 == i) {
    				listState.startLevel(true, listType, 1);
    			} else {
    				listState.startLevel(true, "", 1);
    			}
    		}
  		}
  	}
  	
  	String listType = attrs1.getAttribute("type");
    
    if (listType == null) {
      listType = "";
    }
    
    String start = attrs1.getAttribute("start");
    
    // Without a start attribute numbering begins at 1.
    int startInt = 1;
    if (start != null) {
      startInt = ParseUtils.parseInt(start);
    }
    
    listState.startLevel(true, listType, startInt);
    
    String style = attrs1.getAttribute("style");
    
    if (style != null) {
      CssStyle cssStyle = new CssStyle(CssUtils.parseDeclarations(style));
      CssStyleConverter.applyListStyle(cssStyle, writer.getParaProps(), writer);
    }
  }
  
  public void processEndTag(HtmlWriter writer) {
    // Unwinds in reverse: first the margin levels, then the list's own level, and only then clears
    // the tracker's numbering and paragraph format.
    for (int i = 0; i < marginLevels; i++) {
      listState.stepLevel();
    }
    listState.stepLevel();
    listState.setNumbering(null);
    listState.setParagraphFormat(null);
  }
}
