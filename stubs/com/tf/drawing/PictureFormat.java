// Stands in for the maker's drawing engine.
package com.tf.drawing;

/**
 * How a shape shows its picture: the index of the picture's image in the drawing group.
 */
public class PictureFormat {

	private int image;

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
