/*
 * Switcher that cycles through a list of account entries, showing each entry's name and sliding
 * the next one up into place at a fixed interval. A Timer task posts a message to a Handler, whose
 * next() advances a counter, fills the hidden child and calls showNext. The counter modulo the
 * list size picks the entry. startScroll must run once after the data is set. Detaching from the
 * window cancels the timer and reattaching schedules a new one. A click reports the entry last
 * filled in.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.db.SuccessIfoDao;
import com.torrizo.shop.live.dto.SuccessIfoDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.live.gift.AccountDetailResponse;

/**
 * 上下滚动切换的视图
 *
 */
public class AutoVerticalScrollView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private List<AccountDetailResponse> dataList = new ArrayList<AccountDetailResponse>();
    private VerticalSlideAnimation inAnimation;
    private VerticalSlideAnimation outAnimation;
    private Context mContext;
    /**
     * Milliseconds between switches. It comes from the styled attribute and is replaced by
     * startScroll(int).
     */
    private int stopTime = 3000;
    /**
     * Only grows. The entry shown is number modulo the list size, so wrapping around needs no
     * reset.
     */
    private int number = 0;
    /**
     * Entry most recently filled into a child; the click listener reports it.
     */
    private AccountDetailResponse data = null;
    View view;
    /**
     * Created on the constructing thread's Looper, so next() runs there even though the Timer
     * fires on its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            next();
        }
    };
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    };
    /**
     * scrolling records that startScroll ran. paused records that a detach cancelled the timer and
     * a restart is owed on attach.
     */
    private boolean scrolling = false;
    private boolean paused = false;

    public AutoVerticalScrollView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttributes(attrs);
    }

    public void startScroll(int time) {
        if (dataList.size() > 0) {
            AccountDetailResponse item = dataList.get(number % dataList.size());
            data = item;
            setItemData(this, item);
        }
        stopTime = time;
        // First switch after time ms, then every time ms. A TimerTask can be scheduled only once,
        // so calling either startScroll a second time throws IllegalStateException.
        timer.schedule(timerTask, time, time);
        scrolling = true;
    }

    public void startScroll() {
        if (dataList.size() > 0) {
            AccountDetailResponse item = dataList.get(number % dataList.size());
             data = item;
            setItemData(this, item);
        }
        timer.schedule(timerTask, stopTime, stopTime);
        scrolling = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a pause set by onDetachedFromWindow; a switcher that was never
        // started stays idle.
        if (paused) {
            paused = false;
            // A cancelled Timer and its task cannot be reused, so both are rebuilt before
            // rescheduling at the stored interval.
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    handler.sendMessage(handler.obtainMessage());
                }
            };
            timer.schedule(timerTask, stopTime, stopTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running, not-yet-paused switcher is stopped, so repeated detaches do not cancel
        // twice.
        if (scrolling && !paused) {
            timer.cancel();
            // Drops messages the timer already queued, so next() does not run while detached.
            handler.removeCallbacksAndMessages(null);
            paused = true;
        }
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.verticalScrollView);
        // Styleable index 3 gives the interval and index 2 the animation duration, defaulting to
        // 3000 and 1000 ms.
        stopTime = a.getInteger(3, 3000);
        int duration = a.getInteger(2, 1000);
        a.recycle();
        //设置Factory，用于提供切换所需的视图

        setFactory(this);
        //进入与退出都使用上划方向的动画


        inAnimation = createAnimation(true, true, duration);
        // Both animations use the upward direction: the incoming child and the outgoing one move
        // the same way.
        outAnimation = createAnimation(false, true, duration);


        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private VerticalSlideAnimation createAnimation(boolean turnIn, boolean up, int duration) {
        //创建一个到新Item的动画
        VerticalSlideAnimation animation = new VerticalSlideAnimation(turnIn, up);

        animation.setDuration(duration);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());

        return animation;
    }


    /**
     * Does nothing on an empty list. Otherwise it puts back the slide animations if they were
     * replaced, fills the hidden child with the next entry and switches to it. For example, with 3
     * entries and number 5, number becomes 6 and entry 0 is shown.
     */
    public void next() {

        if (dataList.size() > 0) {
            number++;
            if (getInAnimation() != inAnimation) {
                setInAnimation(inAnimation);
            }
            if (getOutAnimation() != outAnimation) {
                setOutAnimation(outAnimation);
            }
            view = AutoVerticalScrollView.this.getNextView();
            AccountDetailResponse item = dataList.get(number % dataList.size());
              data = item;
            setItemData(view, item);
            showNext();

        }
    }

    private void setItemData(View view, AccountDetailResponse item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
    }

    @Override
    public View makeView() {
        // Called by the switcher through setFactory to build its children, each from the same
        // layout.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_auto_vartical_scrollview, null);
    }

    /**
     * Moves a child vertically by the switcher's full height using a Camera translation. With
     * height 100 and interpolated time 0.25, an incoming child is offset by -75 and an outgoing
     * one by 25, in Camera units.
     */
    class VerticalSlideAnimation extends Animation {

        private final boolean isIn;
        private final boolean isUp;

        private Camera camera;

        private float viewWidth;

        private float viewHeight;

        public VerticalSlideAnimation(boolean isIn, boolean isUp) {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Sizes come from the switcher, not the child, and are read when the animation is
            // initialized.
            viewHeight = AutoVerticalScrollView.this.getHeight();
            viewWidth = AutoVerticalScrollView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float depthZ = 0;
            float centerX = viewWidth;
            float centerY = viewHeight;

            final Matrix matrix = t.getMatrix();
            final int dir = isUp ? 1 : -1;

            camera.save();
            if (isIn) {
                camera.translate(0.0f, dir * viewHeight * (interpolatedTime - 1.0f), depthZ);
            } else {
                camera.translate(0.0f, dir * viewHeight * interpolatedTime, depthZ);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // For a pure translation, translating before and after by the same point cancels out,
            // leaving only the vertical camera offset.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
    public interface OnTextClickListener {
        void onTextClick(AccountDetailResponse item);
    }

    /**
     * Puts a click handler on the whole switcher. Clicks are passed on only when a listener is
     * given and an entry has been filled in.
     */
    public void setOnTextclickListener(final OnTextClickListener listener) {
        AutoVerticalScrollView.this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null && data!=null) {
                    listener.onTextClick(data);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Replaces the list and restarts from its first entry at the next fill. The list is stored,
     * not copied, so the caller's later changes show up here.
     */
    public void setDataList(List<AccountDetailResponse> dataList) {
        this.dataList = dataList;
        number = 0;
    }

    /**
     * Appends an entry, keeping at most 20 by dropping the oldest first, and also saves it through
     * SuccessIfoDao.
     */
    public void addDataList(final AccountDetailResponse item) {
        synchronized (dataList) {
            if (dataList.size() >= 20) {
                dataList.remove(0);
            }
            SuccessIfoDTO dto = new SuccessIfoDTO();
            dto.setDTO(item);
            SuccessIfoDao.saveSuccessIfo(dto);
            dataList.add(item);
            // Adds the number of full cycles completed, so the position is kept when the list
            // grows by one. For example, number 7 over 4 entries (position 3) becomes 7 + 7/4 = 8
            // over 5 entries, still position 3.
            if (dataList.size() > 1)
                number = number + number / (dataList.size() - 1);
        }

    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
