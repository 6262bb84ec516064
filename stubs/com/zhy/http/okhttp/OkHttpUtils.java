// Stand-in for zhy okhttputils, not served on Maven Central: only the members this app calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One shared OkHttpClient. Requests are sent asynchronously under a tag; results go to a
 * {@link Callback} on the Android main thread. A call cancelled through cancelTag reports
 * nothing.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Sends request tagged with tag. For a multipart (upload) body the progress goes to
     * callback.inProgress; then the parsed response goes to onResponse, or the failure to onError.
     */
    public <T> void execute(Object tag, Request request, final Callback<T> callback) {
        // Always 0 in this stub, whereas the library passes on the id set on the request builder.
        final int id = 0;
        Request.Builder builder = request.newBuilder().tag(tag);
        if (request.body() instanceof MultipartBody) {
            builder.method(request.method(), new ProgressBody(request.body(), callback, id));
        }
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    sendError(call, e, callback, id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("HTTP " + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels every queued or running request sent with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    /** Wraps a request body and reports the bytes written so far to the callback. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody body;

        private final Callback<?> callback;

        private final int id;

        ProgressBody(RequestBody body, Callback<?> callback, int id) {
            this.body = body;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1.0f / total : 1.0f;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
