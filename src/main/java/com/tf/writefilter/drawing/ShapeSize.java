package com.tf.writefilter.drawing;

/**
 * The width and height of a shape, in twips.
 */
public class ShapeSize {

	private int width;

	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
