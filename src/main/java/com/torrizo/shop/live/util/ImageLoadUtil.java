/*
 * Background task that gets a bitmap for a key, either from a file under the app's gift_dir or
 * over HTTP, and hands it to the application's image cache. execute takes the key first and the
 * download address second. doInBackground passes both to loadImage, which reads the local file
 * when it exists and otherwise calls downloadImage. A successful download is decoded through
 * SkippingInputStream, cached, and then written back to the same file as PNG, so later calls read
 * it locally. The task's result is always an empty string.
 */
package com.torrizo.shop.live.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoadUtil extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        return loadImageInBackground(params);
    }

    /**
     * 根据图片标识符、下载地址，获取完成后缓存至本地
     */
    protected String loadImageInBackground(String... params) {

        // Needs at least two params: the file name and cache key, then the download address. Fewer
        // throws ArrayIndexOutOfBoundsException. The bitmap reaches callers only through the
        // cache, not through the result.
        loadImage(params[0], params[1]);
        return "";
    }

    public void loadImage(String url, String imageUrl) {

        // mkdir creates only this last folder level; getFilesDir already makes sure the app's
        // files directory exists.
        File filePath = new File(BaseApp.gContext.getFilesDir() + "" + "/gift_dir");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        // The same url string serves as both the file name inside gift_dir and the cache key, so a
        // given key always maps to the same file.
        File file = new File(BaseApp.gContext.getFilesDir() + "" + "/gift_dir", url);
        if (!file.exists()) {
            // 下载文件并保存到本地
            downloadImage(url, imageUrl, file);
        } else {
            try (FileInputStream fis = new FileInputStream(file)) {
                // decodeStream returns null for a file it cannot decode, and that null is still
                // passed to cacheImage.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                MyApplication.getInstance().cacheImage(url, bitmap);
            } catch (FileNotFoundException e) {
                // If the file disappears between the exists check and opening it, the code falls
                // back to downloading it again.
                downloadImage(url, imageUrl, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when imageUrl is empty. Only a 200 response with a body is decoded, cached and
     * saved; any other status leaves both the cache and the file untouched.
     */
    private void downloadImage(String url, String imageUrl, File file) {
        // 没有或者删除时，重新下载
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(imageUrl);
            try {
                HttpResponse httpResponse = httpClient.execute(getRequest);
                int code = httpResponse.getStatusLine().getStatusCode();
                if (code == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    if (httpEntity != null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = httpEntity.getContent();
                            // The wrapper makes skip requests inside the decoder keep going over
                            // the network stream even when it skips zero bytes at a time.
                            bitmap = BitmapFactory.decodeStream(new SkippingInputStream(inputStream));
                            MyApplication.getInstance().cacheImage(url, bitmap);
                            saveBitmap(file, bitmap);
                        } finally {
                            if (inputStream != null)
                                inputStream.close();

                            // Runs even when decoding or saving throws, so the response stream is
                            // closed and the entity's content is consumed in every case.
                            httpEntity.consumeContent();
                        }
                    }
                }
            } catch (IOException | IllegalStateException e) {
                // Any failure aborts the request and the method returns quietly with nothing
                // cached or saved.
                getRequest.abort();
            } catch (Exception e) {
                getRequest.abort();
            }
        }
    }

    /**
     * Writes the bitmap as PNG, replacing any earlier file. The quality value 100 is ignored
     * because PNG is lossless.
     */
    private void saveBitmap(File file, Bitmap bitmap) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Input stream wrapper whose skip loops until the requested count is reached or the stream
     * ends.
     */
    static class SkippingInputStream extends FilterInputStream {

        public SkippingInputStream(InputStream in) {
            super(in);
        }

        // 底层流跳过 0 字节时，读取一个字节继续，直到流结束
        @Override
        public long skip(long n) throws IOException {
            long m = 0L;
            while (m < n) {
                // For n = 10, suppose the inner stream skips 4 and then 0. One byte is then read
                // and counted, giving 5, and the loop repeats until the total reaches 10.
                long _m = in.skip(n - m);
                if (_m == 0L) {
                    // read goes through this wrapper to the inner stream. At end of stream it
                    // returns the count skipped so far, which can be less than n.
                    if (read() < 0) {
                        return m;
                    }
                    _m = 1L;
                }
                m += _m;
            }
            return m;
        }
    }
}
