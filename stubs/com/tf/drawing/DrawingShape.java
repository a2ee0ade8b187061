// Stands in for the maker's drawing engine.
package com.tf.drawing;

/**
 * A drawn shape with a picture format (null until one is set).
 */
public class DrawingShape extends DrawingObject {

	private PictureFormat pictureFormat;

	public PictureFormat getPictureFormat() {
		return pictureFormat;
	}

	public void setPictureFormat(PictureFormat pictureFormat) {
		this.pictureFormat = pictureFormat;
	}
}
