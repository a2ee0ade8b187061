/*
 * Imports HTML lists into the model and exports them back, checking each side. On import it checks
 * each paragraph's list id and level, plus the number format, start and level text of a list
 * level. On export it checks the order of list and paragraph tags. The helpers turn the model and
 * the page into short strings, so each check compares one line.
 */
package com.tf.writefilter.html.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.writefilter.html.ex.HtmlExportContext;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.ListLevelDefinition;
import com.tf.writefilter.xmlmodel.w.ListManager;
import com.tf.writefilter.xmlmodel.w.NumberingInfo;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.WordDocument;

class ListImportExportTest {

    @TempDir
    Path dir;

    private static WordDocument importBody(String body) throws Exception {
        HtmlImporter importer = new HtmlImporter();
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        // The name is only passed as the document's location.
        importer.importStream(new BufferedInputStream(new ByteArrayInputStream(bytes)), "lists.html", null);
        return importer.getXmlDocument();
    }

    /** "list id/level" of each paragraph, "-" for one outside a list */
    private static String numbering(WordDocument doc) {
        List<String> out = new ArrayList<String>();
        // Walks every text body in order; each block must be a paragraph with properties, or the
        // cast or the getNumbering call fails.
        for (int s = 0; s < doc.getBody().getTextBodyCount(); s++) {
            for (BlockElement block : doc.getBody().getTextBody(s).getBlocks()) {
                NumberingInfo n = ((Paragraph) block).getProperties().getNumbering();
                out.add(n == null ? "-" : n.getListId() + "/" + n.getLevel());
            }
        }
        return String.join(" ", out);
    }

    /** format, start and level text of a level, its list's instance pointing at its definition */
    private static String level(ListManager lists, int id, int level) {
        // Goes from the list id's instance to its definition, so an id with no instance fails
        // here.
        ListLevelDefinition def = lists.getDefinition(lists.getInstance(id).getDefinitionId()).getLevel(level);
        return def.getNumberFormat() + " " + def.getStart() + " " + def.getLevelText();
    }

    private String export(WordDocument doc) throws Exception {
        String folder = dir.toString() + File.separator;
        StringWriter out = new StringWriter();
        // The page is named out.html in the temp folder, which also takes any resources.
        new HtmlExportContext(doc, folder + "out.html", folder, "UTF-8").export(out);
        return out.toString().replaceAll("\\s+", " "); // the writer breaks long lines
    }

    /** the ul, ol, li and p tags of the export in order, end tags with a slash */
    private static String tags(String html) {
        // The [\s>] after the name keeps pre and other p-prefixed tags out; "<p class=x>" yields p
        // and "</li>" yields /li.
        Matcher m = Pattern.compile("<(/?(?:ul|ol|li|p))[\\s>]").matcher(html);
        List<String> out = new ArrayList<String>();
        while (m.find()) {
            out.add(m.group(1));
        }
        return String.join(" ", out);
    }

    @Test
    void nestedListImportsAsLevelsAndExportsNested() throws Exception {
        WordDocument doc = importBody("<ul><li>a<ol type=\"a\"><li>b</li><li>c</li></ol></li><li>d</li></ul><p>e</p>");

        // The ol inside the first li stays in list 1 at level 1, the next li returns to level 0,
        // and the trailing p is outside any list.
        assertEquals("1/0 1/1 1/1 1/0 -", numbering(doc));
        assertEquals("23 1 \u2022", level(doc.getListManager(), 1, 0));
        // The level text of level 1 refers to %2, the number of the second level.
        assertEquals("4 1 %2.", level(doc.getListManager(), 1, 1));

        String html = export(doc);
        // Each item's text is wrapped in a p, and the nested ol follows the first item's
        // paragraph.
        assertEquals("ul li p /p ol li p /p li p /p /ol li p /p /ul p /p", tags(html));
        assertTrue(html.contains("<ul style=\"list-style-type:disc;\" type=\"disc\">"), html);
        assertTrue(html.contains("<ol style=\"list-style-type:lower-alpha;\" type=\"a\">"), html);
    }

    @Test
    void listsOneAfterAnotherGetIdsFromOne() throws Exception {
        WordDocument doc = importBody("<ul><li>a</li></ul><ol><li>b</li><li>c</li></ol>");

        // Each list that follows takes the next id: the ul gets 1 and both ol items 2.
        assertEquals("1/0 2/0 2/0", numbering(doc));
        assertEquals("23 1 \u2022", level(doc.getListManager(), 1, 0));
        assertEquals("0 1 %1.", level(doc.getListManager(), 2, 0));
        assertEquals("ul li p /p /ul ol li p /p li p /p /ol", tags(export(doc)));
    }

    @Test
    void typeStartAndListStyleMapBothWays() throws Exception {
        WordDocument doc = importBody("<ol type=\"a\"><li>a</li></ol><ol type=\"A\"><li>b</li></ol>"
                + "<ol type=\"i\"><li>c</li></ol><ol type=\"I\" start=\"3\"><li>d</li></ol>"
                + "<ul style=\"list-style-type:square\"><li>e</li></ul><ul type=\"circle\"><li>f</li></ul>");
        ListManager lists = doc.getListManager();

        String[] expected = { "4 1 %1.", "3 1 %1.", "2 1 %1.", "1 3 %1.", "23 1 \u25A0", "23 1 o" };
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], level(lists, i + 1, 0), "list " + (i + 1));
        }

        String html = export(doc);
        // Export writes each kind both as list-style-type and as a type attribute, whichever the
        // source used.
        for (String open : new String[] { "<ol style=\"list-style-type:lower-alpha;\" type=\"a\">",
                "<ol style=\"list-style-type:upper-alpha;\" type=\"A\">",
                "<ol style=\"list-style-type:lower-roman;\" type=\"i\">",
                "<ol style=\"list-style-type:upper-roman;\" type=\"I\">",
                "<ul style=\"list-style-type:square;\" type=\"square\">",
                "<ul style=\"list-style-type:circle;\" type=\"circle\">" }) {
            assertTrue(html.contains(open), open + " in " + html);
        }
    }

    @Test
    void paragraphWithoutPropertiesClosesListAndUnknownListIsOl() throws Exception {
        WordDocument doc = importBody("<ul><li>a</li></ul>");
        NumberingInfo unknown = new NumberingInfo();
        unknown.setListId(9); // no instance in the list manager
        Paragraph numbered = new Paragraph();
        numbered.setProperties(new ParagraphProperties());
        numbered.getProperties().setNumbering(unknown);
        // The paragraph with no properties sits between the ul item and the numbered paragraph and
        // must close the ul before the ol opens.
        doc.getBody().getTextBody(0).addParagraph(new Paragraph());
        doc.getBody().getTextBody(0).addParagraph(numbered);
        // A list id with no instance has no format to read and is written as ol.
        assertEquals("ul li p /p /ul p /p ol li p /p /ol", tags(export(doc)));
    }

    @Test
    void marginAroundListsAddsLevelsOnlyToTheOuterList() throws Exception {
        // 4em: two extra levels; a nested list is one level deeper; the next list starts
        // afresh; the levels close with each list, so the paragraph after is not numbered;
        // 3.5em gives one level
        WordDocument doc = importBody("<div style=\"margin-left:4em\"><ul><li>a<ul><li>b</li></ul></li></ul>"
                + "<ol><li>c</li></ol></div><p>d</p>"
                + "<div style=\"margin-left:3.5em\"><ul><li>e</li></ul></div><p>f</p>");

        // Trace: a sits at level 2 under 4em, b one deeper at 3, c opens list 2 at level 2, d is
        // unnumbered, e under 3.5em is list 3 at level 1, f is unnumbered.
        assertEquals("1/2 1/3 2/2 - 3/1 -", numbering(doc));
        // Extra levels come out as further nested list tags: three opens before a, a fourth for b,
        // three for the ol, two for e.
        assertEquals("ul ul ul li p /p ul li p /p /ul /ul /ul /ul ol ol ol li p /p /ol /ol /ol p /p"
                + " ul ul li p /p /ul /ul p /p", tags(export(doc)));
    }
}
