/*
 * Drains an InputStream into a byte array in 4096-byte chunks.
 */
package com.pelnemex.manage.org.base.circle.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CcStreamUtil {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] stream2bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // The stream is closed even when a read throws, and the error still propagates to the
            // caller.
            in.close();
        }
        return out.toByteArray();
    }
}
