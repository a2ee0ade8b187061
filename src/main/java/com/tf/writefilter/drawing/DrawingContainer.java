package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingModel;
import com.tf.drawing.Shape;

import java.util.Map;
import java.util.TreeMap;

/**
 * The drawings of a document: a group holding the images and the layers holding the shapes.
 * Shape ids are handed out per container, from 1025.
 */
public class DrawingContainer {

	private DrawingGroup drawingGroup = new DrawingGroup();

	private Map<Integer, DrawingLayer> layers = new TreeMap<Integer, DrawingLayer>();

	private long nextShapeId = 1025;

	public DrawingGroup getDrawingGroup() {
		return drawingGroup;
	}

	public void setLayer(int index, DrawingLayer layer) {
		layers.put(index, layer);
	}

	/**
	 * Returns a drawing model holding the shapes of all layers, layer by layer in index order.
	 */
	public DrawingModel getDrawingModel() {
		DrawingModel model = new DrawingModel();
		for (DrawingLayer layer : layers.values()) {
			for (Shape shape : layer.getShapes()) {
				model.addShape(shape);
			}
		}
		return model;
	}

	long nextShapeId() {
		return nextShapeId++;
	}
}
