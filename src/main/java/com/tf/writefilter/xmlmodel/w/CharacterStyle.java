/*
 * Differs from Style only in reporting its type as "character".
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * A character style.
 */
public class CharacterStyle extends Style {

    protected String getType() {
        return "character";
    }
}
