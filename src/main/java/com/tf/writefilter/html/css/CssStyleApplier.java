/*
 * Translates single CSS property name/value pairs into character formatting on a StyleProperties
 * instance. setProperty dispatches on the property name ignoring case and writes straight into the
 * charProps field, handing the underline keywords to applyUnderlineStyle; names it does not
 * recognise are ignored. A StyleProperties instance must be placed in charProps before any
 * property is applied, through the constructor, setCharProps or reset. The static applyStyleMap
 * runs a whole map through a fresh applier and a CellCssStyle, then merges the two results into
 * the caller's object.
 */
package com.tf.writefilter.html.css;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

import java.util.Iterator;
import java.util.Map;

public class CssStyleApplier implements CssPropertySink, HtmlConstants {
    /**
     * The object every setProperty call changes; the applier keeps no other state, so successive
     * calls build up on it and a later value overwrites an earlier one, except for text-decoration
     * as noted below.
     */
    private StyleProperties charProps;

    /**
     * This leaves charProps null; setCharProps or reset must run before any property is
     * applied.
     */
    public CssStyleApplier() {
    }

    /**
     * Wraps an existing StyleProperties so properties are applied to the caller's instance in
     * place; applyStyleMap relies on this.
     */
    public CssStyleApplier(StyleProperties charProps) {
        this.charProps = charProps;
    }

    /**
     * Replaces charProps with a new StyleProperties, so anything applied earlier stays on the old
     * object and later calls start from a fresh one.
     */
    public void reset(String text) {
        this.charProps = new StyleProperties();
    }

    /**
     * styleName must not be null, since it is dereferenced right after the debug check, and for
     * every name except mso-hide and text-underline the value is dereferenced too. font-variant
     * and text-shadow are matched only to be skipped, so they, like any unlisted name, leave
     * charProps unchanged.
     */
    public void setProperty(String styleName, String styleValue) {
        String temp;
        if (DebugLog.enabled) {
            DebugLog.log(styleName != null, "어트리뷰트 이름이 null 입니다!!", true);
        }

        if (styleName.equalsIgnoreCase("font-family")) {
            // Only the first entry of a font list is kept: for "Arial, serif" the name becomes
            // "Arial". That entry is stored as written, with no trimming of spaces or quotes.
            int commaIndex = styleValue.indexOf(44);
            if (commaIndex != -1) {
                temp = styleValue.substring(0, commaIndex);
            } else {
                temp = styleValue;
            }

            this.charProps.setFontName(temp);
        } else if (styleName.equalsIgnoreCase("mso-ascii-font-family")) {
            this.charProps.setAsciiFont(styleValue);
        } else if (styleName.equalsIgnoreCase("mso-hansi-font-family")) {
            this.charProps.setHighAnsiFont(styleValue);
        } else if (styleName.equalsIgnoreCase("mso-fareast-font-family")) {
            this.charProps.setEastAsiaFont(styleValue);
        } else if (styleName.equalsIgnoreCase("mso-hide")) {
            // Only "all" and "none" change the hidden flag; a null or any other value leaves it as
            // it was.
            if (styleValue != null) {
                if (styleValue.equalsIgnoreCase("all")) {
                    this.charProps.setHidden(true);
                } else if (styleValue.equalsIgnoreCase("none")) {
                    this.charProps.setHidden(false);
                }
            }
        } else if (!styleName.equalsIgnoreCase("font-variant")) {
            if (styleName.equalsIgnoreCase("font-emphasize")) {
                // Unknown keywords leave the emphasis mark unchanged and are logged only when
                // debugging is on.
                if (styleValue.equalsIgnoreCase("dot")) {
                    this.charProps.setEmphasisMark(EMPHASIS_MARK_DOT);
                } else if (styleValue.equalsIgnoreCase("accent")) {
                    this.charProps.setEmphasisMark(EMPHASIS_MARK_ACCENT);
                } else if (styleValue.equalsIgnoreCase("none")) {
                    this.charProps.setEmphasisMark(EMPHASIS_MARK_NONE);
                } else if (DebugLog.enabled) {
                    temp = "적절치 않은 font-emphasize 값입니다!! (font-emphasize:";
                    temp = temp + styleValue;
                    DebugLog.log(true, temp, true);
                }
            } else if (styleName.equalsIgnoreCase("font-weight")) {
                // bold and 700 turn bold on, normal and 400 turn it off; other weights such as 600
                // or bolder leave the current setting untouched.
                if (!styleValue.equalsIgnoreCase("bold") && !styleValue.equalsIgnoreCase("700")) {
                    if (styleValue.equalsIgnoreCase("normal") || styleValue.equalsIgnoreCase("400")) {
                        this.charProps.setBold(false);
                    }
                } else {
                    this.charProps.setBold(true);
                }
            } else if (styleName.equalsIgnoreCase("font-style")) {
                if (styleValue.equalsIgnoreCase("italic")) {
                    this.charProps.setItalic(true);
                } else if (styleValue.equalsIgnoreCase("normal")) {
                    this.charProps.setItalic(false);
                }
            } else if (styleName.equalsIgnoreCase("font-size")) {
                // Both pt and px are stored as the bare number with no unit conversion, so "12pt"
                // and "12px" each give 12.0. A non-numeric prefix such as "abcpt" makes
                // Float.parseFloat throw NumberFormatException.
                if (styleValue.endsWith("pt")) {
                    temp = styleValue.substring(0, styleValue.length() - 2);
                    float size = Float.parseFloat(temp);
                    this.charProps.setFontSize(size);
                } else if (styleValue.endsWith("px")) {
                    temp = styleValue.substring(0, styleValue.length() - 2);
                    float size = Float.parseFloat(temp);
                    this.charProps.setFontSize(size);
                } else if (styleValue.equalsIgnoreCase("xx-small")) {
                    // The absolute keywords map to fixed sizes two apart, from 8 for xx-small up
                    // to 20 for xx-large.
                    this.charProps.setFontSize(8.0F);
                } else if (styleValue.equalsIgnoreCase("x-small")) {
                    this.charProps.setFontSize(10.0F);
                } else if (styleValue.equalsIgnoreCase("small")) {
                    this.charProps.setFontSize(12.0F);
                } else if (styleValue.equalsIgnoreCase("medium")) {
                    this.charProps.setFontSize(14.0F);
                } else if (styleValue.equalsIgnoreCase("large")) {
                    this.charProps.setFontSize(16.0F);
                } else if (styleValue.equalsIgnoreCase("x-large")) {
                    this.charProps.setFontSize(18.0F);
                } else if (styleValue.equalsIgnoreCase("xx-large")) {
                    this.charProps.setFontSize(20.0F);
                } else if (styleValue.equalsIgnoreCase("larger")) {
                    // Relative keywords step the current size by one, e.g. 14 becomes 15 for
                    // larger, and do nothing while the size is -1.0.
                    float curFontSize = this.charProps.getFontSize();
                    if (curFontSize != -1.0F) {
                        this.charProps.setFontSize(curFontSize + 1.0F);
                    }
                } else if (styleValue.equalsIgnoreCase("smaller")) {
                    float curFontSize = this.charProps.getFontSize();
                    if (curFontSize != -1.0F) {
                        this.charProps.setFontSize(curFontSize - 1.0F);
                    }
                } else if (DebugLog.enabled) {
                    temp = "지원하지 않는 font-size 값입니다!!(";
                    temp = temp + styleValue;
                    StringBuffer buf = new StringBuffer(temp);
                    buf.append(")");
                    DebugLog.log(buf.toString());
                }
            } else if (styleName.equalsIgnoreCase("text-decoration")) {
                // Tokens are split on single spaces, so "underline line-through" sets both, while
                // "none" and other tokens are ignored. Each style is written only while its field
                // is still UNSET, so a value set earlier, including an explicit NONE, is kept.
                String[] tokens = styleValue.split(" ");

                for (int i = 0; i < tokens.length; ++i) {
                    temp = tokens[i];
                    if (temp.equalsIgnoreCase("line-through")) {
                        if (this.charProps.getStrikeType() == LINE_THROUGH_UNSET) {
                            this.charProps.setStrikeType(LINE_THROUGH_SINGLE);
                        }
                    } else if (temp.equalsIgnoreCase("underline")) {
                        if (this.charProps.getUnderlineType() == UNDERLINE_UNSET) {
                            this.charProps.setUnderlineType(UNDERLINE_SINGLE);
                        }
                    }
                }
            } else if (styleName.equalsIgnoreCase("text-line-through")) {
                // Unlike text-decoration, this name overwrites the strike type whatever it was,
                // including with NONE.
                if (styleValue.equalsIgnoreCase("none")) {
                    this.charProps.setStrikeType(LINE_THROUGH_NONE);
                } else if (styleValue.equalsIgnoreCase("single")) {
                    this.charProps.setStrikeType(LINE_THROUGH_SINGLE);
                } else if (styleValue.equalsIgnoreCase("double")) {
                    this.charProps.setStrikeType(LINE_THROUGH_DOUBLE);
                }
            } else if (!styleName.equalsIgnoreCase("text-shadow")) {
                if (styleName.equalsIgnoreCase("text-transform")) {
                    if (styleValue.equalsIgnoreCase("uppercase")) {
                        this.charProps.setAllCaps(true);
                    } else if (styleValue.equalsIgnoreCase("none")) {
                        this.charProps.setAllCaps(false);
                    }
                } else if (styleName.equalsIgnoreCase("text-underline")) {
                    this.applyUnderlineStyle(styleValue);
                } else if (styleName.equalsIgnoreCase("display") && styleValue.equalsIgnoreCase("none")) {
                    this.charProps.setHidden(true);
                }
            }
        }

    }

    /**
     * Overwrites any earlier underline type with the matching constant; a null or unrecognised
     * value leaves the type unchanged and is logged only when debugging is on.
     */
    private void applyUnderlineStyle(String value) {
        if (value == null) {
            if (DebugLog.enabled) {
                DebugLog.log(false, "Underline style is null!!!!", true);
            }

        } else {
            if (value.equalsIgnoreCase("none")) {
                this.charProps.setUnderlineType(UNDERLINE_NONE);
            } else if (value.equalsIgnoreCase("single")) {
                this.charProps.setUnderlineType(UNDERLINE_SINGLE);
            } else if (value.equalsIgnoreCase("double")) {
                this.charProps.setUnderlineType(UNDERLINE_DOUBLE);
            } else if (value.equalsIgnoreCase("thick")) {
                this.charProps.setUnderlineType(UNDERLINE_THICK);
            } else if (value.equalsIgnoreCase("dotted")) {
                this.charProps.setUnderlineType(UNDERLINE_DOTTED);
            } else if (value.equalsIgnoreCase("dotted-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_DOTTED_HEAVY);
            } else if (value.equalsIgnoreCase("dash")) {
                this.charProps.setUnderlineType(UNDERLINE_DASH);
            } else if (value.equalsIgnoreCase("dashed-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_DASHED_HEAVY);
            } else if (value.equalsIgnoreCase("dash-long")) {
                this.charProps.setUnderlineType(UNDERLINE_DASH_LONG);
            } else if (value.equalsIgnoreCase("dash-long-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_DASH_LONG_HEAVY);
            } else if (value.equalsIgnoreCase("dot-dash")) {
                this.charProps.setUnderlineType(UNDERLINE_DOT_DASH);
            } else if (value.equalsIgnoreCase("dash-dot-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_DASH_DOT_HEAVY);
            } else if (value.equalsIgnoreCase("dot-dot-dash")) {
                this.charProps.setUnderlineType(UNDERLINE_DOT_DOT_DASH);
            } else if (value.equalsIgnoreCase("dash-dot-dot-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_DASH_DOT_DOT_HEAVY);
            } else if (value.equalsIgnoreCase("wave")) {
                this.charProps.setUnderlineType(UNDERLINE_WAVE);
            } else if (value.equalsIgnoreCase("wavy-heavy")) {
                this.charProps.setUnderlineType(UNDERLINE_WAVY_HEAVY);
            } else if (value.equalsIgnoreCase("wavy-double")) {
                this.charProps.setUnderlineType(UNDERLINE_WAVY_DOUBLE);
            } else if (DebugLog.enabled) {
                String temp = "Unknown underline style!!!! (";
                temp = temp + value;
                StringBuffer buf = new StringBuffer(temp);
                buf.append(")");
                DebugLog.log(false, buf.toString(), true);
            }

        }
    }

    /**
     * Each entry is applied both to styleProps and to a CellCssStyle, in the map's iteration
     * order; the cell style's color and vertical alignment are then merged into styleProps. That
     * order matters because text-decoration only fills fields that are still unset.
     * Keys and values must be Strings, and the instance returned is the one passed in.
     */
    public static StyleProperties applyStyleMap(Map styleMap, StyleProperties styleProps) {
        // The applier writes character formatting straight into styleProps, while cellStyle builds
        // a separate style from the same pairs for the merge below.
        CssStyleApplier su = new CssStyleApplier(styleProps);
        CellCssStyle cellStyle = new CellCssStyle();
        Iterator keys = styleMap.keySet().iterator();
        int styleCount = styleMap.size();

        // The loop runs size() times over one key iterator, so the map must not change while it
        // runs; each value is fetched again by its key.
        for (int i = 0; i < styleCount; ++i) {
            String key = (String) keys.next();
            String value = (String) styleMap.get(key);
            su.setProperty(key, value);
            cellStyle.setProperty(key, value);
        }

        // Merged once, after every pair has been applied, so applyCss sees the complete cell
        // style.
        styleProps.applyCss(cellStyle.getStyle());
        return styleProps;
    }

    public StyleProperties getCharProps() {
        return this.charProps;
    }

    /**
     * Later setProperty calls go to the new object; the previous instance receives no further
     * changes.
     */
    public void setCharProps(StyleProperties charProps) {
        this.charProps = charProps;
    }
}
