/*
 * Drives HtmlImporter over small HTML strings and checks the model it builds: paragraphs from
 * block tags, run properties from tags and inline CSS, entity decoding, charset from meta tags,
 * style-sheet rules, link bases and strict mode. Most cases load a string, then read the first
 * text body back through the paragraphs and runs helpers, so what those helpers can see bounds
 * what a test can check.
 */
package com.tf.writefilter.html.writer;

import static com.tf.writefilter.xmlmodel.w.RunProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.filter.CssParser;
import com.tf.io.XFile;
import com.tf.writefilter.ImportException;
import com.tf.writefilter.html.HtmlEntities;
import com.tf.writefilter.html.css.StyleSheetHandler;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;
import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.w.*;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlImportTest {

    /**
     * Every block of the first text body is cast to Paragraph, so a table at the top level would
     * fail here with a ClassCastException.
     */
    private static List<Paragraph> paragraphs(HtmlImporter importer) {
        List<Paragraph> ps = new ArrayList<>();
        importer.getXmlDocument().getBody().getTextBody(0).getBlocks().forEach(b -> ps.add((Paragraph) b));
        return ps;
    }

    private static HtmlImporter load(String html) throws Exception {
        HtmlImporter importer = new HtmlImporter();
        // The path given is the document's location; relative hrefs resolve against its folder,
        // which is why the base-url test expects /docs/x.html without the option.
        importer.importBytes(html.getBytes("UTF-8"), "/docs/in.html", null);
        return importer;
    }

    private static Paragraph first(String body) throws Exception {
        return paragraphs(load("<html>" + body + "</html>")).get(0);
    }

    /** Text of each text run, mapped to its properties. */
    private static Map<String, RunProperties> runs(Paragraph p) {
        // Keys are run texts, so two runs with the same text collapse into one entry holding the
        // later properties; tests give each run a distinct text. LinkedHashMap keeps paragraph
        // order for text().
        Map<String, RunProperties> m = new LinkedHashMap<>();
        for (int i = 0; i < p.getChildCount(); i++) {
            // Every child is cast to Run, so a paragraph holding a hyperlink or bookmark cannot go
            // through this helper; a run whose content is not text, such as a break, is skipped.
            Run r = (Run) p.getChild(i);
            if (r.getContent() instanceof RunText)
                m.put(((RunText) r.getContent()).getText(), r.getProperties());
        }
        return m;
    }

    private static String text(Paragraph p) {
        return String.join("", runs(p).keySet());
    }

    private static int twips(Paragraph p, PropertyKey key) {
        // The property must be present and a Measure; a missing one throws NullPointerException.
        return ((Measure) p.getProperties().getProperty(key)).getValue();
    }

    @Test
    void importsTextBlocksHeadingsAndTitle() throws Exception {
        Path dump = Path.of("C:\\html.xml");
        // Deleting first keeps a file left by an earlier run from failing the final assertion.
        Files.deleteIfExists(dump);
        HtmlImporter importer = load("<html><head><title>A &amp; B</title><script>var s = 1;</script></head><body>"
            + "<p align=center style=\"margin-left:1in;line-height:150%;margin-top:auto\">p <b>b</b></p><pre>l1\nl2</pre>"
            + "<h1>h</h1><h1>i</h1><h3>j</h3><blockquote>q</blockquote><dl><dt>t</dt><dd>d</dd></dl>"
            + "<div style=\"font-family:Georgia\">v</div>x<br>y</body></html>");
        WordDocument doc = importer.getXmlDocument();
        assertEquals("A & B", doc.getDocumentInfo().getTitle());
        List<Paragraph> ps = paragraphs(importer);
        // The pre splits at its newline into two paragraphs, the script text is dropped, and
        // x<br>y stays one paragraph whose break run sits between x and y.
        assertEquals(List.of("p b", "l1", "l2", "h", "i", "j", "q", "t", "d", "v", "xy"),
            ps.stream().map(HtmlImportTest::text).toList());

        Paragraph p = ps.get(0);
        assertEquals(1, p.getProperties().getAlignment());
        // margin-left:1in is 1440 twips; line-height:150% gives 360, one and a half times 240.
        assertEquals(1440, twips(p, ParagraphProperties.INDENT_LEFT));
        assertEquals(360, p.getProperties().getLineSpacing().getValue());
        assertEquals(true, runs(p).get("b").getBold());

        assertEquals("Heading1", ps.get(4).getProperties().getStyleId());
        assertEquals("Heading3", ps.get(5).getProperties().getStyleId());
        // Both h1 elements share Heading1, so the sheet holds only it and Heading3.
        assertEquals(2, doc.getStyleSheet().size());
        assertNotNull(doc.getStyleSheet().getStyle("Heading1"));

        // Indices 6, 7 and 8 are the blockquote, the dt and the dd.
        assertEquals(500, twips(ps.get(6), ParagraphProperties.INDENT_LEFT));
        assertEquals(true, runs(ps.get(7)).get("t").getBold());
        assertEquals(720, twips(ps.get(8), ParagraphProperties.INDENT_LEFT));
        assertEquals("Georgia", runs(ps.get(9)).get("v").getFontFamily());
        Paragraph last = ps.get(10);
        assertEquals(1, ((Run) last.getChild(1)).getBreakType());
        // the body's end closes its open paragraph, also outside strict mode
        assertNotNull(last.getProperties());
        // the model is not dumped to a fixed file on each import
        assertFalse(Files.exists(dump));
    }

    @Test
    void definitionTermAndDescriptionCloseTheTextBeforeThem() throws Exception {
        for (String dl : new String[] {"<dt>t</dt>", "<dd>t</dd>"}) {
            List<Paragraph> ps = paragraphs(load("<html><body>x<dl>" + dl + "</dl></body></html>"));
            assertEquals(List.of("x", "t"), ps.stream().map(HtmlImportTest::text).toList(), dl);
            assertNull(ps.get(0).getProperties().getProperty(ParagraphProperties.INDENT_LEFT), dl);
        }
    }

    @Test
    void cloneCopyAndMergeOfCharPropsKeepHighlightEmphasisAndUnderlineColour() {
        StyleProperties s = new StyleProperties();
        s.setHighlightColor(Color.YELLOW);
        // Setting the highlight alone is enough to make the properties non-empty.
        assertFalse(s.isEmpty());
        s.setEmphasisMark((short) 2);
        s.setUnderlineColor(Color.BLUE);
        StyleProperties merged = new StyleProperties();
        merged.merge(s);
        // The same three values must survive clone, copyTo into a fresh object and merge into an
        // empty one; Color.YELLOW becomes 0xFFFF00 and Color.BLUE 0x0000FF.
        for (StyleProperties c : List.of((StyleProperties) s.clone(), s.copyTo(new StyleProperties()), merged)) {
            RunProperties r = c.toCharProperties();
            assertEquals(0xFFFF00, r.getProperty(HIGHLIGHT));
            assertEquals(2, r.getProperty(EMPHASIS));
            assertEquals(0x0000FF, r.getProperty(UNDERLINE_COLOR));
        }
    }

    @Test
    void characterTagsAndSpanStylesEndInTheModelCodes() throws Exception {
        // In the emphasis span the bold o and the plain m are separate runs, and only m is checked
        // for the mark.
        Map<String, RunProperties> r = runs(first("<body><p><i>i</i><em>e</em><u>u</u><s>s</s><sup>p</sup>"
            + "<sub>b</sub><big>g</big><font size=5 color=\"#ff0000\" face=\"Times, serif\">f</font>"
            + "<span style=\"text-transform:uppercase\">C</span><span style=\"mso-hide:all\">h</span>"
            + "<span style=\"display:none\">n</span><span style=\"font-emphasize:accent\"><b>o</b>m</span>"
            + "<span style=\"text-underline:double #009900\">w</span><span style=\"text-line-through:double\">d</span>"
            + "<span style=\"font-size:14pt;font-weight:bold;color:#00ff00;mso-fareast-font-family:Batang\">z</span>"
            + "<span style=\"color:#f80\">k</span>"
            + "</p></body>"));
        // Worked cases: face "Times, serif" keeps only the first family, and #f80 doubles each hex
        // digit to give 0xFF8800.
        Object[][] want = {{"i", ITALIC, true}, {"e", ITALIC, true}, {"u", UNDERLINE, 2}, {"s", STRIKE, true},
            {"p", VERTICAL_ALIGN, 1}, {"b", VERTICAL_ALIGN, 2}, {"g", FONT_SIZE, 12f}, {"f", FONT_SIZE, 18f},
            {"f", COLOR, 0xFF0000}, {"f", FONT_FAMILY, "Times"}, {"C", CAPS, true}, {"h", HIDDEN, true},
            {"n", HIDDEN, true}, {"m", EMPHASIS, 2}, {"w", UNDERLINE, 3}, {"w", UNDERLINE_COLOR, 0x009900},
            {"d", DOUBLE_STRIKE, true}, {"z", FONT_SIZE, 14f}, {"z", BOLD, true}, {"z", COLOR, 0x00FF00}, {"k", COLOR, 0xFF8800}};
        for (Object[] w : want)
            assertEquals(w[2], r.get(w[0]).getProperty((PropertyKey) w[1]), w[0] + " " + w[1]);
        assertEquals("Batang", r.get("z").getEastAsiaFont());
    }

    @Test
    void entityReferencesDecodeAndUnknownOnesStayAsWritten() throws Exception {
        // getCharCode takes a reference without its semicolon, in named, decimal or hex form;
        // &#169 and &#xA9 give the same code.
        assertEquals('&', HtmlEntities.getCharCode("&amp"));
        assertEquals(169, HtmlEntities.getCharCode("&#169"));
        assertEquals(169, HtmlEntities.getCharCode("&#xA9"));
        assertEquals(160, HtmlEntities.getCharCode("&nbsp"));
        Paragraph p = first("<body><p>&copy;&nbsp;Tom &amp; Jerry; &foo; x</p></body>");
        // An unknown reference such as &foo; stays as written, and a semicolon that ends no
        // reference stays plain text.
        assertEquals("\u00A9\u00A0Tom & Jerry; &foo; x", text(p));
    }

    @Test
    void metaCharsetIsHonouredByEveryImportCall(@TempDir Path dir) throws Exception {
        // The paragraph text is non-ASCII, so it decodes correctly only if the EUC-KR declaration
        // is read.
        String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=EUC-KR\">"
            + "</head><body><p>\uD55C\uAE00</p></body></html>";
        byte[] bytes = html.getBytes("EUC-KR");
        Path file = dir.resolve("k.html");
        // The file copy swaps the http-equiv meta for the short charset form, so the file route is
        // checked with the other declaration style.
        Files.write(file, html.replaceFirst("<meta [^>]*>", "<meta charset=\"EUC-KR\">").getBytes("EUC-KR"));
        HtmlImporter a = new HtmlImporter(), b = new HtmlImporter(), c = new HtmlImporter();
        // a goes through bytes, b through a stream and c through a file.
        a.importBytes(bytes, "k.html", null);
        b.importStream(new BufferedInputStream(new ByteArrayInputStream(bytes)), "k.html", null);
        c.importFile(new XFile(file.toString()), null);
        for (HtmlImporter i : new HtmlImporter[] {a, b, c})
            assertEquals("\uD55C\uAE00", text(paragraphs(i).get(0)));
    }

    @Test
    void styleSheetRulesApplyByClassAndTag() throws Exception {
        // The rules sit inside HTML comment markers, which must not hide them; p.big applies only
        // to p of class big and .red to any tag, and 20pt gives 400 twips.
        Paragraph p = first("<head><style><!-- p.big { margin-left: 20pt; font-family: Arial } .red { color: red }"
            + " --></style></head><body><p class=big>a<span class=red>r</span></p></body>");
        assertEquals(400, twips(p, ParagraphProperties.INDENT_LEFT));
        assertEquals("Arial", runs(p).get("a").getAsciiFont());
        assertEquals(0xFF0000, runs(p).get("r").getColor());

        HtmlWriter writer = new HtmlWriter("in.html");
        // Parsing straight into a writer: a tag selector is kept by name, a class selector by id,
        // and a comma list gives one entry per selector; p.x matches only p, .y any tag.
        new CssParser().parse(new StringReader("td { color: blue } p.x, .y { color: red }"), new StyleSheetHandler(writer));
        assertNotNull(writer.getStyleByName("td"));
        assertTrue(writer.getStyleById("x").matchesTag("p"));
        assertFalse(writer.getStyleById("x").matchesTag("span"));
        assertTrue(writer.getStyleById("y").matchesTag("span"));
    }

    @Test
    void baseUrlOptionAndStrictMode() throws Exception {
        String html = "<html><body><p><a href=\"x.html\">L</a></p></body></html>";
        Properties options = new Properties();
        // base-url replaces the document's own folder as the base for relative hrefs.
        options.setProperty("base-url", "http://ex.com/base");
        HtmlImporter importer = new HtmlImporter(options);
        importer.importBytes(html.getBytes(), "/docs/in.html", null);
        assertEquals("http://ex.com/base/x.html", ((Hyperlink) paragraphs(importer).get(0).getChild(0)).getHref());
        assertEquals("/docs/x.html", ((Hyperlink) paragraphs(load(html)).get(0).getChild(0)).getHref());

        importer = new HtmlImporter();
        // importToBytes returns null here and leaves strict mode set in the document settings.
        assertNull(importer.importToBytes(new ByteArrayInputStream(html.getBytes())));
        assertTrue(importer.getXmlDocument().getSettings().isStrictMode());
        // strict mode rejects an empty document with the import error, not a crash
        ImportException e = assertThrows(ImportException.class, () -> new HtmlImporter()
            .importToBytes(new ByteArrayInputStream("<html><body></body></html>".getBytes())));
        assertEquals(2, e.getCode());
    }
}
