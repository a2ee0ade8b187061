package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.im.tempobjs.ListLevel;
import com.tf.writefilter.html.im.tempobjs.NumberingDefinition;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.ListManager;
import com.tf.writefilter.xmlmodel.w.NumberingInfo;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps track of the open lists. A list holds a stack of its open levels; a nested list opens
 * the next level of the same list, and closing the outermost level ends the list. Number formats
 * are Word's (0 decimal, 1 upper roman, 2 lower roman, 3 upper letter, 4 lower letter, 23
 * bullet), list ids start at 1 and -1 means no list.
 */
public class ListTracker {
    private static final short FORMAT_BULLET = 23;
    private static final String[] BULLETS = { "\u2022", "o", "\u25A0" };

    private ListManager listManager;
    /** the lists that got paragraphs */
    private List definitions = new ArrayList();
    private NumberingDefinition currentList;
    /** the open levels of the current list, innermost on top */
    private Stack levels = new Stack();
    private int nextListId = 1;
    private ListInstance numbering;
    private ParagraphProperties paragraphFormat;

    public ListTracker(ListManager listManager) {
        this.listManager = listManager;
    }

    /**
     * Opens a list, or the next level of the open one. The type is a type attribute (1 a A i I,
     * disc circle square) or a list-style-type; when empty, an ordered list counts in decimals
     * and bullets change with the level.
     */
    public void startLevel(boolean ordered, String type, int start) {
        if (this.levels.empty()) {
            this.currentList = new NumberingDefinition();
            this.currentList.setListId(this.nextListId++);
        }
        int level = Math.min(this.levels.size(), 8);
        this.levels.push(Integer.valueOf(level));
        if (this.currentList.getLevel(level) == null) {
            ListLevel listLevel = new ListLevel();
            listLevel.setStartValue(start > 0 ? start : 1);
            listLevel.setLeftIndent(720 * (level + 1));
            listLevel.setTabPosition(720 * (level + 1));
            listLevel.setHanging(360);
            if (ordered) {
                setFormat(listLevel, level, (short) 0);
            } else {
                setFormat(listLevel, level, FORMAT_BULLET);
            }
            setType(listLevel, level, type);
            this.currentList.setLevel(listLevel, level);
        }
    }

    /**
     * Closes the innermost open level.
     */
    public void stepLevel() {
        if (!this.levels.empty()) {
            this.levels.pop();
        }
    }

    public int getCurrentListId() {
        return this.levels.empty() ? -1 : this.currentList.getListId();
    }

    /**
     * The list and the level the next paragraph belongs to, or null with no list open.
     */
    public NumberingInfo getCurrentList() {
        if (this.levels.empty()) {
            return null;
        }
        NumberingInfo info = new NumberingInfo();
        info.setListId(this.currentList.getListId());
        info.setLevel(((Integer) this.levels.peek()).intValue());
        return info;
    }

    /**
     * Sets the number format of the innermost open level from a list-style-type.
     */
    public void setListStyleType(String type) {
        if (!this.levels.empty()) {
            int level = ((Integer) this.levels.peek()).intValue();
            setType(this.currentList.getLevel(level), level, type);
        }
    }

    private static void setType(ListLevel listLevel, int level, String type) {
        if (type == null) {
            return;
        }
        if (type.equals("1") || type.equalsIgnoreCase("decimal")) {
            setFormat(listLevel, level, (short) 0);
        } else if (type.equals("I") || type.equalsIgnoreCase("upper-roman")) {
            setFormat(listLevel, level, (short) 1);
        } else if (type.equals("i") || type.equalsIgnoreCase("lower-roman")) {
            setFormat(listLevel, level, (short) 2);
        } else if (type.equals("A") || type.equalsIgnoreCase("upper-alpha") || type.equalsIgnoreCase("upper-latin")) {
            setFormat(listLevel, level, (short) 3);
        } else if (type.equals("a") || type.equalsIgnoreCase("lower-alpha") || type.equalsIgnoreCase("lower-latin")) {
            setFormat(listLevel, level, (short) 4);
        } else if (type.equalsIgnoreCase("disc")) {
            listLevel.setKind(FORMAT_BULLET);
            listLevel.setText(BULLETS[0]);
        } else if (type.equalsIgnoreCase("circle")) {
            listLevel.setKind(FORMAT_BULLET);
            listLevel.setText(BULLETS[1]);
        } else if (type.equalsIgnoreCase("square")) {
            listLevel.setKind(FORMAT_BULLET);
            listLevel.setText(BULLETS[2]);
        }
    }

    /**
     * Numbers show as "1." with the level's number; bullets change with the level.
     */
    private static void setFormat(ListLevel listLevel, int level, short format) {
        listLevel.setKind(format);
        if (format == FORMAT_BULLET) {
            listLevel.setText(BULLETS[level % BULLETS.length]);
        } else {
            listLevel.setText("%" + (level + 1) + ".");
        }
    }

    /**
     * Records the properties of a list paragraph.
     */
    public void addProperties(ParagraphProperties props) {
        this.paragraphFormat = props;
    }

    /**
     * Records a paragraph of the current list, so that the list is kept.
     */
    public void addParagraph(Paragraph paragraph) {
        if (!this.definitions.contains(this.currentList)) {
            this.definitions.add(this.currentList);
        }
    }

    public void setNumbering(ListInstance numbering) {
        this.numbering = numbering;
    }

    public void setParagraphFormat(ParagraphProperties format) {
        this.paragraphFormat = format;
    }

    /**
     * Puts a definition and an instance of the same id for each list that got paragraphs into
     * the list manager.
     */
    public void finish() {
        for (int i = 0; i < this.definitions.size(); i++) {
            NumberingDefinition definition = (NumberingDefinition) this.definitions.get(i);
            this.listManager.addDefinition(definition.toNumbering());
            this.listManager.addInstance(new ListInstance(definition.getListId(), definition.getListId()));
        }
        this.definitions.clear();
    }
}
