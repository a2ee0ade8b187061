package com.tf.writefilter.xmlmodel;

/**
 * Thrown when the XML model cannot be built or written.
 */
public class XmlModelException extends Exception {
}
