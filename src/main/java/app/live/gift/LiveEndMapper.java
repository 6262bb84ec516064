/*
 * Copies the eight end-of-broadcast statistics from a VideoSaveResponse into an existing
 * VideoStats, matching each field by name.
 */
package app.live.gift;

public class LiveEndMapper {
    /**
     * copy收到的结束直播的属性
     */
    public static void fillLiveEnd(VideoStats liveEnd, VideoSaveResponse videoSaveResponse) {
        // The target is changed in place; neither argument may be null.
        liveEnd.setRes(videoSaveResponse.getRes());
        liveEnd.setCurrentCoin(videoSaveResponse.getCurrentCoin());
        liveEnd.setTotalCoin(videoSaveResponse.getTotalCoin());
        liveEnd.setTotalAudienceNum(videoSaveResponse.getTotalAudienceNum());
        liveEnd.setNiceTimes(videoSaveResponse.getNiceTimes());
        liveEnd.setTime(videoSaveResponse.getTime());
        liveEnd.setIsSaveAsOurVideo(videoSaveResponse.getIsSaveAsOurVideo());
        liveEnd.setVideoId(videoSaveResponse.getVideoId());
    }
}
