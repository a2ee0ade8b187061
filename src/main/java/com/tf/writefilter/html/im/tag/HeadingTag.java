/*
 * Shared handling for heading elements. The start closes the current container, pushes paragraph
 * properties and sets the subclass's style name on them. It calls createStyle only when the
 * stylesheet has no style under that name, so repeated headings share one entry. The end closes
 * the container again before popping, so the heading's paragraph closes before the outer
 * properties return.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleSheet;

public abstract class HeadingTag implements TagHandler
{
    public void processStartTag(AttributeLookup attrs, HtmlWriter builder)
    {
        builder.closeCurrentContainer();
        builder.pushParaProps();
        
        StyleSheet styleSheet = builder.getStyleSheet();
        ParagraphProps props = builder.getParaProps();
        
        /*
         * This line of code updates Heading styles to Style sheet.
         */
        if (null == styleSheet.getStyle(getStyleName())) {
            styleSheet.addStyle(createStyle());
        }
        
        props.setStyleName(getStyleName());
    }
    
    public void processEndTag(HtmlWriter builder)
    {
        builder.closeCurrentContainer();
        builder.popParaProps();
    }
    
    abstract protected String getStyleName();
    
    public abstract Style createStyle();
}
