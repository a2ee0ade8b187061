// Stands in for the maker's file library.
package com.tf.io;

import java.io.File;

/**
 * A file path; the members callers use are those of <code>java.io.File</code>.
 */
public class XFile extends File {

	public XFile(String path) {
		super(path);
	}
}
