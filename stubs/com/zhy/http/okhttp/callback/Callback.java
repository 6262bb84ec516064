// Stand-in for zhy okhttputils, not served on Maven Central: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the result of one request sent through OkHttpUtils. parseNetworkResponse runs on the
 * worker thread; onResponse, onError and inProgress run on the Android main thread.
 */
public abstract class Callback<T> {

    /**
     * Upload progress of a multipart body: progress is the share sent so far (0 to 1), total the
     * body length in bytes. Does nothing unless overridden.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a successful (2xx) response into the value handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** The request failed, answered with a non-2xx status, or parseNetworkResponse threw. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
