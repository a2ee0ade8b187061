package com.tf.writefilter.xmlmodel.w;

/**
 * Named shading patterns. A shading pattern code of 100 + i stands for NAMES[i]; codes 1 to 99
 * are gray percentages and 0 is no pattern.
 */
public final class ShadingPattern {

    public static final String[] NAMES = { "solid", "horz-stripe", "vert-stripe",
        "reverse-diag-stripe", "diag-stripe", "horz-cross", "diag-cross", "thin-horz-stripe",
        "thin-vert-stripe", "thin-reverse-diag-stripe", "thin-diag-stripe", "thin-horz-cross",
        "thin-diag-cross" };
}
