/*
 * Declares how a foreign format is brought into the XML model. The input can come as a stream, a
 * byte array or a file, with results going to an ImportListener, or it can be turned straight into
 * bytes. Headers, a drawing model and an ImportCallback are exposed through getters and a setter.
 */
package com.tf.writefilter.xmlmodel;

import com.tf.drawing.DrawingModel;
import com.tf.io.XFile;
import com.tf.writefilter.ImportCallback;
import com.tf.writefilter.ImportException;
import com.tf.writefilter.ImportListener;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * An importer that turns a foreign format into the XML model.
 */
public interface Importer {

    byte[] importToBytes(InputStream is) throws ImportException;

    void importStream(InputStream in, String name, ImportListener listener) throws ImportException;

    void importBytes(byte[] bytes, String name, ImportListener listener) throws ImportException;

    void importFile(XFile file, ImportListener listener) throws ImportException;

    Hashtable getHeaders();

    DrawingModel getDrawingModel();

    void setCallback(ImportCallback callback);

    ImportCallback getCallback();
}
