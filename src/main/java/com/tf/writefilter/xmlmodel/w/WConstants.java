package com.tf.writefilter.xmlmodel.w;

/**
 * The WordprocessingML names the model's integer codes stand for, indexed by code.
 */
public interface WConstants {

    /** Paragraph and table justification; 10 ("justify") is written as "both". */
    String[] JC_NAMES = { "left", "center", "right", "both", "medium-kashida", "distribute",
        "list-tab", "high-kashida", "low-kashida", "thai-distribute", "both" };

    /** Border line styles: 0 none, 1 single, 3 double, 4 dotted, 5 dashed, ... 24 outset, 25 inset. */
    String[] BORDER_NAMES = { "none", "single", "thick", "double", "dotted", "dashed", "dot-dash",
        "dot-dot-dash", "triple", "thin-thick-small-gap", "thick-thin-small-gap",
        "thin-thick-thin-small-gap", "thin-thick-medium-gap", "thick-thin-medium-gap",
        "thin-thick-thin-medium-gap", "thin-thick-large-gap", "thick-thin-large-gap",
        "thin-thick-thin-large-gap", "wave", "double-wave", "dash-small-gap", "dash-dot-stroked",
        "three-d-emboss", "three-d-engrave", "outset", "inset" };

    /** Width types: 2 percent, 3 twips. */
    String[] WIDTH_TYPES = { "nil", "auto", "pct", "dxa" };

    /** Vertical alignment of runs: 1 super, 2 sub. */
    String[] VERT_ALIGN_NAMES = { "baseline", "superscript", "subscript" };

    /** Emphasis marks: 0 none, 1 dot, 2 accent. */
    String[] EMPHASIS_NAMES = { "none", "dot", "comma" };

    /** Cell vertical alignment: 0 top, 1 middle, 2 bottom, 3 baseline. */
    String[] CELL_VALIGN_NAMES = { "top", "center", "bottom", "both" };

    /** Line spacing rules: 0 multiple, 1 at least, 2 exactly. */
    String[] LINE_RULE_NAMES = { "auto", "at-least", "exact" };

    /** Tab stop kinds; 6 is a list tab. */
    String[] TAB_NAMES = { "clear", "left", "center", "right", "decimal", "bar", "list" };

    /** Field character types: 0 begin, 1 separate, 2 end. */
    String[] FLD_CHAR_NAMES = { "begin", "separate", "end" };

    /** Break types: 1 is the line break of &lt;br&gt;. */
    String[] BREAK_NAMES = { "page", "text-wrapping", "column" };

    /** Break clear kinds. */
    String[] CLEAR_NAMES = { "none", "left", "right", "all" };

    /** Document grid types: 2 lines only. */
    String[] GRID_NAMES = { "default", "lines-and-chars", "lines", "snap-to-chars" };
}
