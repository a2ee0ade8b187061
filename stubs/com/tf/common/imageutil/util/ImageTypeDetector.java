// Stands in for the maker's image library.
package com.tf.common.imageutil.util;

/**
 * Tells an image's type from the magic number at the start of its bytes.
 */
public class ImageTypeDetector {

	public static final int UNKNOWN = -1;
	public static final int PNG = 1;
	public static final int JPEG = 2;
	public static final int GIF = 3;
	public static final int BMP = 4;

	/** Returns PNG, JPEG, GIF or BMP, or UNKNOWN when the bytes start with none of them. */
	public static int getImageType(byte[] data) {
		if (startsWith(data, 0x89, 'P', 'N', 'G')) {
			return PNG;
		} else if (startsWith(data, 0xFF, 0xD8, 0xFF)) {
			return JPEG;
		} else if (startsWith(data, 'G', 'I', 'F', '8')) {
			return GIF;
		} else if (startsWith(data, 'B', 'M')) {
			return BMP;
		}
		return UNKNOWN;
	}

	/** Returns the file name extension of the type (without the dot); "png" when unknown. */
	public static String getExtension(int type) {
		switch (type) {
			case JPEG:
				return "jpg";
			case GIF:
				return "gif";
			case BMP:
				return "bmp";
			default:
				return "png";
		}
	}

	private static boolean startsWith(byte[] data, int... magic) {
		if (data.length < magic.length) {
			return false;
		}
		for (int i = 0; i < magic.length; i++) {
			if ((data[i] & 0xFF) != magic[i]) {
				return false;
			}
		}
		return true;
	}
}
