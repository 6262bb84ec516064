/*
 * Fetches the live tip list in the background and stores the raw response text in shared
 * preferences. The request carries a timestamp in seconds and an MD5 signature, and it is posted
 * as JSON in the "param" form field. If the request fails, an empty string is stored in place of
 * the list.
 */
package com.torrizo.shop.live.common;

import android.os.AsyncTask;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LiveTipListReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.live.gift.GsonUtils;
import app.live.gift.Md5Util;

public class LiveTipListAsyncTask extends AsyncTask{

	private LiveTipListReq req = new LiveTipListReq();
	
	@Override
	protected Object doInBackground(Object... arg0) {
		// Copies the raw Object arguments into an Integer array; an argument that is not an
		// Integer throws ArrayStoreException.
		return fetchTipList(Arrays.copyOf(arg0, arg0.length, Integer[].class));
	}
	
	@Override
    protected void onPostExecute(Object result) {
		saveTipList((String) result);
    }
	
	protected String fetchTipList(Integer... params){
		// Seconds since the epoch, turned into an int by way of a String.
		int time = Integer.parseInt(String.valueOf(System.currentTimeMillis()/1000));//时间戳	
		req.setTimestamp(time);
		// The signature is the MD5 of the salt text followed by the same timestamp that is sent in
		// the request.
		req.setMd5(Md5Util.md5("YOUR_API_SALT" + time));//md5
		String json = GsonUtils.toJson(req);
	    String responseStr = "";       
	    try {
	    	List<NameValuePair> formparams = new ArrayList<NameValuePair>();
	    	formparams.add(new BasicNameValuePair("param", json));
			responseStr = new HttpUtil().postForm(HttpUtil.promptMessageUrl, formparams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return responseStr;
	}
	
	protected void saveTipList(String result) {
		super.onPostExecute(result);
		// Runs on the main thread and stores the response unparsed, replacing any earlier tips,
		// even when it is empty.
		MyApplication.getInstance().getSharePreferenceUtil().setLiveTips(result);
	} 
}
