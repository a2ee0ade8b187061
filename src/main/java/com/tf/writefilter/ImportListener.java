package com.tf.writefilter;

/**
 * Receives the reporting events of an import. The importer hands it on but reports nothing yet.
 */
public interface ImportListener {
}
