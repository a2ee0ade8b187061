package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.drawing.DrawingObject;
import com.tf.writefilter.UnitConverter;
import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.w.BlockList;
import com.tf.writefilter.xmlmodel.w.RunContent;

import java.util.Base64;

import javax.xml.stream.XMLStreamException;

/**
 * The content of a run that shows a drawing. It is written as <code>w:pict</code>: the picture's
 * bytes in <code>w:binData</code>, then a <code>v:shape</code> of the drawing's size showing them
 * through <code>v:imagedata</code> and holding the text box, if any, in <code>v:textbox</code>.
 * Child nodes follow as shapes of their own.
 */
public class DrawingContent extends RunContent {

	private DrawingNode drawingNode;

	public DrawingContent(DrawingNode drawingNode) {
		this.drawingNode = drawingNode;
	}

	public DrawingNode getDrawingNode() {
		return drawingNode;
	}

	public void write(XmlWriter w) throws XMLStreamException {
		w.startElement("w:pict");
		writeShape(w, drawingNode);
		w.endElement();
	}

	private static void writeShape(XmlWriter w, DrawingNode node) throws XMLStreamException {
		DrawingObject drawing = node.getDrawing();
		ImageData image = drawing == null ? null : ImageExporter.getImage(drawing);
		String name = null;
		if (image != null) {
			name = "wordml://" + drawing.getShapeId() + "." + ImageTypeDetector.getExtension(image.getType());
			w.startElement("w:binData");
			w.attribute("w:name", name);
			w.text(Base64.getEncoder().encodeToString(image.getData()));
			w.endElement();
		}

		w.startElement("v:shape");
		if (drawing != null) {
			ShapeReference ref = node.getShapeReference();
			w.attribute("id", (ref.isInline() ? "_x0000_i" : "_x0000_s") + ref.getId());
			ShapeSize size = (ShapeSize) drawing.getSize();
			if (size != null) {
				w.attribute("style", "width:" + UnitConverter.convert(0, size.getWidth(), 2)
					+ "pt;height:" + UnitConverter.convert(0, size.getHeight(), 2) + "pt");
			}
		}
		if (name != null) {
			w.startElement("v:imagedata");
			w.attribute("src", name);
			w.endElement();
		}
		if (node.getTextBox() != null) {
			w.startElement("v:textbox");
			w.startElement("w:txbxContent");
			BlockList blocks = node.getTextBox().getBlocks();
			for (int i = 0; i < blocks.size(); i++) {
				blocks.get(i).write(w);
			}
			w.endElement();
			w.endElement();
		}
		w.endElement();

		for (int i = 0; i < node.getChildCount(); i++) {
			writeShape(w, node.getChild(i));
		}
	}
}
