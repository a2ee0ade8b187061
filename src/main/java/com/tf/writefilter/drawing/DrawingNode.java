package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingObject;
import com.tf.writefilter.xmlmodel.vml.TextBox;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing in the text: the reference to its shape, child nodes and an optional text box.
 */
public class DrawingNode {

	private ShapeReference shapeReference;

	private List<DrawingNode> children = new ArrayList<DrawingNode>();

	private TextBox textBox;

	public ShapeReference getShapeReference() {
		return shapeReference;
	}

	public void setShapeReference(ShapeReference shapeReference) {
		this.shapeReference = shapeReference;
	}

	/**
	 * Returns the referenced shape, or null when there is no reference.
	 */
	public DrawingObject getDrawing() {
		return shapeReference == null ? null : shapeReference.getShape();
	}

	public void addChild(DrawingNode child) {
		children.add(child);
	}

	public int getChildCount() {
		return children.size();
	}

	public DrawingNode getChild(int index) {
		return children.get(index);
	}

	public TextBox getTextBox() {
		return textBox;
	}

	public void setTextBox(TextBox textBox) {
		this.textBox = textBox;
	}
}
