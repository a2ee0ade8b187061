package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ListState;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleApplier2;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

public class ListTag implements TagHandler {
  
  private ListState listState;
  
  public void processStartTag(AttributeLookup attrs1, HtmlWriter writer) {
  	listState = writer.getTracker();
  	
  	// A margin-left in "em" on the current style opens one list level per 2em.
  	CssStyle parentStyle = writer.getCurrentScope().getCssStyle();
  	if (null != parentStyle) {
  		String marginLeftStr = parentStyle.getAttribute("margin-left");
  		if (marginLeftStr != null && marginLeftStr.endsWith("em")) {
    		int emCnt = Integer.parseInt(marginLeftStr.substring(0, marginLeftStr.indexOf("em"))) / 2;
    		
    		ListState listState = writer.getTracker();
    		String listType = parentStyle.getAttribute("list-style-type");
    		
    		if (listType == null) {
    		  listType = "";
    		}
    		
    		for (int i = 0; i < emCnt; i++) {    			
    			if (0 == i) {
    				listState.startList(true, listType, 1);
    			} else {
    				listState.startList(true, "", 1);
    			}
    		}
  		}
  	}
  	
  	String listType = attrs1.getAttribute("type");
    
    if (listType == null) {
      listType = "";
    }
    
    String start = attrs1.getAttribute("start");
    
    int startInt = 1;
    if (start != null) {
      startInt = ParseUtils.parseInt(start);
    }
    
    listState.startList(true, listType, startInt);
    
    String style = attrs1.getAttribute("style");
    
    if (style != null) {
      CssStyle cssStyle = new CssStyle(CssUtils.parseDeclarations(style));
      CssStyleApplier2.applyListStyle(cssStyle, writer.getParaProps(), writer);
    }
  }
  
  public void processEndTag(HtmlWriter writer) {
    listState.endList();
    listState.setListInstance((ListInstance) null);
    listState.setParagraphProperties((ParagraphProperties) null);
  }
}
