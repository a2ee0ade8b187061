/*
 * Checks the stream and byte-array HTML sniffers against the same inputs. It also checks that the
 * stream sniffer leaves its input unread, so an importer can still read it from the first byte.
 */
package com.tf.writefilter.html.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class HtmlDetectionTest {

    /**
     * A BufferedInputStream supports mark and reset, which the second test needs in order to see
     * the stream rewound after sniffing.
     */
    private static InputStream stream(String text) {
        return new BufferedInputStream(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    void tellsHtmlFromOtherInput() throws Exception {
        for (String html : new String[] {"<HTML><p>x</p>", "text <body>", "<head></head>", "<table><tr>"}) {
            assertTrue(HtmlImporter.isHtmlStream(stream(html), null), html);
            assertTrue(HtmlImporter.isHtmlBytes(html.getBytes()), html);
        }
        // Angle brackets alone and a lone p tag are both expected to fail, while an html, body,
        // head or table tag in any case passes; empty input also fails.
        for (String other : new String[] {"plain text, a < b > c", "<p>only a paragraph</p>", ""}) {
            assertFalse(HtmlImporter.isHtmlStream(stream(other), null), other);
            assertFalse(HtmlImporter.isHtmlBytes(other.getBytes()), other);
        }
    }

    @Test
    void streamIsLeftAtItsStart() throws Exception {
        InputStream in = stream("<html>");
        HtmlImporter.isHtmlStream(in, null);
        // Reading '<' here shows that the look-ahead was undone.
        assertEquals('<', in.read());
    }
}
