// Stands in for the maker's drawing engine.
package com.tf.drawing;

/**
 * A shape that is drawn.
 */
public class DrawingObject extends Shape {
}
