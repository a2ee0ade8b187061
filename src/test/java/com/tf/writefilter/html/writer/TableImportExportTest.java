/*
 * Checks HTML table import into model tables, rows, cells and grid, and export of that model back
 * to table markup. Import cases cover table and cell attributes, row and column spans, nested
 * tables, cell CSS, and how far div, thead and tr settings reach. Export cases read attributes
 * from the cell start tags that td finds. One case builds a table directly in the model to check
 * how vertical merges turn into rowspan when some cells have no properties.
 */
package com.tf.writefilter.html.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.writefilter.html.ex.HtmlExportContext;
import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Row;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunText;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.WordDocument;
import com.tf.writefilter.xmlmodel.wx.Section;

class TableImportExportTest {

    @TempDir
    Path dir;

    /**
     * Row 0 has a header cell and R spanning two rows, row 1 only the cell holding a nested table,
     * and row 2 one cell spanning both columns.
     */
    private static final String SPANS = "<html><body><table border=\"1\" width=\"50%\" cellspacing=\"3\">"
        + "<col width=\"100\"><col width=\"200\">"
        + "<tr height=\"40\"><th>H</th><td rowspan=\"2\" width=\"120\" valign=\"top\" bgcolor=\"#ff0000\">R</td></tr>"
        + "<tr><td>c<table><tr><td>in</td></tr></table>after inner</td></tr>"
        + "<tr><td colspan=\"2\">S</td></tr></table>after outer</body></html>";

    private static WordDocument importHtml(String html) throws Exception {
        HtmlImporter importer = new HtmlImporter();
        importer.importBytes(html.getBytes("UTF-8"), "t.html", null);
        return importer.getXmlDocument();
    }

    private String export(WordDocument doc) throws Exception {
        String path = dir.toString() + File.separator;
        StringWriter out = new StringWriter();
        // The same folder serves as the page path and the resource folder.
        new HtmlExportContext(doc, path, path, "UTF-8").export(out);
        return out.toString().replaceAll("\\s+", " ");
    }

    private static BlockContainer body(WordDocument doc) {
        return doc.getBody().getTextBody(0);
    }

    private static String text(Object block) {
        // The block must be a paragraph whose first child is a text run.
        return ((RunText) ((Run) ((Paragraph) block).getChild(0)).getContent()).getText();
    }

    private static CellProperties cell(Table t, int row, int col) {
        return t.getRow(row).getCell(col).getCellProperties();
    }

    private static String margins(CellProperties p) {
        CellMargins m = p.getMargins();
        // Sides in CSS order: top, right, bottom, left.
        return m.top.getValue() + " " + m.right.getValue() + " " + m.bottom.getValue() + " " + m.left.getValue();
    }

    /** The td start tag that holds the given text. */
    private static String td(String html, String text) {
        // Finds a td start tag followed, with no other td start or end between, by a tag and then
        // the given text up to the next '<'; group 1 holds the attributes. The text goes in
        // unescaped, and '.' skips no line breaks because export() has already turned them into
        // spaces.
        java.util.regex.Matcher m = Pattern.compile("<td([^>]*)>(?:(?!<td|</td>).)*>" + text + "<").matcher(html);
        assertTrue(m.find(), html);
        return m.group(1);
    }

    @Test
    void importsSpansAndNestedTable() throws Exception {
        WordDocument doc = importHtml(SPANS);
        Table t = (Table) body(doc).getBlocks().get(0);
        // Text after the table becomes the body's next block, not part of the table.
        assertEquals("after outer", text(body(doc).getBlocks().get(1)).trim());
        TableProperties tp = t.getProperties();
        assertEquals(50, tp.getWidth().intValue());
        assertEquals(2, tp.getWidthType().intValue()); // percent
        // Pixel values come in at 15 twips each: cellspacing 3 gives 45, col widths 100 and 200
        // give 1500 and 3000, and row height 40 gives 600.
        assertEquals(45, tp.getCellSpacing().intValue());
        assertEquals(24, tp.getBorders().getInsideVertical().getType());
        assertEquals(1500, t.getGrid().getColumn(0));
        assertEquals(3000, t.getGrid().getColumn(1));
        assertEquals(600, t.getRow(0).getProperties().getHeight().intValue());

        Paragraph th = (Paragraph) t.getRow(0).getCell(0).getFirstChild();
        // A th cell's paragraph is centred as alignment 1 and its run is bold.
        assertEquals(1, th.getProperties().getAlignment().intValue());
        assertEquals(Boolean.TRUE, ((Run) th.getChild(0)).getProperties().getBold());

        CellProperties r = cell(t, 0, 1);
        // R starts a vertical merge as 1; the importer adds a continuation cell with 2 at row 1,
        // column 1, so the cell with the nested table is column 0 there. Width 120 gives 1800, and
        // valign top arrives as 0.
        assertEquals(1, r.getVerticalMerge().intValue());
        assertEquals(1800, r.getPreferredWidth().intValue());
        assertEquals(0, r.getVerticalAlignment().intValue());
        assertEquals(0xFF0000, r.getShading().getBackground());

        TableCell outer = t.getRow(1).getCell(0);
        assertEquals("c", text(outer.getBlocks().get(0)));
        // The nested table sits between the paragraphs before and after it inside the same cell.
        Table inner = (Table) outer.getBlocks().get(1);
        assertEquals("in", text(inner.getRow(0).getCell(0).getFirstChild()));
        assertEquals("after inner", text(outer.getBlocks().get(2)));
        assertEquals(2, cell(t, 1, 1).getVerticalMerge().intValue());
        assertEquals(2, cell(t, 2, 0).getGridSpan().intValue());
    }

    @Test
    void exportWritesSpansAndCellAttributes() throws Exception {
        String html = export(importHtml(SPANS));
        // Takes the outer table's start tag up to its first '>'.
        String table = html.substring(html.indexOf("<table"), html.indexOf(">", html.indexOf("<table")));
        // border="1" returns as outset borders in the style, and the width as a value starting
        // with 50.
        for (String a : new String[] {"width=\"50", "cellspacing=\"3\"", "border-top:outset"}) {
            assertTrue(table.contains(a), table);
        }
        String r = td(html, "R");
        for (String a : new String[] {"rowspan=\"2\"", "width=\"120\"", "valign=\"top\"", "bgcolor=\"#ff0000\""}) {
            assertTrue(r.contains(a), r);
        }
        assertTrue(td(html, "S").contains("colspan=\"2\""));
        // the continuation cell is covered by the rowspan: 5 cells in all
        assertEquals(5, html.split("<td").length - 1);
        // "after inner" stays inside the outer table, and "after outer" follows the outer table's
        // end.
        assertTrue(html.matches(".*after inner.*</table>.*after outer.*"));
    }

    @Test
    void mergesCarrySpansPastShortRowsAndStop() throws Exception {
        // 400 pixels is 6000 twips; the first column takes 30%, which is 1800, and the other three
        // share the remaining 4200 as 1400 each. A spans rows 1 to 3 over two columns, and B spans
        // rows 1 and 2.
        WordDocument doc = importHtml("<table width=\"400\">"
            + "<tr><td width=\"30%\">p</td><td>q</td><td>z</td><td>w</td></tr>"
            + "<tr><td rowspan=\"3\" colspan=\"2\">A</td><td rowspan=\"2\">B</td></tr>"
            + "<tr><td>u</td></tr><tr><td>C</td></tr><tr><td>D</td></tr></table>");
        Table t = (Table) body(doc).getBlocks().get(0);
        // the grid: a cell's width in percent of the table, the rest shared
        assertEquals(1800, t.getGrid().getColumn(0));
        assertEquals(1400, t.getGrid().getColumn(3));
        // row 2: continuation of A (grid span 2), of B, then u in column 3
        assertEquals(3, t.getRow(2).getCellCount());
        assertEquals(2, cell(t, 2, 0).getGridSpan().intValue());
        assertEquals(2, cell(t, 2, 1).getVerticalMerge().intValue());
        // row 3: A continues, B has ended
        assertEquals(2, t.getRow(3).getCellCount());
        // C follows A's continuation, so it is cell 1 in row 3.
        assertEquals("C", text(t.getRow(3).getCell(1).getFirstChild()));
        // row 4: A has ended
        assertNull(cell(t, 4, 0).getVerticalMerge());

        String html = export(doc);
        String a = td(html, "A");
        // Export rebuilds rowspan and colspan from grid spans and merge counts.
        assertTrue(a.contains("rowspan=\"3\"") && a.contains("colspan=\"2\""), a);
        assertTrue(td(html, "B").contains("rowspan=\"2\""));
    }

    @Test
    void mergeIsCountedPastCellsWithoutProperties() throws Exception {
        // only column 1 has cell properties: start, continuation, then none (the merge ends)
        int[] merges = {1, 2, 0};
        // Builds a three-row, two-column table in the model, with no importer involved.
        Table t = new Table();
        t.setProperties(new TableProperties());
        for (int r = 0; r < merges.length; r++) {
            Row row = new Row();
            for (int c = 0; c < 2; c++) {
                Run run = new Run();
                run.setContent(new RunText("t" + r + c));
                Paragraph p = new Paragraph();
                p.add(run);
                TableCell cell = new TableCell();
                cell.addParagraph(p);
                // Only column 1 gets properties, and only while the merge value is above zero, so
                // row 2's second cell has none.
                if (c == 1 && merges[r] > 0) {
                    cell.setCellProperties(new CellProperties());
                    cell.getCellProperties().setVerticalMerge(merges[r]);
                }
                row.addCell(cell);
            }
            t.addRow(row);
        }
        Section section = new Section();
        // The table goes in a section inside a fresh document so it can be exported.
        section.addTable(t);
        WordDocument doc = new WordDocument();
        doc.addSection(section);
        String html = export(doc);
        assertTrue(td(html, "t01").contains("rowspan=\"2\""), html);
        // Six cells minus the one covered by t01's rowspan leave 5.
        assertEquals(5, html.split("<td").length - 1);
    }

    @Test
    void cellStyleSetsWidthBordersPaddingBackground() throws Exception {
        WordDocument doc = importHtml("<table><tr>"
            + "<td style=\"width:90px; border:2px solid #00ff00; padding:5px; background:#0000ff\">a</td>"
            + "<td style=\"padding:1pt  2pt; border-top:1px dotted red; border-bottom:1px solid rgb(0,0,255)\">b</td>"
            + "</tr></table>");
        Table t = (Table) body(doc).getBlocks().get(0);
        CellProperties a = cell(t, 0, 0);
        // 90px is 1350 twips; padding 5px is 75 on each side, and "1pt  2pt", doubled space and
        // all, gives 20 and 40.
        assertEquals(1350, a.getPreferredWidth().intValue());
        assertEquals(0x0000FF, a.getShading().getBackground());
        assertEquals(0x00FF00, a.getBorders().getBottom().getColor());
        // padding shorthand: one value for all sides, two for top/bottom and right/left
        assertEquals("75 75 75 75", margins(a));
        CellProperties b = cell(t, 0, 1);
        assertEquals("20 40 20 40", margins(b));
        // dotted arrives as border type 4 and solid as 1; the left side stays null, as only top
        // and bottom are given.
        assertEquals(4, b.getBorders().getTop().getType());
        assertNull(b.getBorders().getLeft());
        // an rgb() colour without spaces, at the end of the value
        assertEquals(0x0000FF, b.getBorders().getBottom().getColor());
        assertEquals(1, b.getBorders().getBottom().getType());

        String td = td(export(doc), "a");
        // Export converts back to points: the 2px border becomes 1.5pt and 75 twips of padding
        // 3.75pt.
        assertTrue(td.contains("border-left:solid #00ff00 1.5pt"), td);
        assertTrue(td.contains("padding:3.75pt 3.75pt 3.75pt 3.75pt"), td);
    }

    @Test
    void divTheadAndRowScopesReachOnlyTheirOwn() throws Exception {
        WordDocument doc = importHtml("<div align=\"center\"><table><thead><tr valign=\"bottom\"><td>x</td></tr></thead>"
            + "<tr><td>y</td></tr></table>z</div>");
        Table t = (Table) body(doc).getBlocks().get(0);
        // div align=center centres the table itself as justification 1 but not the paragraphs in
        // its cells, while z after the table still takes the div's centring.
        assertEquals(1, t.getProperties().getProperty(TableProperties.JUSTIFICATION));
        assertNull(((Paragraph) t.getRow(0).getCell(0).getFirstChild()).getProperties().getAlignment());
        assertEquals(1, ((Paragraph) body(doc).getBlocks().get(1)).getProperties().getAlignment().intValue());
        // The thead row's valign bottom reaches only its own cell, as 2; the next row's cell has
        // none.
        assertEquals(2, cell(t, 0, 0).getVerticalAlignment().intValue());
        assertNull(cell(t, 1, 0).getVerticalAlignment());

        String html = export(doc);
        // On export the valign appears on the td rather than the tr, inside div, table and thead
        // in that order.
        assertTrue(html.matches(".*<div align=\"center\"><table[^>]*><thead> ?<tr><td[^>]*valign=\"bottom\".*"), html);
    }
}
