package com.tf.writefilter.html.css;

import com.tf.writefilter.html.writer.HtmlWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the rules of a style sheet with an HtmlWriter, one CssStyle per selector: a bare tag
 * ("td") by name, a class (".x" or "p.x") by its id "x" with the tag it is limited to. A selector
 * seen again gets the earlier CssStyle, so the declarations of both rules are merged.
 */
public class StyleSheetHandler implements CssPropertySink {

    private HtmlWriter writer;

    /**
     * The styles of the rule being read; a reset after a declaration starts a new rule.
     */
    private List current = new ArrayList();

    private boolean inDeclarations = false;

    public StyleSheetHandler(HtmlWriter writer) {
        this.writer = writer;
    }

    public void reset(String selector) {
        if (inDeclarations) {
            current.clear();
            inDeclarations = false;
        }
        selector = selector.trim();
        CssStyle style;
        int dot = selector.indexOf('.');
        if (dot == -1) {
            String name = selector.toLowerCase();
            style = writer.getStyleByName(name);
            if (style == null) {
                style = new CssStyle(null, name);
                writer.addStyleByName(name, style);
            }
        } else {
            String id = selector.substring(dot + 1);
            String tag = dot == 0 ? null : selector.substring(0, dot);
            style = writer.getStyleById(id);
            if (style == null) {
                style = new CssStyle(id, tag);
                writer.addStyleById(style);
            } else {
                style.addTag(tag);
            }
        }
        current.add(style);
    }

    public void setProperty(String name, String value) {
        inDeclarations = true;
        for (int i = 0; i < current.size(); i++) {
            ((CssStyle) current.get(i)).setProperty(name, value);
        }
    }
}
