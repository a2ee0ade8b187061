// Stands in for the maker's drawing engine.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes of a document.
 */
public class DrawingModel {

	private List<Shape> shapes = new ArrayList<Shape>();

	public void addShape(Shape shape) {
		shapes.add(shape);
	}

	public int getShapeCount() {
		return shapes.size();
	}

	public Shape getShape(int index) {
		return shapes.get(index);
	}
}
