/*
 * Groups message classes into numbered batches and exposes screen-named entry points that run one
 * or more batches. Each batch, like the PrimaryRegistry methods, adds class literals to the shared
 * MyApplication.set and then calls ProtocolRegistry.registerAll with the whole set. Later batches
 * therefore also pass along every class added before them. init and register both run batch 4, and
 * init and prepare both run batch 1. A batch may run several times, and its adds then repeat
 * against a set that already holds them.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

public class SecondaryRegistry {

    /**
     * Pairs UserRangeRequest with OptionListResponse. It then adds the four classes that batches 2
     * and 3, PrimaryRegistry.registerProfileClasses and PrimaryRegistry.registerExtraClasses also
     * add.
     */
    public static void registerBatch1() {
        MyApplication.set.add(UserRangeRequest.class);
        MyApplication.set.add(OptionListResponse.class);

        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }


    /**
     * The same four classes as batch 1, plus the Protocol13601/AnchorRoomResponse pair shared with
     * batches 4, 6 and 23.
     */
    public static void registerBatch2() {
        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);
        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Differs from batch 1 only in its first pair, UserRangeQueryRequest/SlotListResponse.
     */
    public static void registerBatch3() {
        MyApplication.set.add(UserRangeQueryRequest.class);
        MyApplication.set.add(SlotListResponse.class);
        MyApplication.set.add(UserQueryRequest.class);
        MyApplication.set.add(RelationResponse.class);
        MyApplication.set.add(UserProfileRequest.class);
        MyApplication.set.add(RelationStatusResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * PrimaryRegistry.registerLiveClasses also adds Protocol13250 and
     * ProductIssueListResponse. The product-issue type pair also appears in batches 2, 6 and 23.
     */
    public static void registerBatch4() {
        // NoticeAckRequest/FansVideoCountResponse also appears in batch 8.
        MyApplication.set.add(NoticeAckRequest.class);
        MyApplication.set.add(FansVideoCountResponse.class);

        MyApplication.set.add(Protocol13250.class);
        MyApplication.set.add(ProductIssueListResponse.class);
        MyApplication.set.add(Protocol13401.class);
        MyApplication.set.add(ProductSlotListResponse.class);

        MyApplication.set.add(Protocol13402.class);
        MyApplication.set.add(LuckyProductDetailResponse.class);

        // Protocol13601/AnchorRoomResponse is the pair this batch shares with batches 2, 6 and 23
        // and with PrimaryRegistry.registerUserClasses.
        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Adds a pair that no other batch holds; init runs it right after batch 4.
     */
    public static void registerBatch5() {
        MyApplication.set.add(Protocol13403.class);
        MyApplication.set.add(PlayerRankListResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Holds only the Protocol13601/AnchorRoomResponse pair, like
     * PrimaryRegistry.registerUserClasses.
     */
    public static void registerBatch6() {
        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }


    /**
     * ProductLimitRequest/RoomResponse and UrlResponse come from
     * PrimaryRegistry.registerCoreClasses; only ProductPrivacyRequest/RoomPrivacyResponse is new
     * here.
     */
    public static void registerBatch7() {
        MyApplication.set.add(ProductLimitRequest.class);
        MyApplication.set.add(RoomResponse.class);
        MyApplication.set.add(UrlResponse.class);
        MyApplication.set.add(ProductPrivacyRequest.class);
        MyApplication.set.add(RoomPrivacyResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Mixes pairs held elsewhere: PingRequest/FlagResponse (PrimaryRegistry core and live groups,
     * TertiaryRegistry batch 3) and NoticeAckRequest/FansVideoCountResponse (batch 4). It also
     * holds three pairs of its own.
     */
    public static void registerBatch8() {
        MyApplication.set.add(PicTypeRequest.class);
        MyApplication.set.add(StatusResponse.class);
        MyApplication.set.add(PingRequest.class);
        MyApplication.set.add(FlagResponse.class);
        MyApplication.set.add(NoticeAckRequest.class);
        MyApplication.set.add(FansVideoCountResponse.class);

        MyApplication.set.add(QuantityRequest.class);
        MyApplication.set.add(ResultCodeResponse2.class);

        MyApplication.set.add(RangeRequest.class);
        MyApplication.set.add(CurrencyRankResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Holds two pairs, TypeRequest/PayGainResponse and Protocol16001/EntryListResponse4, that no
     * other method here adds.
     */
    public static void registerBatch9() {
        MyApplication.set.add(TypeRequest.class);
        MyApplication.set.add(PayGainResponse.class);
        MyApplication.set.add(Protocol16001.class);
        MyApplication.set.add(EntryListResponse4.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }

    public static void registerBatch10() {
        MyApplication.set.add(SliceRequest.class);
        MyApplication.set.add(Currency3ListResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    public static void registerBatch11() {
        MyApplication.set.add(IndexRangeRequest.class);
        MyApplication.set.add(RecordListResponse.class);


        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * UserStatusRequest/RelationDetailResponse repeats the last pair of
     * PrimaryRegistry.registerProfileClasses.
     */
    public static void registerBatch12() {
        MyApplication.set.add(BareRequest12010.class);
        MyApplication.set.add(BannerListResponse.class);
        MyApplication.set.add(UserStatusRequest.class);
        MyApplication.set.add(RelationDetailResponse.class);


        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * Protocol13212 and ResultIssueResponse match PrimaryRegistry.registerGiftClasses.
     */
    public static void registerBatch13() {
        MyApplication.set.add(Protocol13210.class);
        MyApplication.set.add(SimpleListResponse.class);
        MyApplication.set.add(Protocol13212.class);
        MyApplication.set.add(ResultIssueResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }


    /**
     * Five pairs, one for each message listed on registerRechargeProtocols; no other method adds
     * any of them.
     */
    public static void registerBatch14() {
        MyApplication.set.add(BareRequest11013.class);
        MyApplication.set.add(EntryListResponse.class);

        MyApplication.set.add(Protocol15000.class);
        MyApplication.set.add(PlatformOrderResponse.class);

        MyApplication.set.add(Protocol15001.class);
        MyApplication.set.add(ResultCodeResponse4.class);

        MyApplication.set.add(Protocol15003.class);
        MyApplication.set.add(ProductOrderResponse.class);

        MyApplication.set.add(Protocol15004.class);
        MyApplication.set.add(ItemListResponse3.class);


        ProtocolRegistry.registerAll(MyApplication.set);
    }

    public static void registerBatch15() {
        MyApplication.set.add(GiftListRequest.class);

        MyApplication.set.add(ItemArrayResponse.class);

        MyApplication.set.add(StatusRequest.class);
        MyApplication.set.add(ReturnCodeResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * ShopListRequest/ThreeTextResponse is shared with PrimaryRegistry.registerCoreClasses.
     */
    public static void registerBatch16() {
        MyApplication.set.add(FormRequest.class);
        MyApplication.set.add(StatusCodeResponse.class);

        MyApplication.set.add(ShopListRequest.class);
        MyApplication.set.add(ThreeTextResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * GroupListResponse here is a different class from GroupListResponse2 in
     * TertiaryRegistry.registerBatch2.
     */
    public static void registerBatch17() {
        MyApplication.set.add(ItemRangeRequest.class);
        MyApplication.set.add(GroupListResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /**
     * PageRequest/ListTypeResponse is shared with PrimaryRegistry.registerLiveClasses.
     */
    public static void registerBatch18() {
        MyApplication.set.add(PageRequest.class);
        MyApplication.set.add(ListTypeResponse.class);

        MyApplication.set.add(RedPaperRequest.class);
        MyApplication.set.add(NamedCountResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }


    /**
     * Both onIncomeCreate and registerBillProtocols run this whole batch, so either entry point
     * registers both pairs.
     */
    public static void registerBatch19() {
        MyApplication.set.add(IndexNumRequest.class);
        MyApplication.set.add(SubItemListResponse.class);


        MyApplication.set.add(SlotNumRequest.class);
        MyApplication.set.add(EntryListResponse2.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }


    public static void registerBatch20() {
        MyApplication.set.add(ListPageRequest.class);
        MyApplication.set.add(LuckRankResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    public static void registerBatch21() {
        MyApplication.set.add(ListPageRequestB.class);
        MyApplication.set.add(JoinRankResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
    public static void registerBatch22() {
        MyApplication.set.add(BareRequest12042.class);
        MyApplication.set.add(RankListResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
    public static void registerBatch23() {
        // Protocol13405 pairs with RoundListResponse, while batch 24 pairs Protocol13406 with
        // ProductRoundListResponse.
        MyApplication.set.add(Protocol13405.class);
        MyApplication.set.add(RoundListResponse.class);

        MyApplication.set.add(Protocol13601.class);
        MyApplication.set.add(AnchorRoomResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
    public static void registerBatch24() {
        MyApplication.set.add(Protocol13406.class);
        MyApplication.set.add(ProductRoundListResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);
    }
    /**
     * TargetIdRequest/ReasonOnlyResponse opens both this batch and batch 26; only the second pair
     * differs.
     */
    public static void registerBatch25() {
        MyApplication.set.add(TargetIdRequest.class);
        MyApplication.set.add(ReasonOnlyResponse.class);

        MyApplication.set.add(Protocol13127.class);
        MyApplication.set.add(UserListResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }
    public static void registerBatch26() {
        MyApplication.set.add(TargetIdRequest.class);
        MyApplication.set.add(ReasonOnlyResponse.class);
        MyApplication.set.add(Protocol13128.class);
        MyApplication.set.add(EntryListResponse3.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    // Entry points called by the screens. Each runs the batches that hold the messages its
    // screens send and read.

    /**
     * Shared by several screens: the follow transfer list (batch 1), the live end page (2), the
     * box-office pages (4, 5), the circle detail (6), the start-live page (7) and the kick-out
     * list (25).
     */
    public static void init() {
        // Runs batches 1, 2, 4, 5, 6, 7 and 25 in order. Each calls registerAll, so this makes
        // seven registry passes, the last over the union of all their classes.
        registerBatch1();
        registerBatch2();
        registerBatch4();
        registerBatch5();
        registerBatch6();
        registerBatch7();
        registerBatch25();
    }

    /** Shared by the fans list (batch 3), the box office (4) and the recharge detail (17). */
    public static void register() {
        // Batch 4 also runs in init, so calling both repeats its adds and its registerAll pass.
        registerBatch3();
        registerBatch4();
        registerBatch17();
    }

    /** Follow list: 12000, 12002, 12005. */
    public static void prepare() {
        // The same batch 1 that init runs, here on its own.
        registerBatch1();
    }

    /** Announced rounds: 13406. */
    public static void setup() {
        registerBatch24();
    }

    /** Me tab: 10002, 10007, 10023, 11031, 13000. */
    public static void initialize() {
        // Batch 8 brings PingRequest/FlagResponse along with this screen's own pairs, so this
        // entry point also covers what TertiaryRegistry.registerBatch3 adds.
        registerBatch8();
    }

    /** Diamond ranking: 13001. */
    public static void registerDiamondProtocols() {
        registerBatch10();
    }

    /** Diamond detail: 11021. */
    public static void onDiamondDetailOpened() {
        registerBatch11();
    }

    /** Black list: 12010, 12013. */
    public static void onBlackListOpened() {
        registerBatch12();
    }

    /** Live history: 13210, 13212. */
    public static void onLiveHistoryCreate() {
        registerBatch13();
    }

    /** Recharge screens: 11013, 15000, 15001, 15003, 15004. */
    public static void registerRechargeProtocols() {
        registerBatch14();
    }

    /** Address list: 11032, 11034. */
    public static void initAddressList() {
        registerBatch15();
    }

    /** Add address: 11033, 11035. */
    public static void initAddAddress() {
        registerBatch16();
    }

    /** Red packets: 11201, 11202. */
    public static void registerRedPacketMessages() {
        registerBatch18();
    }

    /** Income list: 11206 (batch 19 also holds 11207). */
    public static void onIncomeCreate() {
        registerBatch19();
    }

    /** Spending list: 11207 (batch 19 also holds 11206). */
    public static void registerBillProtocols() {
        registerBatch19();
    }

    /** Luck ranking: 12040. */
    public static void registerLuckRankMessages() {
        registerBatch20();
    }

    /** Join ranking: 12041. */
    public static void prepareRankList() {
        registerBatch21();
    }

    /** Schedule ranking: 12042. */
    public static void registerScheduleMessages() {
        registerBatch22();
    }

    /** Kick-out search: 13104, 13128. */
    public static void registerExtraClasses() {
        // Shares its name with PrimaryRegistry.registerExtraClasses but runs batch 26 only.
        registerBatch26();
    }
}
