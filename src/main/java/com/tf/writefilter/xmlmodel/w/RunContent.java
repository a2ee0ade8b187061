package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.Element;

/**
 * The content of a run: text, a field character, a field instruction or a drawing.
 */
public abstract class RunContent extends Element {
}
