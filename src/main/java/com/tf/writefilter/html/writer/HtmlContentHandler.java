/*
 * Receives start-tag, end-tag, text and comment events and turns each into calls on a single
 * HtmlWriter, which holds the document being built. A start tag gets a fresh handler chosen by its
 * lower-cased name; the handler is pushed on a stack and processes the attributes. The matching
 * end tag pops the top handler and lets it finish its work, so events must arrive properly nested.
 * Text is first decoded, then routed by the writer's current context: title text, style sheet,
 * preformatted lines or ordinary body text.
 */
package com.tf.writefilter.html.writer;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.im.tag.AnchorTag;
import com.tf.writefilter.html.im.tag.BlockTag;
import com.tf.writefilter.html.im.tag.DefinitionDescriptionTag;
import com.tf.writefilter.html.im.tag.TitleTag;
import com.tf.writefilter.html.im.tag.HeadTag;
import com.tf.writefilter.html.im.tag.BreakTag;
import com.tf.writefilter.html.im.tag.ColumnTag;
import com.tf.writefilter.html.im.tag.UnderlinedTextTag;
import com.tf.writefilter.html.im.tag.BodyTag;
import com.tf.writefilter.html.im.tag.DefinitionTermTag;
import com.tf.writefilter.html.im.tag.FontTag;
import com.tf.writefilter.html.im.tag.Heading1Tag;
import com.tf.writefilter.html.im.tag.Heading2Tag;
import com.tf.writefilter.html.im.tag.Heading3Tag;
import com.tf.writefilter.html.im.tag.Heading4Tag;
import com.tf.writefilter.html.im.tag.Heading5Tag;
import com.tf.writefilter.html.im.tag.Heading6Tag;
import com.tf.writefilter.html.im.tag.TableHeadTag;
import com.tf.writefilter.html.im.tag.ImageTag;
import com.tf.writefilter.html.im.tag.IndentTag;
import com.tf.writefilter.html.im.tag.IndentedBlockTag;
import com.tf.writefilter.html.im.tag.BoldTextTag;
import com.tf.writefilter.html.im.tag.TableRowTag;
import com.tf.writefilter.html.im.tag.NumberedListTag;
import com.tf.writefilter.html.im.tag.NormalWebTag;
import com.tf.writefilter.html.im.tag.UnorderedListTag;
import com.tf.writefilter.html.im.tag.ItalicTextTag;
import com.tf.writefilter.html.im.tag.ScriptTag;
import com.tf.writefilter.html.im.tag.SuperscriptTag;
import com.tf.writefilter.html.im.tag.BigTag;
import com.tf.writefilter.html.im.tag.SpanTag;
import com.tf.writefilter.html.im.tag.SubscriptTag;
import com.tf.writefilter.html.im.tag.StyledTextTag;
import com.tf.writefilter.html.im.tag.StrikethroughTag;
import com.tf.writefilter.html.im.tag.TableCellTag;
import com.tf.writefilter.html.im.tag.TableHeaderCellTag;
import com.tf.writefilter.html.im.tag.TableTag;
import com.tf.writefilter.html.im.tag.TagHandler;
import com.tf.writefilter.html.im.tag.StyleTag;
import com.tf.writefilter.html.im.tag.PreformattedTag;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

/**
 * This class processes the HTML tags, texts and comments passed to it. While
 * it handles them, it immediately calls HtmlWriter to reflect the tags to the
 * document model.
 */

public class HtmlContentHandler implements HtmlConstants
{
	private static Hashtable tagTable;
	private static TagHandler unknownTag;
	private static boolean tableInitialized = false;

	private static void initTagTable()
	{
		tagTable = new Hashtable();
		tagTable.put("head", new HeadTag());
		tagTable.put("title", new TitleTag());
		tagTable.put("body", new BodyTag());
		tagTable.put("p", new NormalWebTag());
		tagTable.put("table", new TableTag());
		tagTable.put("tr", new TableRowTag());
		tagTable.put("td", new TableCellTag());
		tagTable.put("th", new TableHeaderCellTag());
		tagTable.put("ul", new UnorderedListTag());
		tagTable.put("ol", new NumberedListTag());
		tagTable.put("li", new BlockTag());
		tagTable.put("b", new BoldTextTag());
		tagTable.put("i", new ItalicTextTag());
		tagTable.put("u", new UnderlinedTextTag());
		tagTable.put("sup", new SuperscriptTag());
		tagTable.put("sub", new SubscriptTag());
		tagTable.put("s", new StrikethroughTag());
		tagTable.put("span", new SpanTag());
		tagTable.put("br", new BreakTag());
		tagTable.put("style", new StyleTag());
		tagTable.put("col", new ColumnTag());

		unknownTag = new StyledTextTag();
	}

	/**
	 * Builds the shared table on first call. The lookup uses the exact key, so names must already
	 * be lower case; a name not in the table is printed when debugging and mapped to the single
	 * StyledTextTag instance.
	 */
	private static TagHandler findTagHandler(String name)
	{
		if (tableInitialized == false) {
			initTagTable();
			tableInitialized = true;
		}
		TagHandler handler = (TagHandler) tagTable.get(name);
		if (handler != null) {
			return handler;
		}
		if (DebugLog.DEBUG) {
			DebugLog.print(name);
		}
		return unknownTag;
	}

	/**
	 * The one writer that every tag handler and text call updates; getState exposes it to callers
	 * such as HtmlDomConverter.
	 */
	private HtmlWriter state;
	/**
	 * Holds one handler per open element, top being the innermost; endTag depends on it to pair
	 * each end with its start.
	 */
	private Stack tagStack;
	private boolean stopped = false;

	public HtmlContentHandler(String sourceName)
	{
		this(sourceName, null);
	}

	public HtmlContentHandler(String sourceName, Properties options)
	{
		state = new HtmlWriter(sourceName, options);
		tagStack = new Stack();
	}

	/**
	 * The handler is pushed before it processes the attributes, and endTag later pops this same
	 * object to close it.
	 */
	public void startTag(String tagName, AttributeLookup attrs)
	{
		if (stopped) {
			return;
		}
		TagHandler handler = createTagHandler(tagName);
		handler = pushTag(handler);
		handler.processStartTag(attrs, state);
	}

	public void endTag(String tagName)
	{
		if (stopped) {
			return;
		}
		// The top handler is popped whatever tagName says, so events must be balanced; an end
		// event on an empty stack makes pop throw EmptyStackException.
		TagHandler handler = popTag();
		handler.processEndTag(state);
	}

	/**
	 * Null text is ignored. Inside a style element the text is kept as it is; otherwise character
	 * references are decoded first.
	 */
	public void text(String text)
	{
		if (stopped) {
			return;
		}

		if (text != null) {
			// Script content is dropped before any decoding is done.
			if (state.isInScript()) {
				return;
			}

			String replaced = "";
			{
				if (state.isInStyle()) {
					replaced = text;
				} else {
					// decode character references such as &amp;
					String escapeSeq = "";
					boolean inEscapeSeq = false;
					int length = text.length();

					// A '&' starts a sequence, and a second '&' before ';' flushes the pending
					// sequence unchanged. For example, "x&&amp;" keeps "x&" and then decodes
					// "&amp". The text given to getCharCode includes the leading '&' but not the
					// ';'.
					for (int i = 0; i < length; i++) {
						char ch = text.charAt(i);

						if (ch == '&') {
							if (escapeSeq.length() > 0) {
								replaced += escapeSeq;
							}

							// Restart the pending sequence at this '&'.
							escapeSeq = String.valueOf(ch);
							inEscapeSeq = true;
						} else if (ch == ';') {
							if (inEscapeSeq) {
								// The code is cast to char, so only its low 16 bits are kept. An
								// unknown reference (code 0), e.g. "& b;", stays as written.
								int code = com.tf.writefilter.html.HtmlEntities.getCharCode(escapeSeq);
								replaced += code == 0 ? escapeSeq + ch : String.valueOf((char) code);
								inEscapeSeq = false;
								escapeSeq = "";
							} else {
								replaced += ch;
							}
						} else {
							if (inEscapeSeq) {
								// Characters after '&' collect into the sequence until ';' or
								// another '&', spaces included; e.g. "&lt;b" gathers "&lt",
								// decodes it at ';', then copies "b".
								escapeSeq += ch;
							} else {
								replaced += ch;
							}
						}
					}
					// an unterminated sequence is kept as plain text
					if (inEscapeSeq) {
						replaced += escapeSeq;
					}
				}
			}

			// The head is checked first: head text is used only inside a title or style element,
			// and other head text is dropped, as is any text outside both head and body.
			if (state.isInHead()) {
				if (state.isInTitle()) {
					state.writeRawText(replaced);
				} else if (state.isInStyle()) {
					// strip the <!-- --> markers around the style text
					if (replaced.startsWith("<!--")) {
						// Removes the first four and last three characters; e.g. "<!-- a{} -->"
						// becomes " a{} ".
						replaced = replaced.substring(4, replaced.length() - 3);
					}

					try {
						// The style text is parsed as CSS and the rules go to a StyleSheetHandler
						// bound to the writer; an IOException is only printed, and the style text
						// is then skipped.
						new com.tf.common.filter.CssParser().parse(new StringReader(replaced),
							new com.tf.writefilter.html.css.StyleSheetHandler(state));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				if (state.isInBody()) {
					if (state.isInPre()) {
						// Each newline closes the current container: "a\nb" writes "a", closes the
						// container, then writes "b"; a trailing newline ends with an empty final
						// write.
						int offset = 0;
						int newlineIndex = -1;

						while ((newlineIndex = replaced.indexOf('\n', offset)) != -1) {
							String str = replaced.substring(offset, newlineIndex);
							state.writeText(str);
							state.closeCurrentContainer();
							offset = newlineIndex + 1;
						}
						String str = replaced.substring(offset);
						state.writeText(str);
					} else {
						state.writeText(replaced);

					}
				}
			}
		}
	}

	public void comment(String comment)
	{
		if (stopped) {
			return;
		}
		// Comments are only echoed to standard error; nothing reaches the document.
		System.err.println("comment : " + comment);
	}

	public HtmlWriter getState()
	{
		return state;
	}

	/**
	 * Returns a new handler for each element, matched on the lower-cased name so "TD" and "td"
	 * behave alike. Several names share a handler type: strong gives bold, em and address give
	 * italic, strike gives strikethrough, div an indented block and blockquote an indent. Any
	 * other name falls back to a styled-text handler, and a null name returns null.
	 */
	private TagHandler createTagHandler(String tagName)
	{
		if (tagName == null) {
			return null;
		}

		tagName = tagName.toLowerCase();

		/*
		 * basic html container
		 */
		if (tagName.equals("head")) {
			return new HeadTag();
		}
		if (tagName.equals("title")) {
			return new TitleTag();
		}
		if (tagName.equals("body")) {
			return new BodyTag();
		}

		if (tagName.equals("p")) {
			return new NormalWebTag();
		}
		if (tagName.equals("table")) {
			return new TableTag();
		} else if (tagName.equals("tr")) {
			return new TableRowTag();
		} else if (tagName.equals("td")) {
			return new TableCellTag();
		} else if (tagName.equals("th")) {
			return new TableHeaderCellTag();
		} else if (tagName.equals("thead")) {
			return new TableHeadTag();
		} else if (tagName.equals("ul")) {
			return new UnorderedListTag();
		} else if (tagName.equals("ol")) {
			return new NumberedListTag();
		} else if (tagName.equals("li")) {
			return new BlockTag();
		} else if (tagName.equals("dt")) {
			return new DefinitionTermTag();
		} else if (tagName.equals("dd")) {
			return new DefinitionDescriptionTag();
		}
		/*
		 * styles
		 */
		else if (tagName.equals("b") || tagName.equals("strong")) {
			return new BoldTextTag();
		} else if (tagName.equals("i") || tagName.equals("em") || tagName.equals("address")) {
			return new ItalicTextTag();
		} else if (tagName.equals("u")) {
			return new UnderlinedTextTag();
		} else if (tagName.equals("sup")) {
			return new SuperscriptTag();
		} else if (tagName.equals("sub")) {
			return new SubscriptTag();
		} else if (tagName.equals("s") || tagName.equals("strike")) {
			return new StrikethroughTag();
		} else if (tagName.equals("big")) {
			return new BigTag();
		}

		else if (tagName.equals("span")) {
			return new SpanTag();
		} else if (tagName.equals("font")) {
			return new FontTag();
		} else if (tagName.equals("br")) {
			return new BreakTag();
		} else if (tagName.equals("style")) {
			return new StyleTag();
		} else if (tagName.equals("col")) {
			return new ColumnTag();
		} else if (tagName.equals("a")) {
			return new AnchorTag();
		} else if (tagName.equals("img")) {
			return new ImageTag();
		} else if (tagName.equals("pre")) {
			return new PreformattedTag();
		} else if (tagName.equals("div")) {
			return new IndentedBlockTag();
		}

		else if (tagName.equals("h1")) {
			return new Heading1Tag();
		} else if (tagName.equals("h2")) {
			return new Heading2Tag();
		} else if (tagName.equals("h3")) {
			return new Heading3Tag();
		} else if (tagName.equals("h4")) {
			return new Heading4Tag();
		} else if (tagName.equals("h5")) {
			return new Heading5Tag();
		} else if (tagName.equals("h6")) {
			return new Heading6Tag();
		} else if (tagName.equals("blockquote")) {
			return new IndentTag();
		}
		else if (tagName.equals("script")) {
			return new ScriptTag();
		}

		return new StyledTextTag();
	}

	/**
	 * Returns its argument so startTag can push and use the handler in one step.
	 */
	private TagHandler pushTag(TagHandler handler)
	{
		tagStack.push(handler);
		return handler;
	}

	private TagHandler popTag()
	{
		return (TagHandler) tagStack.pop();
	}
}
