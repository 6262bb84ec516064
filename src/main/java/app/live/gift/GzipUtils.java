/*
 * Decompresses gzip data, either a whole byte array in memory or from one stream into another,
 * copying 1024 bytes at a time. gunzipBytes wraps the arrays in memory streams and hands them to
 * gunzipStream.
 */
package app.live.gift;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public abstract class GzipUtils {
    /**
     * Unzip GZipped data
     */
    public static byte[] gunzipBytes(byte[] compressed) throws Exception {
        ByteArrayInputStream zipByteInput = new ByteArrayInputStream(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gunzipStream(zipByteInput, out);
        byte[] bytes = out.toByteArray();
        out.flush();
        out.close();
        zipByteInput.close();
        return bytes;
    }

    /**
     * Closing the gzip stream also closes the compressed input, but decompressed stays open for
     * the caller; invalid gzip data throws from the constructor or from read.
     */
    public static void gunzipStream(InputStream compressed, OutputStream decompressed) throws Exception {
        GZIPInputStream inputStream = new GZIPInputStream(compressed);
        int BUFFER = 1024;
        byte[] data = new byte[BUFFER];
        int count;
        while ((count = inputStream.read(data, 0, BUFFER)) != -1) {
            decompressed.write(data, 0, count);
        }
        inputStream.close();
    }
}
