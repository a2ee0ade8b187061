/*
 * A Run whose content comes from the given DrawingNode. Each call to setDrawingObject wraps the
 * node in a new DrawingContent and passes it to setContent.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.drawing.DrawingContent;
import com.tf.writefilter.drawing.DrawingNode;

/**
 * A run holding a drawing.
 */
public class DrawingElement extends Run {

    public void setDrawingObject(DrawingNode node) {
        setContent(new DrawingContent(node));
    }
}
