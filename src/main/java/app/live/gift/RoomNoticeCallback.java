/*
 * OkHttp callback for the room notice request: the response body is parsed into a
 * RoomNoticeMessageRes, and on success the first notice is wrapped as a system chat message and
 * passed to the activity with code 307.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.dto.RoomChatDTO;
import com.torrizo.shop.live.paramater.RoomNoticeMessage;
import com.torrizo.shop.live.paramater.RoomNoticeMessageRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class RoomNoticeCallback extends Callback{

    final LiveRoomActivity activity;

    public RoomNoticeCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRoomNotice((RoomNoticeMessageRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseRoomNotice(response, id);
    }

    /**
     * Reads the whole response body as a string and maps it to RoomNoticeMessageRes with
     * GsonUtils.
     */
    public RoomNoticeMessageRes parseRoomNotice(Response response, int id) throws Exception{
        return GsonUtils.fromJson(response.body().string(),RoomNoticeMessageRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleRoomNotice(RoomNoticeMessageRes response, int id){
        // Only ret equal to "1" counts as success, and the notice text comes from the first data
        // entry alone.
        if ((!ValidateUtils.isAnyBlank(new String[]{response.getRet()})) && ("1".equals(response.getRet())))
        {
            // A fresh RoomChatDTO is stored as the activity's last chat item before it is filled
            // in, because the following lines read it back through the activity.
            LiveRoomActivity.setLastChatDto(activity,new RoomChatDTO());
            // The notice is formatted into the system message template, given message type "9" and
            // sent with code 307.
            LiveRoomActivity.getLastChatDto(activity).setContent(String.format(activity.getString(R.string.system_msg_tips), new Object[]{((RoomNoticeMessage)response.getData().get(0)).getNotice()}));
            LiveRoomActivity.getLastChatDto(activity).setMsgType("9");
            LiveRoomActivity.sendRoomChat(activity,307,LiveRoomActivity.getLastChatDto(activity));
        }
    }
}
