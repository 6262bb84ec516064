/*
 * Posts a signed tracking record of user id, protocol number, room id and banner URL to the
 * buried-point endpoint. The shorter overloads fill in room id 0, banner URL "0" and the app's
 * current user id.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

public class BuriedReporter {
	public static void saveBuried(long protocol){
		saveBuried(protocol, 0);
	}

	public static void saveBuried(long protocol,long roomid){
		saveBuried(protocol, roomid,"0");
	}

	public static void saveBuried(long protocol,long roomid, String bannerUrl) {
		saveBuried(MyApplication.userID,protocol,roomid,bannerUrl);
	}
	
	public static void saveBuried(long userID,long protocol,long roomid, String bannerUrl) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userid", String.valueOf(userID));
		params.put("protocol", String.valueOf(protocol));
		params.put("roomid", String.valueOf(roomid));
		params.put("bannerurl", bannerUrl);

		// The reply is parsed and errors are logged by SaveBuriedCallback, and nothing is returned
		// to the caller.
		HttpUtil.postSigned("saveBuried", HttpUtil.buriedPointUrl, params,
				new SaveBuriedCallback());
	}

}
