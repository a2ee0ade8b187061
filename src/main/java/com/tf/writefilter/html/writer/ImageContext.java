/*
 * Holds one drawing container whose root layer sits at index 0, and gives each shape added to it
 * the next z-order. Images get their index from the container's drawing group.
 */
package com.tf.writefilter.html.writer;

import com.tf.drawing.Shape;

/**
 * Manages the images and shapes of a drawing container.
 */
public class ImageContext {

	/**
	 * The first shape added gets 1025, the next 1026, and so on.
	 */
	private int nextZOrder = 1025;
	private com.tf.writefilter.drawing.DrawingContainer drawingContainer;
	private com.tf.writefilter.drawing.DrawingGroup rootNode;
	private com.tf.writefilter.drawing.DrawingLayer rootLayer;
	
	public ImageContext() {
		drawingContainer = new com.tf.writefilter.drawing.DrawingContainer();
		rootNode = drawingContainer.getDrawingGroup();
		rootLayer = new com.tf.writefilter.drawing.DrawingLayer(drawingContainer);
		drawingContainer.setLayer(0, rootLayer);
	}
	
	public int lookupImage(com.tf.common.imageutil.ImageData image) {
		return rootNode.getImageIndex(image);
	}
	
	public void addShape(Shape shape) {
		shape.setZOrder(nextZOrder++);
		rootLayer.addShape(shape);
		shape.setLayer(rootLayer);
	}
	
	public com.tf.writefilter.drawing.DrawingContainer getDrawingContainer() {
		return drawingContainer;
	}

}
