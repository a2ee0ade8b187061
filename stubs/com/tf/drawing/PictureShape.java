// Stands in for the maker's drawing engine.
package com.tf.drawing;

/**
 * A shape that shows a picture.
 */
public class PictureShape extends DrawingShape {
}
