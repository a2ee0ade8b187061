/*
 * Names the strings and small integer codes the HTML exporter writes: lowercase HTML element
 * names, attribute names, CSS property names and mso- prefixed properties, plus short or byte code
 * groups, each paired with a name array indexed by the code. Writer classes such as CellWriter
 * implement the interface to use these unqualified, and others refer to them as HtmlConstants.X.
 * Attribute names serve as keys in the attribute map handed to HtmlWriter.writeStartTag, and CSS
 * names go to HtmlWriter.writeCssProperty. In every code group with a name array, code n maps to
 * element n, so array order and constant values must stay in step.
 */
package com.tf.writefilter.html;

import com.tf.writefilter.xmlmodel.w.UnderlineType;

import java.awt.Color;

/**
 * Fields of an interface are implicitly public, static and final, so the constants declared only
 * as static final are exactly as visible as those marked public. Implementing the interface brings
 * every name into the implementing class's scope, so a field of the same name declared there would
 * shadow a constant here.
 */
public interface HtmlConstants {
	
	/**
	 * Element names are in alphabetical order, lowercase as they appear in the output markup, so a
	 * new tag goes at its sorted position. BodyWriter and HeadWriter pass the same constant to the
	 * start call and the end call, so each pair names the same element.
	 */
	static final String TAG_A = "a";
	static final String TAG_ABBR = "abbr";
	static final String TAG_ACRONYM = "acronym";
	static final String TAG_ADDRESS = "address";
	static final String TAG_APPLET = "applet";
	static final String TAG_AREA = "area";
	static final String TAG_B = "b";
	static final String TAG_BASE = "base";
	static final String TAG_BASEFONT = "basefont";
	static final String TAG_BDO = "bdo";
	static final String TAG_BIG = "big";
	static final String TAG_BLOCKQUOTE = "blockquote";
	/**
	 * BodyWriter writes this element once, around all text bodies.
	 */
	static final String TAG_BODY = "body";
	static final String TAG_BR = "br";
	static final String TAG_BUTTON = "button";
	static final String TAG_CAPTION = "caption";
	static final String TAG_CENTER = "center";
	static final String TAG_CITE = "cite";
	static final String TAG_CODE = "code";
	static final String TAG_COL = "col";
	static final String TAG_COLGROUP = "colgroup";
	static final String TAG_DD = "dd";
	static final String TAG_DEL = "del";
	static final String TAG_DFN = "dfn";
	static final String TAG_DIR = "dir";
	/**
	 * DivWriter uses this for text boxes, with no attributes.
	 */
	static final String TAG_DIV = "div";
	static final String TAG_DL = "dl";
	static final String TAG_DT = "dt";
	static final String TAG_EM = "em";
	static final String TAG_FIELDSET = "fieldset";
	static final String TAG_FONT = "font";
	static final String TAG_FORM = "form";
	static final String TAG_FRAME = "frame";
	static final String TAG_FRAMESET = "frameset";
	static final String TAG_H1 = "h1";
	static final String TAG_H2 = "h2";
	static final String TAG_H3 = "h3";
	static final String TAG_H4 = "h4";
	static final String TAG_H5 = "h5";
	static final String TAG_H6 = "h6";
	/**
	 * HeadWriter opens head with this before the meta, title and style children and closes it
	 * after the style block.
	 */
	static final String TAG_HEAD = "head";
	static final String TAG_HR = "hr";
	/**
	 * The root element: writeDocument opens it before the head and closes it after the body, just
	 * before flushing and closing the writer.
	 */
	static final String TAG_HTML = "html";
	static final String TAG_I = "i";
	static final String TAG_IFRAME = "iframe";
	static final String TAG_IMG = "img";
	static final String TAG_INPUT = "input";
	static final String TAG_INS = "ins";
	static final String TAG_ISINDEX = "isindex";
	static final String TAG_KBD = "kbd";
	static final String TAG_LABEL = "label";
	static final String TAG_LEGEND = "legend";
	static final String TAG_LI = "li";
	static final String TAG_LINK = "link";
	static final String TAG_MAP = "map";
	static final String TAG_MENU = "menu";
	/**
	 * HeadWriter writes meta as a start tag only, carrying the http-equiv and content attributes.
	 */
	static final String TAG_META = "meta";
	static final String TAG_NOFRAMES = "noframes";
	static final String TAG_NOSCRIPT = "noscript";
	static final String TAG_OBJECT = "object";
	static final String TAG_OL = "ol";
	static final String TAG_OPTGROUP = "optgroup";
	static final String TAG_OPTION = "option";
	static final String TAG_P = "p";
	static final String TAG_PARAM = "param";
	static final String TAG_PRE = "pre";
	static final String TAG_Q = "q";
	static final String TAG_S = "s";
	static final String TAG_SAMP = "samp";
	static final String TAG_SCRIPT = "script";
	static final String TAG_SELECT = "select";
	static final String TAG_SMALL = "small";
	static final String TAG_SPAN = "span";
	static final String TAG_STRIKE = "strike";
	static final String TAG_STRONG = "strong";
	/**
	 * Holds the generated CSS rules, which HeadWriter wraps inside an HTML comment.
	 */
	static final String TAG_STYLE = "style";
	static final String TAG_SUB = "sub";
	static final String TAG_SUP = "sup";
	static final String TAG_TABLE = "table";
	static final String TAG_TBODY = "tbody";
	/**
	 * CellWriter writes each cell it emits as td; the writers here never emit th.
	 */
	static final String TAG_TD = "td";
	static final String TAG_TEXTAREA = "textarea";
	static final String TAG_TFOOT = "tfoot";
	static final String TAG_TH = "th";
	static final String TAG_THEAD = "thead";
	/**
	 * Written only when the document info returns a non-null title.
	 */
	static final String TAG_TITLE = "title";
	static final String TAG_TR = "tr";
	static final String TAG_TT = "tt";
	static final String TAG_U = "u";
	static final String TAG_UL = "ul";
	static final String TAG_VAR = "var";

	/**
	 * Attribute names are used as keys in the Map borrowed from ObjectPool and passed to
	 * writeStartTag with string values. Because the map holds one value per key, putting the same
	 * attribute twice keeps only the last value.
	 */
	static final String ATTR_ACCEPT_CHARSET = "accept-charset";
	static final String ATTR_ACCEPT = "accept";
	static final String ATTR_ACCESSKEY = "accesskey";
	static final String ATTR_ACTION = "action";
	static final String ATTR_ALIGN = "align";
	static final String ATTR_ALINK = "alink";
	static final String ATTR_ALT = "alt";
	static final String ATTR_ARCHIVE = "archive";
	static final String ATTR_AXIS = "axis";
	static final String ATTR_BACKGROUND = "background";
	/**
	 * CellWriter sets this from the cell shading color, turned into text by
	 * HtmlUtils.toColorString of the RGB int.
	 */
	static final String ATTR_BGCOLOR = "bgcolor";
	static final String ATTR_BORDER = "border";
	static final String ATTR_CELLPADDING = "cellpadding";
	static final String ATTR_CELLSPACING = "cellspacing";
	static final String ATTR_CHAR = "char";
	static final String ATTR_CHAROFF = "charoff";
	static final String ATTR_CHARSET = "charset";
	static final String ATTR_CHECKED = "checked";
	static final String ATTR_CLASS = "class";
	static final String ATTR_CLASSID = "classid";
	static final String ATTR_CLEAR = "clear";
	static final String ATTR_CODEBASE = "codebase";
	static final String ATTR_CODETYPE = "codetype";
	static final String ATTR_COLOR = "color";
	static final String ATTR_COLS = "cols";
	/**
	 * Set only when a cell's gridSpan is above 1, e.g. a span of 3 gives colspan="3".
	 */
	static final String ATTR_COLSPAN = "colspan";
	static final String ATTR_COMPACT = "compact";
	static final String ATTR_CONTENT = "content";
	static final String ATTR_COORDS = "coords";
	static final String ATTR_DATA = "data";
	static final String ATTR_DATETIME = "datetime";
	static final String ATTR_DECLARE = "declare";
	static final String ATTR_DEFER = "defer";
	static final String ATTR_DISABLED = "disabled";
	static final String ATTR_ENCTYPE = "enctype";
	static final String ATTR_FACE = "face";
	static final String ATTR_FOR = "for";
	static final String ATTR_FRAMEBORDER = "frameborder";
	static final String ATTR_HEADERS = "headers";
	static final String ATTR_HEIGHT = "height";
	static final String ATTR_HREF = "href";
	static final String ATTR_HREFLANG = "hreflang";
	static final String ATTR_HSPACE = "hspace";
	/**
	 * Paired with ATTR_CONTENT in the head's meta element: http-equiv="Content-Type" and a content
	 * of "text/html; charset=" followed by the context charset, e.g. "text/html; charset=UTF-8".
	 */
	static final String ATTR_HTTP_EQUIV = "http-equiv";
	static final String ATTR_ID = "id";
	static final String ATTR_ISMAP = "ismap";
	static final String ATTR_LANG = "lang";
	static final String ATTR_LANGUAGE = "language";
	static final String ATTR_LONGDESC = "longdesc";
	static final String ATTR_MARGINHEIGHT = "marginheight";
	static final String ATTR_MARGINWIDTH = "marginwidth";
	static final String ATTR_MAXLENGTH = "maxlength";
	static final String ATTR_MEDIA = "media";
	static final String ATTR_METHOD = "method";
	static final String ATTR_MULTIPLE = "multiple";
	static final String ATTR_NAME = "name";
	static final String ATTR_NOHREF = "nohref";
	static final String ATTR_NORESIZE = "noresize";
	static final String ATTR_NOSHADE = "noshade";
	static final String ATTR_NOWRAP = "nowrap";
	static final String ATTR_ONBLUR = "onblur";
	static final String ATTR_ONCHANGE = "onchange";
	static final String ATTR_ONCLICK = "onclick";
	static final String ATTR_ONDBLCLICK = "ondblclick";
	static final String ATTR_ONFOCUS = "onfocus";
	static final String ATTR_ONKEYDOWN = "onkeydown";
	static final String ATTR_ONKEYPRESS = "onkeypress";
	static final String ATTR_ONKEYUP = "onkeyup";
	static final String ATTR_ONLOAD = "onload";
	static final String ATTR_ONMOUSEDOWN = "onmousedown";
	static final String ATTR_ONMOUSEMOVE = "onmousemove";
	static final String ATTR_ONMOUSEOUT = "onmouseout";
	static final String ATTR_ONMOUSEOVER = "onmouseover";
	static final String ATTR_ONMOUSEUP = "onmouseup";
	static final String ATTR_ONRESET = "onreset";
	static final String ATTR_ONSELECT = "onselect";
	static final String ATTR_ONSUBMIT = "onsubmit";
	static final String ATTR_ONUNLOAD = "onunload";
	static final String ATTR_PROFILE = "profile";
	static final String ATTR_PROMPT = "prompt";
	static final String ATTR_READONLY = "readonly";
	static final String ATTR_REL = "rel";
	static final String ATTR_REV = "rev";
	static final String ATTR_ROWS = "rows";
	/**
	 * Holds the row count of a vertical merge as a decimal string; CellWriter writes it for every
	 * merge-start cell, even when the count stays 1.
	 */
	static final String ATTR_ROWSPAN = "rowspan";
	static final String ATTR_RULES = "rules";
	static final String ATTR_SCHEME = "scheme";
	static final String ATTR_SCOPE = "scope";
	static final String ATTR_SCROLLING = "scrolling";
	static final String ATTR_SELECTED = "selected";
	static final String ATTR_SHAPE = "shape";
	static final String ATTR_SIZE = "size";
	static final String ATTR_SRC = "src";
	static final String ATTR_STANDBY = "standby";
	static final String ATTR_START = "start";
	static final String ATTR_SUMMARY = "summary";
	static final String ATTR_TABINDEX = "tabindex";
	static final String ATTR_TARGET = "target";
	static final String ATTR_TEXT = "text";
	static final String ATTR_TYPE = "type";
	static final String ATTR_USEMAP = "usemap";
	/**
	 * Its value is one of VALIGN_NAMES, chosen by the resolved cell alignment code.
	 */
	static final String ATTR_VALIGN = "valign";
	static final String ATTR_VALUE = "value";
	static final String ATTR_VALUETYPE = "valuetype";
	static final String ATTR_VERSION = "version";
	static final String ATTR_VLINK = "vlink";
	static final String ATTR_VSPACE = "vspace";
	/**
	 * CellWriter gives it either a bare number from HtmlUtils.toPixels or a number followed by %,
	 * depending on the preferred width type.
	 */
	static final String ATTR_WIDTH = "width";

	/**
	 * Four short codes, 0 through 3, with no name array of their own, unlike the other code
	 * groups.
	 */
	public static final short ENUM_A_0 = 0;
	public static final short ENUM_A_1 = 1;
	public static final short ENUM_A_2 = 2;
	public static final short ENUM_A_3 = 3;
	
	/**
	 * CSS property names, written as name and value pairs through HtmlWriter.writeCssProperty into
	 * a style attribute or a rule block. Several share their text with an ATTR_ constant (width,
	 * height, color, background) but are separate constants, one for the attribute form and one
	 * for the CSS form.
	 */
	static final String CSS_WIDTH = "width";
	static final String CSS_HEIGHT = "height";
	static final String CSS_COLOR = "color";
	static final String CSS_BACKGROUND = "background";
	static final String CSS_VERTICAL_ALIGN = "vertical-align";
	static final String CSS_BORDER = "border";
	static final String CSS_BORDER_COLLAPSE = "border-collapse";
	/**
	 * writeCellStyle writes these four side properties in the order top, left, bottom, right, each
	 * from CssWriter.borderToCss of that side.
	 */
	static final String CSS_BORDER_TOP = "border-top";
	static final String CSS_BORDER_LEFT = "border-left";
	static final String CSS_BORDER_BOTTOM = "border-bottom";
	static final String CSS_BORDER_RIGHT = "border-right";
	static final String CSS_BORDER_COLOR = "border-color";
	static final String CSS_BORDER_SPACING = "border-spacing";
	static final String CSS_BORDER_STYLE = "border-style";
	static final String CSS_BORDER_TOP_COLOR = "border-top-color";
	static final String CSS_BORDER_RIGHT_COLOR = "border-right-color";
	static final String CSS_BORDER_BOTTOM_COLOR = "border-bottom-color";
	static final String CSS_BORDER_LEFT_COLOR = "border-left-color";
	static final String CSS_BORDER_TOP_STYLE = "border-top-style";
	static final String CSS_BORDER_RIGHT_STYLE = "border-right-style";
	static final String CSS_BORDER_BOTTOM_STYLE = "border-bottom-style";
	static final String CSS_BORDER_LEFT_STYLE = "border-left-style";
	static final String CSS_BORDER_TOP_WIDTH = "border-top-width";
	static final String CSS_BORDER_RIGHT_WIDTH = "border-right-width";
	static final String CSS_BORDER_BOTTOM_WIDTH = "border-bottom-width";
	static final String CSS_BORDER_LEFT_WIDTH = "border-left-width";
	static final String CSS_BORDER_WIDTH = "border-width";
	static final String CSS_FONT_FAMILY = "font-family";
	static final String CSS_PANOSE_1 = "panose-1";
	static final String CSS_FONT_VARIANT = "font-variant";
	static final String CSS_FONT_EMPHASIZE = "font-emphasize";
	static final String CSS_FONT_WEIGHT = "font-weight";
	static final String CSS_FONT_SIZE = "font-size";
	static final String CSS_FONT_STYLE = "font-style";
	static final String CSS_TEXT_DECORATION = "text-decoration";
	static final String CSS_TEXT_ALIGN = "text-align";
	static final String CSS_TEXT_INDENT = "text-indent";
	static final String CSS_TEXT_EFFECT = "text-effect";
	static final String CSS_TEXT_LINE_THROUGH = "text-line-through";
	static final String CSS_TEXT_SHADOW = "text-shadow";
	static final String CSS_TEXT_TRANSFORM = "text-transform";
	static final String CSS_TEXT_UNDERLINE = "text-underline";
	static final String CSS_DISPLAY = "display";
	static final String CSS_LINE_HEIGHT = "line-height";
	static final String CSS_LIST_STYLE_TYPE = "list-style-type";
	static final String CSS_MARGIN = "margin";
	static final String CSS_MARGIN_TOP = "margin-top";
	static final String CSS_MARGIN_LEFT = "margin-left";
	static final String CSS_MARGIN_BOTTOM = "margin-bottom";
	static final String CSS_MARGIN_RIGHT = "margin-right";
	/**
	 * Takes four lengths in shorthand order top, right, bottom, left; writeCellStyle builds them
	 * from the cell margins.
	 */
	static final String CSS_PADDING = "padding";
	static final String CSS_PAGE_BREAK_INSIDE = "page-break-inside";
	/**
	 * writeCellStyle writes this with the value 100% when a cell's fitText flag is true.
	 */
	static final String CSS_TEXT_FIT = "text-fit";
	
	/**
	 * Properties with the mso- prefix are vendor extensions written alongside standard CSS; a
	 * renderer that does not know such a property skips that one declaration, as CSS requires for
	 * unknown properties.
	 */
	public static final String MSO_ASCII_FONT_FAMILY = "mso-ascii-font-family";
	public static final String MSO_CELLSPACING = "mso-cellspacing";
	public static final String MSO_FONT_ALT = "mso-font-alt";
	public static final String MSO_FONT_CHARSET = "mso-font-charset";
	public static final String MSO_FONT_PITCH = "mso-font-pitch";
	public static final String MSO_FONT_SIGNATURE = "mso-font-signature";
	public static final String MSO_GENERIC_FONT_FAMILY = "mso-generic-font-family";
	public static final String MSO_STYLE_NAME = "mso-style-name";
	public static final String MSO_FAREAST_FONT_FAMILY = "mso-fareast-font-family";
	public static final String MSO_HANSI_FONT_FAMILY = "mso-hansi-font-family";
	public static final String MSO_HIDE = "mso-hide";
	
	public static final String MSO_LINE_HEIGHT_ALT = "mso-line-height-alt";
	
	public static final String MSO_LINE_HEIGHT_RULE = "mso-line-height-rule";
	
	/**
	 * Eight table properties: two offsets, two anchors and four space values whose names end in
	 * tspace, lspace, bspace and rspace.
	 */
	public static final String MSO_TABLE_LEFT = "mso-table-left";
	public static final String MSO_TABLE_TOP = "mso-table-top";
	public static final String MSO_TABLE_ANCHOR_HORIZONTAL = "mso-table-anchor-horizontal";
	public static final String MSO_TABLE_ANCHOR_VERTICAL = "mso-table-anchor-vertical";
	public static final String MSO_TABLE_TSPACE = "mso-table-tspace";
	public static final String MSO_TABLE_LSPACE = "mso-table-lspace";
	public static final String MSO_TABLE_BSPACE = "mso-table-bspace";
	public static final String MSO_TABLE_RSPACE = "mso-table-rspace";
	
	/**
	 * Marks a short value that was never set. LINE_THROUGH_UNSET, UNDERLINE_UNSET and
	 * EMPHASIS_MARK_UNSET hold the same -1, so a test against any one of them matches all. It is
	 * never a valid index into a name array.
	 */
	static final short UNSET = -1;

	/**
	 * Color(int) reads only the low 24 bits as red, green and blue and makes the color opaque; -1
	 * is 0xFFFFFFFF, so red, green and blue are all 255, giving white. One shared instance can
	 * serve every user because Color objects cannot be changed.
	 */
	static final java.awt.Color DEFAULT_WHITE = new Color(-1);

	/**
	 * Same value as UNSET, so the two compare equal. Codes 0..2 index LINE_THROUGH_NAMES: 0 ->
	 * "single", 1 -> "double", 2 -> "none".
	 */
	static final short LINE_THROUGH_UNSET = -1;
	static final short LINE_THROUGH_SINGLE = 0;
	static final short LINE_THROUGH_DOUBLE = 1;
	static final short LINE_THROUGH_NONE = 2;
	/**
	 * Index with a code only after ruling out LINE_THROUGH_UNSET: -1 would throw
	 * ArrayIndexOutOfBoundsException, as would any code above 2.
	 */
	static final String[] LINE_THROUGH_NAMES = { "single", "double", "none" };

	/**
	 * This group has no constant for code 1. UNDERLINE_NAMES is the same array object as
	 * UnderlineType.NAMES, not a copy, so writing an element through either name changes both. Which
	 * name a code maps to depends on that table's order.
	 */
	public static final short UNDERLINE_UNSET = -1;
	public static final short UNDERLINE_NONE = 0;
	public static final short UNDERLINE_SINGLE = 2;
	public static final short UNDERLINE_DOUBLE = 3;
	public static final short UNDERLINE_THICK = 4;
	public static final short UNDERLINE_DOTTED = 5;
	public static final short UNDERLINE_DOTTED_HEAVY = 6;
	public static final short UNDERLINE_DASH = 7;
	public static final short UNDERLINE_DASHED_HEAVY = 8;
	public static final short UNDERLINE_DASH_LONG = 9;
	public static final short UNDERLINE_DASH_LONG_HEAVY = 10;
	public static final short UNDERLINE_DOT_DASH = 11;
	public static final short UNDERLINE_DASH_DOT_HEAVY = 12;
	public static final short UNDERLINE_DOT_DOT_DASH = 13;
	public static final short UNDERLINE_DASH_DOT_DOT_HEAVY = 14;
	public static final short UNDERLINE_WAVE = 15;
	public static final short UNDERLINE_WAVY_HEAVY = 16;
	/**
	 * The highest code here is 17, so UnderlineType.NAMES needs at least 18 entries for every
	 * constant to index it; UNDERLINE_UNSET falls outside the array, like the other unset codes.
	 */
	public static final short UNDERLINE_WAVY_DOUBLE = 17;
	public static final String[] UNDERLINE_NAMES = UnderlineType.NAMES;

	/**
	 * Codes 0..2 index EMPHASIS_MARK_NAMES: 0 -> "none", 1 -> "dot", 2 -> "accent".
	 */
	static final short EMPHASIS_MARK_UNSET = -1;
	static final short EMPHASIS_MARK_NONE = 0;
	static final short EMPHASIS_MARK_DOT = 1;
	static final short EMPHASIS_MARK_ACCENT = 2;
	/**
	 * Three entries for codes 0..2; check for EMPHASIS_MARK_UNSET before indexing.
	 */
	static final String[] EMPHASIS_MARK_NAMES = { "none", "dot", "accent" };

	/**
	 * Eleven codes, 0..10, each equal to the index of its name in TEXT_ALIGN_NAMES, e.g. 1 ->
	 * "center", 10 -> "justify". A new entry needs both a constant and an array element at the
	 * same position.
	 */
	public static final short TEXT_ALIGN_LEFT = 0;
	public static final short TEXT_ALIGN_CENTER = 1;
	public static final short TEXT_ALIGN_RIGHT = 2;
	public static final short TEXT_ALIGN_BOTH = 3;
	public static final short TEXT_ALIGN_MEDIUM_KASHIDA = 4;
	public static final short TEXT_ALIGN_DISTRIBUTE = 5;
	public static final short TEXT_ALIGN_LIST_TAB = 6;
	public static final short TEXT_ALIGN_HIGH_KASHIDA = 7;
	public static final short TEXT_ALIGN_LOW_KASHIDA = 8;
	public static final short TEXT_ALIGN_THAI_DISTRIBUTE = 9;
	public static final short TEXT_ALIGN_JUSTIFY = 10;
	/**
	 * This group has no unset constant, so a missing alignment has to be tracked apart from these
	 * codes. Code 3 and code 10 map to the distinct strings "both" and "justify".
	 */
	public static final String[] TEXT_ALIGN_NAMES = { "left", "center", "right", "both", "medium-kashida", "distribute", "list-tab", "high-kashida", "low-kashida", "thai-distribute", "justify" };

	/**
	 * Codes 0..3 index VALIGN_NAMES, which hold valign values. CellWriter.writeCell maps a
	 * resolved vertical alignment of 0..3 to "top", "middle", "bottom" or "baseline". It writes no
	 * valign for any other value.
	 */
	static final short VALIGN_TOP = 0;
	/**
	 * The numbering differs from the VERTICAL_ALIGN group below: here 1 is middle, while there 1
	 * is top and 3 is middle, so codes from one group cannot index the other's array.
	 */
	static final short VALIGN_MIDDLE = 1;
	static final short VALIGN_BOTTOM = 2;
	static final short VALIGN_BASELINE = 3;
	static final String[] VALIGN_NAMES = { "top", "middle", "bottom", "baseline" };

	/**
	 * Fourteen codes, 0..13, indexing BORDER_STYLE_NAMES, e.g. 4 -> "solid", 13 -> "hairline". Array
	 * order and constant values must stay in step.
	 */
	static final short BORDER_STYLE_NONE = 0;
	static final short BORDER_STYLE_HIDDEN = 1;
	static final short BORDER_STYLE_DOTTED = 2;
	static final short BORDER_STYLE_DASHED = 3;
	static final short BORDER_STYLE_SOLID = 4;
	static final short BORDER_STYLE_DOUBLE = 5;
	static final short BORDER_STYLE_GROOVE = 6;
	static final short BORDER_STYLE_RIDGE = 7;
	static final short BORDER_STYLE_INSET = 8;
	static final short BORDER_STYLE_OUTSET = 9;
	static final short BORDER_STYLE_DOT_DASH = 10;
	static final short BORDER_STYLE_DOT_DASH_SLANTED = 11;
	static final short BORDER_STYLE_DOT_DOT_DASH = 12;
	static final short BORDER_STYLE_HAIRLINE = 13;
	/**
	 * Codes 0..9 give the ten CSS border-style keywords in the order CSS lists them; codes 10..13
	 * give names outside that keyword set.
	 */
	static final String[] BORDER_STYLE_NAMES = { "none", "hidden", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset", "dot-dash", "dot-dash-slanted",
			"dot-dot-dash", "hairline" };

	/**
	 * Unlike the other groups these are bytes, and they widen without a cast when compared with a
	 * short or an int. Codes 0..8 index VERTICAL_ALIGN_NAMES, e.g. 0 -> "baseline", 5 -> "super".
	 */
	static final byte VERTICAL_ALIGN_BASELINE = 0;
	static final byte VERTICAL_ALIGN_TOP = 1;
	static final byte VERTICAL_ALIGN_BOTTOM = 2;
	static final byte VERTICAL_ALIGN_MIDDLE = 3;
	static final byte VERTICAL_ALIGN_SUB = 4;
	static final byte VERTICAL_ALIGN_SUPER = 5;
	static final byte VERTICAL_ALIGN_TEXT_TOP = 6;
	static final byte VERTICAL_ALIGN_TEXT_BOTTOM = 7;
	static final byte VERTICAL_ALIGN_JUSTIFY = 8;
	/**
	 * Codes 0..7 give CSS vertical-align keywords; "justify" at code 8 is not one of them.
	 */
	static final String[] VERTICAL_ALIGN_NAMES = { "baseline", "top", "bottom", "middle", "sub", "super", "text-top", "text-bottom", "justify" };

	static final String GRAY_PREFIX = "gray-";
}
