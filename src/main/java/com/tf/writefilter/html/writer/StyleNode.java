/*
 * Links attribute sources into a chain for inherited lookup: getAttribute asks this node's source
 * first, then walks the next nodes until one has a value. The parsed inline style is computed
 * once, at construction, and only for an AttributeMap source; any other source leaves it null.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.css.CssStyle;

public class StyleNode implements AttributeLookup{
    /**
     * Starts at 0 and is only stored and returned here.
     */
    private int depth = 0;
    private AttributeLookup source;
    private StyleNode next;
    private CssStyle style;
    

    public StyleNode(AttributeLookup source) {
        this.source = source;
        if (source != null && source instanceof AttributeMap) {
            style = ((AttributeMap)source).getStyles();
        }
    }

    public AttributeLookup getSource() {
        return source;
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
        // A node without a source ends the lookup at once, so nodes further along are not
        // consulted.
        if (source == null) {
            return null;
        }
        String value = source.getAttribute(name);
        
        if (value != null) {
            return value;
        }
        
        if (next != null) {
            // The nearest node holding a non-null value wins, so an attribute here hides the same
            // attribute further along.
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
