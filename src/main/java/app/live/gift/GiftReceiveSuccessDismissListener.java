package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

/**
 * 获取礼物成功窗口的dismiss监听事件
 */
public class GiftReceiveSuccessDismissListener implements PopupWindow.OnDismissListener {

    /**
     * The window whose click listener is called and whose background alpha is reset on dismiss.
     */
    final GiftReceiveSuccessWindow owner;


    public GiftReceiveSuccessDismissListener(GiftReceiveSuccessWindow owner) {
        this.owner = owner;
    }

    /**
     * 窗口消失时回调监听并恢复背景透明度
     */
    @Override
    public void onDismiss() {
        // The click listener is optional and is called on every dismiss, not only after a button
        // tap.
        if(GiftReceiveSuccessWindow.getOnIKnowClickListener(owner) != null){
            GiftReceiveSuccessWindow.getOnIKnowClickListener(owner).onIKnowClick();
        }
        // Alpha 1 makes the background fully opaque again.
        owner.backgroundAlpha(1F);
    }
}
