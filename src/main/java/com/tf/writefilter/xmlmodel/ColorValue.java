package com.tf.writefilter.xmlmodel;

/**
 * An RGB colour; the alpha bits of the given value are dropped.
 */
public class ColorValue {

    private final int rgb;

    public ColorValue(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public int getRgb() {
        return rgb;
    }

    /**
     * The colour as six hex digits, as the XML writes it.
     */
    public static String toHex(int rgb) {
        return String.format("%06X", rgb & 0xFFFFFF);
    }
}
