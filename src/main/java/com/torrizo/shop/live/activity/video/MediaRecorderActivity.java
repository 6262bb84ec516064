/*
 * Connects a SurfaceView preview to a VideoRecorder that writes into a RecordedVideo under
 * AppConstants.mbqDir, and attaches listeners for the record button, zoom and focus, camera switch
 * and close. Those listeners, RecordHandler and RecordStartRunnable drive a take through the
 * static helpers here, which share recording, pendingCancel, locked and lastTouchTime. A press
 * shows the record UI and schedules message 304. Moving the finger toggles pendingCancel. A
 * release ends in a reset, the too-short tip, or onRecordFinished, which locks and returns the
 * files. onPause and surfaceDestroyed release the recorder, and surfaceCreated posts
 * RecordStartRunnable on the handler.
 */
package com.torrizo.shop.live.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.io.File;
import java.util.Collections;

import app.live.gift.AppConstants;
import app.live.gift.CloseClickListener;
import app.live.gift.FocusResetCallback;
import app.live.gift.RecordAnimationListener;
import app.live.gift.RecordHandler;
import app.live.gift.RecordStartRunnable;
import app.live.gift.RecordToggleClickListener;
import app.live.gift.RecordTouchListener;
import app.live.gift.RecordZoomTouchListener;
import app.live.gift.RecordedVideo;
import app.live.gift.ToastUtil;
import app.live.gift.VideoRecorder;
import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * Short video recorder of the feedback and circle-release screens. Holding the record button
 * records (after a short delay, so a tap does not), sliding up and releasing cancels, releasing
 * keeps the take if it is long enough; the longest length ends the take by itself. The result
 * goes back with code 273 and the extras output_directory, video_uri and video_screenshot.
 */
public class MediaRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Request and result code of a finished recording.
     */
    public static final int REQUEST_RECORD = 273;
    /**
     * Longest take in ms; the callers' recorder config uses the same values.
     */
    public static final long MAX_DURATION = 6000;
    /**
     * Exposed through getMaxDuration. Against the progress bar's max of 6000, 1500 ms is a quarter
     * of the bar.
     */
    private static final long MIN_DURATION = 1500;
    /**
     * Vertical finger travel in px that counts as a slide.
     */
    private static final int MOVE_THRESHOLD = 80;

    /**
     * Carries message 304; onPause removes any 304 still pending.
     */
    public Handler handler = new RecordHandler(this);
    /**
     * Focus ring shown where the preview was tapped; FocusResetCallback hides it.
     */
    public View focusView;

    private RecordedVideo video;
    private VideoRecorder recorder;
    private View hintView;
    private TextView recordTip;
    private TextView cancelTip;
    private ProgressBar progressBar;
    private View recordButton;
    /**
     * Changed only through setRecording, which keeps the record button's selected state in step.
     */
    private boolean recording;
    /**
     * True while a release would cancel. showRecordUi, slideUp and resetRecordState set it back to
     * false.
     */
    private boolean pendingCancel;
    /**
     * Set once the take has been handed over, so the release that follows does nothing.
     */
    private boolean locked;
    /**
     * Read and written only through the static accessors below.
     */
    private long lastTouchTime;

    /**
     * Opens the recorder for a result (REQUEST_RECORD). The returning screen's name and the
     * config come from the callers; the recorder uses the same fixed values they pass.
     */
    public static void startRecorder(Activity activity, String returnActivityName, MediaRecorderConfig config) {
        // Only the request code reaches the recorder. The caller's onActivityResult gets 273 as
        // both the request code and the result code.
        activity.startActivityForResult(new Intent(activity, MediaRecorderActivity.class), REQUEST_RECORD);
    }

    /**
     * Static accessors for the record listeners, RecordHandler and RecordStartRunnable.
     */
    public static VideoRecorder getRecorder(MediaRecorderActivity activity) {
        return activity.recorder;
    }

    public static RecordedVideo getVideoFile(MediaRecorderActivity activity) {
        return activity.video;
    }

    public static View getHintView(MediaRecorderActivity activity) {
        return activity.hintView;
    }

    /**
     * Length a take needs to be kept on release (the helpers call it the max duration).
     */
    public static long getMaxDuration() {
        return MIN_DURATION;
    }

    public static int getMoveThreshold() {
        return MOVE_THRESHOLD;
    }

    public static boolean isLocked(MediaRecorderActivity activity) {
        return activity.locked;
    }

    public static boolean isPendingCancel(MediaRecorderActivity activity) {
        return activity.pendingCancel;
    }

    /**
     * Returns its argument so callers can use the result in an expression.
     */
    public static boolean setRecording(MediaRecorderActivity activity, boolean recording) {
        activity.recording = recording;
        activity.recordButton.setSelected(recording);
        return recording;
    }

    public static long getLastTouchTime(MediaRecorderActivity activity) {
        return activity.lastTouchTime;
    }

    public static long setLastTouchTime(MediaRecorderActivity activity, long time) {
        activity.lastTouchTime = time;
        return time;
    }

    /**
     * Drops any take and makes sure the preview runs, ready for the next one.
     */
    public static void startRecord(MediaRecorderActivity activity) {
        activity.recorder.discard();
        activity.recorder.openPreview();
    }

    /**
     * The record button was pressed: the cancel hint shows until the finger lifts.
     */
    public static void showRecordUi(MediaRecorderActivity activity) {
        activity.pendingCancel = false;
        activity.cancelTip.setText(R.string.record_slide_cancel);
        activity.cancelTip.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Recording starts 200 ms after the press (message 304), so a quick tap records nothing.
     */
    public static void scheduleStartRecording(MediaRecorderActivity activity) {
        // Because onPause removes 304, a press interrupted by a pause never starts a recording.
        activity.handler.sendEmptyMessageDelayed(304, 200);
    }

    public static void hideRecordTip(MediaRecorderActivity activity) {
        activity.recordTip.setVisibility(View.GONE);
    }

    public static void resetProgress(MediaRecorderActivity activity) {
        activity.progressBar.setProgress(0);
    }

    public static void resetRecordState(MediaRecorderActivity activity) {
        setRecording(activity, false);
        activity.pendingCancel = false;
        activity.cancelTip.setVisibility(View.GONE);
        activity.recordTip.setVisibility(View.VISIBLE);
    }

    public static void showTooShortTip(MediaRecorderActivity activity) {
        // The short take is dropped and the preview reopened before the UI returns to idle.
        startRecord(activity);
        resetRecordState(activity);
        ToastUtil.showToast(activity, activity.getString(R.string.record_too_short));
    }

    /**
     * Finger moved back down: releasing keeps the take again.
     */
    public static void slideUp(MediaRecorderActivity activity) {
        activity.pendingCancel = false;
        activity.cancelTip.setText(R.string.record_slide_cancel);
    }

    /**
     * Finger moved up: releasing now cancels the take.
     */
    public static void slideDown(MediaRecorderActivity activity) {
        activity.pendingCancel = true;
        activity.cancelTip.setText(R.string.record_release_cancel);
    }

    /**
     * A double tap switches between no zoom and half the camera's zoom range.
     */
    public static void toggleZoom(MediaRecorderActivity activity) {
        Camera camera = activity.recorder.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // Any non-zero zoom goes back to 0; zoom 0 goes to half the maximum using integer
        // division. For example, a max of 30 gives 15, and a max of 5 gives 2.
        parameters.setZoom(parameters.getZoom() == 0 ? parameters.getMaxZoom() / 2 : 0);
        camera.setParameters(parameters);
    }

    /**
     * Focuses on a 200x200 area around the touch (camera coordinates run from -1000 to 1000) and
     * shows the focus ring there. False if the camera cannot focus on an area.
     */
    public static boolean focusOnTouch(MediaRecorderActivity activity, MotionEvent event) {
        Camera camera = activity.recorder.getCamera();
        if (camera == null || camera.getParameters().getMaxNumFocusAreas() <= 0) {
            return false;
        }
        View preview = activity.findViewById(R.id.record_preview);
        // getX is a float, so the division keeps its fraction. For example, a tap at x=270 on a
        // 1080 px wide preview gives 270/1080*2000-1000 = -500.
        int x = (int) (event.getX() / preview.getWidth() * 2000 - 1000);
        int y = (int) (event.getY() / preview.getHeight() * 2000 - 1000);
        Camera.Parameters parameters = camera.getParameters();
        // Each edge is clamped to -1000..1000, so near the border the rectangle shrinks instead of
        // leaving the range. For example, x=-950 gives left -1000 and right -850.
        Rect area = new Rect(Math.max(x - 100, -1000), Math.max(y - 100, -1000),
                Math.min(x + 100, 1000), Math.min(y + 100, 1000));
        // A single area with weight 1000, the top of Camera.Area's 1..1000 weight range.
        parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        camera.setParameters(parameters);
        // The ring is placed in view pixels, centred on the finger, not in camera coordinates.
        activity.focusView.setX(event.getX() - activity.focusView.getWidth() / 2f);
        activity.focusView.setY(event.getY() - activity.focusView.getHeight() / 2f);
        activity.focusView.setVisibility(View.VISIBLE);
        camera.autoFocus(new FocusResetCallback(activity));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_recorder);
        // Must run before initViews, which hands this object to the VideoRecorder. Each launch
        // gets its own video_<millis> directory.
        video = new RecordedVideo(new File(AppConstants.mbqDir, "video_" + System.currentTimeMillis()));
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        SurfaceView preview = (SurfaceView) findViewById(R.id.record_preview);
        // Surface events drive the camera: creation posts the start runnable, and destruction
        // releases the recorder.
        preview.getHolder().addCallback(this);
        preview.setOnTouchListener(new RecordZoomTouchListener(this));
        recorder = new VideoRecorder(this, preview.getHolder(), video);
        focusView = findViewById(R.id.record_focus);
        hintView = findViewById(R.id.record_hint);
        recordTip = (TextView) findViewById(R.id.record_tip);
        cancelTip = (TextView) findViewById(R.id.record_cancel_tip);
        progressBar = (ProgressBar) findViewById(R.id.record_progress);
        recordButton = findViewById(R.id.record_button);
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        findViewById(R.id.record_camera_switch).setOnClickListener(new RecordToggleClickListener(this));
        findViewById(R.id.record_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initData() {
        // The max is in milliseconds, so showProgress can pass the elapsed ms directly. For
        // example, 3000 ms fills half the bar.
        progressBar.setMax((int) MAX_DURATION);
        // The hint shows while this fade runs, then hides.
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(3000);
        fade.setAnimationListener(new RecordAnimationListener(this));
        hintView.startAnimation(fade);
    }

    public void showProgress(long duration) {
        progressBar.setProgress((int) duration);
    }

    /**
     * The take is kept: it and its cover go back to the caller.
     */
    public void onRecordFinished() {
        // Set before finish so the onPause that follows skips the release and reset, and isLocked
        // tells the touch listeners the take is gone.
        locked = true;
        Intent data = new Intent();
        data.putExtra("output_directory", video.getDirectory().getAbsolutePath());
        data.putExtra("video_uri", video.getVideoFile().getAbsolutePath());
        // An empty string, not a missing extra, when no cover file was written.
        data.putExtra("video_screenshot", video.getScreenshotFile().exists()
                ? video.getScreenshotFile().getAbsolutePath() : "");
        // The result code is 273, not RESULT_OK; callers must check for REQUEST_RECORD.
        setResult(REQUEST_RECORD, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(304);
        // When not locked, a pause releases the recorder and returns the UI to idle, so an
        // unfinished take is not handed over.
        if (!locked) {
            recorder.release();
            resetRecordState(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        handler.post(new RecordStartRunnable(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Released again when the surface goes away, whatever state the take is in.
        recorder.release();
    }
}
