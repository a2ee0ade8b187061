/*
 * Keeps up to four font names, one per character class, and writes them as attributes of a single
 * w:rFonts element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriter;

import javax.xml.stream.XMLStreamException;

/**
 * The fonts of a run per character class.
 */
public class RunFonts {

    private String ascii;

    private String hAnsi;

    private String eastAsia;

    private String complexScript;

    public String getAscii() {
        return ascii;
    }

    public void setAscii(String ascii) {
        this.ascii = ascii;
    }

    public String getHAnsi() {
        return hAnsi;
    }

    public void setHAnsi(String hAnsi) {
        this.hAnsi = hAnsi;
    }

    public String getEastAsia() {
        return eastAsia;
    }

    public void setEastAsia(String eastAsia) {
        this.eastAsia = eastAsia;
    }

    public String getComplexScript() {
        return complexScript;
    }

    public void setComplexScript(String complexScript) {
        this.complexScript = complexScript;
    }

    /**
     * The element is written even when no name is set, and only set names appear as attributes.
     * Attribute order is ascii, fareast, h-ansi, cs, and eastAsia is written under the name
     * w:fareast.
     */
    void write(XmlWriter w) throws XMLStreamException {
        w.emptyElement("w:rFonts");
        if (ascii != null) {
            w.attribute("w:ascii", ascii);
        }
        if (eastAsia != null) {
            w.attribute("w:fareast", eastAsia);
        }
        if (hAnsi != null) {
            w.attribute("w:h-ansi", hAnsi);
        }
        if (complexScript != null) {
            w.attribute("w:cs", complexScript);
        }
    }
}
