/*
 * Adapts a DOM attribute map to AttributeLookup: getAttribute reads single values by name, and
 * getStyles collects inline style declarations into a CssStyle through CssUtils.parseDeclarations.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.css.CssStyle;

import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AttributeMap implements AttributeLookup {
    
    /**
     * The constructor stores the reference it is given, so later changes to the element's
     * attributes show through this map.
     */
    private NamedNodeMap attributes;
    
    public AttributeMap(NamedNodeMap attributes) {
        this.attributes = attributes;
    }

    public String getAttribute(String name) {
        Attr attr = (Attr)attributes.getNamedItem(name);
        if (attr != null) {
            return attr.getValue();
        }
        return null;
    }

    public CssStyle getStyles() {
        CssStyle styles = new CssStyle();
        
        int attrLength = attributes.getLength();
        // Matches the name "style" exactly and case-sensitively; each match is merged into the
        // same fresh CssStyle, so with no style attribute an empty CssStyle comes back, never
        // null.
        for (int i = 0; i < attrLength; i++) {
            Node attr = attributes.item(i);
            if (attr.getNodeName().equals("style")) {
                Map p = CssUtils.parseDeclarations(attr.getNodeValue());
                styles.putProperties(p);
            }
        }
        return styles;
    }
    
    public String toString() {
        String value = "{";
        
        int attrLength = attributes.getLength();
        for (int i = 0; i < attrLength; i++) {
            Node attr = attributes.item(i);
            // Gives e.g. "{id=a, style=color:red, }", keeping the trailing separator.
            value += attr.getNodeName()+"="+attr.getNodeValue()+", ";
        }
        value += "}";
        return value;
    }
}
