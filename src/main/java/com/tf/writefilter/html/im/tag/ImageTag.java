/*
 * Turns an image tag into a picture shape in the output document. The src attribute is resolved
 * against the writer's base URL, and the file is read only when its canonical path lies inside the
 * base directory. Width and height come from the tag's attributes or, failing that, from the
 * image's own pixel size converted to twips. The shape is registered with the writer's image
 * context, wrapped in a drawing node that is appended to the writer, and then given the looked-up
 * image. The end tag does nothing.
 */
package com.tf.writefilter.html.im.tag;

import com.tf.common.imageutil.ImageData;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.drawing.PictureFormat;
import com.tf.drawing.PictureShape;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.drawing.DrawingNode;
import com.tf.writefilter.drawing.ShapeInitializer;
import com.tf.writefilter.drawing.ShapeReference;
import com.tf.writefilter.drawing.ShapeSize;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.xmlmodel.w.DrawingElement;

import java.io.File;
import java.io.IOException;

public class ImageTag implements TagHandler {

  public void processStartTag(AttributeLookup attrs, HtmlWriter writer) {
    //Get image bytes
    byte[] content = new byte[0];
    int imageType = -1;
    int width = -1;//-1 means nothing is specified.
    int height = -1;//-1 falls back to the image's own size.

    String src = attrs.getAttribute("src");
    
    if(src != null){
      String baseLocation = writer.getOptions().getBaseUrl();
      String imgFile = CssUtils.resolveUri(baseLocation, src);
    
      // Reading is limited to files under the base directory; any other path leaves the content
      // empty rather than failing the tag.
      if (isWithinBase(baseLocation, imgFile)) {
        XFile file = new XFile(imgFile);
        try {
          content = XFUtil.readBytes(file);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      imageType = ImageTypeDetector.getImageType(content);
    }
    
    
    
    //Get img dimension
    String w = attrs.getAttribute("width");
    if(w != null){
      // The parse is done with a null second argument, and the attribute value is taken from
      // getWidth of the result.
      width = CssUtils.parseDimension(w, null).getWidth();
    }
    String h = attrs.getAttribute("height");
    if(h != null){
      height = CssUtils.parseDimension(h, null).getWidth();
    }

    //Create the shape object.
    PictureShape shape = new PictureShape();
    // The shape is added and initialized before the try block, so it stays registered even if
    // building the image below throws.
    writer.getImageContext().addShape(shape);
    ShapeInitializer.initialize(shape);
    
    //Insert a bitmap of the image.
    try {
      ImageData img = new ImageData(content, imageType);
      ShapeSize desc = new ShapeSize();
      // An explicit attribute value is used unconverted; only the fallback size is taken from the
      // image in pixels and converted with pixelsToTwips.
      if(width != -1){
        desc.setWidth(width);
      } else{
        int scaledWidth = CssUtils.pixelsToTwips(img.getWidth());
        desc.setWidth(scaledWidth);
      }
      if(height != -1){
        desc.setHeight(height);
      } else{
        int scaledHeight = CssUtils.pixelsToTwips(img.getHeight());
        desc.setHeight(scaledHeight);
      }
      shape.setSize(desc);
      
      DrawingElement drawing = new DrawingElement(); 
      DrawingNode obj = new DrawingNode();
      // The reference points at this same shape object and uses its shape id, as a decimal string,
      // for the name.
      obj.setShapeReference(new ShapeReference(shape, Long.toString(shape.getShapeId()), true));
      drawing.setDrawingObject(obj);
      
      writer.appendNode(drawing);
      
      //Insert bitmap
      PictureFormat shapeProp = new PictureFormat();
      // The picture format is attached after the drawing is appended, on the shape object the
      // reference already holds.
      shapeProp.setImage(writer.getImageContext().lookupImage(img));
      shape.setPictureFormat(shapeProp);

    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void processEndTag(HtmlWriter writer) {
  }

  /**
   * A null path yields false, and a null base becomes "", which resolves to the current directory.
   * If the base names a file, its parent directory is used. The separator is appended so that a
   * sibling with the same prefix does not match: with base /docs/page.html the prefix is /docs/,
   * so /docs/img/a.png passes and /docs2/a.png fails. Canonical paths resolve ".." segments before
   * the compare. Any IOException gives false.
   */
  private static boolean isWithinBase(String base, String path) {
    if (path == null) {
      return false;
    }
    try {
      File baseDir = new File(base == null ? "" : base).getCanonicalFile();
      if (baseDir.isFile() && baseDir.getParentFile() != null) {
        baseDir = baseDir.getParentFile();
      }
      String basePath = baseDir.getPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      String targetPath = new File(path).getCanonicalFile().getPath();
      return targetPath.startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

}
