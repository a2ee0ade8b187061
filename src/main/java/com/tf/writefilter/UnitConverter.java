package com.tf.writefilter;

/**
 * Converts lengths between units: 0 twip, 1 inch, 2 point, 3 pixel (96 dpi), 4 pica,
 * 6 millimetre, 7 centimetre.
 */
public class UnitConverter {

	/**
	 * Converts the value from one unit to another.
	 *
	 * @param from	the unit of the value
	 * @param value	the value
	 * @param to	the unit to convert to
	 * @return the value in the unit <code>to</code>
	 */
	public static float convert(int from, float value, int to) {
		return (float) (value * twipsPer(from) / twipsPer(to));
	}

	private static double twipsPer(int unit) {
		switch (unit) {
			case 0:
				return 1;
			case 1:
				return 1440;
			case 2:
				return 20;
			case 3:
				return 15;
			case 4:
				return 240;
			case 6:
				return 1440 / 25.4;
			case 7:
				return 1440 / 2.54;
			default:
				throw new IllegalArgumentException("unknown unit " + unit);
		}
	}
}
