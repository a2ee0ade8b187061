/*
 * Tests the HTML export by building WordDocument models by hand, or by importing an HTML page,
 * then running HtmlExportContext on them and checking that fixed fragments appear in the output.
 * The helpers chain: run wraps one piece of run content, paragraph collects runs, model puts
 * paragraphs into a single section, and export writes into a string after undoing the writer's
 * line breaks. Each test asserts only substrings, so it checks that the listed fragments are
 * present and exact, but nothing else about the page.
 */
package com.tf.writefilter.html.ex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.drawing.DrawingShape;
import com.tf.io.XFile;
import com.tf.writefilter.drawing.DrawingNode;
import com.tf.writefilter.drawing.ShapeReference;
import com.tf.writefilter.html.writer.HtmlImporter;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.vml.TextBox;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.Borders;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.DrawingElement;
import com.tf.writefilter.xmlmodel.w.FieldChar;
import com.tf.writefilter.xmlmodel.w.FieldInstruction;
import com.tf.writefilter.xmlmodel.w.LineSpacing;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunContent;
import com.tf.writefilter.xmlmodel.w.RunFonts;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.RunText;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.WordDocument;
import com.tf.writefilter.xmlmodel.wx.Section;

class HtmlExportTest {

    /**
     * JUnit injects a fresh temporary directory for each test instance; export passes it as both
     * path arguments.
     */
    @TempDir
    Path dir;

    /** Exports as ExportExample does (paths end in a separator); joins the lines the writer breaks. */
    private String export(WordDocument model) throws Exception {
        // Both paths get the directory with File.separator appended, e.g. /tmp/x becomes /tmp/x/.
        String path = dir.toString() + File.separator;
        StringWriter out = new StringWriter();
        new HtmlExportContext(model, path, path, "UTF-8").export(out);
        // The writer folds long lines as CRLF followed by a space; replacing that pair with a
        // single space lets an expected fragment match across a fold.
        return out.toString().replace("\r\n ", " ");
    }

    private static Run run(RunContent content) {
        Run run = new Run();
        run.setContent(content);
        return run;
    }

    private static WordDocument model(Paragraph... paragraphs) {
        WordDocument model = new WordDocument();
        Section section = new Section();
        for (Paragraph p : paragraphs) {
            section.addParagraph(p);
        }
        model.addSection(section);
        return model;
    }

    private static Paragraph paragraph(Run... runs) {
        Paragraph p = new Paragraph();
        for (Run r : runs) {
            p.add(r);
        }
        return p;
    }

    /**
     * Stops at the first missing part, and the failure message shows the whole HTML.
     */
    private static void contains(String html, String... parts) {
        for (String part : parts) {
            assertTrue(html.contains(part), part + " in " + html);
        }
    }

    @Test
    void importedPageExportsAgain() throws Exception {
        Path in = dir.resolve("in.html");
        // One page mixes a heading, a line break, bold, italic, a coloured font and entities, so a
        // single round trip covers headings, inline formatting and escaping.
        Files.write(in, ("<html><head><title>A &lt;page&gt;</title></head><body><h1>Head</h1>"
                + "<p>a<br><b>bold</b> <i>it</i> <font color=\"#ff0000\">red</font> 1 &lt; 2 &copy;&nbsp;x</p>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
        HtmlImporter importer = new HtmlImporter();
        importer.importFile(new XFile(in.toString()), null);
        String html = export(importer.getXmlDocument());
        // Entities in the title and body must come out escaped again, and the heading must export
        // with class Heading1 and a p.Heading1 rule.
        contains(html, "charset=UTF-8", "<title>A &lt;page&gt;</title>",
                "p.Heading1\r\n\t{", "font-size:24.0pt;font-weight:bold;", "class=\"Heading1\"",
                "<span style=\"\">a</span><br><b><span style=\"font-weight:bold;\">bold</span></b>",
                "<i><span style=\"font-style:italic;\">it</span></i>", "color:#ff0000;\">red</span>",
                "> 1 &lt; 2 &copy;&nbsp;x</span>");
    }

    @Test
    void characterStyleTakesValuesFromItsBase() throws Exception {
        CharacterStyle base = new CharacterStyle();
        base.setStyleId("Base");
        // Only the base carries values and the child has none, so the span.Child rule can only get
        // 14pt and bold through basedOn.
        base.getRunProperties().setProperty(RunProperties.FONT_SIZE, Float.valueOf(14));
        base.getRunProperties().setProperty(RunProperties.BOLD, Boolean.TRUE);
        CharacterStyle child = new CharacterStyle();
        child.setStyleId("Child");
        child.setBasedOn("Base");
        Run styled = run(new RunText("styled"));
        // STYLE names the character style by its id, which becomes the span's class.
        styled.getProperties().setProperty(RunProperties.STYLE, "Child");
        Run hidden = run(new RunText("hidden"));
        hidden.getProperties().setProperty(RunProperties.HIDDEN, Boolean.TRUE);
        WordDocument model = model(paragraph(styled, hidden));
        model.getStyleSheet().addStyle(base);
        model.getStyleSheet().addStyle(child);
        String html = export(model);
        // Bold that comes from the style must also wrap the span in b, and the hidden run must get
        // display:none with mso-hide:all.
        contains(html, "span.Child\r\n\t{font-size:14.0pt;font-weight:bold;}", "<b><span ",
                "class=\"Child\"", "styled</span></b>", "style=\"display:none;mso-hide:all;\">hidden");
    }

    @Test
    void hyperlinkFieldBecomesAnchor() throws Exception {
        // the link's result holds a field without a separator (an index entry)
        String html = export(model(paragraph(run(new FieldChar(0)),
                run(new FieldInstruction(" HYPERLINK \"http://x.org\" ")), run(new FieldChar(1)),
                run(new RunText("link")), run(new FieldChar(0)), run(new FieldInstruction("XE \"x\"")),
                run(new FieldChar(2)), run(new FieldChar(2)), run(new RunText("after")))));
        // The nested XE field begins and ends inside the link's result, so its end char (2) must
        // close only the inner field. The link closes at the second 2, leaving "after" outside the
        // anchor.
        contains(html, "<a href=\"http://x.org\"><span style=\"\">link</span></a><span style=\"\">after");
    }

    @Test
    void fieldWithoutBeginAndQuotedValueStartingWithSpaceBecomeAnchors() throws Exception {
        // The first paragraph's link has no begin char (0), and the second's quoted URL starts
        // with a space; both must still become anchors.
        String html = export(model(paragraph(run(new FieldInstruction("HYPERLINK \"http://y.org\"")),
                run(new FieldChar(1)), run(new RunText("y")), run(new FieldChar(2))),
                paragraph(run(new FieldChar(0)), run(new FieldInstruction("HYPERLINK \" x.htm\"")),
                run(new FieldChar(1)), run(new RunText("x")), run(new FieldChar(2)))));
        // The second check ends at the closing a tag and leaves out the href, so it does not fix
        // how the leading space of " x.htm" is handled.
        contains(html, "<a href=\"http://y.org\"><span style=\"\">y</span></a>", "<span style=\"\">x</span></a>");
    }

    @Test
    void emptyRunWithFontsExports() throws Exception {
        // An empty text whose run has only an ASCII font must still produce a span, with the font
        // as mso-ascii-font-family.
        Run empty = run(new RunText(""));
        RunFonts fonts = new RunFonts();
        fonts.setAscii("Arial");
        empty.getProperties().setFonts(fonts);
        contains(export(model(paragraph(empty))), "<span style=\"mso-ascii-font-family:Arial;\"></span>");
    }

    @Test
    void textAndAttributesAreEscaped() throws Exception {
        // The URL carries & and angle brackets; the text carries quotes, a double space and
        // non-ASCII characters.
        String html = export(model(paragraph(run(new FieldChar(0)),
                run(new FieldInstruction("HYPERLINK \"http://x.org/?a=1&b=<2>\"")), run(new FieldChar(1)),
                run(new RunText(" a & b \"c\"  \u00a9\u20ac\uac00")), run(new FieldChar(2)))));
        contains(html, "href=\"http://x.org/?a=1&amp;b=&lt;2&gt;\"",
                "> a &amp; b &quot;c&quot; &nbsp;&copy;&euro;\uac00</span>");
    }

    @Test
    void paragraphFormatsBordersAndShadingBecomeCss() throws Exception {
        ParagraphProperties pp = new ParagraphProperties();
        // Rule 0 is "auto", multiple, in LINE_RULE_NAMES; the expected 150% matches 360 / 240.
        pp.setProperty(ParagraphProperties.LINE_SPACING, new LineSpacing(360, 0));
        // In twips: 720 / 20 = 36pt margin-left and -240 / 20 = -12pt text-indent.
        pp.setLeftIndent(720);
        pp.setFirstLineIndent(-240);
        Borders borders = new Borders();
        Border left = new Border();
        left.setColor(new ColorValue(0xff0000));
        // No line style is set, yet the left side is expected as solid #ff0000 2.0pt.
        left.setWidth(40);
        borders.setLeft(left);
        Border bottom = new Border();
        // Line style 3 is double in BORDER_NAMES; with no colour or width set, the bottom is
        // expected as double #000000 1.0pt, and space 3 becomes the 3pt bottom padding.
        bottom.setLineStyle(3);
        bottom.setSpace(3);
        borders.setBottom(bottom);
        pp.setBorders(borders);
        Shading shading = new Shading();
        shading.setBackgroundColor(new ColorValue(0xffff00));
        pp.setShading(shading);
        Paragraph p = paragraph(run(new RunText("x")));
        p.setProperties(pp);
        Shading gray = new Shading();
        // 25 percent gray on the default black foreground and white fill gives 0.75 × 255 = 191,
        // i.e. background #bfbfbf, along with mso-pattern gray-25.
        gray.setPattern(25);
        ParagraphProperties boxed = new ParagraphProperties();
        boxed.setShading(gray);
        Paragraph inBox = paragraph(run(new RunText("boxed")));
        inBox.setProperties(boxed);
        TextBox box = new TextBox();
        box.addParagraph(inBox);
        DrawingNode node = new DrawingNode();
        node.setShapeReference(new ShapeReference(new DrawingShape(), "1", false));
        node.setTextBox(box);
        // The drawing carries the text box, whose paragraph is expected inside a div with its
        // shading as inline CSS.
        DrawingElement drawing = new DrawingElement();
        drawing.setDrawingObject(node);
        String html = export(model(p, paragraph(drawing)));
        // The unset top and right sides are expected as none, and the padding lists top, right,
        // bottom and left.
        contains(html, "line-height:150.0%;", "margin-left:36.0pt;", "text-indent:-12.0pt;",
                "border-top:none;border-right:none;border-bottom:double #000000 1.0pt;"
                        + "border-left:solid #ff0000 2.0pt;padding:0pt 0pt 3pt 0pt;background:#ffff00;",
                "<div><p style=\"margin-top:0pt;margin-bottom:5pt;background:#bfbfbf;mso-shading:#ffffff;"
                        + "mso-pattern:gray-25 #000000;\"><span style=\"\">boxed</span></p></div>");
    }
}
