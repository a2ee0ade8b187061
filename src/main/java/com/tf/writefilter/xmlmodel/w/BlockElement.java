package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;

/**
 * A block of a container: a paragraph or a table. It can be marked as the first or last block.
 */
public abstract class BlockElement extends Element {

    private boolean first;

    private boolean last;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
