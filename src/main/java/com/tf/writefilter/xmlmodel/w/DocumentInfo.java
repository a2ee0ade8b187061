package com.tf.writefilter.xmlmodel.w;

/**
 * Document information: the title, collected from pieces of text.
 */
public class DocumentInfo {

    private StringBuilder title;

    public void appendText(String text) {
        if (title == null) {
            title = new StringBuilder();
        }
        title.append(text);
    }

    /**
     * The title, or null when no text was appended.
     */
    public String getTitle() {
        return title == null ? null : title.toString();
    }
}
