package com.tf.writefilter.html;

import org.w3c.tidy.EntityTable;

/**
 * Character references of HTML, looked up in the parser's entity table.
 */
public class HtmlEntities {

	private static final EntityTable TABLE = EntityTable.getDefaultEntityTable();

	/**
	 * Returns the character code of a reference written with its leading '&amp;' and without
	 * the ';': "&amp;amp", "&amp;#169" or "&amp;#xA9". Returns 0 for an unknown reference.
	 */
	public static int getCharCode(String reference) {
		return TABLE.entityCode(reference);
	}

	/**
	 * Returns the named reference of the character, e.g. "&amp;lt;" for '&lt;', or null when
	 * the character has no name.
	 */
	public static String getEntity(char ch) {
		String name = TABLE.entityName((short) ch);
		return name == null ? null : "&" + name + ";";
	}
}
