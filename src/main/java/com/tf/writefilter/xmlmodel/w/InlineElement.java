package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;

/**
 * A child of a paragraph: a run, a hyperlink or a bookmark marker. It can be marked as the first
 * or last one of the document.
 */
public abstract class InlineElement extends Element {

    private boolean first;

    private boolean last;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
