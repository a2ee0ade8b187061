/*
 * Splits a field instruction into a name, a value and backslash switches. One leading "{" or "{ "
 * and one trailing "}" or " }" are stripped, the rest is split on single spaces, and tokens fill
 * the name, then the value, then the extras. For { REF "x" \h }, name is REF, value is x and
 * extras holds \h.
 */
package com.tf.writefilter.html.ex;

import java.util.Vector;

public class FieldCode {
	String name;
	String value;
	
	Vector extras = new Vector();
	
	FieldCode(String instruction) {
		parse(instruction);
	}
	
	void parse(String buffer) {
		if(buffer.startsWith("{ ")) {
			buffer = buffer.substring(2);
		} else if(buffer.startsWith("{")) {
			buffer = buffer.substring(1);
		}
		if(buffer.endsWith(" }")) {
			buffer = buffer.substring(0, buffer.length() - 2);
		} else if(buffer.endsWith("}")) {
			buffer = buffer.substring(0, buffer.length() - 1);
		}
		
		String[] tokens = buffer.split(" ");

		
		for(int i = 0 ; i < tokens.length ; i++) {
			if(name == null || name.length() == 0) {
				name = tokens[i];
			} else if(value == null || value.length() == 0){
				if(tokens[i].startsWith("\"")) {
					// Strips the first and last character; a lone quote leaves value empty for the
					// next token to fill.
					value = tokens[i].substring(1, Math.max(1, tokens[i].length() - 1));
				} else {
					value = tokens[i];	
				}
				
			} else {
				if(tokens[i].startsWith("\\")) {
					extras.add(tokens[i]);
				}
			}		
		}
	}

	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}

}
