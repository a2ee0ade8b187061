package com.tf.writefilter.xmlmodel.w;

/**
 * Underline types by code, as CSS text-underline and w:u name them.
 */
public final class UnderlineType {

    public static final String[] NAMES = { "none", "words", "single", "double", "thick", "dotted",
        "dotted-heavy", "dash", "dashed-heavy", "dash-long", "dash-long-heavy", "dot-dash",
        "dash-dot-heavy", "dot-dot-dash", "dash-dot-dot-heavy", "wave", "wavy-heavy", "wavy-double" };
}
