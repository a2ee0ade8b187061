package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The images of a drawing container. An image is stored once and known by its index, which
 * starts at 1.
 */
public class DrawingGroup {

	private List<ImageData> images = new ArrayList<ImageData>();

	/**
	 * Returns the index of an image with the same bytes, adding the image first if there is none.
	 */
	public int getImageIndex(ImageData image) {
		for (int i = 0; i < images.size(); i++) {
			if (Arrays.equals(images.get(i).getData(), image.getData())) {
				return i + 1;
			}
		}
		images.add(image);
		return images.size();
	}

	/**
	 * Returns the image of the index <code>getImageIndex</code> gave.
	 */
	public ImageData getImage(int index) {
		return images.get(index - 1);
	}
}
