/*
 * Applies font element attributes to a fresh copy of the character properties pushed at start and
 * popped at end, so the changes last only inside the element. Size values 1 to 7 map to fixed font
 * sizes, color is parsed as a CSS color, and only the first name in face is used.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

public class FontTag implements TagHandler {
    
    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushCharProps();
        
        StyleProperties props = builder.getCharProps();
        
        String size = attrs.getAttribute("size");
        
        if (size != null) {
            int size_value = ParseUtils.parseInt(size);
            // Sizes 1 to 7 map to 8, 10, 12, 14, 18, 24 and 36; for example size="5" gives 18. Any
            // other parsed value matches no case and leaves the inherited size unchanged.
            switch (size_value) {
                case 1:
                    props.setFontSize(8.0f);
                    break;
                case 2:
                    props.setFontSize(10.0f);
                    break;
                case 3:
                    props.setFontSize(12.0f);
                    break;
                case 4:
                    props.setFontSize(14.0f);
                    break;
                case 5:
                    props.setFontSize(18.0f);
                    break;
                case 6:
                    props.setFontSize(24.0f);
                    break;
                case 7:
                    props.setFontSize(36.0f);
                    break;
            }
        }
        
        String color = attrs.getAttribute("color");
        if (color != null) {
            props.setFontColor(CssUtils.parseColor(color));
        }
        
        String family = attrs.getAttribute("face");
        if (family != null) {
            // Entries are not trimmed, so "Arial, Helvetica" yields "Arial". The length check
            // matters because face="," splits into an empty array.
            String font_values[] = family.split(",");
            
            /*
             * We can have various font names and values. i.e: 
             * Arial, Helvetica, sans-serif. But only one character
             * font can be assigned to content, so the first is used.
             */
            if (font_values.length > 0) {
                props.setFontName(font_values[0]);
            }
        }
    }
    
    public void processEndTag(HtmlWriter builder) {
        builder.popCharProps();
    }
}
