package com.tf.writefilter.xmlmodel.w;

/**
 * A paragraph's place in a list: the list (instance) id, from 1, and the level, from 0.
 */
public class NumberingInfo {

    private int listId;

    private int level;

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
