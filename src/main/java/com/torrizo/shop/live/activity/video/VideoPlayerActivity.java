/*
 * Shows a video from the launching intent's "path" extra at full screen width, and closes at once
 * if that path is empty. Until the player is prepared, a cover image from the "imgPath" extra and
 * a loading view stay visible. The activity registers itself as the view's prepared, error, info,
 * completion, click and play-state listener. Playback loops on completion, pauses while buffering,
 * and closes on error or on a tap on the video or root. Lifecycle hooks pause, resume or reopen,
 * and release the view.
 */
package com.torrizo.shop.live.activity.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torrizo.shop.live.R;

import mabeijianxi.camera.views.SurfaceVideoView;

import app.live.gift.AspectRatio;
import app.live.gift.DeviceUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.CommonUtil;

public class VideoPlayerActivity extends Activity
		implements
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener,
			MediaPlayer.OnInfoListener,
			MediaPlayer.OnPreparedListener,
			View.OnClickListener,
			SurfaceVideoView.OnPlayStateListener {

	private SurfaceVideoView videoView;
	private View loadingView;
	private String path;
	private String imgPath;
	/**
	 * Set only in onPause when the video was playing and cleared in onResume, so returning to the
	 * screen restarts playback only if it had been running.
	 */
	private boolean playingBeforePause;
	private ImageView defaultImage;

	private ImageLoader imageLoader;
	private DisplayOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		path = getIntent().getStringExtra("path");
		imgPath = getIntent().getStringExtra("imgPath");

		// Returning here leaves videoView null, which is why the lifecycle hooks check it before
		// use.
		if (CommonUtil.isEmpty(path)) {
			finish();
			return;
		}
		displayOptions = ImageLoaderHelper.createDisplayOptions(true,
				R.drawable.shop_home_default);
		imageLoader = ImageLoader.getInstance();

		setContentView(R.layout.activity_video_player);
		videoView = (SurfaceVideoView) findViewById(R.id.videoview);
		defaultImage = (ImageView) findViewById(R.id.iv_defult);
		// Height is width divided by ratioHeight/ratioWidth, computed in floating point because of
		// the 1.0f factor. For example, a 1080 px screen with ratioHeight 4 and ratioWidth 3 gives
		// 1080 / 1.333 = 810 px.
		final int videoHeiht = (int) (getScreenWidth(this) / (AspectRatio.ratioHeight / (AspectRatio.ratioWidth * 1.0f)));
		videoView.getLayoutParams().height = videoHeiht;
		defaultImage.getLayoutParams().height = videoHeiht;
		videoView.requestLayout();
		loadingView = findViewById(R.id.loading);

		ImageLoaderHelper.displayImage(imageLoader, imgPath, defaultImage,
				displayOptions);
		videoView.setOnPreparedListener(this);

		/**
		 * 设置播放状态监听
		 */
		videoView.setOnPlayStateListener(this);
		/**
		 * 播放出错监听
		 */
		videoView.setOnErrorListener(this);

		/**
		 * 点击视频关闭页面
		 */
		videoView.setOnClickListener(this);
		/**
		 * 播放缓存的时候监听
		 */
		videoView.setOnInfoListener(this);

		/**
		 * 重复播放  通过监听播放结束事件，设置重新播放
		 */
		videoView.setOnCompletionListener(this);

		findViewById(R.id.root).setOnClickListener(this);

		videoView.setVideoPath(path);

	}

	public int getScreenWidth(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (videoView != null && playingBeforePause == true) {
			playingBeforePause = false;
			// A released view must be reopened from its path, while a paused one can simply start
			// again.
			if (videoView.isRelease() == true) {
				videoView.reOpen();
			} else {
				videoView.start();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (videoView != null && videoView.isPlaying() == true) {
			playingBeforePause = true;
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			// Nulling the field makes the null-guarded lifecycle hooks skip the released view.
			videoView.release();
			videoView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer player) {

		// The cover and spinner are hidden only after playback starts, so the screen is never
		// blank while the video loads.
		videoView.setVolume(SurfaceVideoView.getSystemVolumn(this));
		videoView.start();
		defaultImage.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_VOLUME_DOWN :
			case KeyEvent.KEYCODE_VOLUME_UP :
				// There is no break, so this falls through, and the event still reaches
				// super.dispatchKeyEvent.
				videoView.dispatchKeyEvent(this, event);
			default :
				break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onStateChanged(boolean isPlaying) {

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (!isFinishing()) {
		}
		// finish() runs before returning, so the isFinishing check in onCompletion keeps a failed
		// video from being reopened.
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.videoview || v.getId() == R.id.root) {

			finish();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!this.isFinishing()) {
			// Reopening on completion loops the video until the screen closes.
			videoView.reOpen();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
			// Clearing the background on the first rendered frame uncovers the video.
			// setBackground needs Jelly Bean, so older versions fall back to
			// setBackgroundDrawable.
			case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START : // 3
				if (DeviceUtils.isJellyBeanOrLater()) {
					videoView.setBackground(null);
				} else {
					videoView.setBackgroundDrawable(null);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START : // 701
				// 开始缓存，暂停播放
				if (!this.isFinishing()) {
					videoView.pause();
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END : // 702
				// 缓存完成，继续播放
				if (!this.isFinishing()) {
					videoView.start();
				}
				break;
			default :
				break;
		}
		return false;
	}

}
