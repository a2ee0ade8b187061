package com.tf.writefilter.xmlmodel.w;

/**
 * A tab stop: position in twips and kind (WConstants.TAB_NAMES; 6 list).
 */
public class TabStop {

    private int position;

    private int type = 1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
