/*
 * Handles the push service's HTTP poll result. parseNetworkResponse turns the body JSON into a
 * PushRes, and onResponse walks its data list, URL-decoding each entry's content, name and avatar
 * and parsing its numeric ids before showing a notice through NoticeNotifier. Entries newer than
 * the cached push id are shown and advance that id. Entries with id -1 are shown only when the
 * cache's remind flag is 1. Errors are ignored, so a failed poll shows nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.paramater.PushDataRes;
import com.torrizo.shop.live.paramater.PushRes;
import com.torrizo.shop.live.server.PushServiceOne;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PushResponseCallback extends Callback {
    final PushServiceOne service;

    public PushResponseCallback(PushServiceOne pushServiceOne) {
        service = pushServiceOne;
    }

    public void onResponse(Object response, int id) {
        handlePushResponse((PushRes) response, id);
    }

    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public PushRes parseResponse(Response response, int id) throws Exception {
        // A body that parses to null becomes an empty PushRes, so handlePushResponse never
        // receives null from this path.
        PushRes pushRes = GsonUtils.fromJson(response.body().string(), PushRes.class);
        if (pushRes == null) {
            pushRes = new PushRes();
        }
        return pushRes;
    }

    /**
     * Failures are swallowed here with no logging and no retry.
     */
    public void onError(Call call, Exception e, int id) {
    }

    public void handlePushResponse(PushRes response, int id) {
        String encodedContent;
        String name;
        String encodedAvatar;
        String avatar;
        long roomId;
        long tarId;
        long videoId;
        int txCloudId;
        // Only ret equal to "1" is processed; a blank ret skips the batch before equals is
        // reached.
        if (!ValidateUtils.isAnyBlank(new String[]{response.getRet()}) && response.getRet().equals("1")) {
            List<PushDataRes> pushDataResList = response.getData();
            if (pushDataResList != null) {
                int size = pushDataResList.size();
                if (size >= 1) {
                    for (int i = 0; i < size; ++i) {
                        int pushId;
                        String content;
                        String rawText;
                        // The id, tar id, room id and txcloud id are parsed without checks. A
                        // missing or non-numeric value throws and ends processing of the remaining
                        // entries.
                        pushId = Integer.valueOf(pushDataResList.get(i).getId()).intValue();
                        encodedContent = pushDataResList.get(i).getContent();
                        name = "";
                        // Blank or undecodable content becomes the empty string, which later skips
                        // the entry without a notification.
                        if (!ValidateUtils.isAnyBlank(new String[]{encodedContent})) {
                            try {
                                content = URLDecoder.decode(encodedContent, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                content = name;
                            }
                        }
                        else {
                            content = name;
                        }
                        rawText = pushDataResList.get(i).getName();
                        if (!ValidateUtils.isAnyBlank(new String[]{rawText})) {
                            try {
                                name = URLDecoder.decode(rawText, "utf-8");
                            } catch (UnsupportedEncodingException e2) {
                                e2.printStackTrace();
                                name = "";
                            }
                        }
                        encodedAvatar = pushDataResList.get(i).getAvatar();
                        avatar = "";
                        if (!ValidateUtils.isAnyBlank(new String[]{encodedAvatar})) {
                            try {
                                avatar = URLDecoder.decode(encodedAvatar, "utf-8");
                            } catch (UnsupportedEncodingException e3) {
                                e3.printStackTrace();
                            }
                        }
                        tarId = Long.parseLong(pushDataResList.get(i).getTar_id());
                        roomId = Long.parseLong(pushDataResList.get(i).getRoom_id());
                        txCloudId = Integer.valueOf(pushDataResList.get(i).getTxcloud_id()).intValue();
                        videoId = 0;
                        rawText = pushDataResList.get(i).getVideo_id();
                        if (!ValidateUtils.isAnyBlank(new String[]{rawText})) {
                            videoId = Long.parseLong(rawText);
                        }
                        // An entry is new when its id exceeds the cached push id. With a cached
                        // 40, ids 41 and 42 are shown in order and the cache ends at 42, while an
                        // id of 40 or lower falls through to the -1 check.
                        if (pushId > PushServiceOne.getCacheHelper(service).getPushMsgId()) {
                            if (ValidateUtils.isAnyBlank(new String[]{content})) {
                                continue;
                            }
                            // The cached id advances only for entries that have content, so a
                            // newer entry with blank content can come up again in a later
                            // response.
                            PushServiceOne.getCacheHelper(service).setPushMsgId(pushId);
                            NoticeNotifier.showNoticeNotification(service.getApplicationContext(), avatar, name,
                                    roomId, tarId, txCloudId, videoId, content, PushServiceOne.getPeriodMillis(service));
                            // Each shown new entry passes the service's period value as the last
                            // argument and then bumps it, so consecutive new notices get distinct
                            // values there.
                            PushServiceOne.incrementPeriodMillis(service);
                            continue;
                        }
                        // Only entries with id -1, remind set to 1 and non-blank content get past
                        // these checks.
                        if (pushId != -1 || PushServiceOne.getCacheHelper(service).getRemind() != 1) {
                            continue;
                        }
                        if (ValidateUtils.isAnyBlank(new String[]{content})) {
                            continue;
                        }
                        // With tar id 0, the service's delay value is passed and then incremented.
                        // Otherwise the tar id, narrowed to int, is passed, so repeated notices
                        // for one target share that value.
                        if (tarId == 0) {
                            NoticeNotifier.showNoticeNotification(service.getApplicationContext(), avatar, name,
                                    roomId, tarId, txCloudId, videoId, content, PushServiceOne.getDelayMillis(service));
                            PushServiceOne.incrementDelayMillis(service);
                            continue;
                        }
                        NoticeNotifier.showNoticeNotification(service.getApplicationContext(), avatar, name,
                                roomId, tarId, txCloudId, videoId, content, (int)tarId);
                    }
                }
            }
        }
    }
}
