/*
 * Static helpers that turn attribute strings into numbers, bytes and list positions, returning a
 * sentinel value instead of throwing.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.DebugLog;

public class ParseUtils
{

	/**
	 * Null or non-numeric input gives -1, which looks the same as a parsed "-1"; parseLong below
	 * follows the same rule.
	 */
	public static final int parseInt(String value)
	{
		int result = -1;
		try {
			result = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			if (DebugLog.DEBUG) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static final long parseLong(String value)
	{
		long result = -1;
		try {
			result = Long.parseLong(value);
		} catch (NumberFormatException e) {
			if (DebugLog.DEBUG) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Converts the low 32 bits of the value into four big-endian bytes.
	 */
	public static final byte[] toBigEndianBytes(long anIntegerBackBytes)
	{
		// E.g. 0x1234567890L gives {0x34, 0x56, 0x78, 0x90}; the 0x12 above bit 31 is dropped.
		byte[] b2 = new byte[4];
		b2[3] = (byte) (anIntegerBackBytes & 0xFF);
		b2[2] = (byte) ((anIntegerBackBytes >>> 8) & 0xFF);
		b2[1] = (byte) ((anIntegerBackBytes >>> 16) & 0xFF);
		b2[0] = (byte) ((anIntegerBackBytes >>> 24) & 0xFF);
		return b2;
	}

	/**
	 * The match is exact and case-sensitive. A null name or list returns 0, the first index, while
	 * a name not in the list returns -1.
	 */
	public static final int indexOfName(String align, String[] aligns)
	{
		if (align == null || aligns == null) {
			return 0;
		}
		for (int i = 0; i < aligns.length; i++) {
			if (align.equals(aligns[i])) {
				return i;
			}
		}
		return -1;
	}

}
