package com.tf.writefilter.xmlmodel.w;

/**
 * A length with its unit: 0 twips, 1 tenths of a point.
 */
public class Measure {

    private final int value;

    private final int unit;

    public Measure(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public int getUnit() {
        return unit;
    }

    public int toTwips() {
        return unit == 1 ? value * 2 : value;
    }
}
