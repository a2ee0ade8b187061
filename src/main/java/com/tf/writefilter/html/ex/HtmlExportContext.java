/*
 * Carries the state of one HTML export: the model, a StyleResolver over its style sheet, the list
 * currently open, the output paths, the charset, and a text buffer with two stacks for nested
 * fields. export resets HtmlWriter, writes the whole document and then clears ObjectPool. For each
 * field, pushText saves the outer text and field, beginField parses the text gathered since then,
 * and endField returns that field and restores the outer state.
 */
package com.tf.writefilter.html.ex;

import com.tf.io.XFile;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.NumberingInfo;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

public class HtmlExportContext {

	private StyleResolver styles;

	private WordDocument model;

	private NumberingInfo openList = null;

	private String filePath = null;

	private String resourceDir = null;

	private String textBuffer = "";
	
	private FieldCode currentField;
	private Stack fieldStack;
	private Stack textStack;	
	
	private String charset=null;


	public HtmlExportContext(WordDocument model, String filePath, String resourceDir, String charset) {
		this.model = model;
		this.filePath = filePath;
		this.resourceDir = resourceDir;
		this.charset = charset;
		styles = new StyleResolver(model.getStyleSheet());
		
		fieldStack = new Stack();
		textStack = new Stack();
	}

	/**
	 * writeDocument flushes and closes the writer when the model is present, so the caller cannot
	 * write to it afterwards; with a null model the writer is left open.
	 */
	public void export(Writer writer) throws IOException {
		HtmlWriter.reset();
		writeDocument(model, writer, this);
		ObjectPool.clear();
	}

	protected static void writeDocument(WordDocument model, Writer writer, HtmlExportContext context) throws IOException {
		if (model == null) {
			if (DebugLog.enabled)
				DebugLog.log(false, "HTML 형식으로 export할 Xml Model이 NULL 입니다!!!!", true);
			return;
		}
		HtmlWriter.writeStartTag(writer, HtmlConstants.TAG_HTML, 0, null, false);

		HeadWriter.writeHead(model, writer, context);

		BodyWriter.writeBody(model.getBody(), writer, context);

		HtmlWriter.writeEndTag(writer, HtmlConstants.TAG_HTML, 0, false);

		writer.flush();
		writer.close();
	}

	public StyleResolver getStyles() {
		return styles;
	}

	public WordDocument getModel() {
		return model;
	}

	public NumberingInfo getOpenList() {
		return openList;
	}

	public void setOpenList(NumberingInfo openList) {
		this.openList = openList;
	}

	/**
	 * Creates the directory, including its parents, on each call that finds it missing.
	 */
	public String getFilePath() {
		 
		if (!(new XFile(filePath).exists())) {
		 new XFile(filePath).mkdirs();
		}
		return filePath;
	}

	public String getResourceDir() {
		return resourceDir;
	}

	public void appendText(String text) {
		// Each append builds a new String.
		textBuffer = textBuffer+text;
	}

	public void clearText() {
		textBuffer = "";
	}
	
	public void pushText() {
		if ( textBuffer!=null) {
			textStack.push(textBuffer);
		}
		
		// The open field is saved even when there is none, so every end restores its begin's.
		fieldStack.push( currentField);
		// Cleared so that a field nested inside starts with no open field.
		currentField=null;
		
		textBuffer="";
	}

	public FieldCode beginField() {
		currentField = new FieldCode(textBuffer);
		return currentField;
	}
	
	/**
	 * Returns the innermost field, or null when it had no separator, and restores the field and
	 * text its pushText saved.
	 */
	public FieldCode endField() {
		if(DebugLog.enabled) {
			DebugLog.log(!fieldStack.empty(), "field begin, end의 갯수가 맞지 않습니다!!", true);
		}
		FieldCode field = currentField;
		if (!fieldStack.empty()) {
			currentField = (FieldCode)fieldStack.pop();
		} else {
			currentField = null;
		}
		// With no saved text, the buffer keeps its current contents.
		if (!textStack.empty()) {
			textBuffer = (String)textStack.pop();
		}
		return field;
	}

	public String getCharset() {
		return charset;
	}

}
