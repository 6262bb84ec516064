/*
 * Hosts the gift panel in a slide-up fragment and turns panel actions into app behaviour. It
 * checks balance and selection before sending, opens the recharge screen or red packet window, and
 * passes refresh and dismiss up to a GiftPanelListener. The GiftPanel is created lazily from the
 * fragment's view, so onCreateView must have run before any method that reaches it. initGift
 * registers this fragment as the panel's action listener. liveUserId, frameView and the back-key
 * listener are set from outside and read when a gift is sent, the red packet window opens or the
 * panel is dismissed.
 */
package com.torrizo.shop.live.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.window.red.RedWindow;

import java.util.List;

import app.live.gift.BufferPayload;
import app.live.gift.GiftListener;
import app.live.gift.GiftPanel;
import app.live.gift.IntentNavigator;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ScreenUtils;
import app.live.gift.GiftSendRequest;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserSummaryPacket;

public class LiveGiftFragment extends BaseSlideUpFragment implements View.OnClickListener, GiftListener.OnGiftActionListener {

    public static final String TAG = LiveGiftFragment.class.getSimpleName();
    private GiftPanel mGiftProxy;
    private GiftPanelListener mOnBackKeyPressedListener;
    private long liveUserId;
    public RedWindow redWindow;
    private View frameView;

    public void resetCombo() {
        getGiftPanel().resetCombo();// 重置连击次数
    }

    public void setFrameView(View frameView) {
        this.frameView = frameView;
    }

    public void setLiveUserId(long uid) {
        liveUserId = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_gift, container, false);
    }

    /**
     * getView() is read only on first use, so the panel stays bound to the view that existed then.
     */
    private GiftPanel getGiftPanel() {
        if (mGiftProxy == null) {
            mGiftProxy = new GiftPanel(getActivity(), getView());
        }
        return mGiftProxy;
    }

    public void showGiftItem() {
        getGiftPanel().setVisible(true);
    }

    @Override
    protected void initViews(View contentView) {
        contentView.setOnClickListener(this);
    }

    public void initGift() {
        // Sizes the items, hides the panel and registers this fragment for panel actions.
        initGiftSize();
        setVisible(false);
        getGiftPanel().setOnGiftListener(this);
    }

    private void initGiftSize() {

        // Icon width is a quarter of the screen's short side, for example 1080 / 4 = 270 pixels.
        int w = ScreenUtils.screenShortSide / 4;
        int h = getResources().getDimensionPixelOffset(R.dimen.dp95);
        getGiftPanel().setItemIconSize(w, h);
    }

    /**
     * getView() must be non-null here. Showing also makes the panel's items visible, while hiding
     * only changes the root view.
     */
    public void setVisible(boolean isVisible) {
        View view = getView();
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            showGiftItem();
        }
    }

    @Override
    protected void onGiftShow() {
        getGiftPanel().updateGoldNum(MyApplication.userDTO.getDiamond());
        clearPendingUpdates();
    }

    /**
     * 加载礼物列表及运气礼物的剩余数
     */
    public void loadGiftFromManager(long surplus, List<BufferPayload> gifts) {
        getGiftPanel().setSurplus(surplus);
        getGiftPanel().showItems(gifts);
        clearPendingUpdates();
    }

    @Override
    protected void onGiftHide(boolean byUser) {
    }

    @Override
    public void onClick(View v) {
        // Any tap on the fragment's content view is handled like the back key.
        onBackKeyPressed();
    }

    /**
     * 发送礼物
     */
    @Override
    public void onSendGift() {
        // Checks run in order: a missing selection gives a toast; a balance below the price hides
        // the panel and shows the gold shortfall dialog; otherwise the gift is sent.
        BufferPayload payload = getGiftPanel().getSelectGift();
        if (payload == null) {
            // 没有选择
            ToastUtil.showToast(getActivity(), getString(R.string.gift_please_select_gift));
            return;
        } else if (MyApplication.userDTO.getDiamond() < payload.getPrice()) {
            // 金币不足
            hideGiftView(true);
            ((LiveRoomActivity) getActivity()).showGoldNotEnough();
            return;
        } else {
            // 正在发送礼物
            if (payload.getType() == 1) {
                getGiftPanel().startContinuous();
            }
            sendGiftProtocol(payload);
        }
    }

    @Override
    public void onRecharge() {
        IntentNavigator.startMyRecharge(getActivity());
    }

    @Override
    public void onRedPacket() {
        // The red packet window is created once and reused. Each open asks it for data with
        // argument 1 and shows it at the bottom centre of frameView, which must already be set.
        if (redWindow == null) {
            redWindow = new RedWindow(getActivity());
        }
        redWindow.getRedDatas(1);
        redWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRefreshGiftList() {
        if (mOnBackKeyPressedListener != null) {
            mOnBackKeyPressedListener.refreshGiftList();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Acts only while the fragment is visible and not hidden, and returns false otherwise. It
        // requires a listener set through setOnBackKeyPressedListener, asks it to dismiss the
        // panel, then defers to the base class.
        if (isVisible() && !isHidden()) {
            mOnBackKeyPressedListener.dismissPanel();
            return super.onBackKeyPressed();
        }
        return false;
    }

    /**
     * 设置回退的处理监听事件
     */
    public void setOnBackKeyPressedListener(GiftPanelListener listener) {
        mOnBackKeyPressedListener = listener;
    }

    public static interface GiftPanelListener {
        void refreshGiftList();

        void dismissPanel();
    }

    private void clearPendingUpdates() {
    }

    public void hideItems() {
        getGiftPanel().hideItems();// 隐藏礼物列表
    }

    /** 更新所有礼物的背包数据 **/
    public void updateAllInData(long inCount) {
        getGiftPanel().updateAllInData(inCount);
    }

    public void updateGoldNum(long gold) {
        getGiftPanel().updateGoldNum(gold);
    }

    public void setRedNum(int redNum) {
        getGiftPanel().setRedNum(redNum);
    }

    /** 更新红包 **/
    public void updateRedPacketList(List<UserSummaryPacket> infos) {
        // Updates are dropped unless the red packet window exists and is on screen.
        if (redWindow != null && redWindow.isShowing()) {
            redWindow.updateData(infos);
        }
    }

    public void sendGiftProtocol(BufferPayload payload) {
        // The request sends one gift to liveUserId with the panel's current combo. For luck gifts,
        // last carries the price field, which GiftView.showItems fills with the surplus; other
        // gifts send 0. The request is then queued on TaskManager.
        GiftSendRequest request = (GiftSendRequest) ProtocolRegistry.createRequest(13011);
        request.setTargetUserId(liveUserId);
        request.setGiftId(payload.getId());
        request.setNum(1);
        request.setCombo(getGiftPanel().getCombo());
        if (payload.getLocation() == 3) {
            request.setLast(payload.getPrice());
        } else {
            request.setLast(0L);
        }
        TaskManager.getInstance().addRequest(request);
    }
}
