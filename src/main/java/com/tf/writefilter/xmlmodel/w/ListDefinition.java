/*
 * Describes one list definition and writes it as w:listDef, with listId as w:listDefId. The levels
 * are written in insertion order, each numbered by its position from 0. A ListInstance names a
 * definition by this id through its w:ilst value.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A list definition (w:listDef): id, unique id, type and levels from 0.
 */
public class ListDefinition {

    private int listId;

    private int uniqueId;

    private String type;

    private final List<ListLevelDefinition> levels = new ArrayList<ListLevelDefinition>();

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addLevel(ListLevelDefinition level) {
        levels.add(level);
    }

    public ListLevelDefinition getLevel(int index) {
        return levels.get(index);
    }

    void write(XmlWriter w) throws XMLStreamException {
        w.startElement("w:listDef");
        w.attribute("w:listDefId", Integer.toString(listId));
        // lsid is always written as eight uppercase hex digits; e.g. uniqueId 255 gives
        // "000000FF", and -1 gives "FFFFFFFF" because %X formats an int as unsigned.
        w.val("w:lsid", String.format("%08X", uniqueId));
        // w:plt is left out when no type was set.
        if (type != null) {
            w.val("w:plt", type);
        }
        // The level number passed to write is the level's position in the list, so levels must be
        // added in order, level 0 first.
        for (int i = 0; i < levels.size(); i++) {
            levels.get(i).write(w, i);
        }
        w.endElement();
    }
}
