/*
 * Submits an order on a background thread and reports the reply through the event hub. The
 * background step stamps and signs the shared request, then posts it as JSON. The UI-thread step
 * turns the reply text into a response event.
 */
package com.torrizo.shop.live.common;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.SubmitOrderReq;
import com.torrizo.shop.live.paramater.SubmitOrderRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.live.gift.EventHub;
import app.live.gift.GsonUtils;
import app.live.gift.Md5Util;

public class SubmitOrderAsyncTask extends AsyncTask{

	private SubmitOrderReq req;
	
	public SubmitOrderAsyncTask(SubmitOrderReq req) {
		this.req = req;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return submitOrder((Integer[])arg0);
	}
	
	@Override
    protected void onPostExecute(Object result) {
		saveOrderResult((String) result);
    }
	
	protected String submitOrder(Integer... params){
		// Whole seconds since the epoch, e.g. 12345678 ms becomes 12345; the same value is signed
		// below.
		int time = Integer.parseInt(String.valueOf(System.currentTimeMillis()/1000));//时间戳	
		req.setTimestamp(time);
		// Signature over a fixed prefix plus order id, phone, name, address and timestamp
		// concatenated in that order; the server must concatenate identically.
		req.setMd5(Md5Util.md5("YOUR_API_SALT" + req.getOrderId()+req.getTel() + req.getRealName() + req.getAddress()+time));//md5
		String json = GsonUtils.toJson(req);
	    String responseStr = "";       
	    try {
	    	List<NameValuePair> formparams = new ArrayList<NameValuePair>();
	    	formparams.add(new BasicNameValuePair("param", json));
			responseStr = new HttpUtil().postForm(HttpUtil.submitOrderAddressUrl, formparams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // An empty string here means the request failed.
	    return responseStr;
	}
	
	protected void saveOrderResult(String result) {
		super.onPostExecute(result);
		SubmitOrderRes res = new SubmitOrderRes();
		// Exactly one event is posted on every path: the parsed reply, or a default-constructed
		// SubmitOrderRes when the text is empty or parsing throws.
		if(!TextUtils.isEmpty(result)){
			Gson gson = new Gson();	
			try {
				res = gson.fromJson(result, SubmitOrderRes.class);
				EventHub.getInstance().post(res);
			} catch (Exception e) {
				EventHub.getInstance().post(res);
			}
		}else
			EventHub.getInstance().post(res);
	} 
}
