/*
 * Stream helpers.
 */
package org.jalvevo.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamTool {

    private StreamTool() {
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readInputStream(InputStream in) throws IOException {
        // The finally closes the stream even when read throws, so the stream belongs to this
        // method once it is passed in.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks, but the whole content is kept in memory before it is
            // returned.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
