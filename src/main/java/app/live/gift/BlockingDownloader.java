/*
 * Decorates another ImageDownloader so that HTTP and HTTPS URIs fail with an unchecked
 * IllegalStateException. URIs of every other scheme, including ones Scheme does not name, are read
 * through the delegate unchanged.
 */
package app.live.gift;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class BlockingDownloader implements ImageDownloader {
    private final ImageDownloader delegate;

    public BlockingDownloader(ImageDownloader delegate) {
        this.delegate = delegate;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        InputStream is;
        // No stream is opened before this check, so a rejected URI leaves nothing open to close.
        switch (Scheme.ofUri(imageUri)) {
            case HTTP:
            case HTTPS:
                // network schemes are rejected; everything else goes to the delegate
                throw new IllegalStateException();
            case FILE:
            case CONTENT:
            case ASSETS:
            case DRAWABLE:
            default:
                is = delegate.getStream(imageUri, extra);
        }
        return is;
    }
}
