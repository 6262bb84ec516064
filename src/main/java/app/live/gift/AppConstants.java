/*
 * Holds app-wide static values: the channel name, HTTP content type, storage folder paths,
 * broadcast action names, int tags and drawable id arrays. Each initializer runs once, on first
 * use of the class.
 */
package app.live.gift;

import android.os.Environment;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;

public class AppConstants {
    /**
     * Read through the application instance when the class loads, so that instance must exist
     * before any field of this class is touched.
     */
    public final static String channel =
            MyApplication.getInstance().getMetaDataStringApplication("CHANNEL_KEY", "OFFICIAL_a1");

    /**
     * 设置http contentType.
     */
    public static String contentType = "application/json";

    //------------------------ SD卡Dir ---------------------------------------------------------------
    public final static String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static String headDir = sdcardPath + "/ymShopLive/head/"; //头像Dir
    public final static String mbqDir = sdcardPath + "/ymShopLive/mbq/"; //mbq Dir
    public final static String showDir = sdcardPath + "/ymShopLive/show/"; //show Dir
    public final static String mbqImagesDir = sdcardPath + "/ymShopLive/mbq/images/"; //mbq images Dir

    //------------------------ BroadCastAction -----------------------------------------------------
    public static String weixinLoginCancelAction = "WE_CHAT_LOGIN_CANCEL";
    public static String weixinCodeAction = "WEIXIN_CODE_MESSAGE_ACTION";
    public static String weixinPayAction = "WEIXIN_PAY_MESSAGE_ACTION";
    public static String zhifubaoPayAction = "ZHIFUBAO_PAY_MESSAGE_ACTION";

    //------------------------ Intent Tag --------------------------------------------------------
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;



    public static String httpPrefix = "http://";

    public static int[] liveIcons = {R.drawable.live_jz1, R.drawable.live_jz2, R.drawable.live_jz3};
    /**
     * Twelve entries read by position, so indexes run 0 to 11, and reordering them changes which
     * drawable each index gives.
     */
    public static int[] zodiacIcons = {
            R.drawable.mojie, R.drawable.shuiping, R.drawable.shuangyu, R.drawable.baiyang,
            R.drawable.jinniu, R.drawable.shuangzi, R.drawable.juxie, R.drawable.shizi,
            R.drawable.chunv, R.drawable.tiancheng, R.drawable.tianxie, R.drawable.sheshou
    };
}
