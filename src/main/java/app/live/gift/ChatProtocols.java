/*
 * Adds groups of request and response packet classes to the shared MyApplication.set, then
 * registers the whole set through ProtocolRegistry. The set keeps everything added by earlier
 * calls, so each pass walks earlier groups too. Ids that are already mapped are skipped, so
 * repeating a call creates no new prototypes.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

@SuppressWarnings("rawtypes")
public class ChatProtocols {
	
	public static void registerSessionProtocols(){
		MyApplication.set.add(ProfileUpdateRequest.class);
		MyApplication.set.add(UserProfileResponse.class);
		MyApplication.set.add(DescriptionRequest.class);
		MyApplication.set.add(ResultDescResponse.class);
		// Registration runs after the adds; a class added later is mapped only by a subsequent
		// registerAll.
		ProtocolRegistry.registerAll(MyApplication.set);
	}
	
	public static void registerMessageProtocols(){
		MyApplication.set.add(UserIdRequest.class);
		MyApplication.set.add(OtherUserInfoResponse.class);
	    MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationResponse.class);
		MyApplication.set.add(UserProfileRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdRequest2.class);
		MyApplication.set.add(RelationInfoResponse.class);
		MyApplication.set.add(UserStatusRequest.class);
		MyApplication.set.add(RelationDetailResponse.class);
		MyApplication.set.add(RangeRequest.class);
		MyApplication.set.add(CurrencyRankResponse.class);
		MyApplication.set.add(Protocol13210.class);

		MyApplication.set.add(SimpleListResponse.class);
		MyApplication.set.add(Protocol13212.class);
		MyApplication.set.add(ResultIssueResponse.class);
		ProtocolRegistry.registerAll(MyApplication.set);
	}

	/** User detail screen: the same messages as registerMessageProtocols. */
	public static void init(){
		registerMessageProtocols();
	}
}
