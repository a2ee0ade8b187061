/*
 * Checks that an HTML page with a linked PNG, once imported by HtmlImporter, comes out as Word XML
 * with the expected structure. Each test writes the page and image into a temporary folder,
 * imports it either through the command-line entry point or through an importer instance, and
 * parses the result namespace-aware. Assertions are XPath expressions evaluated as booleans
 * against one shared XPath whose prefixes come from XmlWriter.NAMESPACES.
 */
package com.tf.writefilter.xmlmodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.io.XFile;
import com.tf.writefilter.html.writer.HtmlImporter;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class WordMlXmlTest {

    /**
     * The page exercises each feature asserted below: a non-ASCII title with an entity, paragraph
     * indents and spacing, run formatting, a font tag, a list, a table with column and row spans,
     * a bookmark, a hyperlink, the image, and a control character reference between c and d.
     */
    private static final String HTML = "<html><head><title>Gr\u00f6\u00dfe &amp; more</title></head><body>"
        + "<h1>Head</h1>"
        + "<p align=center style='margin-left:1in;text-indent:-0.5in;margin-top:6pt'>"
        + "<b>bold</b> <i>it</i> <u>under</u> <s>gone</s> x<sup>2</sup>"
        + "<font face=Arial size=5 color=#FF0000>red</font><br>next</p>"
        + "<ol><li>one</li><li>two</li></ol>"
        + "<table border=1><tr><td colspan=2>wide</td><td rowspan=2>tall</td></tr>"
        + "<tr><td>a</td><td>b</td></tr></table>"
        + "<p><a name=mark>here</a> <a href='http://example.com/'>link</a> <img src='pic.png'> c&#1;d</p>"
        + "</body></html>";

    /**
     * Shared by both tests; the static block gives it its namespace context once, before any
     * evaluation.
     */
    private static final XPath X = XPathFactory.newInstance().newXPath();

    static {
        X.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                // Only prefix-to-URI lookup is needed to evaluate expressions, so the reverse
                // lookups below return null; an unknown prefix also yields null.
                for (String[] ns : XmlWriter.NAMESPACES) {
                    if (ns[0].equals(prefix)) {
                        return ns[1];
                    }
                }
                return null;
            }

            public String getPrefix(String uri) {
                return null;
            }

            public Iterator<String> getPrefixes(String uri) {
                return null;
            }
        });
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /**
     * A comparison such as path = 'text' holds when any matching node has that value; a missing
     * node makes it false rather than throwing.
     */
    private static boolean holds(Document doc, String expr) throws Exception {
        return (Boolean) X.evaluate(expr, doc, XPathConstants.BOOLEAN);
    }

    /**
     * The image is written first, into the same folder as the page, so that the relative
     * src='pic.png' resolves when the page is imported.
     */
    private static Path writeFiles(Path dir) throws Exception {
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("pic.png").toFile());
        Path html = dir.resolve("doc.html");
        Files.write(html, HTML.getBytes(StandardCharsets.UTF_8));
        return html;
    }

    @Test
    void programSavesTheImportAsXml(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("doc.xml");
        // The two arguments are the input page and the output path. The empty w:docPr asserted
        // below shows that a file import is not written in strict mode.
        HtmlImporter.main(new String[] {writeFiles(dir).toString(), out.toString()});
        Document doc = parse(Files.readAllBytes(out));
        assertEquals("Gr\u00f6\u00dfe & more", X.evaluate("/w:wordDocument/o:DocumentProperties/o:Title", doc));
        assertTrue(holds(doc, "/w:wordDocument/w:body/wx:sect/w:p/w:r/w:t = 'bold'"));
        assertTrue(holds(doc, "/w:wordDocument/w:docPr[not(*)]"), "not strict");
    }

    @Test
    void writesTheModelAsWordMl(@TempDir Path dir) throws Exception {
        HtmlImporter importer = new HtmlImporter();
        importer.importFile(new XFile(writeFiles(dir).toString()), null);
        Document doc = parse(importer.toXmlBytes());
        String b = "/w:wordDocument/w:body/wx:sect/";
        String r = b + "w:p/w:r";
        String t = b + "w:tbl";
        String pict = r + "/w:pict";
        // Expected values follow from the page: 1in left margin gives 1440 twips, -0.5in indent
        // gives hanging 720, 6pt before gives 120 (20 twips per point); font size 5 gives w:sz 36
        // half-points; the 4x3 pixel image gives 3.0pt by 2.25pt (0.75pt per pixel). The ' cd' run
        // shows the control character is left out of the text.
        String[] expected = {
            "/w:wordDocument/w:lists[w:listDef/w:lvl[@w:ilvl=0]/w:nfc/@w:val=0]/w:list/w:ilst/@w:val = 1",
            "/w:wordDocument/w:styles/w:style[@w:type='paragraph' and @w:styleId='Heading1']/w:name/@w:val = 'Heading 1'",
            b + "w:p[1]/w:pPr/w:pStyle/@w:val = 'Heading1'",
            b + "w:p[2]/w:pPr[w:jc/@w:val='center' and w:spacing/@w:before=120]/w:ind[@w:left=1440 and @w:hanging=720]",
            "count(" + b + "w:p/w:pPr/w:listPr[w:ilvl/@w:val=0 and w:ilfo/@w:val=1]) = 2",
            r + "[w:t='bold']/w:rPr/w:b[not(@w:val)]",
            r + "[w:t='it']/w:rPr/w:i",
            r + "[w:t='under']/w:rPr/w:u/@w:val = 'single'",
            r + "[w:t='gone']/w:rPr/w:strike[not(@w:val)]",
            r + "[w:t='2']/w:rPr/w:vertAlign/@w:val = 'superscript'",
            r + "[w:t='red']/w:rPr[w:rFonts/@w:ascii='Arial' and w:sz/@w:val=36 and w:color/@w:val='FF0000']",
            r + "/w:br[@w:type='text-wrapping']/../following-sibling::w:r[1]/w:t = 'next'",
            b + "w:p/w:hlink[@w:dest='http://example.com/']/w:r/w:t = 'link'",
            b + "w:p/aml:annotation[@w:type='Word.Bookmark.Start' and @w:name='mark']/following-sibling::*[1]/w:t = 'here'",
            b + "w:p/aml:annotation[@w:type='Word.Bookmark.Start']/@aml:id = "
                + b + "w:p/aml:annotation[@w:type='Word.Bookmark.End']/@aml:id",
            t + "/w:tblPr/w:tblBorders/w:top",
            "count(" + t + "/w:tblGrid/w:gridCol) = 3",
            t + "/w:tr[1]/w:tc[1]/w:tcPr/w:gridSpan/@w:val = 2",
            t + "/w:tr[1]/w:tc[2]/w:tcPr/w:vmerge/@w:val = 'restart'",
            t + "/w:tr[2]/w:tc[3][w:tcPr/w:vmerge[not(@w:val)]]/w:p",
            pict + "/w:binData/@w:name = " + pict + "/v:shape/v:imagedata/@src",
            pict + "/v:shape/@style = 'width:3.0pt;height:2.25pt'",
            r + "/w:t = ' cd'",
            "name(" + b + "*[last()]) = 'w:sectPr'",
            b + "w:sectPr/w:docGrid/@w:type = 'lines'",
        };
        // Passing each expression as the failure message names the check that failed.
        for (String expr : expected) {
            assertTrue(holds(doc, expr), expr);
        }
        // The embedded binary data must decode to exactly the PNG bytes written by writeFiles.
        assertArrayEquals(Files.readAllBytes(dir.resolve("pic.png")),
            Base64.getDecoder().decode(X.evaluate(pict + "/w:binData", doc)));

        HtmlImporter strict = new HtmlImporter();
        // A stream import, unlike the file import above, makes the output carry
        // w:validateAgainstSchema in w:docPr.
        strict.importToBytes(new BufferedInputStream(new ByteArrayInputStream("<p>x</p>".getBytes())));
        assertTrue(holds(parse(strict.toXmlBytes()), "/w:wordDocument/w:docPr/w:validateAgainstSchema"));
    }
}
