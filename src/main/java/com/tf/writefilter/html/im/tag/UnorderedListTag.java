/*
 * Opens a bulleted list level through the writer's ListTracker on the start tag and closes it on
 * the end tag. When no list is open and the current CSS scope has a margin-left in em, it first
 * opens extra levels, one per 2em, and remembers their count so the end tag closes the same
 * number. The tag's type and start attributes set up the list's own level. An inline style
 * attribute is then applied as list style to the writer's paragraph properties.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.css.CssStyleConverter;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ListTracker;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.writer.StyleNode;

import java.util.Map;

public class UnorderedListTag implements TagHandler
{
    /**
     * Kept from the start tag so that the end tag closes levels on the same tracker.
     */
    private ListTracker listWriter;
    /** the levels opened for the margin, closed again with the list */
    private int marginLevels;

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder)
    {
        builder.closeCurrentContainer();
        listWriter = builder.getTracker();

        int newStart = 1;
        String newType = "";
        StyleNode node = builder.getCurrentScope();
        CssStyle style = node.getStyle();
        // a nested list is one level deeper, whatever the margin
        if (style != null && listWriter.getCurrentListId() < 0) {
            String marginLeft = style.getAttribute("margin-left");
            if ((marginLeft != null) && (marginLeft.endsWith("em"))) {
                String depth_number = marginLeft.substring(0,
                    marginLeft.indexOf("em"));

                // The cast binds before the division, so the float is truncated and then halved
                // with integer division: "5em" gives 5 / 2 = 2 levels, and "1.5em" gives 1 / 2 =
                // 0. A prefix that is not a number throws NumberFormatException.
                int depth = (int) Float.parseFloat(depth_number) / 2;
                marginLevels = depth;
                newType = style.getAttribute("list-style-type");

                // Only the first margin level takes the scope's list-style-type. Deeper ones get
                // an empty type, so their bullet follows the level.
                for (int i = 0; i < depth; ++i) {
                    if (i == 0) {
                        if (newType == null)
                            newType = "";
                        listWriter.startLevel(false, newType, 1);
                    } else {
                        listWriter.startLevel(false, "", 1);
                    }
                }
            }
        }

        // The tag's own type replaces the one read from the style. A missing type becomes empty,
        // which leaves the bullet chosen by level.
        newType = attrs.getAttribute("type");
        if (newType == null) {
            newType = "";
        }
        String start_value = attrs.getAttribute("start");
        if (start_value != null) {
            // startLevel turns a start of 0 or less into 1.
            newStart = ParseUtils.parseInt(start_value);
        }

        // ordered is false, so a newly created level gets bullet format 23 before the type is
        // applied.
        listWriter.startLevel(false, newType, newStart);

        String style_value = attrs.getAttribute("style");
        if (style_value != null) {
            Map<String, String> props_ = CssUtils.parseDeclarations(style_value);
            CssStyleConverter.applyListStyle(new CssStyle(props_),
                builder.getParaProps(), builder);
        }
    }

    /**
     * Closes the margin levels and then the list's own level. stepLevel ignores an empty stack.
     * The tracker's numbering and paragraph format are then cleared.
     */
    public void processEndTag(HtmlWriter builder)
    {
        for (int i = 0; i < marginLevels; ++i) {
            listWriter.stepLevel();
        }
        listWriter.stepLevel();
        listWriter.setNumbering(null);
        listWriter.setParagraphFormat(null);
    }
}
