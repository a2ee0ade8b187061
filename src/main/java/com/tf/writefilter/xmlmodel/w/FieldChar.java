/*
 * Writes an empty w:fldChar whose w:fldCharType is the name at position type in
 * WConstants.FLD_CHAR_NAMES. type is used as a raw index, so it must lie within that table.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * A field character (w:fldChar): 0 begin, 1 separate, 2 end.
 */
public class FieldChar extends RunContent {

    private final int type;

    public FieldChar(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void write(XmlWriter w) throws XMLStreamException {
        w.element("w:fldChar", "w:fldCharType", WConstants.FLD_CHAR_NAMES[type]);
    }
}
