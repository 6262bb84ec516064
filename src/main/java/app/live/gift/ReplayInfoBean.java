/*
 * Mutable replay record: title, cover, extra text, and start, end, duration and watch-time values
 * held as longs, all filled through setters. The class does not check that the times agree with
 * each other. Title, startTime and duration have setters but no getters here.
 */
package app.live.gift;

public class ReplayInfoBean {
    private String title;
    private long startTime;
    private String cover;
    private long endTime;
    private long duration;
    private long watchTime;
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

}
