/*
 * Callback contract a live-room screen implements to receive the results of entering and leaving a
 * room, and of members joining, already present or leaving.
 */
package com.torrizo.shop.live.tencent.presenter.viewinface;

import com.torrizo.shop.live.tencent.model.LiveInfoJson;

public interface EnterQuiteRoomView extends MvpView {


    void quiteRoomComplete(int id_status, boolean quite, LiveInfoJson liveInfoJson);

    void enterRoomComplete(int i, boolean enterRoomSuccess);
    void memberJoinLive(String[] usersId);

    void alreadyInLive(String[] usersId);
    void memberQuiteLive(String[] usersId);
}
