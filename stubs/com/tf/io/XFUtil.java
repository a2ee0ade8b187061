// Stands in for the maker's file library.
package com.tf.io;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Streams and bytes of an <code>XFile</code>.
 */
public class XFUtil {

	/** Returns a stream over the file that supports mark and reset. */
	public static InputStream getInputStream(XFile file) throws IOException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static OutputStream getOutputStream(XFile file) throws IOException {
		return new FileOutputStream(file);
	}

	public static byte[] readBytes(XFile file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
