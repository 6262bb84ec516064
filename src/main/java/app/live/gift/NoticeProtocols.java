/*
 * Adds one request class and one response class to the shared set, then registers everything the
 * set holds.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

@SuppressWarnings("rawtypes")
public class NoticeProtocols {
	
	public static void registerNoticeProtocols(){
		MyApplication.set.add(BagListRequest.class);
		MyApplication.set.add(EmptyResponse2.class);
		ProtocolRegistry.registerAll(MyApplication.set);
	}
}
