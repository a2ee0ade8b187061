package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlEntities;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * This class supports methods that write tags, attributes, etc.<br/>
 */
public class HtmlWriter {
    /** The line break character */
    public static final String NEWLINE  = "\r\n";
    
    /** Current column of each line */
    private static int column = 0;
    
    /** Maximum column per line */
    private static final int MAX_COLUMN = 100;
    
    /**
     * Reset current column.
     */
    public static void reset() {
        // column is static and shared by every writer, so it must be reset before each new
        // document.
        column = 0;
    }
    
    /**
     * Write start tag (ex: &lt;div&gt;).
     * @param tag			the tag
     * @param indent		indentions
     * @param attrs			attributes
     * @param hasLineBreak	indicates if this tag starts a line
     */
    public static void writeStartTag(Writer writer, String tag,
        int indent, Map attrs, boolean hasLineBreak)
            throws IOException {
        
        // A line break is only written before a tag when the caller allows it and at least 100
        // columns are used. Attributes break on their own.
        if (hasLineBreak && column >= MAX_COLUMN) {
            writeNewLine(writer);
        }
        
        for (int j = 0; j < indent; j++) {
            writer.write(' ');
        }
        writer.write('<');
        writer.write(tag);
        // Counts indent, '<' and tag; indent 2 with "tr" adds 5.
        column += indent + tag.length() + 1;
        if (attrs != null) {
            Iterator iter = attrs.keySet().iterator();
            int size = attrs.size();
            // The map is iterated in its own key order, which for a HashMap is not insertion
            // order. Values must be Strings.
            for (int j = 0; j < size; j++) {
                String key = (String) iter.next();
                writeAttribute(writer, key, (String) attrs.get(key));
            }
        }
        writer.write('>');
        column++;
    }
    
    /**
     * Write start tag without attributes (ex: &lt;div&gt;)
     * @param tag			the tag
     * @param indent		indentions
     * @param hasLineBreak	indicates if this tag starts a line
     */
    public static void writeStartTagWithoutAttributes(Writer writer, String tag,
        int indent, boolean hasLineBreak)
            throws IOException {

        writeStartTag(writer, tag, indent, null, hasLineBreak);
    }
    
    /**
     * Write end tag with a line break (ex: &lt;/div&gt;)
     * @param tag			the tag
     * @param indent		indentions
     */
    public static void writeEndTagWithBreak(Writer writer, String tag,
        int indent) throws IOException {
       
        writeEndTag(writer, tag, indent, true);
    }
    
    
    /**
     * Write end tag (ex: &lt;/div&gt;)
     * @param tag			the tag
     * @param indent		indentions
     * @param hasLineBreak	indicates if this tag starts a line
     */
    public static void writeEndTag(Writer writer, String tag, int indent,
        boolean hasLineBreak)
            throws IOException {
       
        if (hasLineBreak && column >= MAX_COLUMN) {
            writeNewLine(writer);
        }
        
        for (int j = 0; j < indent; j++) {
            writer.write(' ');
        }
        writer.write("</");
        writer.write(tag);
        writer.write('>');
        // "</" and ">" add 3 to the tag length, e.g. "table" adds 8.
        column += indent + tag.length() + 3;
    }
    
    /**
     * Write attribute
     * @param name			attribute name
     * @param value			attribute value
     */
    public static void writeAttribute(Writer writer, String name, String value)
            throws IOException {
        
        // Attributes may start a new line regardless of the tag's line-break flag.
        if (column >= MAX_COLUMN) {
            writeNewLine(writer);
        }

        writer.write(' ');
        writer.write(name);
        writer.write('=');
        writer.write('"');
        writeAttributeValue(writer, value);
        writer.write('"');
        // Counts the unescaped value plus 4 for the space, '=' and the two quotes, so expanded
        // entities are not counted. A null value throws NullPointerException.
        column += name.length() + value.length() + 4;
    }

    /**
     * Write attribute value, replacing markup characters with entities.
     * @param value			attribute value
     */
    private static void writeAttributeValue(Writer writer, String value)
            throws IOException {
        // The four markup characters are replaced here; every other character goes through the
        // HtmlEntities lookup.
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"':
                    writer.write("&quot;");
                    break;
                case '&':
                    writer.write("&amp;");
                    break;
                case '<':
                    writer.write("&lt;");
                    break;
                case '>':
                    writer.write("&gt;");
                    break;
                default:
                    writeChar(writer, ch);
            }
        }
    }

    /** 
     * Write int attribute
     * @param name			attribute name
     * @param value			attribute value
     */
    public static void writeIntAttribute(Writer writer, String name, int value)
            throws IOException {
        
        writeAttribute(writer, name, Integer.toString(value));
    }

    /**
     * Write CSS property
     * @param name			property name
     * @param value			property value
     */
    public static void writeCssProperty(Writer writer, String name, String value)
            throws IOException {
        
        // Neither name nor value is escaped, and column is not updated for CSS text.
        writer.write(name);
        writer.write(':');
        writer.write(value);
        writer.write(';');
    }

    /**
     * Write CSS property with a double value
     * @param name			property name
     * @param value			property value
     */
    public static void writeCssDoubleProperty(Writer writer, String name, double value)
            throws IOException {
        
        writer.write(name);
        writer.write(':');
        writer.write(Double.toString(value));
        writer.write(';');
    }

    /**
     * Write text content
     * @param text			the text
     */
    public static void writeText(Writer writer, String text) throws IOException {
        int length = text.length();
        // A non-space start makes a leading space literal; in "a  b" the first space is literal
        // and the second goes through the entity lookup.
        char previousChar = 'x';
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            writeCharWithContext(writer, ch, previousChar);
            previousChar = ch;
        }
        // Adds the character count, not the written length, and never breaks a line inside text.
        column += text.length();
    }

    /**
     * Write each character. 
     * @param ch			character
     */
    private static void writeChar(Writer writer, char ch) throws IOException {
        String entity = HtmlEntities.getEntity(ch);
        if (entity != null) {
            writer.write(entity);
        } else {
            writer.write(ch);
        }
    }

    /**
     * Write character considering the previous character. A space that
     * follows a character other than a space is written as is, one that
     * follows a space as &amp;nbsp;; otherwise the character's entity is
     * written if it has one.
     *
     * @param ch			character
     * @param previousChar	the previous character
     */
    public static void writeCharWithContext(Writer writer, char ch,
        char previousChar) throws IOException {
        
        // Only a space after a non-space is written as is, so runs of spaces are not collapsed
        // when displayed.
        if (previousChar != ' ' && ch == ' ') {
            writer.write(ch);
            return;
        }
        // The entity table has no name for a plain space, so a following space is written as a
        // no-break space.
        if (ch == ' ') {
            writer.write("&nbsp;");
            return;
        }
        String entity = HtmlEntities.getEntity(ch);
        if (entity != null) {
            writer.write(entity);
        } else {
            writer.write(ch);
        }
    }
    
    /**
     * Write comment started tag
     * @param writer		the html writer
     * @throws IOException	thrown if exception occurs when writing html
     */
    public static void writeCommentStart(Writer writer) throws IOException {
        writer.write("<!--");
    }
    
    /**
     * Write comment ended tag
     * @param writer		the html writer
     * @throws IOException	thrown if exception occurs when writing html
     */
    public static void writeCommentEnd(Writer writer) throws IOException {
        writer.write("-->");
    }

    /**
     * Write a line break to writer
     * @param writer		the html writer
     * @throws IOException	thrown if exception occurs when writing html
     */
    public static void writeNewLine(Writer writer) throws IOException {
        writer.write(NEWLINE);
        // The column restarts after every line break.
        column = 0;
    }
}
