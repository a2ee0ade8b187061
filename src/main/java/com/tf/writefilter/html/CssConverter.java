package com.tf.writefilter.html;

/**
 * Converts model values (justification, list number formats and bullets, colours, lengths) to
 * their HTML and CSS forms.
 */
public class CssConverter {

	/**
	 * The text-align value of a justification code (an index of HtmlConstants.TEXT_ALIGN_NAMES), or
	 * null when it has none.
	 */
	public static String toTextAlign(int justification) {
		switch (justification) {
			case 0:
				return "left";
			case 1:
				return "center";
			case 2:
				return "right";
			case 3:
			case 4:
			case 5:
			case 7:
			case 8:
			case 9:
			case 10:
				return "justify";
			default:
				return null;
		}
	}

	/**
	 * The list-style-type of a number format (0 decimal, 1 upper roman, 2 lower roman, 3 upper
	 * letter, 4 lower letter), or null.
	 */
	public static String toListStyleType(Integer numberFormat) {
		switch (numberFormat.intValue()) {
			case 0:
				return "decimal";
			case 1:
				return "upper-roman";
			case 2:
				return "lower-roman";
			case 3:
				return "upper-alpha";
			case 4:
				return "lower-alpha";
			default:
				return null;
		}
	}

	/**
	 * The ol type attribute of a number format, or null.
	 */
	public static String toListType(Integer numberFormat) {
		switch (numberFormat.intValue()) {
			case 0:
				return "1";
			case 1:
				return "I";
			case 2:
				return "i";
			case 3:
				return "A";
			case 4:
				return "a";
			default:
				return null;
		}
	}

	/**
	 * The bullet style (disc, circle, square) a bullet level's text shows, or null.
	 */
	public static String toBulletStyle(String levelText) {
		if (levelText == null || levelText.length() == 0) {
			return null;
		}
		switch (levelText.charAt(0)) {
			case '\u2022':
			case '\u00B7':
			case '\u25CF':
			case '\uF0B7':
				return "disc";
			case 'o':
			case '\u25CB':
			case '\u25E6':
				return "circle";
			case '\u25A0':
			case '\u25AA':
			case '\u00A7':
			case '\uF0A7':
				return "square";
			default:
				return null;
		}
	}

	/**
	 * An rgb value as a CSS colour "#rrggbb".
	 */
	public static String toColor(int rgb) {
		return HtmlUtils.toColorString(rgb);
	}

	/**
	 * A length in twips as an HTML length in pixels.
	 */
	public static int toHtmlLength(int twips) {
		return HtmlUtils.toPixels(twips);
	}
}
