/*
 * Starts a table and pushes character properties. A class rule that matches "table" sets the font
 * and table width, and the tag attributes are applied after it. The resulting width is then
 * converted into the builder's table width. The end pops the properties before ending the table,
 * the reverse of the start.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.TableBuilder;
import com.tf.writefilter.html.writer.TagAttributeConverter;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.im.tempobjs.TableProperties;

public class TableTag implements TagHandler {

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        builder.beginTable();
        builder.pushCharProps();

        TableBuilder table = builder.getTableBuilder();
        CssStyle style = null;
        String class_value = attrs.getAttribute("class");

        if (class_value != null) {
            CssStyle styleRule = builder.getStyleById(class_value);
            if (DebugLog.enabled) {
            	com.tf.writefilter.DebugLog.log(styleRule != null, "해당 스타일이 존재하지 않습니다. => " + class_value, true);
            }
            // Table attributes are applied after this rule, so attributes they set replace the
            // rule's width.
            if (styleRule != null && styleRule.matchesTag("table")) {
                builder.getCharProps().setAsciiFont(styleRule.getFontFamily());
                table.getTableProps().setWidth(styleRule.getWidth());
            }
        }

        TableProperties props = table.getTableProps();
        TagAttributeConverter.applyTableAttributes(attrs, props);

        BorderWidth width = props.getWidth();
        if (width != null) {
            // Type 0 is used as is and type 1 is a percentage of the width set before this call,
            // so 50 with 9000 gives 4500; other types leave the width unchanged.
            if (width.getType() == 0) {
                table.setTableWidth(width.getWidth());
            } else if (width.getType() == 1) {
                // percentage of the current table width
                table.setTableWidth(width.getWidth()
                    * table.getTableWidth() / 100);
            }
        }
    }

    public void processEndTag(HtmlWriter builder) {
        builder.popCharProps();
        builder.endTable();
    }
}
