/*
 * Builds explicit intents for the app's screens, puts each argument into an extra under a fixed
 * string key, and starts the target screen. Most methods that take an Activity use
 * startActivityForResult, so the caller's onActivityResult receives the outcome under the given
 * request code. Methods that take a Context use startActivity. Nothing here checks that keys or
 * request codes match what the target and the caller look for. Two methods also write shared
 * static state: initLiveSession starts no screen and only sets viewer-side session fields, while
 * startLiveAsHost sets those fields for the current user before opening the live room.
 */
package app.live.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyRecordActivity;
import com.torrizo.shop.live.activity.invitation.WoDeInvitationActivity;
import com.torrizo.shop.live.activity.live.AskForLiveActivity;
import com.torrizo.shop.live.activity.live.KickOutLiveActivity;
import com.torrizo.shop.live.activity.live.LiveEndGZActivity;
import com.torrizo.shop.live.activity.live.StartAskForLiveActivity;
import com.torrizo.shop.live.activity.live.StartLiveActivity;
import com.torrizo.shop.live.activity.live.SubmitSuccessActivity;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.login.StartAdActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.activity.main.SearchKickOutActivity;
import com.torrizo.shop.live.activity.main.TabHoweActivity;
import com.torrizo.shop.live.activity.main.TabScheduleActivity;
import com.torrizo.shop.live.activity.main.TabSecondGodActivity;
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.shop.ExchangeJinBiSuccessActivity;
import com.torrizo.shop.live.activity.shop.ExchangeKaMiSuccessActivity;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.shop.KaMiInstructionsActivity;
import com.torrizo.shop.live.activity.shop.MyDiamandActivity;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.activity.shop.ShopDetailsActivity;
import com.torrizo.shop.live.activity.video.VideoPlayerActivity;
import com.torrizo.shop.live.activity.wode.CutImageActivity;
import com.torrizo.shop.live.activity.wode.MyBoundActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.activity.wode.MyFensActivity;
import com.torrizo.shop.live.activity.wode.MyFollowActivity;
import com.torrizo.shop.live.activity.wode.MyLuckyActivity;
import com.torrizo.shop.live.activity.wode.MyOnGoingActivity;
import com.torrizo.shop.live.activity.wode.MyTransferActivity;
import com.torrizo.shop.live.activity.wode.MyTransferUserActivity;
import com.torrizo.shop.live.activity.wode.UserDetailShowImgActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;
import com.torrizo.shop.live.activity.wode.WoDeAdviceSuccessActivity;
import com.torrizo.shop.live.activity.wode.WodeBillActivity;
import com.torrizo.shop.live.activity.wode.WodeRedPacketActivity;
import com.torrizo.shop.live.circleofmiao.activity.CircleOfMaoXQActivity;
import com.torrizo.shop.live.circleofmiao.activity.CommentCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.activity.GoodSelectActivity;
import com.torrizo.shop.live.circleofmiao.activity.MyCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseNoneActivity;
import com.torrizo.shop.live.circleofmiao.activity.ShareSuccessActivity;
import com.torrizo.shop.live.circleofmiao.activity.UserCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.OrderPageBean;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.torrizo.shop.live.dto.StartAdDTO;
import com.torrizo.shop.live.paramater.LivingParams;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Holds no state of its own: every method is static and acts only through its arguments, the
 * Android framework and static fields of MyApplication, CurLiveInfo, MySelfInfo and
 * LiveRoomActivity.
 */
public class IntentNavigator {
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both strings go in as given, so a null argument leaves the key present with a null value
     * rather than absent.
     */
    public static void startWebView(Context context, String titleStr, String urlStr) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("urlStr", urlStr);
        context.startActivity(intent);
    }

    /**
     * userId travels as a long extra, so the receiver has to read it with getLongExtra; reading it
     * with getIntExtra returns the default instead of the id.
     */
    public static void startUserCircle(Context context, long userId, boolean isZB) {
        Intent intent = new Intent(context, UserCircleOfMiaoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isZB", isZB);
        context.startActivity(intent);
    }

    public static void startMySetting(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    public static void startMessage(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void startMyCircle(Context context) {
        Intent intent = new Intent(context, MyCircleOfMiaoActivity.class);
        context.startActivity(intent);
    }

    public static void startMyDiamond(Context context) {
        Intent intent = new Intent(context, MyDiamandActivity.class);
        context.startActivity(intent);
    }

    public static void startMyRecharge(Context context) {
        Intent intent = new Intent(context, MyNewRechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as the
     * application context, which Android does not allow without the flag. imgType is stored under
     * the lowercase key imgtype.
     */
    public static void startCutImage(Context context, String imgType) {
        Intent intent = new Intent(context, CutImageActivity.class);
        intent.putExtra("imgtype", imgType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens product details for a result with request code 10001, so the caller's onActivityResult
     * sees 10001 when that screen finishes. The live-room fields (anchor, name, room, account)
     * travel along with the product id.
     */
    public static void startShopDetails(Activity activity, long product_id, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, boolean isAnchorLiving, String tencent_acc_name, String big_url) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        intent.putExtra("tencent_acc_name", tencent_acc_name);
        // Skipping a null big_url keeps the key absent, so hasExtra reports false;
        // startShopDetailsWithImages, by contrast, always sets it.
        if (big_url != null) {
            intent.putExtra("big_url", big_url);
        }
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Same extras and request code 10001 as startShopDetails, plus the image list under imgUrls.
     * Here big_url is put even when it is null, so the key is present with a null value.
     */
    public static void startShopDetailsWithImages(Activity activity, ArrayList<String> imgUrls, long product_id, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, boolean isAnchorLiving, String tencent_acc_name, String big_url) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("product_id", product_id);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        intent.putExtra("tencent_acc_name", tencent_acc_name);
        intent.putExtra("big_url", big_url);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Opens the address form to edit an existing entry: the stored id, name, number and address
     * are passed in. Type 273 separates this path from the add path (272) and the order paths
     * (274). The id is a short, so it has to be read with getShortExtra.
     */
    public static void startEditAddress(Activity activity, short id, String name, String num, String address) {
        Intent intent = new Intent(activity, WoDeAddAddressActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("num", num);
        intent.putExtra("address", address);
        intent.putExtra("type", 273);
        // WoDeAddressActivity.resultCode is used as the request code here and in the card,
        // exchange and transfer starters, so the caller's onActivityResult gets that same constant
        // for all of them.
        activity.startActivityForResult(
                intent, WoDeAddressActivity.resultCode);
    }

    /**
     * Opens the same form with type 272 and no id or field extras, so there is nothing to prefill.
     */
    public static void startAddAddress(Activity activity) {
        Intent intent = new Intent(activity, WoDeAddAddressActivity.class);
        intent.putExtra("type", 272);
        activity.startActivityForResult(
                intent, WoDeAddressActivity.resultCode);
    }

    /**
     * MyApplication.hasAddress chooses the target: the address list when it is true, otherwise the
     * add form. Both screens receive type 274, the order id and the project name.
     */
    public static void startAddressForOrder(Activity activity, BigInteger orderId, String projectName) {
        Intent intent;
        if (MyApplication.hasAddress) {
            intent = new Intent(activity, WoDeAddressActivity.class);
        } else {
            intent = new Intent(activity, WoDeAddAddressActivity.class);
        }
        intent.putExtra("type", 274);
        // The BigInteger order id travels as its decimal string, so an id of 12345678901234567890,
        // which is beyond long's range, arrives intact; a null id becomes the text "null".
        intent.putExtra("orderId", orderId + "");
        intent.putExtra("projectName", projectName);
        // For these three tab screens the request is started from getParent(), the activity that
        // embeds them, so the result is delivered to that parent's onActivityResult rather than
        // the tab's. The code relies on getParent() being non-null for them.
        if (activity instanceof TabSecondGodActivity || activity instanceof TabScheduleActivity
                || activity instanceof TabHoweActivity) {
            activity.getParent().startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        } else {
            activity.startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        }
    }

    /**
     * Card-selection counterpart of startAddressForOrder: the same type 274, order-id string,
     * project name and tab/parent routing, plus the goods id as a long extra. It opens
     * KaMiChooseActivity regardless of hasAddress.
     */
    public static void startKaMiChoose(Activity activity, long goodsId, BigInteger orderId, String projectName) {
        Intent intent = new Intent(activity, KaMiChooseActivity.class);
        intent.putExtra("type", 274);
        intent.putExtra("orderId", orderId + "");
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("projectName", projectName);
        if (activity instanceof TabSecondGodActivity || activity instanceof TabScheduleActivity
                || activity instanceof TabHoweActivity) {
            activity.getParent().startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        } else {
            activity.startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        }
    }

    /**
     * Identical to startKaMiChoose except for the added isTransfer flag. The routing block has to
     * stay in step with the others, because a tab screen calling this also needs the parent path.
     */
    public static void startKaMiChooseTransfer(Activity activity, long goodsId, BigInteger orderId, String projectName, boolean isTransfer) {
        Intent intent = new Intent(activity, KaMiChooseActivity.class);
        intent.putExtra("type", 274);
        intent.putExtra("orderId", orderId + "");
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("isTransfer", isTransfer);
        if (activity instanceof TabSecondGodActivity || activity instanceof TabScheduleActivity
                || activity instanceof TabHoweActivity) {
            activity.getParent().startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        } else {
            activity.startActivityForResult(
                    intent, WoDeAddressActivity.resultCode);
        }
    }


    /**
     * Opens the exchange-success screen for a result. submitOrderCardRes is put as one object
     * extra, and the final boolean goes under the key card_pwd_from_where.
     */
    public static void startKaMiSuccess(Activity activity, SubmitOrderCardRes submitOrderCardRes, String name, String pic, String lunchi, boolean cardpwdfromWhere) {
        Intent intent = new Intent(activity, ExchangeKaMiSuccessActivity.class);
        intent.putExtra("submitOrderCardRes", submitOrderCardRes);
        intent.putExtra("pic", pic);
        intent.putExtra("lunchi", lunchi);
        intent.putExtra("name", name);
        intent.putExtra("card_pwd_from_where", cardpwdfromWhere);
        activity.startActivityForResult(intent, WoDeAddressActivity.resultCode);
    }

    /**
     * No extras are sent; the request code is the shared WoDeAddressActivity.resultCode.
     */
    public static void startJinBiSuccess(Activity activity) {
        Intent intent = new Intent(activity, ExchangeJinBiSuccessActivity.class);
        activity
                .startActivityForResult(intent, WoDeAddressActivity.resultCode);
    }

    /**
     * Enters a live room with the anchor's head image, name, user id, room id, product id and
     * entry flags. Unlike startShopDetails it uses startActivity, so nothing returns to the
     * caller.
     */
    public static void startLiveRoom(Context context, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, long product_id, boolean isAnchorLiving) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("product_id", product_id);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        context.startActivity(intent);
    }

    /**
     * Same extras as startLiveRoom, plus isOpenGift and big_url. big_url is put even when null,
     * whereas startLiveRoomWithBigUrl omits a null one.
     */
    public static void startLiveRoomWithGift(Context context, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, long product_id, boolean isAnchorLiving, boolean isOpenGift, String big_url) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("product_id", product_id);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        intent.putExtra("isOpenGift", isOpenGift);
        intent.putExtra("big_url", big_url);
        context.startActivity(intent);
    }

    public static void startLiveRoomWithBigUrl(Context context, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, long product_id, boolean isAnchorLiving, String big_url) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("product_id", product_id);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        // Omitting a null big_url means that, with no URL, the extras are exactly those of
        // startLiveRoom.
        if (big_url != null) {
            intent.putExtra("big_url", big_url);
        }
        context.startActivity(intent);
    }


    /**
     * Opens the box-office screen for one issue of a product. The BigInteger issue id travels as a
     * decimal string under issue_id, and the live-room fields come along as in startLiveRoom.
     */
    public static void startBoxOffice(Context context, long product_id, BigInteger issueId, String headUrl, boolean isCreateRoom, boolean isFastInRoom, long userId, String name, long roomId, boolean isAnchorLiving) {
        Intent intent = new Intent(context, MyBoxcofficeActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("issue_id", issueId + "");
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isCreateRoom", isCreateRoom);
        intent.putExtra("isFastInRoom", isFastInRoom);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isAnchorLiving", isAnchorLiving);
        context.startActivity(intent);
    }

    /**
     * Sends only the product and issue id; reads of the live-room keys on the receiving side fall
     * back to their defaults.
     */
    public static void startBoxOfficeIssue(Context context, long product_id, BigInteger issueId) {
        Intent intent = new Intent(context, MyBoxcofficeActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("issue_id", issueId + "");
        context.startActivity(intent);
    }

    /**
     * Shows an image from its URL under urlImg. FLAG_ACTIVITY_NEW_TASK allows the call from a
     * non-Activity Context.
     */
    public static void startImageDetail(Context context, String url) {
        Intent intent = new Intent(context, UserDetailShowImgActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlImg", url);
        context.startActivity(intent);

    }

    public static void startAdvice(Context context) {
        Intent intent = new Intent(context, WoDeAdviceActivity.class);
        context.startActivity(intent);

    }

    public static void startRedPacket(Context context) {
        Intent intent = new Intent(context, WodeRedPacketActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the chosen order item and the entry tag; the int under ENTER_TAG uses the same key as
     * in startGoodSelect and startShareSuccess.
     */
    public static void startRelease(Context context, OrderPageBean.OrderPageItem itemsBean, int tag_enter) {
        Intent intent = new Intent(context, ReleaseActivity.class);
        intent.putExtra("OrderPageItem", itemsBean);
        intent.putExtra("ENTER_TAG", tag_enter);
        context.startActivity(intent);
    }

    public static void startGoodSelect(Context context, int tag_enter) {
        Intent intent = new Intent(context, GoodSelectActivity.class);
        intent.putExtra("ENTER_TAG", tag_enter);
        context.startActivity(intent);
    }

    public static void startReleaseNone(Context context) {
        Intent intent = new Intent(context, ReleaseNoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity but uses startActivity, so no result comes back. The detail screen
     * receives the whole item under itembean.
     */
    public static void startCircleDetailWithBean(Activity activity, PageFindCircleRes.CirclePageBean.ItemsBean serializable) {
        Intent intent = new Intent(activity, CircleOfMaoXQActivity.class);
        intent.putExtra("itembean", serializable);
        activity.startActivity(intent);
    }

    /**
     * Opens the same detail screen by id alone under circle_id, so there is no itembean extra in
     * this case.
     */
    public static void startCircleDetail(Activity activity, long circle_id) {
        Intent intent = new Intent(activity, CircleOfMaoXQActivity.class);
        intent.putExtra("circle_id", circle_id);
        activity.startActivity(intent);
    }

    public static void startCommentCircle(Context context) {
        Intent intent = new Intent(context, CommentCircleOfMiaoActivity.class);
        context.startActivity(intent);
    }

    public static void startKaMiInstructions(Context context, String tipsStr) {
        Intent intent = new Intent(context, KaMiInstructionsActivity.class);
        intent.putExtra("instruction_tips_str", tipsStr);
        context.startActivity(intent);
    }

    /**
     * Sends only current_home_page_tag set to true; no tab index is passed.
     */
    public static void startHomeTab(Context context) {
        Intent intent = new Intent(context, TabBaseActivity.class);
        intent.putExtra("current_home_page_tag", true);
        context.startActivity(intent);
    }

    /**
     * Only open_next_queue is set, so reads of the room and anchor keys get their defaults.
     */
    public static void startLiveRoomNextQueue(Context context) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("open_next_queue", true);
        context.startActivity(intent);
    }

    /**
     * Passes the released item, its id string under mbqId and the same ENTER_TAG key used by the
     * release screens.
     */
    public static void startShareSuccess(Context context, OrderPageBean.OrderPageItem upDataResultBean, String mbq_id, int tag_enter) {
        Intent intent = new Intent(context, ShareSuccessActivity.class);
        intent.putExtra("OrderPageItem", upDataResultBean);
        intent.putExtra("mbqId", mbq_id);
        intent.putExtra("ENTER_TAG", tag_enter);
        context.startActivity(intent);
    }

    /**
     * Only writes shared static session state and starts no screen; starting a live room is a
     * separate call.
     */
    public static void initLiveSession(long userId, String recipientId){
        // A fresh RoomDetailResponse replaces any previous one, holding the given user id and an
        // audience count of zero.
        MyApplication.livIngUserDTO = new RoomDetailResponse();
        MyApplication.livIngUserDTO.setUserIdRoom(userId);
        MyApplication.livIngUserDTO.setAudienceNum(0L);


        // A BigInteger built from the single byte 0 is zero, so the pending room id is set to
        // zero.
        LiveRoomActivity.pendingRoomId = new BigInteger(new byte[]{(byte) 0});
        CurLiveInfo.setTitle(" ");
        // The long user id is cast to int, which keeps only its low 32 bits: 42 stays 42, but
        // 4294967338 (2^32 + 42) also becomes 42.
        CurLiveInfo.setRoomNum((int) userId);
        // Status 0 here; startLiveAsHost sets 1 on the host path.
        MySelfInfo.getInstance().setIdStatus(0);
        // The host id comes from the recipientId string, not from userId.
        CurLiveInfo.setHostID(recipientId);
    }


    public static void startFollow(Context context, long userId) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The nickname is stored under the key userName.
     */
    public static void startFans(Context context, long userId, String nickName) {
        Intent intent = new Intent(context, MyFensActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", nickName);
        context.startActivity(intent);
    }

    /**
     * The argument order is image path first, then video path, the reverse of the order in which
     * the extras are put.
     */
    public static void startVideoPlayer(Context context, String imgPath, String path) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    public static void startBound(Context context) {
        Intent intent = new Intent(context, MyBoundActivity.class);
        context.startActivity(intent);
    }

    public static void startOnGoing(Context context, int whereToGo, long userId) {
        Intent intent = new Intent(context, MyOnGoingActivity.class);
        intent.putExtra("whereToGo", whereToGo);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Same as startOnGoing with an added other flag; startOnGoing leaves that key absent, so a
     * getBooleanExtra read there returns its default.
     */
    public static void startOnGoingOther(Context context, int whereToGo, long uid, boolean isOther) {
        Intent intent = new Intent(context, MyOnGoingActivity.class);
        intent.putExtra("whereToGo", whereToGo);
        intent.putExtra("userId", uid);
        intent.putExtra("other", isOther);
        context.startActivity(intent);
    }

    public static void startLucky(Context context, long userId) {
        Intent intent = new Intent(context, MyLuckyActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Opens the transfer screen for a result under the shared WoDeAddressActivity.resultCode
     * request code, with no extras.
     */
    public static void startTransfer(Activity activity) {
        Intent intent = new Intent(activity, MyTransferActivity.class);
        activity.startActivityForResult(intent, WoDeAddressActivity.resultCode);
    }

    /**
     * The list goes into a Bundle as a Serializable under gifts. ArrayList is Serializable, but
     * writing the bundle fails if any element is not.
     */
    public static void startTransferUser(Activity activity, ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> list) {
        Intent intent = new Intent(activity, MyTransferUserActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("gifts", list);
        intent.putExtras(b);
        activity.startActivityForResult(intent, WoDeAddressActivity.resultCode);
    }

    /**
     * The ad bean is passed as a single object extra under startAdDTO.
     */
    public static void startAd(Context context, StartAdDTO bean) {
        Intent intent = new Intent(context, StartAdActivity.class);
        intent.putExtra("startAdDTO", bean);
        context.startActivity(intent);
    }

    public static void startAdviceSuccess(Context context) {
        Intent intent = new Intent(context, WoDeAdviceSuccessActivity.class);
        context.startActivity(intent);
    }

    /** The anchor attestation status page (a web page in CertificationActivity). */
    public static void openAttestationStatePage(Context context) {
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    public static void startAskForLiveStart(Context context) {
        Intent intent = new Intent(context, StartAskForLiveActivity.class);
        context.startActivity(intent);
    }

    public static void startAskForLive(Context context) {
        Intent intent = new Intent(context, AskForLiveActivity.class);
        context.startActivity(intent);
    }

    public static void startLive(Context context) {
        Intent intent = new Intent(context, StartLiveActivity.class);
        context.startActivity(intent);
    }

    public static void startPersonalData(Context context, String userPhoneNum) {
        Intent intent = new Intent(context, SubmittedPersonalDataActivity.class);
        intent.putExtra("userPhoneNum", userPhoneNum);
        context.startActivity(intent);
    }

    public static void startSubmitSuccess(Context context) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        context.startActivity(intent);
    }

    public static void startBill(Context context) {
        Intent intent = new Intent(context, WodeBillActivity.class);
        context.startActivity(intent);
    }

    /**
     * The room number argument is stored under the key roomId, the same key the live-room starters
     * use.
     */
    public static void startLiveEnd(Context context, long roomNum, String shopName, boolean isGz, long product_id, String liveHeadUrl, String liveName, long liveUserId, String roomBgPic) {
        Intent intent = new Intent(context, LiveEndGZActivity.class);
        intent.putExtra("roomId", roomNum);
        intent.putExtra("shopName", shopName);
        intent.putExtra("isGz", isGz);
        intent.putExtra("product_id", product_id);
        intent.putExtra("liveHeadUrl", liveHeadUrl);
        intent.putExtra("liveName", liveName);
        intent.putExtra("liveUserId", liveUserId);
        intent.putExtra("roomBgPic", roomBgPic);
        context.startActivity(intent);
    }

    /**
     * Opens the live room as its host in three steps: it resets the shared session to the current
     * user, records a room-user entry, then starts the room with the extras taken from params.
     */
    public static void startLiveAsHost(Context context, LivingParams params) {
        MyApplication.livIngUserDTO = new RoomDetailResponse();
        // The session user is the logged-in user from MyApplication.getUserID(); initLiveSession
        // instead takes the user id as an argument.
        MyApplication.livIngUserDTO.setUserIdRoom(MyApplication.getUserID());
        MyApplication.livIngUserDTO.setAudienceNum(0L);

        // Status 1, then host id and room number from MySelfInfo. These CurLiveInfo writes have to
        // come before the GiftInfo2 fields below, because those fields read them back.
        MySelfInfo.getInstance().setIdStatus(1);
        CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
        CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
        // The GiftInfo2 record is filled from MyApplication.userDTO and the CurLiveInfo values
        // just set, with a coin value of zero, and is saved through
        // MyApplication.util.saveRoomUser.
        GiftInfo2 giftInfo2 = new GiftInfo2();
        giftInfo2.setName(MyApplication.userDTO.getAvatar());
        giftInfo2.setIcon(MyApplication.userDTO.getNickName());
        giftInfo2.setTime(MyApplication.userDTO.getUserId());
        giftInfo2.setDesc(CurLiveInfo.getHostID());
        giftInfo2.setCount(CurLiveInfo.getRoomNum());
        giftInfo2.setCoin(0L);
        MyApplication.util.saveRoomUser(giftInfo2);

        // Unlike startLiveRoom, this sends isSMLive and privacyWord but no isAnchorLiving, so a
        // read of isAnchorLiving gets its default.
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("headUrl", params.getAnchorHeadUrl());
        intent.putExtra("isCreateRoom", params.isCreateRoom());
        intent.putExtra("userId", params.getAnchorId());
        intent.putExtra("name", params.getAnchorName());
        intent.putExtra("isFastInRoom", params.isFastInRoom());
        intent.putExtra("roomId", params.getRoomId());
        intent.putExtra("product_id", params.getProductId());
        intent.putExtra("isSMLive", params.isSMLive());
        intent.putExtra("privacyWord", params.getPrivacyWord());

        context.startActivity(intent);
    }

    public static void startInvitation(Context context) {
        Intent intent = new Intent(context, WoDeInvitationActivity.class);
        context.startActivity(intent);
    }

    public static void startWithdrawRecord(Context context) {
        Intent intent = new Intent(context, WithdrawMoneyRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startWithdraw(Context context) {
        Intent intent = new Intent(context, WithdrawMoneyActivity.class);
        context.startActivity(intent);
    }

    public static void startKickOut(Context context) {
        Intent intent = new Intent(context, KickOutLiveActivity.class);
        context.startActivity(intent);
    }

    public static void startSearchKickOut(Context context) {
        Intent intent = new Intent(context, SearchKickOutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts another installed app by package name. getLaunchIntentForPackage returns null when
     * the package is missing or has no launcher entry, and the method then returns without doing
     * anything.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        // NEW_TASK runs the other app in its own task and allows the call from a non-Activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

}
