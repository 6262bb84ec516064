package app.live.gift;

import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the delegate's stream in FlushedInputStream only for HTTP and HTTPS URIs; other schemes
 * get the delegate's stream as is.
 */
public class WrappingDownloader implements ImageDownloader {
    private final ImageDownloader delegate;

    public WrappingDownloader(ImageDownloader delegate) {
        this.delegate = delegate;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        InputStream in = delegate.getStream(imageUri, extra);
        switch (Scheme.ofUri(imageUri)) {
            case HTTP:
            case HTTPS:
                in = new FlushedInputStream(in);
                break;
            default:
                break;
        }
        return in;
    }
}
