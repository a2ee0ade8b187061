/*
 * Handles paragraph elements on freshly pushed paragraph and character properties. A class rule
 * that matches "p" contributes the ASCII font and paragraph settings. The align attribute and then
 * the inline style are applied after it, so they are written last. The end closes the container
 * and pops both property sets. createStyle builds a "Normal (Web)" style based on Normal with
 * keep-next and keep-lines, and processStartTag does not set this style name on the paragraph.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.TagAttributeConverter;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.Style;

import java.util.Map;

public class NormalWebTag implements TagHandler {

    private static final String styleName = "NormalWeb";

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushParaProps();
        builder.pushCharProps();
        builder.closeCurrentContainer();

        ParagraphProps props = builder.getParaProps();

        CssStyle style = null;
        String class_value = attrs.getAttribute("class");
        if (class_value != null) {
            CssStyle styleRule = builder.getStyleById(class_value);
            // A class rule whose selector does not match "p" is ignored entirely; a matching
            // rule's properties are wrapped in a new CssStyle before conversion.
            if (styleRule != null && styleRule.matchesTag("p")) {
                builder.getCharProps().setAsciiFont(styleRule.getFontFamily());
                CssStyle temp = new CssStyle(styleRule.getProperties());
                CssStyleConverter.applyParagraphProperties(temp,
                    props);
            }
        }

        // apply attribute of p
        TagAttributeConverter.applyAlignAttribute(attrs, props);
        // apply style value
        String style_value = attrs.getAttribute("style");
        // The inline style is converted after the class rule and the align attribute, so any
        // paragraph property it sets is written last.
        if (style_value != null) {
            Map<String, String> props_ = CssUtils.parseDeclarations(style_value);
            CssStyleConverter.applyParagraphProperties(new CssStyle(props_),
                props);
        }
    }

    public void processEndTag(HtmlWriter builder) {
        builder.closeCurrentContainer();
        builder.popParaProps();
        builder.popCharProps();
    }

    /**
     * The default Style for NormalWeb
     */
    public Style createStyle() {
        ParagraphStyle style = new ParagraphStyle();
        
        style.setStyleId(styleName);
        style.setName("Normal (Web)");
        style.setBasedOn("Normal");
        
        ParagraphProperties form = new ParagraphProperties();
        form.setStyle(styleName);
        form.setKeepNext(true);
        form.setKeepLines(true);

        style.setParagraphProperties(form);

        return style;
    }
}
