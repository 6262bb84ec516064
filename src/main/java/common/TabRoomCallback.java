/*
 * Callback of the room notice request. It parses the reply body with Gson into
 * RoomNoticeMessageRes and, on success, writes the first notice back to the activity. Failures are
 * only logged.
 */
package common;

import com.torrizo.shop.live.activity.main.TabRoomActivity;
import com.torrizo.shop.live.paramater.RoomNoticeMessageRes;
import com.zhy.http.okhttp.callback.Callback;

import app.live.gift.GsonUtils;
import app.live.gift.Logger;
import app.live.gift.ValidateUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reply of the room notice requested by TabRoomActivity. With ret "1" the first notice becomes
 * the screen's room notice; otherwise it is left as it was.
 */
public class TabRoomCallback extends Callback<RoomNoticeMessageRes> {
    private final TabRoomActivity activity;

    public TabRoomCallback(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public RoomNoticeMessageRes parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read whole as one string; an OkHttp response body can be consumed only once.
        return GsonUtils.fromJson(response.body().string(), RoomNoticeMessageRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors only reach the log, so the notice on screen stays as it was.
        Logger.infoFormatFrom("Live_Video_Prefix::", "room notice error:%s", e.toString());
    }

    @Override
    public void onResponse(RoomNoticeMessageRes response, int id) {
        // Putting the "1" literal first keeps a null ret from throwing. Only the first entry's
        // notice is used: a reply with two notices sets just the first.
        if ("1".equals(response.getRet()) && !ValidateUtils.isListEmpty(response.getData())) {
            TabRoomActivity.setRoomNotice(activity, response.getData().get(0).getNotice());
        }
    }
}
