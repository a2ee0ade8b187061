package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.Element;

import java.io.Writer;

/**
 * <p>A common interface for writing model elements.
 */
public interface ModelElementWriter {
    
    /**
     * Writes the given element to the given writer.
     * 
     * @param element   the element to write
     * @param writer    The writer onto which the output must be written.
     */
    void write(Element element, Writer writer);

}
