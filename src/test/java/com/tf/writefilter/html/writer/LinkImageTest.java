/*
 * Imports HTML files with links, named anchors and images from a temporary folder and checks the
 * model: bookmark markers, hyperlinks with a target or a bookmark, default link formatting, and
 * picture shapes with their sizes and bytes. One case exports the result to HTML with a resource
 * folder. Others check how relative hrefs resolve against the file's folder or a base-url option,
 * and that pictures load only from inside that base folder, leaving an empty picture otherwise.
 */
package com.tf.writefilter.html.writer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.drawing.DrawingModel;
import com.tf.drawing.PictureShape;
import com.tf.io.XFile;
import com.tf.writefilter.drawing.DrawingContent;
import com.tf.writefilter.drawing.DrawingLayer;
import com.tf.writefilter.drawing.ShapeSize;
import com.tf.writefilter.html.ex.HtmlExportContext;
import com.tf.writefilter.xmlmodel.aml.BookmarkMarker;
import com.tf.writefilter.xmlmodel.w.DrawingElement;
import com.tf.writefilter.xmlmodel.w.Hyperlink;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinkImageTest {

    /**
     * JUnit gives each test a fresh folder, so files from one test are not seen by another.
     */
    @TempDir
    Path dir;

    /** Writes an 8 x 6 pixel PNG and returns its bytes. */
    private byte[] png(Path file) throws Exception {
        // The image is all black; only its size and bytes matter.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file.toFile());
        return Files.readAllBytes(file);
    }

    /** Imports the body from doc/in.html under the temp folder. */
    private HtmlImporter importBody(String body, Properties options) throws Exception {
        // The HTML goes in a doc subfolder, so pic.png beside it is in the base folder while ../
        // reaches the temp root; the style rule defines the plain class the link test uses.
        Path html = Files.createDirectories(dir.resolve("doc")).resolve("in.html");
        Files.writeString(html, "<html><head><style>.plain { font-family: Arial }</style></head><body>"
            + body + "</body></html>");
        HtmlImporter importer = new HtmlImporter(options);
        importer.importFile(new XFile(html.toString()), null);
        return importer;
    }

    private Paragraph paragraph(HtmlImporter importer, int index) {
        return (Paragraph) importer.getXmlDocument().getBody().getTextBody(0).getBlocks().get(index);
    }

    private static String text(Object run) {
        return ((RunText) ((Run) run).getContent()).getText();
    }

    /** The picture bytes the drawing group holds for a shape. */
    private static byte[] picture(PictureShape shape) {
        // Goes from the shape's layer up to the drawing group that holds the pictures and looks up
        // the image its picture format refers to.
        return ((DrawingLayer) shape.getLayer()).getContainer().getDrawingGroup()
            .getImage(shape.getPictureFormat().getImage()).getData();
    }

    /**
     * The named anchor becomes a bookmark and the href anchor a hyperlink; the image gives its
     * size in pixels.
     */
    private static final String DOC = "<p><a name=\"sec\">Section</a> "
        + "<a href=\"http://x.org/a.html\" title=\"tip\">a link</a></p>"
        + "<p><img src=\"pic.png\" width=\"40\" height=\"30\"></p>";

    @Test
    void importsLinkBookmarkAndImage() throws Exception {
        byte[] bytes = png(Files.createDirectories(dir.resolve("doc")).resolve("pic.png"));
        HtmlImporter importer = importBody(DOC, null);

        Paragraph p = paragraph(importer, 0);
        BookmarkMarker start = (BookmarkMarker) p.getChild(0);
        // Start marker, bookmarked text and end marker are children 0 to 2, and the hyperlink is
        // child 4, after the text between the anchors.
        BookmarkMarker end = (BookmarkMarker) p.getChild(2);
        assertEquals(BookmarkMarker.START, start.getType());
        assertEquals("sec", start.getName());
        assertEquals("Section", text(p.getChild(1)));
        assertEquals(BookmarkMarker.END, end.getType());
        // Start and end are paired by their shared value.
        assertEquals(start.getValue(), end.getValue());

        Hyperlink link = (Hyperlink) p.getChild(4);
        assertEquals("http://x.org/a.html", link.getTarget());
        assertEquals("tip", link.getTooltip());
        Run run = (Run) link.getChild(0);
        assertEquals("a link", text(run));
        // A link with no class of its own is expected to get underline 2 and blue text.
        assertEquals(2, run.getProperties().getUnderline());
        assertEquals(0x0000FF, run.getProperties().getColor());

        DrawingElement drawing = (DrawingElement) paragraph(importer, 1).getChild(0);
        PictureShape shape = (PictureShape) ((DrawingContent) drawing.getContent()).getDrawingNode().getDrawing();
        DrawingModel model = importer.getDrawingModel();
        assertEquals(1, model.getShapeCount());
        assertSame(shape, model.getShape(0));
        ShapeSize size = (ShapeSize) shape.getSize();
        // 40 by 30 pixels become 600 by 450, at 15 twips per pixel.
        assertEquals(600, size.getWidth());
        assertEquals(450, size.getHeight());
        assertArrayEquals(bytes, picture(shape));
    }

    @Test
    void exportsLinksAndImages() throws Exception {
        byte[] bytes = png(Files.createDirectories(dir.resolve("doc")).resolve("pic.png"));
        HtmlImporter importer = importBody(DOC, null);
        String resources = dir.resolve("out_files") + File.separator;
        StringWriter out = new StringWriter();
        // The second argument is the prefix written into src, the third the folder the picture is
        // saved in; both name out_files here.
        new HtmlExportContext(importer.getXmlDocument(), "out_files/", resources, "UTF-8").export(out);
        // Collapsing whitespace keeps the checks independent of where the writer breaks lines.
        String html = out.toString().replaceAll("\\s+", " ");

        // The pattern allows formatting tags around the link text and expects href as the only
        // attribute, so the tooltip is not written.
        assertTrue(html.matches(".*<a href=\"http://x.org/a.html\">(<[^>]*>)*a link(<[^>]*>)*</a>.*"), html);
        assertTrue(html.contains("<img src=\"out_files/1025.png\" width=\"40\" height=\"30\">"), html);
        // The saved file must hold exactly the original bytes.
        assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("out_files/1025.png")));
    }

    @Test
    void linkTargetsResolveAgainstTheBase() throws Exception {
        String body = "<p><a href=\"#sec\">back</a><a href=\"b.html\">rel</a>"
            + "<a class=\"plain\" href=\"http://y.org\">styled</a></p>";
        Paragraph p = paragraph(importBody(body, null), 0);
        Hyperlink back = (Hyperlink) p.getChild(0);
        // An href of #sec becomes a bookmark reference with no target.
        assertEquals("sec", back.getBookmark());
        assertNull(back.getTarget());
        // Without base-url a relative href resolves to a file path in the document's folder.
        assertEquals(dir.resolve("doc/b.html").toString(), ((Hyperlink) p.getChild(1)).getTarget());
        Run styled = (Run) ((Hyperlink) p.getChild(2)).getChild(0);
        // The plain class only sets a font, yet it stops the default underline and colour.
        assertNull(styled.getProperties().getUnderline());
        assertNull(styled.getProperties().getColor());

        Properties options = new Properties();
        options.setProperty("base-url", "http://x.org/dir");
        p = paragraph(importBody(body, options), 0);
        assertEquals("sec", ((Hyperlink) p.getChild(0)).getBookmark());
        assertNull(((Hyperlink) p.getChild(0)).getTarget());
        assertEquals("http://x.org/dir/b.html", ((Hyperlink) p.getChild(1)).getTarget());
    }

    @Test
    void imagesAreReadOnlyFromTheBaseFolder() throws Exception {
        byte[] bytes = png(Files.createDirectories(dir.resolve("doc")).resolve("pic.png"));
        Files.write(dir.resolve("secret.png"), bytes);
        HtmlImporter importer = importBody("<p><img src=\"pic.png\"><img src=\"none.png\">"
            + "<img src=\"../secret.png\"></p>", null);
        DrawingModel model = importer.getDrawingModel();
        assertEquals(3, model.getShapeCount());
        PictureShape own = (PictureShape) model.getShape(0);
        // With no size attributes the image keeps its 8 by 6 pixels, which is 120 by 90 twips.
        assertEquals(120, ((ShapeSize) own.getSize()).getWidth());
        assertEquals(90, ((ShapeSize) own.getSize()).getHeight());
        assertArrayEquals(bytes, picture(own));
        // A missing file and a file outside the document's folder both still give a shape, only
        // with no picture bytes.
        assertEquals(0, picture((PictureShape) model.getShape(1)).length);
        assertEquals(0, picture((PictureShape) model.getShape(2)).length);

        // base-url names the folder pictures come from, and bounds it
        Properties options = new Properties();
        options.setProperty("base-url", Files.createDirectories(dir.resolve("img")).toString());
        Files.write(dir.resolve("img/p.png"), bytes);
        // Now p.png in img loads, while ../doc/pic.png lies outside img and stays empty although
        // it exists.
        model = importBody("<p><img src=\"p.png\"><img src=\"../doc/pic.png\"></p>", options).getDrawingModel();
        assertArrayEquals(bytes, picture((PictureShape) model.getShape(0)));
        assertEquals(0, picture((PictureShape) model.getShape(1)).length);
    }
}
