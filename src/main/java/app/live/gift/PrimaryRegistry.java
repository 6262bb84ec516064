/*
 * Adds groups of message classes to the shared static set MyApplication.set and passes that set to
 * ProtocolRegistry.registerAll. No method here removes entries, so the set only grows. Each
 * registerAll call therefore receives the classes added by every earlier call, whether from this
 * class, SecondaryRegistry or TertiaryRegistry. Classes are mostly listed in adjacent pairs by
 * name: a request or ProtocolNNNNN class followed by a response class. Many pairs recur in several
 * methods, so each method's list is complete without relying on an earlier call.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

public class PrimaryRegistry {

    /**
     * Holds pairs that other methods repeat. PingRequest/FlagResponse and
     * TargetUserRequest/RoomDetailResponse appear in registerLiveClasses, and
     * Protocol13601/AnchorRoomResponse in registerUserClasses. ProductLimitRequest/RoomResponse
     * and UrlResponse appear in SecondaryRegistry.registerBatch7, and
     * ShopListRequest/ThreeTextResponse in SecondaryRegistry.registerBatch16.
     */
    public static void registerCoreClasses() {
        MyApplication.set.add(PingRequest.class);
        MyApplication.set.add(FlagResponse.class);
        MyApplication.set.add(CertificationStateResponse.class);
        MyApplication.set.add(NoticeResponse.class);
        MyApplication.set.add(TypeCountResponse.class);
        MyApplication.set.add(CloudRecordConfigRequest.class);
        MyApplication.set.add(VideoSaveResponse.class);
        MyApplication.set.add(BareRequest13112.class);
        MyApplication.set.add(ResultResponse3.class);
        MyApplication.set.add(AccountBindRequest.class);
        MyApplication.set.add(AckResponse.class);
        MyApplication.set.add(FlagResponse.class);
        MyApplication.set.add(ClearRequest.class);
        MyApplication.set.add(FromUserIdResponse.class);
        MyApplication.set.add(CloseRequest.class);
        
        MyApplication.set.add(SenderIdResponse.class);
        MyApplication.set.add(Protocol13200.class);
        MyApplication.set.add(Protocol13201.class);
        MyApplication.set.add(ProductListResponse.class);
        MyApplication.set.add(Protocol13202.class);
        MyApplication.set.add(DualRecordListResponse.class);
        MyApplication.set.add(Protocol13203.class);
        MyApplication.set.add(ResultItemListResponse.class);
        MyApplication.set.add(TargetUserRequest.class);
        MyApplication.set.add(RoomDetailResponse.class);
        MyApplication.set.add(BareRequest13115.class);
        MyApplication.set.add(UserInfoResponse2.class);
        MyApplication.set.add(BareRequest13116.class);
        MyApplication.set.add(AudienceCountResponse.class);
        MyApplication.set.add(Protocol13211.class);
        MyApplication.set.add(RecordListResponse3.class);

        MyApplication.set.add(RoomEnterRequest.class);
        MyApplication.set.add(BinaryDataResponse.class);
        MyApplication.set.add(ProductLimitRequest.class);
        MyApplication.set.add(RoomResponse.class);
        MyApplication.set.add(ConfigPushRequest.class);

        // The blank line above splits ConfigPushRequest from AccountDetailResponse, which
        // registerLiveClasses lists side by side, so the group breaks do not mark pair boundaries.
        MyApplication.set.add(AccountDetailResponse.class);
        MyApplication.set.add(RechargeListRequest.class);
        MyApplication.set.add(RecordListResponse2.class);
        MyApplication.set.add(ShopListRequest.class);
        MyApplication.set.add(ThreeTextResponse.class);

        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);

        MyApplication.set.add(ThirdPartyLoginRequest.class);
        MyApplication.set.add(UserInfoResponse.class);

        MyApplication.set.add(BareRequest12030.class);
        MyApplication.set.add(ChatListResponse.class);
        MyApplication.set.add(HeartbeatRequest.class);
        MyApplication.set.add(HeartbeatResponse.class);
        MyApplication.set.add(RoomLeaveRequest.class);
        MyApplication.set.add(ValueResponse.class);
        MyApplication.set.add(Protocol13501.class);
        MyApplication.set.add(AuthLevelResponse.class);
        MyApplication.set.add(UrlResponse.class);
        MyApplication.set.add(RoomSyncRequest.class);
        MyApplication.set.add(ResultMessageResponse.class);
        MyApplication.set.add(Protocol13702.class);
        MyApplication.set.add(PrivacySettingResponse.class);
        MyApplication.set.add(Protocol13215.class);
        MyApplication.set.add(RoomProductInfoResponse.class);

        // Runs after all the adds so that this call sees the full group; an add placed after it
        // would reach the registry only on some later registerAll call.
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * The first four classes are the same four that registerLiveClasses, registerExtraClasses and
     * SecondaryRegistry batches 1 to 3 also add. UserStatusRequest/RelationDetailResponse is
     * shared with SecondaryRegistry.registerBatch12. UserIdRequest2/RelationInfoResponse is the
     * one pair no other method adds.
     */
    public static void registerProfileClasses() {
        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);
        MyApplication.set.add(UserIdRequest2.class);
        MyApplication.set.add(RelationInfoResponse.class);
        MyApplication.set.add(UserStatusRequest.class);
        MyApplication.set.add(RelationDetailResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Adds only the Protocol13601/AnchorRoomResponse pair, which registerCoreClasses and
     * SecondaryRegistry batches 2, 4, 6 and 23 also add; registerAll still receives the whole
     * accumulated set.
     */
    public static void registerUserClasses() {

        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
    /**
     * SecondaryRegistry.registerBatch13 also adds Protocol13212 and ResultIssueResponse.
     */
    public static void registerGiftClasses() {

        // After SecondaryRegistry.registerBatch13 these two adds bring no class the set lacked by
        // name, yet registerAll still runs over everything accumulated.
        MyApplication.set.add(Protocol13212.class);
        MyApplication.set.add(ResultIssueResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }
    /**
     * The widest group. It repeats pairs from registerCoreClasses: PingRequest/FlagResponse,
     * CloudRecordConfigRequest/VideoSaveResponse, BareRequest12030/ChatListResponse,
     * BareRequest13112/ResultResponse3 and ConfigPushRequest/AccountDetailResponse. It also holds
     * the first four classes of registerProfileClasses, and the SecondaryRegistry pairs
     * Protocol13250/ProductIssueListResponse (batch 4) and PageRequest/ListTypeResponse (batch
     * 18).
     */
    public static void registerLiveClasses() {

        MyApplication.set.add(PingRequest.class);
        MyApplication.set.add(FlagResponse.class);

        MyApplication.set.add(ActionMessageResponse.class);
        MyApplication.set.add(TargetUserRequest.class);
        MyApplication.set.add(RoomDetailResponse.class);
        MyApplication.set.add(RoomRequest.class);
        MyApplication.set.add(ResultCodeResponse3.class);

        MyApplication.set.add(UserIdRequest.class);
        MyApplication.set.add(OtherUserInfoResponse.class);
        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);

        MyApplication.set.add(SendMessageRequest2.class);
        MyApplication.set.add(SendMessageResponse2.class);

        MyApplication.set.add(BareRequest12030.class);
        MyApplication.set.add(ChatListResponse.class);
        MyApplication.set.add(BareRequest12033.class);
        MyApplication.set.add(FromUserInfoResponse.class);
        MyApplication.set.add(UserProfileResponse2.class);
        MyApplication.set.add(CloudRecordConfigRequest.class);
        MyApplication.set.add(VideoSaveResponse.class);

        MyApplication.set.add(BareRequest13103.class);
        MyApplication.set.add(RoomCloseResponse.class);
        MyApplication.set.add(UrlRequest.class);
        MyApplication.set.add(ResCodeResponse.class);
        MyApplication.set.add(WhoseRequest.class);
        MyApplication.set.add(MgrUserListResponse.class);
        MyApplication.set.add(UserRequest.class);
        MyApplication.set.add(UserLevelResponse.class);
        MyApplication.set.add(UserQueryRequest2.class);
        MyApplication.set.add(UserIdResponse.class);
        MyApplication.set.add(BareRequest13112.class);
        MyApplication.set.add(ResultResponse3.class);
        
        MyApplication.set.add(BareRequest13113.class);
        MyApplication.set.add(RoomStatsResponse.class);
        MyApplication.set.add(ItemListResponse2.class);
        MyApplication.set.add(PageIndexRequest.class);
        MyApplication.set.add(ItemBatchResponse.class);
        MyApplication.set.add(Protocol13123.class);
        MyApplication.set.add(StatusResponse2.class);

        MyApplication.set.add(Protocol13124.class);
        MyApplication.set.add(MessageDetailResponse.class);
        MyApplication.set.add(Protocol13130.class);
        MyApplication.set.add(FromUserResponse.class);
        MyApplication.set.add(GiftSendRequest.class);
        MyApplication.set.add(ResultResponse2.class);

        MyApplication.set.add(BareRequest13012.class);
        MyApplication.set.add(GiftNotifyResponse.class);
        MyApplication.set.add(TypeRequest2.class);
        MyApplication.set.add(ReasonResponse.class);
        MyApplication.set.add(BareRequest13014.class);
        MyApplication.set.add(RedPaperResponse.class);
        MyApplication.set.add(RedPaperRequest2.class);
        MyApplication.set.add(AmountListResponse.class);

        MyApplication.set.add(BareRequest13120.class);
        MyApplication.set.add(MemberListResponse.class);
        MyApplication.set.add(Protocol13121.class);
        MyApplication.set.add(UserTargetResponse.class);
        MyApplication.set.add(Protocol13122.class);
        MyApplication.set.add(UserTargetIdResponse.class);

        MyApplication.set.add(Protocol13301.class);
        MyApplication.set.add(ResultNumResponse.class);

        MyApplication.set.add(Protocol16000.class);
        MyApplication.set.add(RecordListResponse4.class);
        MyApplication.set.add(Protocol13250.class);
        MyApplication.set.add(ProductIssueListResponse.class);

        MyApplication.set.add(Protocol13140.class);
        MyApplication.set.add(RoomProductResponse.class);
        
        MyApplication.set.add(Protocol13125.class);
        MyApplication.set.add(GiftListResponse.class);
        
        // This group ends with Protocol16101, and the response-named ContentStyleResponse follows
        // only after the blank line; UserCertResponse further down has no request-named class
        // directly before it.
        MyApplication.set.add(ConfigPushRequest.class);
        MyApplication.set.add(AccountDetailResponse.class);
        MyApplication.set.add(Protocol16101.class);

        MyApplication.set.add(ContentStyleResponse.class);
        MyApplication.set.add(Protocol13220.class);
        MyApplication.set.add(ReserveResponse.class);

        MyApplication.set.add(PageRequest.class);
        MyApplication.set.add(ListTypeResponse.class);

        MyApplication.set.add(EnterRoomRequest.class);
        MyApplication.set.add(EnterRoomResponse.class);
        MyApplication.set.add(SendMessageRequest.class);
        MyApplication.set.add(SendMessageResponse.class);
        MyApplication.set.add(ChatMessageListResponse.class);
        MyApplication.set.add(ExitRoomRequest.class);
        MyApplication.set.add(ExitRoomResponse.class);

        MyApplication.set.add(Protocol13126.class);
        MyApplication.set.add(ProductInfoResponse.class);

        MyApplication.set.add(UserCertResponse.class);

        MyApplication.set.add(Protocol13701.class);
        MyApplication.set.add(ResultResponse4.class);

        MyApplication.set.add(SingleLongRequest.class);
        MyApplication.set.add(ItemArrayResponse2.class);

        // Protocol13801 is followed by two response-named classes, LongResultResponse and
        // RoomAudienceResponse, before the single registerAll.
        MyApplication.set.add(Protocol13801.class);
        MyApplication.set.add(LongResultResponse.class);
        MyApplication.set.add(RoomAudienceResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Search screen: follow and unfollow (12002, 12005), the search itself (14000) and the
     * recommended users (14001).
     */
    public static void registerExtraClasses() {
        // The first four classes equal those of registerProfileClasses and SecondaryRegistry
        // batches 1 to 3. A method with this name in SecondaryRegistry runs batch 26 instead, so
        // callers must name the class.
        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);
        MyApplication.set.add(Protocol14000.class);
        MyApplication.set.add(DualItemListResponse.class);
        MyApplication.set.add(Protocol14001.class);
        MyApplication.set.add(ItemArrayResponse3.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
}
