package com.tf.writefilter.html.css;

/**
 * Receives a parsed style sheet: reset once per selector of a rule, then setProperty once per
 * declaration of that rule.
 */
public interface CssPropertySink {

    void reset(String selector);

    void setProperty(String name, String value);
}
