package com.tf.writefilter.xmlmodel;

/**
 * Names one value of a properties map; keys compare by identity.
 */
public final class PropertyKey {

    private final String name;

    public PropertyKey(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
