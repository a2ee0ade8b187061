package com.tf.writefilter.drawing;

import com.tf.drawing.Shape;

/**
 * Prepares a new shape.
 */
public class ShapeInitializer {

	/**
	 * Gives the shape a new id, unique within the container of its layer. The shape must have
	 * been added to a <code>DrawingLayer</code> first.
	 */
	public static void initialize(Shape shape) {
		shape.setShapeId(((DrawingLayer) shape.getLayer()).getContainer().nextShapeId());
	}
}
