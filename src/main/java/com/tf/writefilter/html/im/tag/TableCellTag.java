/*
 * Handles table cells on pushed character and paragraph properties. After beginning the cell it
 * applies settings in order: the generic "td" rule, a class rule matching "td", then the width,
 * valign, rowspan, colspan and bgcolor attributes, then the inline style. Row attributes and
 * alignment come last. Later steps write after earlier ones, so the inline style overrides what it
 * shares with the rules. The end closes any open container, ends the cell and pops both property
 * sets.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.writer.TableBuilder;
import com.tf.writefilter.html.writer.TagAttributeConverter;
import com.tf.writefilter.html.im.tempobjs.CellProperties;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

import java.util.Map;

public class TableCellTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.pushCharProps();
        builder.pushParaProps();

        // The cell properties are fetched only after beginCell.
        builder.beginCell(attrs);

        TableBuilder table = builder.getTableBuilder();
        CellProperties props = table.getCellProps();
        CssStyle style = null;
        CssStyle styleRule;

        StyleProperties charProps = builder.getCharProps();

        // A rule registered for the tag name "td" applies to every cell, before any class rule.
        styleRule = builder.getStyleByName("td");
        if (styleRule != null) {
            charProps.setAsciiFont(styleRule.getFontFamily());
            charProps.setFontColor(styleRule.getColor());
            CssStyleConverter.applyCellProperties(styleRule, props);
        }

        String class_value = attrs.getAttribute("class");
        if (class_value != null) {
            styleRule = builder.getStyleById(class_value);

            // The log call sits behind DebugLog.enabled, so the message string is built only while
            // debugging; it passes whether a rule was found together with the class name.
            if (DebugLog.enabled) {
            	com.tf.writefilter.DebugLog.log(styleRule != null, "해당 스타일이 존재하지 않습니다. => " + class_value, true);
            }
            
            // A class rule must match "td" to be used; it sets font and color again, replacing the
            // generic rule's values.
            if (styleRule != null && styleRule.matchesTag("td")) {
                charProps.setAsciiFont(styleRule.getFontFamily());
                charProps.setFontColor(styleRule.getColor());

                style = new CssStyle(styleRule.getProperties());
                CssStyleConverter.applyCellProperties(style, props);
            }
        }

        String width_value = attrs.getAttribute("width");
        if (width_value != null) {
            // The current width is passed along so the parser has the value set by earlier rules.
            props.setWidth(CssUtils.parseDimension(width_value, props.getWidth()));
        }


        String valign_value = attrs.getAttribute("valign");
        if (valign_value != null) {
            // The valign name is stored as its index in VERTICAL_ALIGN_NAMES, narrowed to short.
            props.setVerticalAlign((short) ParseUtils.indexOfName(valign_value,
                HtmlConstants.VERTICAL_ALIGN_NAMES));
            valign_value = null;
        }

        String rowspan_value = attrs.getAttribute("rowspan");
        if (rowspan_value != null) {
            // Row and column spans go to the table builder, not to the cell properties.
            table.setRowSpan(ParseUtils.parseInt(rowspan_value));
        }

        String colspan_value = attrs.getAttribute("colspan");
        if (colspan_value != null) {
            table.setColSpan(ParseUtils.parseInt(colspan_value));
        }

        String bgcolor_value = attrs.getAttribute("bgcolor");
        if (bgcolor_value != null) {
            props.setBackground(CssUtils.parseShading(bgcolor_value));
            bgcolor_value = null;
        }

        // apply style value
        String style_value = attrs.getAttribute("style");
        if (style_value != null) {
            Map<String, String> props_ = CssUtils.parseDeclarations(style_value);
            // A width in the inline style is parsed with parseUnitLength before the rest of the
            // declarations are converted for the cell.
            if (props_.containsKey("width")) {
                String defWidth = props_.get("width");
                props.setWidth(CssUtils.parseUnitLength(defWidth, props.getWidth()));
            }

            CssStyleConverter.applyCellProperties(
                new CssStyle(props_), props);
        }

        // Row attributes are read from the cell's own attributes into the current row's
        // properties, and align sets the cell paragraph's alignment.
        TagAttributeConverter.applyRowAttributes(attrs,
            table.getRowProps());
        TagAttributeConverter.applyAlignAttribute(attrs,
            builder.getParaProps());
    }

    public void processEndTag(HtmlWriter builder) {
        /*
         * Terminate list
         */
        builder.closeCurrentContainer();
        // Closing the container before endCell keeps any open list inside this cell.
        builder.endCell();

        /*
         * Pop style and paragraph objects for this cell
         */
        builder.popCharProps();
        builder.popParaProps();
    }
}
