/*
 * Groups inline children under a w:hlink element. Its target is an external address (w:dest) or a
 * bookmark name (w:bookmark), and it can carry an optional screen tip. Each attribute is written
 * only when its field is non-null, and the children follow the attributes.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A hyperlink (w:hlink) to a target address or to a bookmark of the document.
 */
public class Hyperlink extends InlineContainer {

    private String target;

    private String bookmark;

    private String tooltip;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * The target, or "#" and the bookmark when there is no target.
     */
    public String getHref() {
        // A target takes precedence over a bookmark; e.g. with target null and bookmark "intro"
        // the result is "#intro".
        return target != null ? target : "#" + bookmark;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:hlink");
        if (target != null) {
            w.attribute("w:dest", target);
        }
        if (bookmark != null) {
            w.attribute("w:bookmark", bookmark);
        }
        if (tooltip != null) {
            w.attribute("w:screenTip", tooltip);
        }
        // Children come after all attributes because a StAX writer can no longer add attributes
        // once element content has started.
        writeChildren(w);
        w.endElement();
    }
}
