// Stands in for the maker's drawing engine.
package com.tf.drawing;

/**
 * A shape of a drawing: z-order, the layer it lies in, its id and its size, as set on it.
 */
public class Shape {

	private int zOrder;
	private Object layer;
	private long shapeId;
	private Object size;

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public Object getLayer() {
		return layer;
	}

	public void setLayer(Object layer) {
		this.layer = layer;
	}

	public long getShapeId() {
		return shapeId;
	}

	public void setShapeId(long shapeId) {
		this.shapeId = shapeId;
	}

	public Object getSize() {
		return size;
	}

	public void setSize(Object size) {
		this.size = size;
	}
}
