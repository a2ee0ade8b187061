/*
 * Owns the parts of one WordprocessingML document, each created once and exposed for filling in
 * place, and writes the complete XML document from them. write starts the document and the
 * w:wordDocument root and declares namespaces. It then emits an optional title block, the lists,
 * the styles, the settings and the body in that fixed order, and closes both the root and the
 * document.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;
import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.wx.Section;

import javax.xml.stream.XMLStreamException;

/**
 * A WordprocessingML 2003 document: style sheet, lists, settings, document information and
 * a body of sections. {@link #write(XmlWriter)} writes the whole XML document.
 */
public class WordDocument extends Element {

    private final StyleSheet styleSheet = new StyleSheet();

    private final ListManager listManager = new ListManager();

    private final DocumentSettings settings = new DocumentSettings();

    private final DocumentInfo documentInfo = new DocumentInfo();

    private final DocumentBody body = new DocumentBody();

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public ListManager getListManager() {
        return listManager;
    }

    public DocumentSettings getSettings() {
        return settings;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public DocumentBody getBody() {
        return body;
    }

    public void addSection(Section section) {
        // A shortcut for getBody().addSection, so callers need not fetch the body first.
        body.addSection(section);
    }

    /**
     * Writes the document from its start to its end and flushes the writer.
     */
    public void write(XmlWriter w) throws XMLStreamException {
        w.startDocument();
        w.startElement("w:wordDocument");
        // Called right after the root is started and before any child element, so the declarations
        // belong to w:wordDocument.
        w.declareNamespaces();
        String title = documentInfo.getTitle();
        // Without a title no o:DocumentProperties block is written at all; the title is the only
        // document information emitted here.
        if (title != null) {
            w.startElement("o:DocumentProperties");
            w.startElement("o:Title");
            w.text(title);
            w.endElement();
            w.endElement();
        }
        // Lists are written before styles, settings and body; moving a call changes the order of
        // the root's children.
        listManager.write(w);
        styleSheet.write(w);
        settings.write(w);
        body.write(w);
        w.endElement();
        w.endDocument();
    }
}
