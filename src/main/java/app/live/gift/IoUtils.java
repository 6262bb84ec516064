/*
 * Stream helpers. copyStream moves bytes in 32 KB chunks until end of stream and neither closes
 * nor flushes either stream. closeQuietly closes while swallowing every exception, including the
 * NullPointerException a null argument raises.
 */
package app.live.gift;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    private IoUtils() {
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[32 * 1024];
        for (int count; (count = is.read(bytes, 0, bytes.length)) != -1; ) {
            os.write(bytes, 0, count);
        }
    }
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

}
