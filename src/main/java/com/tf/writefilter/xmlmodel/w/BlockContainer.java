/*
 * Keeps a container's paragraphs and tables in one BlockList, in insertion order, and writes them
 * in that order. Subclasses wrap writeBlocks in their own start and end elements, as TextBox does
 * with v:textbox and w:txbxContent.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * An element holding paragraphs and tables: a section, a table cell or a text box.
 */
public abstract class BlockContainer extends Element {

    private final BlockList blocks = new BlockList();

    public void addParagraph(Paragraph paragraph) {
        blocks.add(paragraph);
    }

    public void addTable(Table table) {
        blocks.add(table);
    }

    public BlockList getBlocks() {
        return blocks;
    }

    public int getChildCount() {
        return blocks.size();
    }

    /**
     * Returns null instead of throwing when no block has been added; getLastChild does the same.
     */
    public BlockElement getFirstChild() {
        return blocks.isEmpty() ? null : blocks.get(0);
    }

    public BlockElement getLastChild() {
        return blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
    }

    protected void writeBlocks(XmlWriter w) throws XMLStreamException {
        for (BlockElement block : blocks) {
            block.write(w);
        }
    }
}
