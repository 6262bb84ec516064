/*
 * Adds the auth and room packet classes to the shared MyApplication.set and registers the whole
 * accumulated set through ProtocolRegistry. The order of the adds does not matter: registerAll
 * sorts classes by each one's ProtocolMeta type, and an id that is already present in a map keeps
 * its first prototype.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

@SuppressWarnings("rawtypes")
public class LiveProtocols {
	
	public static void registerAuthProtocols(){
		MyApplication.set.add(SendMessageRequest2.class);
		MyApplication.set.add(SendMessageResponse2.class);
		ProtocolRegistry.registerAll(MyApplication.set);
	}
	
	public static void registerRoomProtocols(){
		MyApplication.set.add(ResultCodeRequest.class);
		MyApplication.set.add(ItemListResponse.class);
		MyApplication.set.add(BeginIdRequest.class);
		MyApplication.set.add(AwardListResponse.class);
		MyApplication.set.add(BareRequest12021.class);
		MyApplication.set.add(MessageResponse2.class);
		MyApplication.set.add(IdRequest.class);
		MyApplication.set.add(IdResultResponse.class);
		MyApplication.set.add(BareRequest12023.class);
		MyApplication.set.add(PrivateMessageResponse.class);
		MyApplication.set.add(BareRequest12030.class);
		MyApplication.set.add(ChatListResponse.class);
		MyApplication.set.add(BareRequest12033.class);
		MyApplication.set.add(FromUserInfoResponse.class);
		ProtocolRegistry.registerAll(MyApplication.set);
	}
}
