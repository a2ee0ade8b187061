package com.tf.writefilter.xmlmodel.w;

/**
 * Line spacing: rule 0 multiple (value in 240ths of a line, 240 = single), 1 at least and
 * 2 exactly (value in twips).
 */
public class LineSpacing {

    private final int value;

    private final int rule;

    public LineSpacing(int value, int rule) {
        this.value = value;
        this.rule = rule;
    }

    public int getValue() {
        return value;
    }

    public int getRule() {
        return rule;
    }
}
