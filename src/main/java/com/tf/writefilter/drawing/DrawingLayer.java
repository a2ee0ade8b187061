/*
 * Holds a drawing container's shapes in the order they were added, together with the container
 * that shape id assignment and image lookup reach through a shape's layer.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of shapes in a drawing container.
 */
public class DrawingLayer {

	private DrawingContainer container;

	private List<Shape> shapes = new ArrayList<Shape>();

	public DrawingLayer(DrawingContainer container) {
		this.container = container;
	}

	public DrawingContainer getContainer() {
		return container;
	}

	public void addShape(Shape shape) {
		shapes.add(shape);
	}

	/**
	 * Returns the list itself, not a copy, so changes made through it show up in
	 * DrawingContainer.getDrawingModel.
	 */
	public List<Shape> getShapes() {
		return shapes;
	}
}
