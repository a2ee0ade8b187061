/*
 * Builds a WordDocument from parse events, keeping all conversion state in one object. Inline
 * output goes to an active target if one is set, otherwise to a lazily opened paragraph attached
 * to the current table cell or to the section from createPageLayout, which must run first.
 * Paragraph properties and list numbering are attached only when a paragraph closes. Character and
 * paragraph properties and attribute scopes are saved and restored through stacks, table nesting
 * runs through TableBuilder, and finishDocument closes the last paragraph and marks the section's
 * first and last blocks.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.InlineContainer;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.WordDocument;
import com.tf.writefilter.xmlmodel.w.PageSetup;
import com.tf.writefilter.xmlmodel.w.NumberingInfo;
import com.tf.writefilter.xmlmodel.w.DocumentGrid;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.InlineElement;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.DocumentSettings;
import com.tf.writefilter.xmlmodel.w.RunText;
import com.tf.writefilter.xmlmodel.wx.Section;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.css.CssStyle;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;

import java.awt.Color;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;

public class HtmlWriter {
    /**
     * Bits of the flags field; each context has its own bit so several can be on at once, e.g.
     * head plus title gives 3.
     */
    private static final short FLAG_NONE = 0;
    private static final short FLAG_HEAD = 1;
    private static final short FLAG_TITLE = 2;
    private static final short FLAG_STYLE = 4;
    private static final short FLAG_BODY = 8;
    private static final short FLAG_BIT_16 = 16;
    private static final short FLAG_PRE = 32;
    private static final short FLAG_SCRIPT = 64;
    private static final short FLAG_TABLE_HEAD = 128;
    public static final int CODE_VALUE = 8720;
    private BaseUrl options;
    /**
     * Bitmask of the FLAG_ constants, changed only through setFlagBits.
     */
    short flags;
    WordDocument document = null;
    /**
     * Section created by createPageLayout; it must exist before any paragraph or table is attached
     * outside a table cell.
     */
    Section body = null;
    /**
     * Paragraph currently being filled, or null when none is open; appendNode opens a new one on
     * demand.
     */
    Paragraph currentContainer = null;
    HashMap styleById;
    HashMap styleByName;
    StyleSheet styleSheet;
    /**
     * Number of tables currently open, raised by beginTable and lowered by endTable; scopes and
     * paragraph styling compare against it.
     */
    int nestingDepth;
    /**
     * Table cell that receives new paragraphs and tables; null sends them to body.
     */
    TableCell parentContainer;
    StyleProperties charProps;
    Stack charPropStack;
    private ParagraphProps paraProps;
    private Stack paraPropStack;
    private StyleNode currentScope;
    private Stack scopeStack;
    /**
     * When non-null, inline nodes go into this container instead of the current paragraph.
     */
    InlineContainer activeTarget;
    private Counter bookmarkIds;
    private ImageContext imageContext;
    private ListTracker tracker;
    private TableBuilder tableBuilder;

    /**
     * Both constructors build the same empty state and differ only in how BaseUrl is created; the
     * root scope is built from null attributes and endScope never pops it.
     */
    public HtmlWriter(String resourcePath) {
        this.nestingDepth = 0;
        this.parentContainer = null;
        this.activeTarget = null;
        this.currentScope = null;
        this.options = new BaseUrl(resourcePath);
        this.flags = FLAG_NONE;
        this.document = new WordDocument();
        this.styleSheet = this.document.getStyleSheet();
        this.charProps = new StyleProperties();
        this.charPropStack = new Stack();
        this.paraProps = new ParagraphProps();
        this.paraPropStack = new Stack();
        this.currentScope = new StyleNode(null);
        this.scopeStack = new Stack();
        this.styleById = new HashMap();
        this.styleByName = new HashMap();
        this.bookmarkIds = new Counter();
        this.imageContext = new ImageContext();
        this.tracker = new ListTracker(this.document.getListManager());
        this.tableBuilder = new TableBuilder(this);
    }

    public HtmlWriter(String resourcePath, Properties properties) {
        this.nestingDepth = 0;
        this.parentContainer = null;
        this.activeTarget = null;
        this.currentScope = null;
        this.options = new BaseUrl(resourcePath, properties);
        this.flags = FLAG_NONE;
        this.document = new WordDocument();
        this.styleSheet = this.document.getStyleSheet();
        this.charProps = new StyleProperties();
        this.charPropStack = new Stack();
        this.paraProps = new ParagraphProps();
        this.paraPropStack = new Stack();
        this.currentScope = new StyleNode(null);
        this.scopeStack = new Stack();
        this.styleById = new HashMap();
        this.styleByName = new HashMap();
        this.bookmarkIds = new Counter();
        this.imageContext = new ImageContext();
        this.tracker = new ListTracker(this.document.getListManager());
        this.tableBuilder = new TableBuilder(this);
    }

    public WordDocument getDocument() {
        return this.document;
    }

    public StyleSheet getStyleSheet() {
        return this.styleSheet;
    }

    public DocumentSettings getDocumentSettings() {
        return this.document.getSettings();
    }

    public void createPageLayout() {
        // Each call starts a new section, and later top-level content goes into it.
        this.body = new Section();
        this.document.addSection(this.body);
        PageSetup layout = new PageSetup();
        DocumentGrid grid = new DocumentGrid();
        grid.setType(2);
        grid.setLinePitch(360);
        layout.setGrid(grid);
        this.body.setPageSetup(layout);
    }

    public void finishTracking() {
        this.tracker.finish();
    }

    /**
     * Opening a paragraph always closes the previous one first. The scope's align attribute is
     * applied only when that scope was opened at the current table depth, so alignment from
     * outside a table does not reach paragraphs inside its cells; inside any table the builder
     * adds its own paragraph style.
     */
    private void attachPendingContainer() {
        this.closeCurrentContainer();
        this.currentContainer = new Paragraph();
        if (this.nestingDepth == this.currentScope.getDepth()) {
            TagAttributeConverter.applyAlignAttribute(this.currentScope, this.paraProps);
        }

        if (this.nestingDepth > 0) {
            this.tableBuilder.applyParagraphStyle(this.paraProps);
        }

        if (this.parentContainer != null) {
            this.parentContainer.addParagraph(this.currentContainer);
        } else {
            this.body.addParagraph(this.currentContainer);
        }

    }

    /**
     * paraProps is converted at close time, so changes made after the paragraph was opened still
     * apply to it. While the tracker reports a list id of 0 or more, the paragraph gets numbering
     * with the current list's level and is registered with the tracker. Resetting currentContainer
     * makes the next inline node start a new paragraph.
     */
    public void closeCurrentContainer() {
        if (this.currentContainer != null) {
            ParagraphProperties paraProps = this.paraProps.toParagraphProperties();
            if (this.tracker.getCurrentListId() >= 0) {
                NumberingInfo tracked = new NumberingInfo();
                tracked.setLevel(this.tracker.getCurrentList().getLevel());
                tracked.setListId(this.tracker.getCurrentListId());
                paraProps.setNumbering(tracked);
                this.tracker.addProperties(paraProps);
                this.tracker.addParagraph(this.currentContainer);
            }

            this.currentContainer.setProperties(paraProps);
        }

        this.currentContainer = null;
    }

    /**
     * Each call makes one run holding the whole text; its properties come from charProps at the
     * time of the call, and when toCharProperties returns null the run is left without properties.
     */
    public void writeText(String text) {
        Run run = new Run();
        RunText runText = new RunText();
        runText.setText(text);
        run.addText(runText);
        RunProperties props = this.charProps.toCharProperties();
        if (props != null) {
            run.setProperties(props);
        }

        this.appendNode(run);
    }

    /**
     * A break is a run of its own and carries the same character properties text would get at this
     * point.
     */
    public void writeLineBreak() {
        Run run = new Run();
        run.setBreakType(1);
        run.setBreakClear(0);
        RunProperties props = this.charProps.toCharProperties();
        if (props != null) {
            run.setProperties(props);
        }

        this.appendNode(run);
    }

    /**
     * An active target takes precedence; otherwise a paragraph is opened if none is, which needs
     * body or a current cell to exist.
     */
    public void appendNode(InlineElement node) {
        if (this.activeTarget != null) {
            this.activeTarget.add(node);
        } else {
            if (this.currentContainer == null) {
                this.attachPendingContainer();
            }

            this.currentContainer.add(node);
        }

    }

    // Inside the head the text goes to the document metadata (only inside the title too),
    // otherwise it is written as body text inside the body.
    public void writeConditionalText(String text) {
        if (this.isInHead()) {
            if (this.isInTitle()) {
                this.document.getDocumentInfo().appendText(text);
            }
        } else if (this.isInBody()) {
            this.writeText(text);
        }

    }

    /**
     * Unlike writeConditionalText, this appends to the document metadata whatever the head, title
     * and body flags are.
     */
    public void writeRawText(String text) {
        this.document.getDocumentInfo().appendText(text);
    }

    public void setInHead(boolean enabled) {
        this.setFlagBits(FLAG_HEAD, enabled);
    }

    public boolean isInHead() {
        return this.hasFlagBits(FLAG_HEAD);
    }

    public void setInTitle(boolean enabled) {
        this.setFlagBits(FLAG_TITLE, enabled);
    }

    public boolean isInTitle() {
        return this.hasFlagBits(FLAG_TITLE);
    }

    public void setInStyle(boolean enabled) {
        this.setFlagBits(FLAG_STYLE, enabled);
    }

    public boolean isInStyle() {
        return this.hasFlagBits(FLAG_STYLE);
    }

    public void setInBody(boolean enabled) {
        this.setFlagBits(FLAG_BODY, enabled);
    }

    public boolean isInBody() {
        return this.hasFlagBits(FLAG_BODY);
    }

    public void setFlag16(boolean enabled) {
        this.setFlagBits(FLAG_BIT_16, enabled);
    }

    public boolean isFlag16() {
        return this.hasFlagBits(FLAG_BIT_16);
    }

    public void setInPre(boolean enabled) {
        this.setFlagBits(FLAG_PRE, enabled);
    }

    public boolean isInPre() {
        return this.hasFlagBits(FLAG_PRE);
    }

    public void setInScript(boolean enabled) {
        this.setFlagBits(FLAG_SCRIPT, enabled);
    }

    public boolean isInScript() {
        return this.hasFlagBits(FLAG_SCRIPT);
    }

    public void setInTableHead(boolean enabled) {
        this.setFlagBits(FLAG_TABLE_HEAD, enabled);
    }

    public boolean isInTableHead() {
        return this.hasFlagBits(FLAG_TABLE_HEAD);
    }

    /**
     * Sets or clears only the given bits, leaving the other context flags as they are.
     */
    private void setFlagBits(short flag, boolean enabled) {
        if (enabled) {
            this.flags |= flag;
        } else {
            this.flags &= ~flag;
        }

    }

    private boolean hasFlagBits(short flag) {
        return (this.flags & flag) != 0;
    }

    /**
     * The table is attached at the current depth, and the depth is raised only afterwards so
     * content inside it counts as one level deeper. Each call must be paired with endTable.
     */
    public void beginTable() {
        Table table = this.tableBuilder.beginTable();
        if (this.nestingDepth == this.currentScope.getDepth()) {
            TagAttributeConverter.applyTableAttributes(this.currentScope, this.tableBuilder.getTableProps());
        }

        if (this.parentContainer != null) {
            this.parentContainer.addTable(table);
        } else {
            this.body.addTable(table);
        }

        this.nestingDepth++;
    }

    /**
     * The depth is restored, and the table builder gives parentContainer back to the enclosing cell.
     */
    public void endTable() {
        this.tableBuilder.endTable();
        --this.nestingDepth;
    }

    public void beginRow(AttributeLookup attrs) {
        this.tableBuilder.beginRow(attrs);
    }

    public void endRow() {
        this.tableBuilder.endRow();
    }

    public void endCell() {
        this.tableBuilder.endCell();
    }

    /**
     * The pending paragraph is closed first so text written before the cell does not continue
     * inside it; later paragraphs and tables go to the cell returned by the builder.
     */
    public void beginCell(AttributeLookup attrs) {
        this.closeCurrentContainer();
        this.parentContainer = this.tableBuilder.beginCell(attrs);
    }

    /**
     * A null container sends later paragraphs and tables to body.
     */
    public void setParentContainer(TableCell container) {
        this.parentContainer = container;
    }

    /**
     * The new scope records the current table depth and is chained to the previous scope only when
     * both sit at the same depth, so the chain never links scopes across a table boundary. The
     * previous scope is pushed and becomes current again in endScope.
     */
    public StyleNode beginScope(AttributeLookup attrs) {
        StyleNode newScope = new StyleNode(attrs);
        newScope.setDepth(this.nestingDepth);
        if (this.currentScope.getDepth() == this.nestingDepth) {
            newScope.setNext(this.currentScope);
        }

        this.scopeStack.push(this.currentScope);
        this.currentScope = newScope;
        return this.currentScope;
    }

    /**
     * Returns the scope being closed; with an empty stack it returns null and the current scope
     * stays, so the root scope is never removed.
     */
    public StyleNode endScope() {
        if (this.scopeStack.empty()) {
            return null;
        } else {
            StyleNode poppedScope = this.currentScope;
            this.currentScope = (StyleNode)this.scopeStack.pop();
            return poppedScope;
        }
    }

    public StyleNode getCurrentScope() {
        return this.currentScope;
    }

    public void setCharBold(boolean enabled) {
        this.charProps.setBold(enabled);
    }

    public void setCharItalic(boolean enabled) {
        this.charProps.setItalic(enabled);
    }

    /**
     * Turning underline off stores NONE rather than UNSET, and text-decoration in CssStyleApplier
     * writes only into an UNSET field, so a later text-decoration:underline on the same object
     * would not take effect.
     */
    public void setCharUnderline(boolean enabled) {
        if (enabled) {
            this.charProps.setUnderlineType(HtmlConstants.UNDERLINE_SINGLE);
        } else {
            this.charProps.setUnderlineType(HtmlConstants.UNDERLINE_NONE);
        }

    }

    /**
     * Superscript and subscript share one field, so turning either off also clears the other.
     */
    public void setCharSuperscript(boolean enabled) {
        if (enabled) {
            this.charProps.setVerticalAlignment(HtmlConstants.VERTICAL_ALIGN_SUPER);
        } else {
            this.charProps.setVerticalAlignment(HtmlConstants.VERTICAL_ALIGN_BASELINE);
        }

    }

    public void setCharSubscript(boolean enabled) {
        if (enabled) {
            this.charProps.setVerticalAlignment(HtmlConstants.VERTICAL_ALIGN_SUB);
        } else {
            this.charProps.setVerticalAlignment(HtmlConstants.VERTICAL_ALIGN_BASELINE);
        }

    }

    public void setCharFontFamily(String fontFamily) {
        this.charProps.setFontName(fontFamily);
    }

    public void setCharColor(Color color) {
        this.charProps.setFontColor(color);
    }

    /**
     * Keyed by the style's own id; a second style with the same id replaces the first, and lookups
     * of unknown keys return null.
     */
    public void addStyleById(CssStyle style) {
        this.styleById.put(style.getId(), style);
    }

    public CssStyle getStyleById(String styleId) {
        return (CssStyle)this.styleById.get(styleId);
    }

    public void addStyleByName(String styleName, CssStyle style) {
        this.styleByName.put(styleName, style);
    }

    public CssStyle getStyleByName(String styleName) {
        return (CssStyle)this.styleByName.get(styleName);
    }

    /**
     * Returns false when no section exists or the content is a single empty paragraph. The pending
     * paragraph is attached and closed first, so a trailing paragraph, possibly empty, is added to
     * the current cell or body. Then the first block, or the first inline element of a lone
     * paragraph, is marked first, and the last block or its last inline element is marked last.
     */
    public boolean finishDocument() {
        if (this.body == null) {
            return false;
        } else {
            this.attachPendingContainer();
            this.closeCurrentContainer();
            // Mark the first and the last block of the section.
            int bodyCount = this.body.getChildCount();
            // An empty document arrives here holding only the empty paragraph just added, so it
            // returns false.
            if (bodyCount == 1) {
                BlockElement firstChild = this.body.getFirstChild();
                if (firstChild instanceof Paragraph) {
                    Paragraph firstContainer = (Paragraph)firstChild;
                    if (firstContainer.getChildCount() == 0) {
                        return false;
                    }

                    firstContainer.getFirstChild().setFirst(true);
                } else {
                    ((Table)firstChild).setFirst(true);
                }
            } else if (bodyCount <= 1) {
                // Only a section with zero blocks reaches this branch, which happens when the
                // trailing paragraph went to a table cell instead of body.
                System.err.println("일어날 수 없는 일이야!!!!");
                return false;
            } else {
                this.body.getFirstChild().setFirst(true);
            }

            // An empty last paragraph, such as the one added above when parentContainer is null,
            // is marked itself since it has no inline child to mark.
            if (this.body.getLastChild() instanceof Paragraph) {
                Paragraph lastContainer = (Paragraph)this.body.getLastChild();
                if (lastContainer.getChildCount() == 0) {
                    lastContainer.setLast(true);
                } else {
                    lastContainer.getLastChild().setLast(true);
                }
            } else {
                ((Table)this.body.getLastChild()).setLast(true);
            }

            return true;
        }
    }

    public void setActiveTarget(InlineContainer target) {
        // The target is appended where content currently goes before it becomes the target, so it
        // is never added to itself and a nested target lands inside the outer one.
        this.appendNode(target);
        this.activeTarget = target;
    }

    public void clearActiveTarget() {
        // Output goes back to the current paragraph, not to any target that was active before this
        // one.
        this.activeTarget = null;
    }

    public Counter getBookmarkIds() {
        return this.bookmarkIds;
    }

    public void setBookmarkIds(Counter parser) {
        this.bookmarkIds = parser;
    }

    public ImageContext getImageContext() {
        return this.imageContext;
    }

    public void setImageContext(ImageContext mapper) {
        this.imageContext = mapper;
    }

    public ListTracker getTracker() {
        return this.tracker;
    }

    public TableBuilder getTableBuilder() {
        return this.tableBuilder;
    }

    public ParagraphProps getParaProps() {
        return this.paraProps;
    }

    public void pushParaProps() {
        // Stores paraProps.clone(), which popParaProps makes current again; a pop with nothing
        // saved keeps the current properties.
        this.paraPropStack.push(this.paraProps.clone());
    }

    public void popParaProps() {
        if (!this.paraPropStack.empty()) {
            this.paraProps = (ParagraphProps)this.paraPropStack.pop();
        }

    }

    public BaseUrl getOptions() {
        return this.options;
    }

    public void pushCharProps() {
        // Same pairing as pushParaProps: popCharProps restores the saved clone, and a pop with
        // nothing saved keeps the current properties.
        this.charPropStack.push(this.charProps.clone());
    }

    public void popCharProps() {
        if (!this.charPropStack.empty()) {
            this.charProps = (StyleProperties)this.charPropStack.pop();
        }

    }

    public StyleProperties getCharProps() {
        return this.charProps;
    }
}
