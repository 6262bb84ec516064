/*
 * Fetches one goods' details in the background and hands the result to the event bus on the main
 * thread. doInBackground builds a signed form, posts it through HttpUtil and parses the reply with
 * Gson; every failure falls back to an empty GoodsDetail. onPostExecute therefore always posts an
 * object, so a subscriber listening for GoodsDetail is always told the outcome and must check
 * getGoodsDetail() for null to tell a failure from a success. As an AsyncTask, each instance can
 * be executed only once.
 */
package com.torrizo.shop.live.common;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.live.gift.EventBus;
import app.live.gift.Md5Util;

/**
 * Loads one goods' details from goodsByIdUrl and posts the GoodsDetail on the event bus, an empty
 * one when the call or the parse fails. Signed like HttpUtil's signed calls: goodsId, timestamp
 * and md5 as form fields.
 */
public class GoodsFindByIDAsyncTask extends AsyncTask<Void, Void, GoodsFindByIDAsyncTask.GoodsDetail> {

    /**
     * Read on the background thread; because it is final, the value seen there is the one the
     * constructor set.
     */
    private final long goodsId;

    public GoodsFindByIDAsyncTask(Context context, long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    protected GoodsDetail doInBackground(Void... params) {
        // Whole seconds, not milliseconds; for example 12345678 ms becomes "12345". The same
        // string goes into both the form and the signature.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        formparams.add(new BasicNameValuePair("goodsId", String.valueOf(goodsId)));
        formparams.add(new BasicNameValuePair("timestamp", time));
        // The signature is the MD5 of a fixed prefix followed by goodsId and time as decimal text,
        // for example goodsId 42 and time "12345" give prefix + "4212345"; change the field order
        // or format and the signature no longer matches.
        formparams.add(new BasicNameValuePair("md5", Md5Util.md5("YOUR_SIGN_SALT" + goodsId + time)));
        try {
            String result = new HttpUtil().postForm(HttpUtil.goodsByIdUrl, formparams);
            // An empty or null body is treated as a failure without trying to parse it.
            if (!TextUtils.isEmpty(result)) {
                GoodsDetail detail = new Gson().fromJson(result, GoodsDetail.class);
                // Gson returns null for a body that is the JSON literal null, so that case also
                // falls back to the empty detail.
                if (detail != null) {
                    return detail;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty detail whose getGoodsDetail() is null marks a failure.
        return new GoodsDetail();
    }

    @Override
    protected void onPostExecute(GoodsDetail result) {
        // Runs on the main thread, and only when the task was not cancelled; a cancelled task
        // posts nothing.
        EventBus.getDefault().post(result);
    }

    /**
     * Reply of goodsByIdUrl.
     */
    public static class GoodsDetail {
        /**
         * Null in the failure fallback, and when the reply has no goodsDetail.
         */
        private Detail goodsDetail;

        public Detail getGoodsDetail() {
            return goodsDetail;
        }
    }

    /**
     * The goods' detail images.
     */
    public static class Detail {
        private List<String> imgs;

        /**
         * Image URLs in the order they came in the reply; null when the reply has none.
         */
        public List<String> getImgs() {
            return imgs;
        }
    }
}
