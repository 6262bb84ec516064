/*
 * Hosts the live-room video layer as a fragment and answers the room and live callbacks of
 * EnterLiveHelper and LiveHelper, which it creates with itself as their view once its own view
 * exists. Control runs from startEnterRoom into the enter helper and back through
 * enterRoomComplete, which builds the AV layer on the root view and, for id_status 1, starts an
 * HLS push. quiteRoomComplete tears down both helpers and the QavsdkControl singleton. Outcomes
 * reach the host through an optional LivingListener, and most other callbacks are empty hooks for
 * subclasses. startEnterRoom and the stream methods need onViewCreated to have run first, because
 * the helper fields are set there.
 */
package com.torrizo.shop.live.room;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.av.TIMAvManager;
import com.torrizo.ark.base.BaseFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.LiveInfoJson;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.tencent.presenter.EnterLiveHelper;
import com.torrizo.shop.live.tencent.presenter.LiveHelper;
import com.torrizo.shop.live.tencent.presenter.viewinface.EnterQuiteRoomView;
import com.torrizo.shop.live.tencent.presenter.viewinface.LiveView;

import app.live.gift.Logger;

public abstract class BaseLivingFragment extends Fragment implements EnterQuiteRoomView , LiveView {

    /**
     * Built from BaseFragment's simple name, not this class's name, so log lines from every
     * subclass carry that tag.
     */
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Stays null until onViewCreated runs; it is the container passed to initAvUILayer after a
     * successful entry.
     */
    private View mRootView;
    public LiveHelper mLiveHelper;
    protected EnterLiveHelper mEnterRoomHelper;
    /**
     * Optional: every use is null-checked, so without a listener the fragment still works but
     * reports nothing to its host.
     */
    private LivingListener mLivingListener;

    public void setLivingListener(LivingListener listener) {
        this.mLivingListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout_* attributes are not resolved
        // against container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_living, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view.findViewById(R.id.living_root_view);


        // Both helpers receive this fragment as their callback view, so their results arrive in
        // the methods below; they need getActivity(), which is why they are built here rather than
        // in a constructor.
        mEnterRoomHelper = new EnterLiveHelper(getActivity(), this);
        mLiveHelper = new LiveHelper(getActivity(), this);
    }


    @Override
    public void enterRoomComplete(int id_status, boolean succ) {
        // The listener hears completion before succ is checked, so it is told on both outcomes and
        // then also gets onEnterRoomFailed on failure.
        if (mLivingListener != null) {
            mLivingListener.onEnterRoomComplete();
        }
        if (succ) {
            mEnterRoomHelper.initAvUILayer(mRootView);
            mLiveHelper.setCameraPreviewChangeCallback();
            // Only id_status 1 starts a stream push; any other status joins the room without
            // pushing.
            if (id_status == 1) {
                Logger.infoFrom(TAG, "----enter room complete ");
                startPushStream();
            }
        } else {
            if (mLivingListener != null) {
                mLivingListener.onEnterRoomFailed();
            }

        }
    }

    @Override
    public void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveInfoJson) {
        Logger.infoFrom(TAG, "----完成退出房间流程");
        // Runs on every completion regardless of succ, so the helpers and the shared QavsdkControl
        // state are always released after a quit.
        mLiveHelper.onDestory();
        mEnterRoomHelper.onDestory();
        QavsdkControl.getInstance().clearVideoMembers();
        QavsdkControl.getInstance().onDestroy();
        // onQuitRoom is sent only when the stored id status is not 1; a status-1 user gets no
        // callback here.
        if (MySelfInfo.getInstance().getIdStatus() != 1) {
            if (mLivingListener != null) {
                mLivingListener.onQuitRoom();
            }
        }
    }

    @Override
    public void readyToQuit() {
        // Quitting is delegated to the enter helper; its result comes back through
        // quiteRoomComplete.
        mEnterRoomHelper.quiteLive();
    }


    @Override
    public void memberQuit(String id, String name) {
        // The count never drops below 1 here: 3 members become 2, but 1 stays 1. The member's view
        // is closed in every case.
        if (CurLiveInfo.getMembers() > 1) {
            CurLiveInfo.setMembers(CurLiveInfo.getMembers() - 1);
        }
        QavsdkControl.getInstance().closeMemberView(id);
    }

    @Override
    public void refreshThumbUp() {

    }

    @Override
    public void setBeauty() {
        // Default level 50 becomes 4.5 after toBeautyParam.
        setBeauty(50);
    }


    /**
     * Maps a 0–100 slider to 0–9 in float arithmetic, so 50 gives 4.5 and 33 gives 2.97 instead of
     * being truncated.
     */
    private float toBeautyParam(int progress) {
        return 9f * progress / 100;
    }

    public void setBeauty(int progress) {
        // Expects the AV context of QavsdkControl to exist already, since the call chain is used
        // directly.
        QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(toBeautyParam(progress));
    }


    @Override
    public void refreshText(String text, String name) {

    }

    @Override
    public void refreshUI(String id) {

    }

    @Override
    public void memberJoin(String id, String name) {

    }

    @Override
    public void showInviteDialog() {

    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void alreadyInLive(String[] members) {

        // Each identifier is compared with the stored own id: a match sets the self id and marks
        // local video, any other id is marked as remote video with type 1.
        for (String identify : members) {

            if (identify.equals(MySelfInfo.getInstance().getId())) {
                QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
                QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
            } else {
                QavsdkControl.getInstance().setRemoteHasVideo(true, identify, 1);
            }
        }
    }

    @Override
    public void showVideoView(boolean isHost, String id) {
        Logger.infoFormatFrom(TAG, "----show video view : %s", id);
        if (isHost) {
            // For the host, the self id comes from MyApplication.userDTO, not from MySelfInfo as
            // in alreadyInLive.
            QavsdkControl.getInstance().setSelfId(String.valueOf(MyApplication.userDTO.getUserId()));
            QavsdkControl.getInstance().setLocalHasVideo(true, String.valueOf(MyApplication.userDTO.getUserId()));
            if (MySelfInfo.getInstance().getIdStatus() == 1) {

            }
        } else {
            QavsdkControl.getInstance().setRemoteHasVideo(true, id, 1);
            if (mLivingListener != null) {
                mLivingListener.onRemoteVideoShown();
            }

        }

    }

    @Override
    public boolean showInviteView(String id) {
        return false;
    }

    @Override
    public void cancelInviteView(String id) {

    }

    @Override
    public void memberJoinLive(String[] members) {

    }

    @Override
    public void cancelMemberView(String id) {

    }

    @Override
    public void memberQuiteLive(String[] members) {

    }


    /**
     * With the SDK set up, entry starts only if installing the camera callback returns true; on
     * false the listener's registerModelTypes is called and no entry begins. Without setup, entry
     * starts immediately.
     */
    public void startEnterRoom(boolean isSdkSetup) {
        if (isSdkSetup) {
            if (!mLiveHelper.setCameraPreviewChangeCallback()) {
                Logger.errorFrom(TAG, "----sdk init error");
                if (mLivingListener != null) {
                    mLivingListener.registerModelTypes();
                }
            } else {
                mEnterRoomHelper.startEnterRoom();
            }
        } else {
            mEnterRoomHelper.startEnterRoom();
        }

    }

    private void startPushStream() {
        // StreamParam is an inner class, so it must be created through the TIMAvManager instance;
        // the channel name comes from a string resource formatted with the user's nickname, and
        // the result arrives in pushStreamSucc.
        TIMAvManager.StreamParam streamParam = TIMAvManager.getInstance().new StreamParam();
        streamParam.setEncode(TIMAvManager.StreamEncode.HLS);
        String fileName = String.format(MyApplication.getInstance().getString(R.string.record_file_name_format)
                , MyApplication.userDTO.getNickName());
        streamParam.setChannelName(fileName);
        mLiveHelper.pushAction(streamParam);
    }

    public void stopStream() {
        mLiveHelper.stopPushAction();
    }

    public void switchCamera() {
        mLiveHelper.switchCamera();
    }

    /**
     * Host-side callbacks; every call site checks for a null listener before use.
     */
    public interface LivingListener {
        void registerModelTypes();
        void onEnterRoomFailed();
        void onQuitRoom();
        void onEnterRoomComplete();
        void onRemoteVideoShown();
    }
}
