package com.tf.writefilter.html.writer;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.im.tag.AnchorTag;
import com.tf.writefilter.html.im.tag.BlockTag;
import com.tf.writefilter.html.im.tag.BlockquoteTag;
import com.tf.writefilter.html.im.tag.BoldTag;
import com.tf.writefilter.html.im.tag.BoldTag2;
import com.tf.writefilter.html.im.tag.ClassBlockTag;
import com.tf.writefilter.html.im.tag.ColumnTag;
import com.tf.writefilter.html.im.tag.CssTag;
import com.tf.writefilter.html.im.tag.DivTag;
import com.tf.writefilter.html.im.tag.EmphasisTag;
import com.tf.writefilter.html.im.tag.FontTag;
import com.tf.writefilter.html.im.tag.Heading1Tag;
import com.tf.writefilter.html.im.tag.Heading2Tag;
import com.tf.writefilter.html.im.tag.Heading3Style;
import com.tf.writefilter.html.im.tag.Heading4Style;
import com.tf.writefilter.html.im.tag.Heading5Style;
import com.tf.writefilter.html.im.tag.Heading6Style;
import com.tf.writefilter.html.im.tag.HighlightTag;
import com.tf.writefilter.html.im.tag.ImageTag;
import com.tf.writefilter.html.im.tag.IndentTag;
import com.tf.writefilter.html.im.tag.IndentedBlockTag;
import com.tf.writefilter.html.im.tag.ItalicTag;
import com.tf.writefilter.html.im.tag.ListItemTag;
import com.tf.writefilter.html.im.tag.ListTag;
import com.tf.writefilter.html.im.tag.NormalWebTag;
import com.tf.writefilter.html.im.tag.OrderedListTag;
import com.tf.writefilter.html.im.tag.ParagraphTag;
import com.tf.writefilter.html.im.tag.PreTag;
import com.tf.writefilter.html.im.tag.SmallCapsTag;
import com.tf.writefilter.html.im.tag.SmallTag;
import com.tf.writefilter.html.im.tag.SpanTag;
import com.tf.writefilter.html.im.tag.StrikethroughTag;
import com.tf.writefilter.html.im.tag.StyledTextTag;
import com.tf.writefilter.html.im.tag.SubscriptTag;
import com.tf.writefilter.html.im.tag.TableCellTag;
import com.tf.writefilter.html.im.tag.TableHeaderCellTag;
import com.tf.writefilter.html.im.tag.TableTag;
import com.tf.writefilter.html.im.tag.TagHandler;
import com.tf.writefilter.html.im.tag.UnderlineTag;
import com.tf.writefilter.html.im.tag.UnderlineTag2;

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
	/**
	 * Built lazily by findTagHandler and shared by every instance, so each lookup returns the same
	 * handler objects. createTagHandler, by contrast, makes a new handler for each tag.
	 */
	private static Hashtable tagTable;
	private static TagHandler unknownTag;
	private static boolean tableInitialized = false;

	private static void initTagTable()
	{
		tagTable = new Hashtable();
		tagTable.put("head", new BoldTag2());
		tagTable.put("title", new BoldTag());
		tagTable.put("body", new DivTag());
		tagTable.put("p", new NormalWebTag());
		tagTable.put("table", new TableTag());
		tagTable.put("tr", new ListItemTag());
		tagTable.put("td", new TableCellTag());
		tagTable.put("th", new TableHeaderCellTag());
		tagTable.put("ul", new OrderedListTag());
		tagTable.put("ol", new ListTag());
		tagTable.put("li", new BlockTag());
		tagTable.put("b", new ItalicTag());
		tagTable.put("i", new ParagraphTag());
		tagTable.put("u", new CssTag());
		tagTable.put("sup", new SmallCapsTag());
		tagTable.put("sub", new StrikethroughTag());
		tagTable.put("s", new SubscriptTag());
		tagTable.put("span", new SpanTag());
		tagTable.put("br", new ClassBlockTag());
		tagTable.put("style", new UnderlineTag());
		tagTable.put("col", new ColumnTag());

		unknownTag = new StyledTextTag();
	}

	/**
	 * Exact, case-sensitive lookup that never returns null: any name not in the table gets
	 * unknownTag. The first call builds the table.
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

	private HtmlWriter state;
	/**
	 * Each startTag pushes one handler and each endTag pops one, so end tags are matched by
	 * position, not by name. Start and end calls must stay balanced, since a pop on an empty Stack
	 * throws EmptyStackException.
	 */
	private Stack tagStack;
	/**
	 * While true, every callback returns at once and nothing reaches the writer.
	 */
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
	 * A new handler is pushed before processStartTag, so this same instance later receives
	 * processEndTag for the tag.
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

	/**
	 * The tagName argument is not used here; the handler pushed most recently closes.
	 */
	public void endTag(String tagName)
	{
		if (stopped) {
			return;
		}
		TagHandler handler = popTag();
		handler.processEndTag(state);
	}

	/**
	 * Null text is ignored. When flag4 is set the text is kept as it is; otherwise character
	 * references are decoded first.
	 */
	public void text(String text)
	{
		if (stopped) {
			return;
		}

		if (text != null) {
			if (state.isFlag64()) {
				return;
			}

			String replaced = "";
			{
				if (state.isFlag4()) {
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

			if (state.isFlag1()) {
				if (state.isFlag2()) {
					state.writeRawText(replaced);
				} else if (state.isFlag4()) {
					// strip the <!-- --> markers around the style text
					if (replaced.startsWith("<!--")) {
						// Removes 4 characters from the front and 3 from the end, so "<!-- p{}
						// -->" becomes " p{} ". The end is not checked for "-->".
						replaced = replaced.substring(4, replaced.length() - 3);
					}

					try {
						new com.tf.common.filter.CssParser().parse(new StringReader(replaced),
							new com.tf.writefilter.html.css.StyleSheetHandler(state));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				if (state.isFlag8()) {
					if (state.isFlag32()) {
						// Each newline writes the text before it and then closes the current
						// container. Text after the last newline is written without a close. For
						// example, "a\nb" writes "a", closes, then writes "b"; a trailing "\n"
						// ends with an empty write.
						int offset = 0;
						int lineNo = -1;

						while ((lineNo = replaced.indexOf('\n', offset)) != -1) {
							String str = replaced.substring(offset, lineNo);
							state.writeText(str);
							state.closeCurrentContainer();
							offset = lineNo + 1;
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

	/**
	 * Comments are only echoed to standard error and never reach the writer.
	 */
	public void comment(String comment)
	{
		if (stopped) {
			return;
		}
		System.err.println("comment : " + comment);
	}

	public HtmlWriter getState()
	{
		return state;
	}

	/**
	 * Matching is case-insensitive here, and unlisted names get a new StyledTextTag. Some names
	 * share a handler type: strong with b, em and address with i, strike with s. A null name
	 * returns null.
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
			return new BoldTag2();
		}
		if (tagName.equals("title")) {
			return new BoldTag();
		}
		if (tagName.equals("body")) {
			return new DivTag();
		}

		if (tagName.equals("p")) {
			return new NormalWebTag();
		}
		if (tagName.equals("table")) {
			return new TableTag();
		} else if (tagName.equals("tr")) {
			return new ListItemTag();
		} else if (tagName.equals("td")) {
			return new TableCellTag();
		} else if (tagName.equals("th")) {
			return new TableHeaderCellTag();
		} else if (tagName.equals("thead")) {
			return new HighlightTag();
		} else if (tagName.equals("ul")) {
			return new OrderedListTag();
		} else if (tagName.equals("ol")) {
			return new ListTag();
		} else if (tagName.equals("li")) {
			return new BlockTag();
		} else if (tagName.equals("dt")) {
			return new EmphasisTag();
		} else if (tagName.equals("dd")) {
			return new BlockquoteTag();
		}
		/*
		 * styles
		 */
		else if (tagName.equals("b") || tagName.equals("strong")) {
			return new ItalicTag();
		} else if (tagName.equals("i") || tagName.equals("em") || tagName.equals("address")) {
			return new ParagraphTag();
		} else if (tagName.equals("u")) {
			return new CssTag();
		} else if (tagName.equals("sup")) {
			return new SmallCapsTag();
		} else if (tagName.equals("sub")) {
			return new StrikethroughTag();
		} else if (tagName.equals("s") || tagName.equals("strike")) {
			return new SubscriptTag();
		} else if (tagName.equals("big")) {
			return new SmallTag();
		}

		else if (tagName.equals("span")) {
			return new SpanTag();
		} else if (tagName.equals("font")) {
			return new FontTag();
		} else if (tagName.equals("br")) {
			return new ClassBlockTag();
		} else if (tagName.equals("style")) {
			return new UnderlineTag();
		} else if (tagName.equals("col")) {
			return new ColumnTag();
		} else if (tagName.equals("a")) {
			return new AnchorTag();
		} else if (tagName.equals("img")) {
			return new ImageTag();
		} else if (tagName.equals("pre")) {
			return new UnderlineTag2();
		} else if (tagName.equals("div")) {
			return new IndentedBlockTag();
		}

		else if (tagName.equals("h1")) {
			return new Heading1Tag();
		} else if (tagName.equals("h2")) {
			return new Heading2Tag();
		} else if (tagName.equals("h3")) {
			return new Heading3Style();
		} else if (tagName.equals("h4")) {
			return new Heading4Style();
		} else if (tagName.equals("h5")) {
			return new Heading5Style();
		} else if (tagName.equals("h6")) {
			return new Heading6Style();
		} else if (tagName.equals("blockquote")) {
			return new IndentTag();
		}
		else if (tagName.equals("script")) {
			return new PreTag();
		}

		return new StyledTextTag();
	}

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
