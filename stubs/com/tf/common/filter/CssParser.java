// Stands in for the maker's style-sheet parser.
package com.tf.common.filter;

import com.tf.writefilter.html.css.CssPropertySink;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a style sheet's rules. For each selector of a rule (selectors are separated by commas)
 * the sink gets <code>reset(selector)</code> and then <code>setProperty(name, value)</code> for
 * every declaration of the rule. Comments and the <code>&lt;!--</code> <code>--&gt;</code>
 * markers are skipped; nested blocks (@media) are not supported.
 */
public class CssParser {

	public void parse(Reader reader, CssPropertySink sink) throws IOException {
		StringBuilder buf = new StringBuilder();
		char[] chunk = new char[4096];
		for (int n; (n = reader.read(chunk)) != -1;) {
			buf.append(chunk, 0, n);
		}
		String css = buf.toString().replaceAll("(?s)/\\*.*?\\*/", "").replace("<!--", "").replace("-->", "");

		int pos = 0;
		int open;
		while ((open = css.indexOf('{', pos)) != -1) {
			int close = css.indexOf('}', open);
			if (close == -1) {
				close = css.length();
			}
			String[] declarations = css.substring(open + 1, close).split(";");
			// text up to a ';' before the rule is an at-rule without a block (@import, @charset)
			String selectors = css.substring(pos, open);
			for (String selector : selectors.substring(selectors.lastIndexOf(';') + 1).split(",")) {
				selector = selector.trim();
				if (selector.length() == 0) {
					continue;
				}
				sink.reset(selector);
				for (String declaration : declarations) {
					int colon = declaration.indexOf(':');
					if (colon != -1) {
						sink.setProperty(declaration.substring(0, colon).trim(),
							declaration.substring(colon + 1).trim());
					}
				}
			}
			pos = close + 1;
		}
	}
}
