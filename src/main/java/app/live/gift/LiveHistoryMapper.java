/*
 * Converts live history records into ReplayVideoInfo entries appended to a caller's list.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.LiveHistoryDTO;

import java.util.List;

/**
 * 历史直播
 */

public class LiveHistoryMapper {

    public static List<ReplayVideoInfo> toLiveHistoryItems(List<LiveHistoryDTO> items,List<ReplayVideoInfo> replayVideoInfos){
        // Appends instead of replacing, so existing entries stay and a repeated call adds the same
        // records again; the given list is also the return value.
        for (LiveHistoryDTO item : items) {
            ReplayVideoInfo replayVideoInfo=new ReplayVideoInfo();
            replayVideoInfo.setId(item.getId());
            replayVideoInfo.setRoomName(item.getRoomName());
            replayVideoInfo.setCreateTime(item.getCreateTime());
            replayVideoInfo.setTimeLen(item.getTimeLen());
            replayVideoInfo.setWatchTimes(item.getWatchTimes());
            replayVideoInfo.setCoins(item.getCoins());
            replayVideoInfo.setBgPic1(item.getBgPic1());
            // The cloud video id, not a URL field, fills videoUrl.
            replayVideoInfo.setVideoUrl(item.getTxCloudVideoId());
            replayVideoInfo.setNiceTimes(item.getNiceTimes());
            replayVideoInfos.add(replayVideoInfo);
        }
        return replayVideoInfos;
    }
}
