package com.tf.writefilter.html;

import java.awt.Color;

/**
 * Unit, colour and border conversions for the HTML export. Model lengths are twips.
 */
public class HtmlUtils {

	/**
	 * Twips to whole pixels at 96 dpi (15 twips a pixel).
	 */
	public static int toPixels(int twips) {
		return Math.round(twips / 15f);
	}

	/**
	 * Twips to centimetres, rounded to two decimals.
	 */
	public static double toCentimeters(int twips) {
		return Math.round(twips * 254 / 1440.0) / 100.0;
	}

	/**
	 * Twips to points (20 twips a point).
	 */
	public static double toPoints(int twips) {
		return twips / 20.0;
	}

	/**
	 * An rgb value as "#rrggbb".
	 */
	public static String toColorString(int rgb) {
		return String.format("#%06x", rgb & 0xFFFFFF);
	}

	/**
	 * Twips lengths as a space separated list of points, e.g. for the padding shorthand.
	 */
	public static String toCssLengths(int[] twips) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < twips.length; i++) {
			if (i > 0) {
				buffer.append(' ');
			}
			buffer.append((float) toPoints(twips[i])).append("pt");
		}
		return buffer.toString();
	}

	/**
	 * The CSS border style of a model border line style (the codes BorderInfo sets): 1 single,
	 * 3 double, 4 dotted, 5 dashed, 6 dot-dash, 7 dot-dot-dash, 24 outset, 25 inset, 0 and 66535
	 * none. Any other line is drawn solid.
	 */
	public static String getBorderStyle(int type) {
		switch (type) {
			case 0:
			case 66535:
				return "none";
			case 3:
				return "double";
			case 4:
			case 7:
				return "dotted";
			case 5:
			case 6:
				return "dashed";
			case 24:
				return "outset";
			case 25:
				return "inset";
			default:
				return "solid";
		}
	}

	/**
	 * The colour a shading shows: the background for pattern 0, a mix of N percent foreground
	 * over the background for "gray-N" (1..99), the foreground for "solid" (100), and half of each
	 * for the other named patterns.
	 */
	public static Color getShadingColor(int pattern, Color foreground, Color background) {
		if (pattern <= 0) {
			return background;
		}
		int percent = pattern < 100 ? pattern : pattern == 100 ? 100 : 50;
		return new Color(mix(foreground.getRed(), background.getRed(), percent),
				mix(foreground.getGreen(), background.getGreen(), percent),
				mix(foreground.getBlue(), background.getBlue(), percent));
	}

	private static int mix(int foreground, int background, int percent) {
		return (foreground * percent + background * (100 - percent) + 50) / 100;
	}
}
