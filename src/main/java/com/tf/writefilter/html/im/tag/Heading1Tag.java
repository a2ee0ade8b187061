package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.xmlmodel.w.CharFormat;
import com.tf.writefilter.xmlmodel.w.ParagraphFormat;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleDefinition;

public class Heading1Tag extends HeadingTag
{
    private static final String styleName = "Heading1";
    
    /**
     * The default Style for Heading1
     */
    public Style createStyle()
    {
        StyleDefinition style = new StyleDefinition();
        
        style.setStyleId(styleName);
        style.setName("Heading 1");
        style.setBasedOn("Normal");
        
        //Default paragraph format
        ParagraphFormat form = new ParagraphFormat();
        form.setStyleId(styleName);
        form.setSpacingBefore(100,0);
        form.setKeepNext(true);
        form.setSpacingAfter(100,0);
        form.setKeepLines(true);
        form.setOutlineLevel(0);
        
        //Default char format
        CharFormat chars = new CharFormat();
        chars.setBold(true);
        chars.setItalic(true);
        chars.setFontSizeHalfPoints(0x12);
        chars.setFontSize(24.f);
        chars.setFontSizeComplex(24.f);
        
        style.setParagraphFormat(form);
        style.setCharFormat(chars);
        
        return style;
    }
    
    protected String getStyleName()
    {
        return styleName;
    }
}
