// Stands in for the maker's image library.
package com.tf.common.imageutil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The bytes of an image and their type (an <code>ImageTypeDetector</code> constant). The size in
 * pixels is read from the bytes; it is 0 when no image reader understands them.
 */
public class ImageData {

	private byte[] data;
	private int type;
	private int width = -1;
	private int height = -1;

	public ImageData(byte[] data, int type) {
		this.data = data;
		this.type = type;
	}

	public byte[] getData() {
		return data;
	}

	public int getType() {
		return type;
	}

	/** Returns the width in pixels. */
	public int getWidth() {
		readSize();
		return width;
	}

	/** Returns the height in pixels. */
	public int getHeight() {
		readSize();
		return height;
	}

	private void readSize() {
		if (width >= 0) {
			return;
		}
		width = 0;
		height = 0;
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (readers.hasNext()) {
				ImageReader reader = readers.next();
				try {
					reader.setInput(in);
					width = reader.getWidth(0);
					height = reader.getHeight(0);
				} finally {
					reader.dispose();
				}
			}
		} catch (IOException e) {
			width = 0;
			height = 0;
		}
	}
}
