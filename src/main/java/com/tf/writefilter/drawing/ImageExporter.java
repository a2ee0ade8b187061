package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.drawing.DrawingObject;
import com.tf.drawing.PictureFormat;
import com.tf.drawing.PictureShape;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes the pictures of drawings to files.
 */
public class ImageExporter {

	/**
	 * Writes the drawing's picture to the path plus the extension of the image type (e.g.
	 * "dir/1025" becomes "dir/1025.png"), creating missing directories.
	 *
	 * @return the path of the written file, or null when the drawing holds no picture
	 * @throws IOException when the file cannot be written
	 */
	public static String export(DrawingObject drawing, String path) throws IOException {
		ImageData image = getImage(drawing);
		if (image == null) {
			return null;
		}
		Path file = Paths.get(path + "." + ImageTypeDetector.getExtension(image.getType()));
		if (file.getParent() != null) {
			Files.createDirectories(file.getParent());
		}
		Files.write(file, image.getData());
		return file.toString();
	}

	/**
	 * Returns the picture of a picture shape, found through its layer's container, or null when
	 * the drawing is no picture shape or has no picture format yet.
	 */
	static ImageData getImage(DrawingObject drawing) {
		if (!(drawing instanceof PictureShape)) {
			return null;
		}
		PictureFormat format = ((PictureShape) drawing).getPictureFormat();
		if (format == null) {
			return null;
		}
		DrawingLayer layer = (DrawingLayer) drawing.getLayer();
		return layer.getContainer().getDrawingGroup().getImage(format.getImage());
	}
}
