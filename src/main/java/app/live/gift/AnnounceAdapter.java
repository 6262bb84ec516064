/*
 * Feeds a ListView from a list that mixes ChatRecordBean rows, which show a live countdown, with
 * ReplayInfoBean rows, which show static text, using two recycled view types. Countdown holders
 * with a positive user id are cached in holderCache. A Timer fires AnnounceTickTask every 10 ms,
 * which posts tickRunnable to the adapter's Handler, so AnnounceTickRunnable updates those holders
 * on the handler's thread. The constructor starts the timer, stopTimer cancels it and drops any
 * pending tick, and startTimer restarts it only after a stop.
 */
package app.live.gift;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.shop.live.R;

import java.util.List;
import java.util.Timer;

public class AnnounceAdapter extends BaseAdapter {
    /**
     * Countdown holders keyed by the item's type, shared with AnnounceTickRunnable under a lock on
     * this array; a later row with the same type replaces the earlier holder.
     */
    SparseArray<AnnounceTwoHolder> holderCache = new SparseArray<>();
    /**
     * Created on the constructing thread, so every tick runs on that thread's looper, where views
     * may be touched.
     */
    Handler handler = new Handler();
    private List<Object> items;
    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;
    private Context context;
    private Timer timer;
    /**
     * Starts true so that the constructor's call to startTimer really schedules the timer.
     */
    private boolean paused = true;

    public AnnounceAdapter(Context context, List<Object> items) {
        super();
        this.items = items;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        startTimer();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is any ChatRecordBean; everything else counts as type 1 and is cast to
        // ReplayInfoBean in getView.
        Object obj = getItem(position);
        if (obj instanceof ChatRecordBean) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so ListView keeps separate recycle
        // pools and a recycled view's tag is always the right holder class.
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            AnnounceTwoHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_announce_two, parent, false);
                holder = new AnnounceTwoHolder();

                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AnnounceTwoHolder) convertView.getTag();
            }
            ChatRecordBean item2 = (ChatRecordBean) items.get(position);
            ImageLoaderHelper.displayImage(imageLoader, item2.getAvatar(), holder.imageView, imageOptions);
            holder.bind(item2);
            // Only rows whose countdown is still running are registered for ticks;
            // AnnounceTickRunnable sets the user id to 0 once the time is reached, which keeps the
            // row out of later registrations.
            if (item2.getUserId() > 0) {
                synchronized (holderCache) {
                    holderCache.put(item2.getType(), holder);
                }
            }
        } else {
            AnnounceOneHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_announce_one, parent, false);
                holder = new AnnounceOneHolder();

                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AnnounceOneHolder) convertView.getTag();
            }
            ReplayInfoBean item = (ReplayInfoBean) items.get(position);
            ImageLoaderHelper.displayImage(imageLoader, item.getExtra(), holder.imageView, imageOptions);
            holder.nickText.setText(item.getCover());
            // Concatenating with an empty string turns the number into its decimal text, for
            // example 42 becomes "42".
            holder.cyrcText.setText("" + item.getEndTime());
            holder.dateText.setText("" + item.getWatchTime());
        }
        return convertView;
    }

    /**
     * One shared instance posted by every tick, so stopTimer can remove pending posts by
     * reference.
     */
    Runnable tickRunnable = new AnnounceTickRunnable(this);

    public void startTimer() {
        // The paused guard stops a second call while running from creating a second timer.
        if (paused) {
            if (timer != null) {
                timer.cancel();
            }
            paused = false;
            timer = new Timer();
            // First tick at once, then every 10 ms; the TimerTask only posts to the handler,
            // because the Timer thread must not touch views.
            timer.schedule(new AnnounceTickTask(this), 0, 10);
        }
    }

    public void stopTimer() {
        paused = true;
        if (timer != null) {
            timer.cancel();

        }
        // Drops a tick that is already posted but not yet run, so no countdown updates after
        // stopping.
        handler.removeCallbacks(tickRunnable);
    }

    static class AnnounceOneHolder {
        private ImageView imageView;
        private TextView nickText;
        private TextView cyrcText;
        private TextView dateText;

        public void bindViews(View view) {
            imageView = (ImageView) view.findViewById(R.id.shop_img);
            nickText = (TextView) view.findViewById(R.id.shop_nick);
            cyrcText = (TextView) view.findViewById(R.id.shop_cyrc);
            dateText = (TextView) view.findViewById(R.id.shop_date);
        }
    }

    static class AnnounceTwoHolder {
        private ChatRecordBean item;
        private ImageView imageView;
        private CountdownView countdownView;

        public void bindViews(View view) {
            imageView = (ImageView) view.findViewById(R.id.shop_img);
            countdownView = (CountdownView) view.findViewById(R.id.cv_countdownView);
        }

        public void bind(ChatRecordBean item) {
            this.item = item;

            // A user id of zero or less marks a finished countdown, which is shown as all zeros.
            if (item.getUserId() > 0) {
                updateCountdown(System.currentTimeMillis());
            } else {
                countdownView.allShowZero();
            }
        }

        public void updateCountdown(long now) {
            if (item == null || item.getUserId() <= 0) {
                return;
            }

            // Remaining time is the target timestamp minus now in milliseconds; for example, a
            // target 5000 ms ahead shows five seconds.
            countdownView.updateShow(item.getTime() - now, null);
        }

        public ChatRecordBean getItem3() {
            return item;
        }
    }
}
