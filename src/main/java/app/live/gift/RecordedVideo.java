/*
 * Both file paths are fixed from the directory at construction, video.mp4 and video_screenshot.jpg
 * inside it, so a recording is located entirely by its directory; the length is only held here,
 * set through setDuration and cleared by delete.
 */
package app.live.gift;

import java.io.File;

/**
 * One recording of the recorder screen: its own directory holding the video and its cover, and
 * the length recorded so far.
 */
public class RecordedVideo {
    private final File directory;
    private final File videoFile;
    private final File screenshotFile;
    private long duration;

    public RecordedVideo(File directory) {
        this.directory = directory;
        // Only paths are made here; no file or directory is created on disk.
        this.videoFile = new File(directory, "video.mp4");
        this.screenshotFile = new File(directory, "video_screenshot.jpg");
    }

    public File getDirectory() {
        return directory;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public File getScreenshotFile() {
        return screenshotFile;
    }

    /**
     * Recorded length in milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Drops the recording: its directory and files are removed and the length is zero again.
     */
    public void delete() {
        FileUtils.deleteRecursively(directory.getAbsolutePath());
        duration = 0;
    }
}
