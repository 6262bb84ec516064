// Stand-in for the mabeijianxi small-video-record library, not served on Maven Central: only the members this app calls.
package mabeijianxi.camera.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video file on a SurfaceView through MediaPlayer. The player is released when the
 * surface goes away and opened again (from the start) when it comes back or on reOpen().
 */
public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Told when playback starts or pauses.
     */
    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private String path;
    private MediaPlayer player;
    private boolean prepared;
    private boolean surfaceReady;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private OnPlayStateListener onPlayStateListener;

    public SurfaceVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Music-stream volume as a fraction of its maximum, 0 to 1.
     */
    public static float getSystemVolumn(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max : 0f;
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /**
     * Opens the file again from the start; the prepared listener then decides whether to play.
     */
    public void reOpen() {
        openVideo();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            notifyPlayState(true);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            notifyPlayState(false);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public boolean isRelease() {
        return player == null;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    /**
     * @param volume 0 to 1, for both channels
     */
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /**
     * Keeps the player's volume in step with a volume key press. The system volume itself is
     * changed by the activity's own key handling afterwards; this sets the player to the level
     * that step leads to.
     */
    public void dispatchKeyEvent(Context context, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int step = event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1;
            int level = Math.max(0, Math.min(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + step));
            setVolume(max > 0 ? level / (float) max : 0f);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.onPlayStateListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player == null) {
            openVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }

    /**
     * Starts preparing the file once both a path and a surface exist; until then it waits for
     * surfaceCreated.
     */
    private void openVideo() {
        if (path == null || !surfaceReady) {
            return;
        }
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyPlayState(false);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(onErrorListener);
        player.setOnInfoListener(onInfoListener);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setScreenOnWhilePlaying(true);
        player.setDisplay(getHolder());
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void notifyPlayState(boolean isPlaying) {
        if (onPlayStateListener != null) {
            onPlayStateListener.onStateChanged(isPlaying);
        }
    }
}
