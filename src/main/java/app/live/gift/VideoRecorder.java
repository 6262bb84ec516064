package app.live.gift;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

import java.io.IOException;

/**
 * Camera preview and capture of the recorder screen: one take of at most
 * MediaRecorderActivity.MAX_DURATION, 480x360 H.264/AAC in an MP4. While capturing it runs itself
 * every 50 ms on the screen's handler to keep the recorded length and the progress current.
 */
public class VideoRecorder implements MediaRecorder.OnInfoListener, Runnable {
    private final MediaRecorderActivity activity;
    private final SurfaceHolder holder;
    private final RecordedVideo video;
    private Camera camera;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mediaRecorder;
    private long startTime;

    public VideoRecorder(MediaRecorderActivity activity, SurfaceHolder holder, RecordedVideo video) {
        this.activity = activity;
        this.holder = holder;
        this.video = video;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isCapturing() {
        return mediaRecorder != null;
    }

    /**
     * Opens the camera on the preview surface unless it is open already.
     */
    public void openPreview() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(findCamera(cameraFacing));
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.errorFrom("VideoRecorder", "camera preview failed: " + e);
            release();
        }
    }

    /**
     * Ends any capture (dropping it) and frees the camera.
     */
    public void release() {
        stopCapture(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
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
            startCapture();
        }
    }

    /**
     * Switches between the back and the front camera; ignored during a capture.
     */
    public void toggleRecording() {
        if (isCapturing()) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        release();
        openPreview();
    }

    /**
     * Ends the current take and throws it away.
     */
    public void discard() {
        stopCapture(false);
        video.delete();
    }

    private void startCapture() {
        if (camera == null) {
            return;
        }
        video.getDirectory().mkdirs();
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoSize(AspectRatio.ratioHeight, AspectRatio.ratioWidth);
        mediaRecorder.setVideoFrameRate(20);
        mediaRecorder.setOrientationHint(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        mediaRecorder.setMaxDuration((int) MediaRecorderActivity.MAX_DURATION);
        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setOutputFile(video.getVideoFile().getAbsolutePath());
        mediaRecorder.setPreviewDisplay(holder.getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = System.currentTimeMillis();
            activity.handler.post(this);
        } catch (IOException | RuntimeException e) {
            Logger.errorFrom("VideoRecorder", "recording failed to start: " + e);
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * A take too short to hold any frame makes stop() throw; it is dropped like a discarded one.
     */
    private void stopCapture(boolean keep) {
        if (mediaRecorder == null) {
            return;
        }
        activity.handler.removeCallbacks(this);
        long length = System.currentTimeMillis() - startTime;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        camera.lock();
        if (keep) {
            video.setDuration(Math.min(length, MediaRecorderActivity.MAX_DURATION));
        } else {
            video.delete();
        }
    }

    /**
     * Progress tick while capturing.
     */
    @Override
    public void run() {
        if (isCapturing()) {
            long length = System.currentTimeMillis() - startTime;
            video.setDuration(length);
            activity.showProgress(length);
            activity.handler.postDelayed(this, 50);
        }
    }

    /**
     * The longest length ends the take as if the button were released.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            startRecording();
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}
