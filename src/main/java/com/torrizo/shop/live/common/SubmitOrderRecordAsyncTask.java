/*
 * Fetches order records for a gainer in the background and publishes the parsed reply as an event.
 * The request is stamped with a seconds timestamp and an MD5 signature, then sent as a single JSON
 * "param" on a GET. The reply text goes to the UI-thread handler, which always posts one response
 * object.
 */
package com.torrizo.shop.live.common;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.SubmitOrderRecordReq;
import com.torrizo.shop.live.paramater.SubmitOrderRecordRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.live.gift.EventHub;
import app.live.gift.GsonUtils;
import app.live.gift.Md5Util;

public class SubmitOrderRecordAsyncTask extends AsyncTask{

	private SubmitOrderRecordReq req;
	
	public SubmitOrderRecordAsyncTask(SubmitOrderRecordReq req) {
		this.req = req;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchOrderRecords((Integer[])arg0);
	}
	
	@Override
    protected void onPostExecute(Object result) {
		saveRecordResult((String) result);
    }
	
	protected String fetchOrderRecords(Integer... params){
		// Epoch milliseconds divided down to seconds, e.g. 98765432 ms gives 98765.
		int time = Integer.parseInt(String.valueOf(System.currentTimeMillis()/1000));//时间戳	
		req.setTimestamp(time);
		// Signature covers only the fixed prefix, gainer id and timestamp, so other request fields
		// are unsigned.
		req.setMd5(Md5Util.md5("YOUR_API_SALT" +req.getGainerId()+time));//md5
		String json = GsonUtils.toJson(req);
	    String responseStr = "";       
	    try {
	    	List<NameValuePair> formparams = new ArrayList<NameValuePair>();
	    	formparams.add(new BasicNameValuePair("param", json));
			// Unlike order submission, this uses a GET with the JSON as a query parameter rather
			// than a form POST.
			responseStr = new HttpUtil().getWithParams(HttpUtil.submitOrderRecordUrl, formparams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return responseStr;
	}
	
	protected void saveRecordResult(String result) {
		super.onPostExecute(result);
		SubmitOrderRecordRes res = new SubmitOrderRecordRes();
		// An empty reply or a parse exception leaves res as the empty instance, which is still
		// posted so listeners always get a result.
		if(!TextUtils.isEmpty(result)){
			Gson gson = new Gson();	
			try {
				res = gson.fromJson(result,  SubmitOrderRecordRes.class);
				EventHub.getInstance().post(res);
			} catch (Exception e) {
				EventHub.getInstance().post(res);
			}
		}else
			EventHub.getInstance().post(res);
	} 
}
