// Stand-in for the camera and the small-video recorder of the recorder screen (a device): no picture is
// taken; a take is timed as the real one and kept as a small file with a one-colour cover image.
package app.live.gift;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One take of at most MediaRecorderActivity.MAX_DURATION. While capturing it runs itself every 50 ms
 * on the screen's handler to keep the recorded length and the progress current. A kept take is the
 * file video.mp4 holding a line that names it, and its cover video_screenshot.jpg.
 */
public class VideoRecorder implements Runnable {
    private final MediaRecorderActivity activity;
    private final RecordedVideo video;
    private boolean capturing;
    private boolean frontCamera;
    private long startTime;

    public VideoRecorder(MediaRecorderActivity activity, SurfaceHolder holder, RecordedVideo video) {
        this.activity = activity;
        this.video = video;
    }

    /** There is no camera to zoom or focus. */
    public Camera getCamera() {
        return null;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void openPreview() {
    }

    /** Ends any capture (dropping it). */
    public void release() {
        stopCapture(false);
    }

    /**
     * The record action: starts a capture when idle and short of the longest length; otherwise
     * ends the take, keeps it and hands it to the screen.
     */
    public void startRecording() {
        if (isCapturing()) {
            stopCapture(true);
            activity.onRecordFinished();
        } else if (video.getDuration() >= MediaRecorderActivity.MAX_DURATION) {
            activity.onRecordFinished();
        } else {
            capturing = true;
            startTime = System.currentTimeMillis();
            activity.handler.post(this);
        }
    }

    /** Switches between the back and the front camera; ignored during a capture. */
    public void toggleRecording() {
        if (!isCapturing()) {
            frontCamera = !frontCamera;
        }
    }

    /** Ends the current take and throws it away. */
    public void discard() {
        stopCapture(false);
        video.delete();
    }

    private void stopCapture(boolean keep) {
        if (!capturing) {
            return;
        }
        capturing = false;
        activity.handler.removeCallbacks(this);
        if (!keep) {
            video.delete();
            return;
        }
        long length = Math.min(System.currentTimeMillis() - startTime, MediaRecorderActivity.MAX_DURATION);
        video.getDirectory().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video.getVideoFile());
             FileOutputStream cover = new FileOutputStream(video.getScreenshotFile())) {
            out.write(("stand-in video, " + length + " ms, " + (frontCamera ? "front" : "back") + " camera\n")
                    .getBytes(StandardCharsets.UTF_8));
            Bitmap frame = Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(frontCamera ? Color.rgb(70, 130, 180) : Color.rgb(46, 155, 79));
            frame.compress(Bitmap.CompressFormat.JPEG, 80, cover);
            video.setDuration(length);
        } catch (IOException e) {
            video.delete();
        }
    }

    /** Progress tick while capturing; the longest length ends the take as if the button were released. */
    @Override
    public void run() {
        if (isCapturing()) {
            long length = System.currentTimeMillis() - startTime;
            video.setDuration(length);
            activity.showProgress(length);
            if (length >= MediaRecorderActivity.MAX_DURATION) {
                startRecording();
            } else {
                activity.handler.postDelayed(this, 50);
            }
        }
    }
}
