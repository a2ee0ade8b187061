package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.css.CssStyle;

public class StyleNode implements AttributeLookup{
    private int depth = 0;
    private AttributeLookup parent;
    private StyleNode next;
    private CssStyle style;
    

    public StyleNode(AttributeLookup parent) {
        this.parent = parent;
        if (parent != null && parent instanceof AttributeMap) {
            style = ((AttributeMap)parent).getStyles();
        }
    }

    public AttributeLookup getSource() {
        return parent;
    }

    /**
     * @return the depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * @param depth the depth to set
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * @return the next
     */
    public StyleNode getNext() {
        return next;
    }

    /**
     * @param next the next to set
     */
    public void setNext(StyleNode next) {
        this.next = next;
    }
    public String getAttribute(String name) {
        if (parent == null) {
            return null;
        }
        String value = parent.getAttribute(name);
        
        if (value != null) {
            return value;
        }
        
        if (next != null) {
            return next.getAttribute(name);
        } else {
            return null;
        }
            
    }

    /**
     * @return the style
     */
    public CssStyle getStyle() {
        return style;
    }
    
}
