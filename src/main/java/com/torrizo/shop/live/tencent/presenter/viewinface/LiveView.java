/*
 * Callback contract through which a live-room presenter drives the screen. LiveHelper calls
 * pushStreamSucc, and after it stopStreamSucc with channel 0 and then stopStreamRecord with an
 * empty url, all on the main thread.
 */
package com.torrizo.shop.live.tencent.presenter.viewinface;

import com.tencent.av.TIMAvManager;

/**
 * Callbacks a live-room presenter uses to drive the room screen: members, invitations, video
 * views and the CDN stream.
 */
public interface LiveView extends MvpView {

    void readyToQuit();

    void memberQuit(String id, String name);

    void memberJoin(String id, String name);

    void refreshThumbUp();

    void setBeauty();

    void refreshText(String text, String name);

    void refreshUI(String id);

    void showInviteDialog();

    void hideInviteDialog();

    void showVideoView(boolean isHost, String id);

    boolean showInviteView(String id);

    void cancelInviteView(String id);

    void cancelMemberView(String id);

    void pushStreamSucc(TIMAvManager.StreamRes streamRes);

    void stopStreamSucc(long channelId);

    void stopStreamFail(long channelId);

    /**
     * url may be empty when no recording exists, as LiveHelper passes it.
     */
    void stopStreamRecord(String url);
}
