/*
 * A paragraph style whose type name, as given to Style, is "paragraph".
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * A paragraph style.
 */
public class ParagraphStyle extends Style {

    protected String getType() {
        return "paragraph";
    }
}
