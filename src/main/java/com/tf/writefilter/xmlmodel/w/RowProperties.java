/*
 * Stores the no-split flag, the row height and the repeated-header flag of a table row, and writes
 * them as a w:trPr element in that order, or writes nothing when none is set.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * Row properties (w:trPr).
 */
public class RowProperties extends PropertySet {

    /** Boolean. */
    public static final PropertyKey CANT_SPLIT = new PropertyKey("cantSplit");
    /** Integer: twips. */
    public static final PropertyKey HEIGHT = new PropertyKey("trHeight");
    /** Boolean: repeated header row. */
    public static final PropertyKey TABLE_HEADER = new PropertyKey("tblHeader");

    public Integer getHeight() {
        return getInteger(HEIGHT);
    }

    /**
     * Height is stored as a plain Integer and written as w:trHeight with w:val in twips, with no
     * Measure conversion.
     */
    public void setHeight(int twips) {
        setProperty(HEIGHT, Integer.valueOf(twips));
    }

    public void setCantSplit(boolean cantSplit) {
        setProperty(CANT_SPLIT, Boolean.valueOf(cantSplit));
    }

    public void setTableHeader(boolean header) {
        setProperty(TABLE_HEADER, Boolean.valueOf(header));
    }

    /**
     * Writes w:trPr; nothing when no value is set.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        if (isEmpty()) {
            return;
        }
        w.startElement("w:trPr");
        // Unset flags write nothing, and false writes the element with w:val="off".
        writeOnOff(w, "w:cantSplit", CANT_SPLIT);
        writeVal(w, "w:trHeight", HEIGHT);
        writeOnOff(w, "w:tblHeader", TABLE_HEADER);
        w.endElement();
    }
}
