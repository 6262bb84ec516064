/*
 * Event handler for server messages received by TabBaseActivity. Only message type 11040 has an
 * effect: on the circle tab it posts a circle_red UrlBean for that page, and on any other tab it
 * shows the tab bar's right red dot.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.base.TabBaseActivity;

public class TabRedDotHandler {

    final TabBaseActivity activity;

    public TabRedDotHandler(TabBaseActivity activity) {
        this.activity = activity;
    }

    // 显示Tab栏右侧红点
    public void onEventMainThread(ResponseHolderBean responseHolder) {
        final int clientMessageType = responseHolder.getResponse().getMessageType();
        // 消息类型为11040时显示红点
        if (11040 == clientMessageType) {
            // 目前在圈子, 通知圈子页显示红点
            if ("circle".equals(TabBaseActivity.getActivityTabHost(activity).getCurrentTabTag())) {
                EventCenter.getInstance().post(new UrlBean("circle_red"));
            } else {
                TabBaseActivity.getActivityRightDot(activity).setVisibility(View.VISIBLE);
            }
        }
    }

}
