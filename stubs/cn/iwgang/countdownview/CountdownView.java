// Stand-in for the CountdownView library (cn.iwgang.countdownview), not served on Maven Central: only the members this app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as hh:mm:ss, or mm:ss:SS (hundredths) in the last hour. start runs its own
 * timer; updateShow only draws a value computed by the caller.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private static final long TICK_MS = 10;

    private CountDownTimer timer;
    private OnCountdownEndListener endListener;
    private CharSequence endTimeTips;

    public CountdownView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's CountdownView, which extends View and draws its digits itself from its
     * own attributes (which units show, suffixes, sizes), this is a TextView. It ignores those
     * attributes and uses one fixed text format.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down from millis, showing each step, and calls the end listener at zero. With nothing
     * left to count it only shows the end, without calling the listener.
     */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            showEnd();
            return;
        }
        updateShow(millis, null);
        timer = new CountDownTimer(millis, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished, null);
            }

            @Override
            public void onFinish() {
                timer = null;
                showEnd();
                notifyEnd(endListener);
            }
        };
        timer.start();
    }

    /** Stops the timer; the time shown stays as it is. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows millis left. At zero or below it shows the end (the end tips if set, zeros otherwise)
     * and calls listener, when given.
     */
    public void updateShow(long millis, OnCountdownEndListener listener) {
        if (millis <= 0) {
            showEnd();
            notifyEnd(listener);
            return;
        }
        long hours = millis / 3600000;
        long minutes = millis % 3600000 / 60000;
        long seconds = millis % 60000 / 1000;
        if (hours > 0) {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.US, "%02d:%02d:%02d", minutes, seconds, millis % 1000 / 10));
        }
    }

    public void allShowZero() {
        stop();
        setText("00:00:00");
    }

    /** Text shown in place of the time once the countdown has ended. */
    public void setEndTimeTips(CharSequence tips) {
        endTimeTips = tips;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    private void showEnd() {
        if (endTimeTips != null && endTimeTips.length() > 0) {
            setText(endTimeTips);
        } else {
            setText("00:00:00");
        }
    }

    private void notifyEnd(OnCountdownEndListener listener) {
        if (listener != null) {
            listener.onEnd(this);
        }
    }
}
