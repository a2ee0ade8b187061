/*
 * Stores two int lengths, each set separately through setFirst and setSecond.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * A pair of lengths.
 */
public class Layout {

    private int first;

    private int second;

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
