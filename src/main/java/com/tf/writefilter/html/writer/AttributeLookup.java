/*
 * Supplies one element's attribute values by name; callers treat null as absent.
 */
package com.tf.writefilter.html.writer;

public interface AttributeLookup
{
	public String getAttribute(String name);
}
