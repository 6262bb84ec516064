/*
 * Reacts to three broadcast actions for a LivingFragment. When the video surface is ready, it
 * opens camera and mic if the local id status is 1. When cameras open in the room, it either shows
 * the local user's own view or requests video views for every listed id. When the host leaves, it
 * makes the fragment quit. Each action is tested by its own if, and an intent carries one action,
 * so at most one branch runs.
 */
package app.live.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.room.BaseLivingFragment;
import com.torrizo.shop.live.room.LivingFragment;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveBroadcastReceiver extends BroadcastReceiver {
    final LivingFragment fragment;

    public LiveBroadcastReceiver(LivingFragment livingFragment) {
        fragment = livingFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.torrizo.shop.live.ACTION_SURFACE_CREATED")) {
            Logger.infoFrom(BaseLivingFragment.TAG, "AvSurfaceView 初始化成功");
            if (MySelfInfo.getInstance().getIdStatus() == 1) {
                Logger.infoFrom("Live_Video_Prefix::", "打开摄像头");
                fragment.mLiveHelper.openCameraAndMic();
            }
        }

        if (intent.getAction().equals("com.torrizo.shop.live.ACTION_CAMERA_OPEN_IN_LIVE")) {
            Logger.infoFrom(BaseLivingFragment.TAG, "有人打开摄像头");
            ArrayList<String> idList = intent.getStringArrayListExtra("ids");
            Iterator<String> iterator = idList.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                Logger.infoFormatFrom(BaseLivingFragment.TAG, "roomNum:%s, id:%s", String.valueOf(MySelfInfo.getInstance().getMyRoomNum()), id);
                // If any listed id equals the local user id, only the local view is shown and the
                // method returns. In that case no id from this broadcast is passed to
                // requestViewList.
                if (id.equals(String.valueOf(MyApplication.userDTO.getUserId()))) {
                    fragment.showVideoView(true, id);
                    return;
                }
            }

            Logger.infoFrom(BaseLivingFragment.TAG, "----其他人一并获取");
            // The stored request count grows by the whole list size: a count of 2 and three ids
            // gives 5.
            int totalCount = CurLiveInfo.getCurrentRequestCount();
            fragment.mLiveHelper.requestViewList(idList);
            CurLiveInfo.setCurrentRequestCount(totalCount + idList.size());
        }

        if (intent.getAction().equals("com.torrizo.shop.live.ACTION_HOST_LEAVE")) {
            Logger.infoFrom(BaseLivingFragment.TAG, "-----Constants.ACTION_HOST_LEAVE主播结束");
            fragment.readyToQuit();
        }
    }
}
