package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.XmlWriter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * Base of the properties classes: a map from key to value. A value not set is null.
 */
public abstract class PropertySet extends Element {

    private final Map<PropertyKey, Object> values = new HashMap<PropertyKey, Object>();

    public Object getProperty(PropertyKey key) {
        return values.get(key);
    }

    /**
     * Sets a value; null removes it.
     */
    public void setProperty(PropertyKey key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    protected Integer getInteger(PropertyKey key) {
        return (Integer) values.get(key);
    }

    protected Boolean getBoolean(PropertyKey key) {
        return (Boolean) values.get(key);
    }

    protected String getString(PropertyKey key) {
        return (String) values.get(key);
    }

    /**
     * Writes an on/off element: empty when true, w:val="off" when false, nothing when unset.
     */
    protected void writeOnOff(XmlWriter w, String qname, PropertyKey key) throws XMLStreamException {
        Boolean value = getBoolean(key);
        if (value != null) {
            w.emptyElement(qname);
            if (!value.booleanValue()) {
                w.attribute("w:val", "off");
            }
        }
    }

    /**
     * Writes a w:val element for a value that is set.
     */
    protected void writeVal(XmlWriter w, String qname, PropertyKey key) throws XMLStreamException {
        Object value = values.get(key);
        if (value != null) {
            w.val(qname, value);
        }
    }

    /**
     * Writes a w:val element naming an integer code, when the code is in range.
     */
    protected void writeName(XmlWriter w, String qname, PropertyKey key, String[] names) throws XMLStreamException {
        Integer code = getInteger(key);
        if (code != null && code.intValue() >= 0 && code.intValue() < names.length) {
            w.val(qname, names[code.intValue()]);
        }
    }

    /**
     * Writes a width element (w:w and w:type); percentages are written in fiftieths.
     */
    static void writeWidth(XmlWriter w, String qname, Number width, Integer type) throws XMLStreamException {
        int t = type == null ? 3 : type.intValue();
        w.emptyElement(qname);
        w.attribute("w:w", Long.toString(Math.round(t == 2 ? width.doubleValue() * 50 : width.doubleValue())));
        w.attribute("w:type", t >= 0 && t < WConstants.WIDTH_TYPES.length ? WConstants.WIDTH_TYPES[t] : "dxa");
    }
}
