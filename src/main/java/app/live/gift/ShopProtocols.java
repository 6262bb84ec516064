/*
 * Three groups of packet classes, for core, circle and order, all added to the shared
 * MyApplication.set. The core and order methods then register the whole accumulated set. The
 * circle method only adds, so its classes become usable only after a later registerAll call from
 * any of the protocol classes.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

public class ShopProtocols {
	
	public static void registerCoreProtocols(){
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(SetContentRequest.class);
		MyApplication.set.add(ResultCodeResponse.class);
		MyApplication.set.add(ResultMessageRequest.class);
		MyApplication.set.add(ValueResponse.class);
		MyApplication.set.add(TypeCountResponse.class);
		MyApplication.set.add(BareRequest12021.class);
		MyApplication.set.add(MessageResponse2.class);
		MyApplication.set.add(BareRequest12030.class);
		MyApplication.set.add(ChatListResponse.class);
		MyApplication.set.add(BareRequest12033.class);
		MyApplication.set.add(FromUserInfoResponse.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(MgrUserListResponse.class);
		MyApplication.set.add(Protocol13210.class);
		MyApplication.set.add(SimpleListResponse.class);
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(FlagResponse.class);
		MyApplication.set.add(ExpLevelResponse.class);
		MyApplication.set.add(LevelResponse.class);
		MyApplication.set.add(EntryListResponse.class);
		// Because the set accumulates, this also maps any classes left pending by
		// registerCircleProtocols if it ran earlier.
		ProtocolRegistry.registerAll(MyApplication.set);
	}
	
	// 只加入集合，不在此处注册
	public static void registerCircleProtocols(){
		
		// Classes already in the set, such as ThirdPartyLoginRequest and PingRequest, are ignored
		// when added again, so groups may overlap.
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(SetContentRequest.class);
		MyApplication.set.add(ResultCodeResponse.class);
		MyApplication.set.add(PlatformTokenRequest.class);
		MyApplication.set.add(ResultResponse.class);
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(FlagResponse.class);
		MyApplication.set.add(ResultMessageRequest.class);
		MyApplication.set.add(ValueResponse.class);
		
		
		
	}
	
	public static void registerOrderProtocols(){
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(AccountBindRequest.class);
		MyApplication.set.add(AckResponse.class);
		MyApplication.set.add(HeartbeatRequest2.class);
		MyApplication.set.add(EmptyResponse.class);
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(FlagResponse.class);
		MyApplication.set.add(MessageResponse.class);
		MyApplication.set.add(HeartbeatRequest.class);
		MyApplication.set.add(HeartbeatResponse.class);
		MyApplication.set.add(TaskListRequest.class);
		MyApplication.set.add(ModuleNoticeResponse.class);
		MyApplication.set.add(AccountInfoResponse.class);
		// Ids already registered by earlier groups keep their first prototype; only new ids gain
		// an entry.
		ProtocolRegistry.registerAll(MyApplication.set);
	}
}
