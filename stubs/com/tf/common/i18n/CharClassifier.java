// Stands in for the maker's character class library.
package com.tf.common.i18n;

import java.lang.Character.UnicodeBlock;
import java.lang.Character.UnicodeScript;

/**
 * Sorts a character into the font slot it is written with: 0 ASCII, 1 East Asian,
 * 4 other Latin and the rest (hAnsi), 5 complex script.
 */
public class CharClassifier {

	public static final byte ASCII = 0;
	public static final byte EAST_ASIAN = 1;
	public static final byte H_ANSI = 4;
	public static final byte COMPLEX_SCRIPT = 5;

	public static byte getCharClass(char c) {
		if (c < 0x80) {
			return ASCII;
		}
		switch (UnicodeScript.of(c)) {
			case HAN: case HIRAGANA: case KATAKANA: case HANGUL: case BOPOMOFO: case YI:
				return EAST_ASIAN;
			case ARABIC: case HEBREW: case SYRIAC: case THAANA: case THAI: case LAO:
			case DEVANAGARI: case BENGALI: case GURMUKHI: case GUJARATI: case ORIYA:
			case TAMIL: case TELUGU: case KANNADA: case MALAYALAM: case SINHALA:
			case TIBETAN: case MYANMAR: case KHMER:
				return COMPLEX_SCRIPT;
			default:
				break;
		}
		UnicodeBlock block = UnicodeBlock.of(c);
		if (block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| block == UnicodeBlock.CJK_COMPATIBILITY) {
			return EAST_ASIAN;
		}
		return H_ANSI;
	}
}
