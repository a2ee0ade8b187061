package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingObject;

/**
 * Refers a drawing node to its shape by the shape's id; an inline shape sits in the text line.
 */
public class ShapeReference {

	private DrawingObject shape;

	private String id;

	private boolean inline;

	public ShapeReference(DrawingObject shape, String id, boolean inline) {
		this.shape = shape;
		this.id = id;
		this.inline = inline;
	}

	public DrawingObject getShape() {
		return shape;
	}

	public String getId() {
		return id;
	}

	public boolean isInline() {
		return inline;
	}
}
