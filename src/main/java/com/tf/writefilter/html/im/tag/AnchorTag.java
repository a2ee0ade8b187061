/*
 * Converts an anchor element into a hyperlink on the writer and, when a name attribute is present,
 * into a pair of bookmark markers around the anchor's content. processStartTag first lets
 * StyledTextTag push character properties. It then splits href at the first '#', resolves the part
 * before it against the base URL, and chooses between an external target and a bookmark in the
 * current document. The bookmark id taken at start is kept in a field so processEndTag can emit
 * the matching end marker before the parent pops the character properties.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.BaseUrl;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.xmlmodel.aml.BookmarkMarker;
import com.tf.writefilter.xmlmodel.w.Hyperlink;

import java.awt.Color;

public class AnchorTag extends StyledTextTag {

    /**
     * Holds the id of the bookmark opened by processStartTag so processEndTag writes the same
     * value on the end marker; -1 means no end marker is written.
     */
    private int bookmarkId = -1;

    public void processStartTag(AttributeLookup attrs, HtmlWriter builder) {
        super.processStartTag(attrs, builder);

        final String href = attrs.getAttribute("href");

        if (href != null) {
            String destinationUrl = null;
            String bookmark = null;
            int index = href.indexOf('#');
            if (index != -1) {
                if (index > 0) {
                    // Link to a section in another URL
                    destinationUrl = href.substring(0, index);
                } else {
                    // Link to a section inside this URL
                    destinationUrl = builder.getOptions().getUrl();
                }
                bookmark = href.substring(index + 1);
            } else {
                // Link to new document
                destinationUrl = href;
            }
            BaseUrl options = builder.getOptions();
            // An href starting with '#' keeps the current document URL as is; anything else is
            // resolved against the base URL. For "page.html#top" the destination is "page.html",
            // resolved, and the bookmark is "top".
            String resolvedDestinationUrl = index == 0 ? destinationUrl
                : CssUtils.resolveUri(options.getBaseUrl(), destinationUrl);

            final Hyperlink link = new Hyperlink();
            // A target is used when there is no fragment or when the resolved URL differs from the
            // current document URL. For "#intro" the destination is the document URL itself, so
            // this becomes a bookmark link to "intro".
            if (bookmark == null
                || (resolvedDestinationUrl != null && !resolvedDestinationUrl.equals(options.getUrl()))) {
                link.setTarget(resolvedDestinationUrl);
            } else {
                link.setBookmark(bookmark);
            }

            String title = attrs.getAttribute("title");
            if (title != null) {
                link.setTooltip(title);
            }

            builder.setActiveTarget(link);

            // The blue underline link look is applied only when the class attribute names no known
            // style rule.
            if (builder.getStyleById(attrs.getAttribute("class")) == null) {
                builder.setCharUnderline(true);
                builder.setCharColor(Color.BLUE);
            }
        }
        String bookmarkName = attrs.getAttribute("name");
        if (bookmarkName != null) {
            // bookmark start
            BookmarkMarker mark = new BookmarkMarker(BookmarkMarker.START);
            bookmarkId = builder.getBookmarkIds().nextValue();
            mark.setValue(Integer.toString(bookmarkId));
            mark.setName(bookmarkName);
            builder.appendNode(mark);
        }
    }

    public void processEndTag(HtmlWriter builder) {
        builder.clearActiveTarget();
        if (bookmarkId != -1) {
            // bookmark end
            BookmarkMarker mark = new BookmarkMarker(
                BookmarkMarker.END);
            mark.setValue(Integer.toString(bookmarkId));

            builder.appendNode(mark);
        }
        super.processEndTag(builder);
    }
}
