/*
 * Opens an InputStream for an image URI, choosing the source from the scheme Scheme.ofUri reports:
 * HTTP(S) through HttpURLConnection with redirects, local files, content providers, assets, or
 * drawable resources re-encoded as PNG. Each source has its own protected method, so a subclass
 * can override just one. Unrecognised schemes reach getStreamFromOther, which throws
 * UnsupportedOperationException.
 */
package app.live.gift;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContextImageDownloader implements ImageDownloader {
    /**
     * Holds the application context in both constructors, so an Activity passed in is not retained
     * by the downloader.
     */
    protected final Context appContext;
    /**
     * Timeouts in milliseconds, applied to every connection including each redirect hop. The
     * one-argument constructor uses 5000 and 20000.
     */
    protected final int connectTimeout;
    protected final int readTimeout;

    public ContextImageDownloader(Context context) {
        appContext = context.getApplicationContext();
        connectTimeout = 5000;
        readTimeout = 20000;
    }

    public ContextImageDownloader(Context context, int connectTimeout, int readTimeout) {
        appContext = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        InputStream imageStream;
        switch (Scheme.ofUri(imageUri)) {
            case HTTP:
            case HTTPS:
                imageStream = getStreamFromNetwork(imageUri, extra);
                break;
            case FILE:
                imageStream = getStreamFromFile(imageUri, extra);
                break;
            case CONTENT:
                imageStream = getStreamFromContent(imageUri, extra);
                break;
            case ASSETS:
                imageStream = getStreamFromAssets(imageUri, extra);
                break;
            case DRAWABLE:
                imageStream = getStreamFromDrawable(imageUri, extra);
                break;
            default:
                imageStream = getStreamFromOther(imageUri, extra);
        }
        return imageStream;
    }

    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri);

        int redirectCount = 0;
        // Follows at most five 3xx responses, opening a new connection to each Location header;
        // after five hops the sixth connection is read even if it answers 3xx again. Two
        // redirects, for example, end on the third connection with redirectCount 2.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            conn = createConnection(conn.getHeaderField("Location"));
            redirectCount++;
        }

        InputStream imageStream = conn.getInputStream();

        return new BufferedInputStream(imageStream, 32 * 1024);
    }

    protected HttpURLConnection createConnection(String url) throws IOException {
        // Percent-encodes the URL but keeps the listed characters. Colons, slashes, query
        // separators and existing %XX escapes survive, while spaces and other characters are
        // encoded.
        String encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }

    protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.FILE.crop(imageUri);
        return new BufferedInputStream(new FileInputStream(filePath), 32 * 1024);
    }

    protected InputStream getStreamFromContent(String imageUri, Object extra) throws FileNotFoundException {
        ContentResolver res = appContext.getContentResolver();
        return res.openInputStream(Uri.parse(imageUri));
    }

    protected InputStream getStreamFromAssets(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.ASSETS.crop(imageUri);
        return appContext.getAssets().open(filePath);
    }

    @SuppressWarnings("deprecation")
    protected InputStream getStreamFromDrawable(String imageUri, Object extra) {
        // Scheme.DRAWABLE.crop must yield a numeric resource id, or parseInt throws
        // NumberFormatException. The drawable must be a BitmapDrawable, or the cast throws
        // ClassCastException.
        int drawableId = Integer.parseInt(Scheme.DRAWABLE.crop(imageUri));
        Drawable drawable = appContext.getResources().getDrawable(drawableId);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes the bitmap as PNG into memory and streams from that byte array. PNG is
        // lossless, so quality 0 has no effect.
        bitmap.compress(CompressFormat.PNG, 0, stream);
        return new ByteArrayInputStream(stream.toByteArray());
    }

    protected InputStream getStreamFromOther(String imageUri, Object extra) throws IOException {
        throw new UnsupportedOperationException(String.format("UIL doesn't support scheme(protocol) by default [%s]. " + "You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))", imageUri));
    }

}
