/*
 * Static helpers that turn HTML and CSS text into model values: inline declarations into a map,
 * color text into java.awt.Color, length text into BorderWidth objects, and relative references
 * into paths or URLs against a base. The length parsers fill the caller's BorderWidth when one is
 * passed, otherwise a new one, and send pixel values through pixelsToTwips.
 */
package com.tf.writefilter.html.writer;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.UnitConverter;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;

public class CssUtils {
    
    /*
     * Parses style declarations of the form
     * <pre>
     * property:value
     * property:value;
     * </pre>
     */
    public static Map parseDeclarations(String decl) {
        // Null gives null, while an empty string gives an empty map.
        if (decl == null) {
            return null;
        }
        
        Map properties = new HashMap();
        
        // A segment without ":" is skipped, so trailing semicolons are harmless: "color: red;
        // font-size:12pt;" gives color=red and font-size=12pt.
        String[] d = decl.split(";");
        for (int i = 0; i < d.length; i++) {
            // The limit of 2 splits at the first colon only, so "url(c:/a.png)" keeps its own
            // colon.
            String[] kv = d[i].split(":", 2);
            if (kv.length == 2) {
                
                // strip a leading blank and surrounding quotes
                if( kv[0].startsWith(" ") ) {
                    // Only one leading space goes and trailing spaces stay, so "color : red" is
                    // stored under the key "color ".
                    kv[0] = kv[0].substring(1);
                }
                if( kv[1].startsWith(" ") ) {
                    kv[1] = kv[1].substring(1);
                }
                if( kv[1].startsWith("\"") ) {
                    // Drops the first and last character, taking the last to be the closing quote.
                    kv[1] = kv[1].substring(1, kv[1].length()-1);
                }
                
                // A repeated property overwrites the earlier one, so the last declaration wins.
                properties.put(kv[0], kv[1]);
            }
        }
        
        return properties;
    }
    
    /**
	 * Parses a color value.
	 * 
     * @param colorValue a color name, a hexadecimal value or an rgb() value
     * @return the color, or null if it can not be parsed
     */
    public static Color parseColor(String colorValue ) {
        
        if( colorValue == null ) return null;
        
        
        colorValue = colorValue.trim();
        if(colorValue.startsWith("#")) {
            colorValue = colorValue.substring(1);
        }
        if(colorValue.length() == 0) return null;
        
        // Names are compared ignoring case; an unknown name such as "orange" falls through to the
        // hex parse and gives null.
        if (colorValue.equalsIgnoreCase("black") || colorValue.equalsIgnoreCase("windowtext")) {
            return Color.BLACK;
        } else if (colorValue.equalsIgnoreCase("silver")) {
            return Color.LIGHT_GRAY;
        } else if (colorValue.equalsIgnoreCase("gray")) {
            return Color.GRAY;
        } else if (colorValue.equalsIgnoreCase("white")) {
            return Color.WHITE;
        } else if (colorValue.equalsIgnoreCase("maroon")) {
            return new Color(0x80, 0x00, 0x00);
        } else if (colorValue.equalsIgnoreCase("red")) {
            return Color.RED;
        } else if (colorValue.equalsIgnoreCase("purple")) {
            return new Color(0x80, 0x00, 0x80);
        } else if (colorValue.equalsIgnoreCase("fuchsia")) {
            return Color.MAGENTA;
        } else if (colorValue.equalsIgnoreCase("green")) {
            return new Color(0x00, 0x80, 0x00);
        } else if (colorValue.equalsIgnoreCase("lime")) {
            return Color.GREEN;
        } else if (colorValue.equalsIgnoreCase("olive")) {
            return new Color(0x80, 0x80, 0x00);
        } else if (colorValue.equalsIgnoreCase("yellow")) {
            return Color.YELLOW;
        } else if (colorValue.equalsIgnoreCase("navy")) {
            return new Color(0x00, 0x00, 0x80);
        } else if (colorValue.equalsIgnoreCase("blue")) {
            return Color.BLUE;
        } else if (colorValue.equalsIgnoreCase("teal")) {
            return new Color(0x00, 0x80, 0x80);
        } else if (colorValue.equalsIgnoreCase("aqua")) {
            return Color.CYAN;
        } else if (colorValue.startsWith("rgb")) {
            try {
                // Uses the text between the first "(" and first ")"; missing parentheses, fewer
                // than three parts, a non-integer or a component outside 0 to 255 all reach the
                // catch and give null. "rgb(255, 128, 0)" gives red 255, green 128, blue 0.
                String rgb = colorValue.substring(colorValue.indexOf('(') + 1, colorValue.indexOf(')'));
                String[] rgbSplit = rgb.split(",");
                return new Color(Integer.parseInt(rgbSplit[0].trim()), Integer
                        .parseInt(rgbSplit[1].trim()), Integer
                        .parseInt(rgbSplit[2].trim()));
            } catch (Exception ex) {
                return null;
            }
        }
        
        // a short hex value doubles each digit: "f80" is "ff8800"
        if (colorValue.length() == 3) {
            char r = colorValue.charAt(0), g = colorValue.charAt(1), b = colorValue.charAt(2);
            colorValue = "" + r + r + g + g + b + b;
        }
        try {
            // Color(int) reads the low 24 bits, so "1a2b3c" gives red 0x1a, green 0x2b, blue 0x3c;
            // eight digits starting with 8 or higher overflow int and give null.
            return new Color(Integer.parseInt(colorValue, 16));
        } catch (NumberFormatException ex) {
            return null;
        }
       
    }
      
    public static int pointsToTwips(float value){
        // The cast truncates the converted value toward zero rather than rounding.
        return (int) UnitConverter.convert(2, value, 0);
    }
    
    public static int pixelsToTwips(int value){
        return (int) UnitConverter.convert(3, value, 0);
    }

    public static BorderWidth parseDimension(String colWidth, BorderWidth width){

    	// A non-null argument is changed in place and returned.
    	BorderWidth ret = width;
    	if(ret == null){
    		ret = new BorderWidth();
    	}
    	
        colWidth = colWidth.trim();
        
        try {
            int percentPos = colWidth.indexOf("%");
            // The number before the first "%" keeps only its integer part: "33.7%" sets type 1 and
            // width 33.
            if (percentPos  != -1) {
                ret.setType((short) 1);
                ret.setWidth((int) Double.parseDouble(colWidth.substring(0, percentPos)));
            } else { 
                if (colWidth.endsWith("*")) {
                    ret.setType((short) 2);
                    // A bare "*" counts as one share, so "*" gives width 1 and "3*" width 3, both
                    // type 2.
                    if (colWidth.substring(0, colWidth.length() - 1).length() == 0) {
                        ret.setWidth(1);
                    } else {
                        ret.setWidth((int) Double.parseDouble(colWidth.substring(0, colWidth.length() - 1)));
                    }
                } else {
                    ret.setType((short) 0);
                    // The pixel count is truncated before conversion: "12.9" is converted as 12
                    // pixels.
                    ret.setWidth(pixelsToTwips((int) Double.parseDouble(colWidth)));
                }
            }
        } catch (NumberFormatException e) {
            if (DebugLog.DEBUG) {
                DebugLog.trace(true);
            }
            // The type may already be set on the passed-in object even though null is returned.
            return null;
        }
        return ret;
    }
    
    public static BorderWidth parseUnitLength(String colWidth, BorderWidth width){
    	BorderWidth ret = width;
    	if(ret == null){
    		ret = new BorderWidth();
    	}
    	
        colWidth = colWidth.trim();
        String lenStr = null;
        String unit = null; 
        // The number ends at the first character that is not a digit, "-" or ".": "12.5pt" splits
        // into "12.5" and "pt".
        for(int i=0 ; i< colWidth.length() ; i++){
            char c = colWidth.charAt(i);
            if (!Character.isDigit(c) && c != '-' && c != '.' ) { 
                lenStr = colWidth.substring(0, i);
                unit = colWidth.substring(i);
                break;
            }
        }
        // A bare number such as "12" gives null; a leading unit such as "px" leaves an empty
        // number that fails to parse below, also giving null.
        if (unit == null) {
            return null;
        }
        
        try{
            float value = Float.parseFloat(lenStr);
            
            // Units match exactly and case-sensitively; "12 px" yields the unit " px", which
            // matches nothing.
            if (unit.equals("px")) {
                ret.setType((short) 0);
                ret.setWidth(pixelsToTwips((int) value));
            } else if (unit.equals("in")) {
                ret.setType((short) 0);
                ret.setWidth((int) UnitConverter.convert(1, value, 0));
            } else if (unit.equals("cm")) {
                ret.setType((short) 0);
                ret.setWidth((int) UnitConverter.convert(7, value, 0));
            } else if (unit.equals("mm")) {
                ret.setType((short) 0);
                ret.setWidth((int) UnitConverter.convert(6, value, 0));
            } else if (unit.equals("pt")) {
                ret.setType((short) 0);
                ret.setWidth((int) UnitConverter.convert(2, value, 0));
            } else if (unit.equals("pc")) {
                ret.setType((short) 0);
                ret.setWidth((int) UnitConverter.convert(4, value, 0));
            } else if(unit.equals("%")){
                ret.setType((short) 1);
                ret.setWidth((int) value);
            } else {
            	// An unknown unit is not an error: the object is returned with type and width
            	// unchanged.
            	if (DebugLog.DEBUG) {
            		DebugLog.log(unit + " is not converted..", "HtmlImportUtil");
            	}
            }
            
            return ret;
            
        } catch (NumberFormatException e) {
        	if (DebugLog.DEBUG) {
        		e.printStackTrace();
        	}
            return null;
        }
    }
    
    
    /**
     * Creates a cell color style whose background is the given color value.
     * 
     * @param value a color value.
     * @return the cell color style with border width 0.
     */
    public static final CellColorStyle parseShading(String value) {
        
        CellColorStyle ccs = new CellColorStyle();
        
        // An unparsable value passes null from parseColor as the background.
        ccs.setBackgroundColor(parseColor(value));
        ccs.setBorderWidth((short)0);

        return ccs;
    }
  
    /**
     * Searches for the specified string over the given array.
     * 
     * @param array specified array.
     * @param value the string.
     * @return the index of the string over the array.
     */
    public static final int indexOfString(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            // First exact, case-sensitive match wins; no match gives -1.
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
    
    public static final String resolveUri(String baseUri, String uri) {
    	String newUri = uri;

    	// References already passing isUrl, and every reference when there is no base, come back
    	// unchanged.
    	if (baseUri == null || isUrl(newUri)) {
    		return uri;
    	}

    	if (uri.startsWith("file:///")) {
    		// "file:///C:/a" is "C:\a" on Windows, "file:///home/a" is "/home/a" elsewhere
    		newUri = uri.substring(File.separatorChar == '\\' ? 8 : 7);
    		newUri = newUri.replace('/', File.separatorChar);
    	} else if (isUrl(baseUri)) {
    		String base = baseUri;
    		if (!baseUri.endsWith("/")) {
    			base += "/";
    		}
    		newUri = base + uri; 
    	} else {
    		boolean hasRootPath = false;
    		File roots[] = File.listRoots();
    		for (int i = 0; i < roots.length; i++) {
    			// A reference starting with a root from File.listRoots, such as "/" on Unix, is
    			// left as it is.
    			if (newUri.startsWith(roots[i].getAbsolutePath())) {
    				hasRootPath = true;
    				break;
    			}
    		}

    		if (hasRootPath == false) {
    			// On Unix, base "/docs" and "img/a.png" give "/docs/img/a.png".
    			newUri = baseUri + File.separatorChar + newUri.replace('/', File.separatorChar);
    		}
    	}        

    	return newUri;
    }
        
    public static boolean isUrl(String url) {

    	if (url == null) {
    		return false;
    	}

    	if (url.startsWith("http://")
    		|| url.startsWith("https://")
    		|| url.startsWith("www")) {
    		
    		return true;
    	}
    		
    	return false;
    }    

	public static boolean isAbsolutePath(String path) {
		if (path == null) {
			return false;
		}
		
		File roots[] = File.listRoots();
		for (int i = 0; i < roots.length; i++) {
			// On Windows "C:/a" does not start with the root "C:\" and so is not treated as
			// absolute.
			if (path.startsWith(roots[i].getAbsolutePath())) {
				return true;
			}
		}

		return false;
	}
}
