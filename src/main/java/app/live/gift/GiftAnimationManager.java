/*
 * Runs two lanes of gift banners, left and right, in a live room. Gifts come in through
 * enqueueGift or updateGiftCombo and land in one of two bounded queues. The giftCombos map, keyed
 * by sender id plus gift id, records which lane last took that gift and at what combo, so a rising
 * combo stays in the same lane. showLeftGift and showRightGift inflate a banner, fill it and start
 * its background animation; a listener then starts the image slide-in, the number scale animation
 * and the frame animation. onGiftViewRemoved and clearAll trim that shared state.
 */
package app.live.gift;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.giftview.LittleGiftView;
import com.torrizo.shop.live.view.giftview.MagicTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物动画管理类
 */
public class GiftAnimationManager {
    private ImageLoader imageLoader;
    private DisplayOptions headOptions;
    /**
     * Placeholder options for the big gift image; built with the same default drawable as
     * headOptions.
     */
    private DisplayOptions defaultIcon = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    /**
     * Used to inflate banners, load animations and open the sender detail when an avatar is
     * clicked.
     */
    LiveRoomActivity activity;

    /**
     * 屏幕上最多显示两个礼物动画
     */
    LinearLayout leftContainer, rightContainer;

    /**
     * Consume gift queue
     */
    LinkedBlockingQueue<GiftInfo> leftQueue, rightQueue;

    /**
     * Timer released by clearAll
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The gift combos
     */
    private Map<String, String> giftCombos = new HashMap<>();

    /**
     * Current running Gift
     */
    GiftInfo currentLeftGift, currentRightGift;

    /**
     * Left gift linear slide in animation
     */
    private Animation leftInAnim;

    /**
     * Loaded from gift_bg_out separately from rightOutAnim, so each lane has its own Animation
     * instance and its own timing state.
     */
    Animation leftOutAnim;

    /**
     * Slide-in for the gift image, started by LeftGiftAnimListener once the banner background has
     * finished coming in.
     */
    Animation leftSlideIn;

    /**
     * Left gift number scale animations
     */
    ScaleAnimation leftScaleBounce, leftScaleGrow, leftScaleShrink;

    /**
     * Right gift linear slide in animation
     */
    private Animation rightInAnim;

    /**
     * Right-lane counterpart of leftOutAnim, a separate instance loaded from the same resource.
     */
    Animation rightOutAnim;

    /**
     * Started on the gift image by RightGiftAnimListener; loaded from the same gift_left_in
     * resource as the left lane.
     */
    Animation rightSlideIn;

    /**
     * Right gift number scale animations
     */
    ScaleAnimation rightScaleBounce, rightScaleGrow, rightScaleShrink;

    /**
     * gift number views
     */
    MagicTextView leftNumView, rightNumView;

    /**
     * Frame animations of the gift image
     */
    AnimationDrawable leftAnim, rightAnim;

    /**
     * To indicate the gift combo state
     */
    boolean running;

    /**
     * Receives the messages 2 and 3 that start() posts after 100 ms; it is given this manager.
     */
    Handler handler = new GiftHandler(this);

    /**
     * Little gift views that show the coin value of a gift
     */
    LittleGiftView leftLittleGift, rightLittleGift;

    /**
     * @param activity       live room activity
     * @param leftContainer  container of the left gift views
     * @param rightContainer container of the right gift views
     */
    public GiftAnimationManager(LiveRoomActivity activity, LinearLayout leftContainer, LinearLayout rightContainer) {
        this.activity = activity;

        // Shared loader used for sender avatars; big gift images go through ImageLoaderHelper
        // instead.
        imageLoader = ImageLoader.getInstance();
        headOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);

        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;

        // Both queues are capped at 5000; once a queue is full, new gifts are dropped.
        rightQueue = new LinkedBlockingQueue<>(5000);
        leftQueue = new LinkedBlockingQueue<>(5000);

        // Banner background entrance; showLeftGift starts it on each new left banner and replaces
        // its listener each time.
        leftInAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bg_in);
        leftOutAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bg_out);
        leftSlideIn = AnimationUtils.loadAnimation(activity, R.anim.gift_left_in);
        // Builds the shrink, grow and bounce animations for both lanes and attaches their
        // listeners.
        initScaleAnimations();

        rightInAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bg_in);
        rightOutAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_bg_out);
        rightSlideIn = AnimationUtils.loadAnimation(activity, R.anim.gift_left_in);
    }

    /**
     * Init scale animations.
     */
    private void initScaleAnimations() {
        // Number shrinks from 1.8x to nothing over 45 ms, pivoting on its own centre (0.5, 0.5).
        leftScaleShrink = new ScaleAnimation(1.8f, 0, 1.8f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        leftScaleShrink.setDuration(45);
        leftScaleShrink.setInterpolator(new DecelerateInterpolator());

        // Number grows from nothing to 1.6x in 40 ms, speeding up as it goes.
        leftScaleGrow = new ScaleAnimation(0, 1.6f, 0, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        leftScaleGrow.setDuration(40);
        leftScaleGrow.setInterpolator(new AccelerateInterpolator());

        // Number settles from 1.3x back to 1x over 65 ms with a bounce.
        leftScaleBounce = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        leftScaleBounce.setDuration(65);
        leftScaleBounce.setInterpolator(new BounceInterpolator());

        // Only shrink and grow receive listeners that hold this manager; bounce has none.
        leftScaleShrink.setAnimationListener(new LeftScaleShrinkListener(this));
        leftScaleGrow.setAnimationListener(new LeftScaleGrowListener(this));

        // The right lane repeats the same three animations with identical values as separate
        // instances, so both lanes can animate at the same time.
        rightScaleShrink = new ScaleAnimation(1.8f, 0, 1.8f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rightScaleShrink.setDuration(45);
        rightScaleShrink.setInterpolator(new DecelerateInterpolator());

        rightScaleGrow = new ScaleAnimation(0, 1.6f, 0, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rightScaleGrow.setDuration(40);
        rightScaleGrow.setInterpolator(new AccelerateInterpolator());

        rightScaleBounce = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rightScaleBounce.setDuration(65);
        rightScaleBounce.setInterpolator(new BounceInterpolator());

        rightScaleShrink.setAnimationListener(new RightScaleShrinkListener(this));
        rightScaleGrow.setAnimationListener(new RightScaleGrowListener(this));
    }

    /**
     * 显示右边的礼物动画
     *
     * @param view
     */
    public void showRightGift(View view, GiftInfo info) {
        // Records the gift now on the right lane.
        currentRightGift = info;

        // The view argument is overwritten by a freshly inflated banner, so whatever the caller
        // passes is ignored.
        view = LayoutInflater.from(activity).inflate(R.layout.item_live_room_gift, null);
        // Tag is the sender id and gift id joined as text, the same key giftCombos uses;
        // onGiftViewRemoved reads it back. For example, sender 12 and gift 7 give "127".
        view.setTag("" + info.getFromUserId() + info.getId());

        ImageView giftAnimImageView = (ImageView) view.findViewById(R.id.gift_image_anim);
        GradeIconUtils.setAuthenticationIcon((ImageView) view.findViewById(R.id.certification), info.getCertificationState());
        // animation_start has to be an AnimationDrawable, because the next line casts the drawable
        // to that type.
        giftAnimImageView.setImageResource(R.drawable.animation_start);

        // Kept in a field so RightGiftAnimListener can start it after the background animation
        // ends.
        rightAnim = (AnimationDrawable) giftAnimImageView.getDrawable();

        // Right gift number
        rightNumView = (MagicTextView) view.findViewById(R.id.gift_num);
        // The combo is stored as the tag; onGiftViewRemoved reads it back as an Integer to compare
        // with the map.
        rightNumView.setTag(info.getCombo());
        // Combo 3 shows as "X3".
        rightNumView.setText("X" + info.getCombo());

        ImageView giftImageView = (ImageView) view.findViewById(R.id.gift_image);
        String bigGiftUrl = GiftCache.getInstance().getBigIconUrl(info.getId());
        // With no cached big icon URL, the gift image keeps whatever the layout sets.
        if (bigGiftUrl != null) {
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), bigGiftUrl, giftImageView, defaultIcon);
        }

        RoundImageView headView = (RoundImageView) view.findViewById(R.id.icon);
        headView.setOnClickListener(new RightGiftHeadClickListener(this, info));
        // A blank avatar URL falls back to the default phone icon instead of calling the loader.
        if (ValidateUtils.isAnyBlank(info.getFormHeadUrl())) {
            headView.setImageResource(R.drawable.default_phone_icon);
        } else {
            imageLoader.displayImage(info.getFormHeadUrl(), headView, headOptions);
        }

        TextView nameTV = (TextView) view.findViewById(R.id.name);
        nameTV.setText(String.format(BaseApp.gContext.getString(R.string.from_user_name), info.getFromUserName()));
        // The time the banner was created, kept as the name view's tag.
        nameTV.setTag(System.currentTimeMillis());

        TextView tips = (TextView) view.findViewById(R.id.remark);
        // Shows the total value as coin value times combo; 10 coins at combo 3 shows 30.
        tips.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_format_tips_mb), info.getValueCoin() * info.getCombo()));
        rightContainer.addView(view);
        view.startAnimation(rightInAnim);

        // Setting the listener after startAnimation still works, because the end callback comes
        // later. rightInAnim is one shared instance, so each call replaces the previous banner's
        // listener.
        rightInAnim.setAnimationListener(new RightGiftAnimListener(this, giftImageView, giftAnimImageView));
    }

    /**
     * Show left gift animation
     *
     * @param view
     */
    public void showLeftGift(View view, GiftInfo info) {
        // Same steps as showRightGift, but on the left container and the left-side fields.
        this.currentLeftGift = info;

        view = LayoutInflater.from(activity).inflate(R.layout.item_live_room_gift, null);
        view.setTag("" + info.getFromUserId() + info.getId());

        ImageView giftAnimImageView = (ImageView) view.findViewById(R.id.gift_image_anim);
        GradeIconUtils.setAuthenticationIcon((ImageView) view.findViewById(R.id.certification), info.getCertificationState());
        giftAnimImageView.setImageResource(R.drawable.animation_start);

        // Read later by LeftGiftAnimListener, which starts this frame animation when the banner
        // has slid in.
        leftAnim = (AnimationDrawable) giftAnimImageView.getDrawable();

        // Left gift number
        leftNumView = (MagicTextView) view.findViewById(R.id.gift_num);
        // Integer combo tag compared by onGiftViewRemoved with the combo recorded in giftCombos.
        leftNumView.setTag(info.getCombo());
        leftNumView.setText("X" + info.getCombo());

        ImageView giftImageView = (ImageView) view.findViewById(R.id.gift_image);
        String bigGiftUrl = GiftCache.getInstance().getBigIconUrl(info.getId());
        if (bigGiftUrl != null) {
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), bigGiftUrl, giftImageView, defaultIcon);
        }

        RoundImageView headView = (RoundImageView) view.findViewById(R.id.icon);
        headView.setOnClickListener(new LeftGiftHeadClickListener(this, info));
        if (ValidateUtils.isAnyBlank(info.getFormHeadUrl())) {
            headView.setImageResource(R.drawable.default_phone_icon);
        } else {
            imageLoader.displayImage(info.getFormHeadUrl(), headView, headOptions);
        }

        TextView nameTV = (TextView) view.findViewById(R.id.name);
        nameTV.setText(String.format(BaseApp.gContext.getString(R.string.from_user_name), info.getFromUserName()));
        nameTV.setTag(System.currentTimeMillis());

        TextView tips = (TextView) view.findViewById(R.id.remark);
        // Same total as the right lane: value times combo.
        tips.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_format_tips_mb), info.getValueCoin() * info.getCombo()));

        leftContainer.addView(view);
        view.startAnimation(leftInAnim);

        // Replaces the listener on the shared leftInAnim, so only the latest left banner's images
        // get the end step.
        leftInAnim.setAnimationListener(new LeftGiftAnimListener(this, giftImageView, giftAnimImageView));
    }

    /**
     * Set little gift views
     *
     * @param leftLittleGift
     * @param rightLittleGift
     */
    public void setLittleGiftViews(LittleGiftView leftLittleGift, LittleGiftView rightLittleGift) {
        // Either view may be null; playLittleGiftAnim skips a null view.
        this.leftLittleGift = leftLittleGift;
        this.rightLittleGift = rightLittleGift;
    }

    /**
     * Shows the coin value of the gift on the little gift view.
     *
     * @param littleGiftView
     * @param info
     */
    void playLittleGiftAnim(LittleGiftView littleGiftView, GiftInfo info) {
        // A missing view or gift makes this do nothing.
        if (littleGiftView == null || info == null) {
            return;
        }
        // Coin value 10 at combo 3 gives "+30".
        String numText = "+" + info.getValueCoin() * info.getCombo();
        littleGiftView.startLittleGiftAnim(numText);
    }

    /**
     * On gift view removed
     *
     * @param view
     */
    public void onGiftViewRemoved(View view) {
        // The "sender id + gift id" key set as the banner's tag in showLeftGift or showRightGift.
        String curCombo = (String) view.getTag();
        if (giftCombos.get(curCombo) != null) {
            // Map values look like "1-5": the lane (1 right, 2 left), then the last recorded
            // combo.
            String[] combos = giftCombos.get(curCombo).split("-");
            MagicTextView numView = (MagicTextView) view.findViewById(R.id.gift_num);
            // The entry is dropped only when the removed banner shows the latest recorded combo.
            // If "1-7" is recorded and the banner shows 5, the entry stays, so combo 7 still goes
            // to the right lane.
            if (("" + (Integer) numView.getTag()).equals(combos[1])) {
                // Release memory
                giftCombos.remove(curCombo);
            }
        }
    }

    /**
     * Start the gift anim
     */
    public void start() {
        // Marks the combo state as running, then posts messages 2 and 3 to the handler after 100
        // ms.
        running = true;
        handler.sendEmptyMessageDelayed(2, 100);
        handler.sendEmptyMessageDelayed(3, 100);
    }

    /**
     * 礼物入队
     *
     * @param info
     */
    public void enqueueGift(GiftInfo info) {
        // A gift goes left only when the right queue is strictly longer; ties go right, so with
        // both queues empty the first gift goes right.
        if (rightQueue.size() > leftQueue.size()) {// 左右平均分配
            leftQueue.offer(info);
            // Overwrites any earlier entry for this sender and gift with lane 2 and the new combo.
            giftCombos.put("" + info.getFromUserId() + info.getId(), "2-" + info.getCombo());
        } else {
            rightQueue.offer(info);
            // Records lane 1 (right) with this combo.
            giftCombos.put("" + info.getFromUserId() + info.getId(), "1-" + info.getCombo());
        }
    }

    /**
     * Queues a received gift on the side that already shows its combo
     *
     * @param info
     */
    public void updateGiftCombo(GiftInfo info) {
        // Looks up which lane last took this sender's gift, and at what combo.
        String cgInfo = giftCombos.get("" + info.getFromUserId() + info.getId());
        // A sender and gift pair never seen before is split between the lanes like any new gift.
        if (cgInfo == null) {
            enqueueGift(info);
        } else {
            // 1-1
            String[] combos = cgInfo.split("-");
            // combos[1] is the recorded combo, e.g. 5 for "1-5".
            int combo = Integer.valueOf(combos[1]);
            // 右边有动画
            if ("1".equals(combos[0])) {
                // A lower combo than recorded (say 2 after 5) counts as a new run and is balanced
                // again; enqueueGift then overwrites the map entry. An equal or higher combo stays
                // on the right lane.
                if (info.getCombo() < combo) {
                    enqueueGift(info);
                } else {
                    giftCombos.put("" + info.getFromUserId() + info.getId(), "1-" + info.getCombo());
                    rightQueue.offer(info);
                }
            } else {
                // The same rule for gifts last placed on the left lane (marker 2).
                if (info.getCombo() < combo) {
                    enqueueGift(info);
                } else {
                    giftCombos.put("" + info.getFromUserId() + info.getId(), "2-" + info.getCombo());
                    leftQueue.offer(info);
                }
            }
        }
    }

    /**
     * Set the running state
     */
    public void setRunning(boolean running) {
        // Flips only the flag; queues and posted messages are untouched.
        this.running = running;
    }

    /**
     * Empties both queues and the combo map, then cancels any timer and task. Banners already in
     * the containers and the current gift fields stay as they are.
     */
    public void clearAll() {
        rightQueue.clear();
        leftQueue.clear();
        giftCombos.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
