package com.tf.writefilter;

/**
 * A callback a host sets on an importer. The importer keeps none yet.
 */
public interface ImportCallback {
}
