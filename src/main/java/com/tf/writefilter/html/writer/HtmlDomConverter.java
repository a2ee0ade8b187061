/*
 * Replays a parsed DOM tree from JTidy as start-tag, text, comment and end-tag events on an
 * HtmlContentHandler, then returns the document that handler's writer built.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.tidy.DOMNodeImpl;

public class HtmlDomConverter implements HtmlConstants {
	
	private HtmlContentHandler parser;
	
	/**
	 * Each call makes a new handler, replacing the one getParser returns. Outside strict mode
	 * finishDocument is not called here.
	 */
	public WordDocument convert(Document document, HtmlImporter importer) {
		
		parser = new HtmlContentHandler(importer.getSourceName(), importer.getOptions());
		
		walkNodes(document);
		
		// In strict mode, a document that cannot be finished is rejected.
		if(importer.isStrictMode()) {
			if(parser.getState().finishDocument() == false) {
				return null;
			}
		}
		
		return parser.getState().getDocument();
	}

	/**
	 * Depth-first: each node gets its start event, then its whole subtree, then its end event,
	 * before the next sibling; e.g. <p>x</p> gives start p, text x, end p.
	 */
	private void walkNodes(Node root) {
		for (Node node = root; node != null; node = node.getNextSibling()) {
			handleNode(node);
			DOMNodeImpl firstChild = (DOMNodeImpl)node.getFirstChild();
			if (firstChild != null) {
				walkNodes(firstChild);
			}
			endNode(node);
		}
	}

	/**
	 * Other node types produce no event.
	 */
	private void handleNode(Node node) {
		short nodeType = node.getNodeType();
		if(nodeType == Node.ELEMENT_NODE) {
			String tag = node.getNodeName();
			NamedNodeMap attrs =  node.getAttributes();
			parser.startTag(tag, new AttributeMap(attrs));
		}
		else if(nodeType == Node.COMMENT_NODE) {
			parser.comment(node.getNodeValue());
		}
		else if(nodeType == Node.TEXT_NODE) {
			parser.text(node.getNodeValue());
		}
	}
	
	private void endNode(Node node) {
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			parser.endTag(node.getNodeName());
		}
	}

	public HtmlContentHandler getParser() {
		return parser;
	}

}
