/*
 * Supplies the level-two heading style that HeadingTag adds to the stylesheet once and assigns to
 * heading paragraphs. It matches Heading1Tag's layout with spacing, keep-next and keep-lines, but
 * uses outline level 1 and a bold italic text size of 18 for both regular and complex scripts.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.Style;

public class Heading2Tag extends HeadingTag
{
    /**
     * Shared by the style id, its paragraph properties and getStyleName, so the stylesheet lookup
     * in HeadingTag matches the style added here.
     */
    private static final String styleName = "Heading2";
    
    /**
     * The default Style for Heading2
     */
    public Style createStyle()
    {
        ParagraphStyle style = new ParagraphStyle();
        
        style.setStyleId(styleName);
        style.setName("Heading 2");
        style.setBasedOn("Normal");
        
        //Default paragraph format
        ParagraphProperties form = new ParagraphProperties();
        
        form.setStyle(styleName);
        form.setSpacingBefore(100,0);
        form.setKeepNext(true);
        form.setSpacingAfter(100,0);
        form.setKeepLines(true);
        form.setOutlineLevel(1);
        
        //Default char format
        RunProperties chars = new RunProperties();
        chars.setBold(true);
        chars.setItalic(true);
        chars.setKerning(0x12);
        chars.setFontSize(18.f);
        chars.setComplexFontSize(18.f);
        
        style.setParagraphProperties(form);
        style.setCharacterProperties(chars);
        
        return style;
    }
    
    protected String getStyleName()
    {
        return styleName;
    }
}
