package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.TableStyle;

/**
 * This class resolves style properties under style cascading rule.
 * If the property is not found in the given properties, the style
 * and then its base styles are checked recursively.
 */
public class StyleResolver {
    
    /** The all styles in document */
    private StyleSheet styles;

    /**
     * Construct with styles
     * @param styles			the all styles
     */
    public StyleResolver(StyleSheet styles) {
        this.styles = styles;
    }
    
    /**
     * Resolve common property with cascading rule.
     * @param props			properties
     * @param prop			the target property
     * @param styleId		style id
     */
    public Object resolveValue(RunProperties props, PropertyKey prop,
        String styleId) {
        
        // Null properties return null at once, so the style is not consulted either.
        if (props == null) {
            return null;
        }
        
        // check from character properties
        Object value = props.getProperty(prop);
        if (value != null) {
            return value;
        }
        
        // check from style
        if (styleId != null) {
            Style style;
            style = styles.getStyle(styleId);
            if (style != null) {
                // Other style types contribute nothing, and the result stays null.
                if (style instanceof CharacterStyle) {
                    CharacterStyle charStyle = (CharacterStyle) style;
                    // If the style's own properties are null, the recursion returns null, so its
                    // base styles are not consulted.
                    value = resolveValue(
                        charStyle.getRunProperties(), prop,
                        charStyle.getBasedOn());
                } else if (style instanceof ParagraphStyle) {
                    ParagraphStyle paraStyle = (ParagraphStyle) style;
                    value = resolveValue(
                        paraStyle.getRunProperties(), prop,
                        paraStyle.getBasedOn());
                } else if (style instanceof TableStyle) {
                    TableStyle tableStyle = (TableStyle) style;
                    value = resolveValue(
                        tableStyle.getRunProperties(), prop,
                        tableStyle.getBasedOn());
                }
            }
        }
        
        return value;
    }

    /**
     * Resolve paragraph property with cascading rule.
     * @param props			paragraph properties
     * @param prop			the target property
     * @param styleId		style id
     */
    public Object resolveParagraphValue(ParagraphProperties props,
        PropertyKey prop, String styleId) {
        
        if (props == null) {
            return null;
        }
        
        // check from paragraph properties
        Object value = props.getProperty(prop);
        if (value != null) {
            return value;
        }
        
        // check from style
        if (styleId != null) {
            Style style = styles.getStyle(styleId);
            if (style != null) {
                if (style instanceof ParagraphStyle) {
                    ParagraphStyle paraStyle = (ParagraphStyle) style;
                    value = resolveParagraphValue(
                        paraStyle.getParagraphProperties(), prop,
                        paraStyle.getBasedOn());
                } else if (style instanceof TableStyle) {
                    TableStyle tableStyle = (TableStyle) style;
                    value = resolveParagraphValue(
                        tableStyle.getParagraphProperties(), prop,
                        tableStyle.getBasedOn());
                }
            }
        }
        
        return value;
    }
    
    /**
     * Resolve table property with cascading rule.
     * @param props			table properties
     * @param prop			the target property
     * @param styleId		style id
     */
    public Object resolveTableValue(TableProperties props, PropertyKey prop,
        String styleId) {
        
        if (props == null) {
            return null;
        }
        
        // check from table properties
        Object value = props.getProperty(prop);
        if (value != null) {
            return value;
        }
        
        // check from style
        if (styleId != null) {
            // The style id must name a table style; any other type throws ClassCastException.
            TableStyle style = (TableStyle) styles.getStyle(styleId);
            if (style != null) {
                value = resolveTableValue(
                    style.getTableProperties(), prop,
                    style.getBasedOn());
            }
        }
        
        return value;
    }

    /**
     * Resolve row property with cascading rule.
     * @param props			row properties
     * @param prop			the target property
     * @param styleId		style id
     */
    public Object resolveRowValue(RowProperties props, PropertyKey prop,
        String styleId) {
        
        if (props == null) {
            return null;
        }
        
        // check from row properties
        Object value = props.getProperty(prop);
        if (value != null) {
            return value;
        }
        
        // check from style
        if (styleId != null) {
            // The style id must name a table style; any other type throws ClassCastException.
            TableStyle style = (TableStyle) styles.getStyle(styleId);
            if (style != null) {
                value = resolveRowValue(
                    style.getRowProperties(), prop,
                    style.getBasedOn());
            }
        }
        
        return value;
    }
    
    /**
     * Resolve cell property with cascading rule.
     * @param props			cell properties
     * @param prop			the target property
     * @param styleId		style id
     */
    public Object resolveCellValue(CellProperties props, PropertyKey prop,
        String styleId) {
        
        if (props == null) {
            return null;
        }
        
        // check from cell properties
        Object value = props.getProperty(prop);
        if (value != null) {
            return value;
        }
        
        // check from style
        if (styleId != null) {
            // The style id must name a table style; any other type throws ClassCastException.
            TableStyle style = (TableStyle) styles.getStyle(styleId);
            if (style != null) {
                value = resolveCellValue(
                    style.getCellProperties(), prop,
                    style.getBasedOn());
            }
        }
        
        return value;
    }

    /**
     * Find style
     * @param styleId		style id to find
     */
    public Style findStyle(String styleId) {
        // A null id returns null without looking in the style sheet.
        if (styleId == null) {
            return null;
        }
        
        return styles.getStyle(styleId);
    }
}
