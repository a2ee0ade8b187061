package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;

public class TitleTag implements TagHandler
{
    public void processStartTag(AttributeLookup attrs, HtmlWriter builder)
    {
        builder.setFlag2(true);
    }
    
    public void processEndTag(HtmlWriter builder)
    {
        builder.setFlag2(false);
    }
}
