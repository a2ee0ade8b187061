package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.Borders;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.ShadingPattern;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

/**
 * Converts shading and border information to CSS.
 */

public class CssWriter
{
    /**
     * Return background color created from shading information
     * @param shading		the shading information
     */
    public static Color getBackgroundColor(Shading shading) {
        // shading must be non-null.
        int pat = shading.getPattern();
        Color foreground = new Color(new ColorValue(shading.getForeground()).getRgb());
        Color background = new Color(new ColorValue(shading.getBackground()).getRgb());
        return HtmlUtils.getShadingColor(pat, foreground, background);
    }
    
    /**
     * Convert border to CSS string
     * @param border		border info
     */
    public static String borderToCss(Border border) {
        
        // A missing border is written as "none".
        if (border == null) {
            return "none";
        }
        
        String len = new StringBuffer().append(
            HtmlUtils.getBorderStyle(border.getType())).toString();
        
        // Border types mapped to "none" are returned without color or width.
        if (len.equals("none")) {
            return len;
        }
        
        String color;
        int colorValue = border.getColor();
        // A color value of 0 is written as black; every other value goes through ColorValue.
        if (colorValue == 0) {
            color = HtmlUtils.toColorString(Color.BLACK.getRGB());
        } else {
            color = HtmlUtils.toColorString(new ColorValue(colorValue).getRgb());
        }
        
        // The width is printed as a float, so a width of 4 is written as "4.0pt".
        return new StringBuffer().append(len).append(' ')
            .append(color).append(' ').append(border.getWidth()).append("pt")
                .toString();
    }

    /**
     * Convert borders to CSS string
     * @param borders		borders info
     */
    public static String bordersToCss(Borders borders) {
        
        if (borders == null) {
            return "";
        }
        
        String retVal = "";
        String color = null;
        Border border;

        // Sides are listed top, right, bottom, left, and a missing side is written as 0pt.
        border = borders.getTop();
        if (border != null) {
            retVal += border.getSpace() + "pt";
        } else {
            retVal += "0pt";
        }
        
        border = borders.getRight();
        if (border != null) {
            retVal += " " + border.getSpace() + "pt";
        } else {
            retVal += " 0pt";
        }
            
        border = borders.getBottom();
        if (border != null) {
            retVal += " " + border.getSpace() + "pt";
        } else {
            retVal += " 0pt";
        }

        border = borders.getLeft();
        if (border != null) {
            retVal += " " + border.getSpace() + "pt";
        } else {
                retVal += " 0pt";
        }
        
        return retVal;
    }
    

    
    /**
     * Write background color attribute from shading information
     * @param writer		the writer
     * @param shading		the shading information
     */
    public static void writeBackground(Writer writer, Shading shading) throws IOException {
        
        // Null shading writes nothing.
        if (shading == null) {
            return;
        }
                
        // Only IOException is caught, so writing stops at the first failure without an error.
        // Lookup and index exceptions still propagate.
        try {
            int pat = shading.getPattern();
            Color foreground = new Color(new ColorValue(shading.getForeground()).getRgb());
            Color background = new Color(new ColorValue(shading.getBackground()).getRgb());
            
            // write background
            Color backColor = HtmlUtils.getShadingColor(pat, foreground,
                background);
            HtmlWriter.writeCssProperty(writer, "background",
                HtmlUtils.toColorString(backColor.getRGB()));
            
            // write shading pattern; pattern 0 has none
            if (pat == 0) {
                return;
            }

            String pattern;
            // Patterns 1 to 99 are written as "gray-N", e.g. 25 gives "gray-25". From 100 up,
            // NAMES is indexed from 0, e.g. 100 gives NAMES[0]. A negative pattern throws
            // ArrayIndexOutOfBoundsException.
            if (pat > 0 && pat < 100) {
                pattern = "gray-" + pat;
            } else {
                pattern = ShadingPattern.NAMES[pat - 100];
            }
            String patternColor = HtmlUtils.toColorString(foreground.getRGB());
            // mso-shading takes the background (fill) color and mso-pattern the pattern color.
            HtmlWriter.writeCssProperty(writer, "mso-shading", HtmlUtils.toColorString(background.getRGB()));
            HtmlWriter.writeCssProperty(writer, "mso-pattern", 
                pattern + " " + patternColor);
        } catch (IOException e) {
            // write errors are ignored
        }
    }
}
