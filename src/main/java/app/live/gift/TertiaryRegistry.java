/*
 * A third set of class batches with two screen entry points, using the same add-then-registerAll
 * pattern on MyApplication.set as PrimaryRegistry and SecondaryRegistry.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

public class TertiaryRegistry {
    public static void registerBatch1() {
        MyApplication.set.add(PlatformTokenRequest.class);
        MyApplication.set.add(ResultResponse.class);

        MyApplication.set.add(CountRequest.class);
        MyApplication.set.add(CodeResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    public static void registerBatch2() {
        MyApplication.set.add(FetchHistoryRequest.class);
        MyApplication.set.add(GroupListResponse2.class);

        MyApplication.set.add(RemindSetRequest.class);
        MyApplication.set.add(SimpleResultResponse.class);

        MyApplication.set.add(RemindUserRequest.class);
        MyApplication.set.add(PlainResultResponse.class);

        ProtocolRegistry.registerAll(MyApplication.set);

    }

    /**
     * The PingRequest/FlagResponse pair repeats the one in the PrimaryRegistry core and live
     * groups and in SecondaryRegistry batch 8.
     */
    public static void registerBatch3() {
        MyApplication.set.add(PingRequest.class);
        MyApplication.set.add(FlagResponse.class);
        ProtocolRegistry.registerAll(MyApplication.set);
    }

    /** Security and bound-account screens (10004, 10041) and the settings screen (10007). */
    public static void register() {
        // Batch 1 runs before batch 3, giving two registerAll passes; the second also includes
        // batch 1's classes.
        registerBatch1();
        registerBatch3();
    }

    /** Push settings: 12007, 12008, 12009. */
    public static void registerTuisongProtocols() {
        registerBatch2();
    }
}
