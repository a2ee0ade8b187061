package com.tf.writefilter;

import com.tf.io.XFile;

/**
 * Thrown when an import fails. The code tells why: 1 the source could not be read, 2 it could
 * not be converted.
 */
public class ImportException extends Exception {

	private int code;

	public ImportException(int code) {
		this(code, null);
	}

	public ImportException(int code, XFile file) {
		super("import failed (" + code + ")" + (file == null ? "" : ": " + file.getPath()));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
