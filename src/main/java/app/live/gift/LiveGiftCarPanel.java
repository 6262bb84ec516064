/*
 * Looks up the live room's gift views and runs a gift queue on its handler. Gifts enter through
 * enqueue, and startMessageLoop sends the first poll. GiftPanelHandler then takes each gift,
 * starts the car, ship, earth or luck animation, and polls again after an end message. The handler
 * and listeners read the package-private fields directly, so the views, queue and running flag are
 * state shared with them. setRunning(false) halts polling only after the queue drains, while
 * stopMessageLoop drops queued gifts and pending polls.
 */
package app.live.gift;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.giftview.CarView;
import com.torrizo.shop.live.view.giftview.EarthWorldView;
import com.torrizo.shop.live.view.giftview.SteamShipView;

import java.util.concurrent.LinkedBlockingQueue;

public class LiveGiftCarPanel {
	/**
	 * Read by both user-strip click listeners and sent with their NamedInfoBean.
	 */
	GiftNotifyResponse currentGift;
	/**
	 * Consulted by the handler only when a poll finds the queue empty.
	 */
	boolean running;

	// 礼物队列Handler
	Handler handler = new GiftPanelHandler(this);

	// 礼物队列
	LinkedBlockingQueue<GiftNotifyResponse> giftQueue = new LinkedBlockingQueue<GiftNotifyResponse>(5000);

	// lbjn
	Animation lbjnBodyAnim;
	Animation lbjnWheelAnim;
	RelativeLayout lbjnLayout;
	ImageView lbjnBody;
	ProgressBar lbjnFrontWheel;
	ProgressBar lbjnBackWheel;
	LinearLayout lbjnUserLayout;
	private RoundImageView lbjnUserIcon;
	private TextView lbjnUserName;
	private TextView lbjnGiftName;

	// bsj
	RelativeLayout bsjLayout;
	ImageView bsjBody;
	ProgressBar bsjFrontWheel;
	ProgressBar bsjBackWheel;

	Animation bsjBodyAnim;
	Animation bsjWheelAnim;
	LinearLayout bsjUserLayout;
	private RoundImageView bsjUserIcon;
	private TextView bsjUserName;
	private TextView bsjGiftName;
	
	
	ImageView luckView;
	
	private CarView carView;
	private SteamShipView shipView;
	private EarthWorldView earthWorldView;
	
	private ImageLoader imageLoader;
	private DisplayOptions defaultIconOptions;
	
	/**
	 * Every view is found by id in the activity and cast, so each id must name a view of the cast
	 * type. The handler field uses the no-argument Handler, which binds to the constructing
	 * thread's Looper, so the panel must be built on a Looper thread.
	 */
	public LiveGiftCarPanel(LiveRoomActivity liveRoomActivity, int screenWidth) {
		lbjnBodyAnim = AnimationUtils.loadAnimation(liveRoomActivity, R.anim.car_lbjn_body);
		lbjnWheelAnim = AnimationUtils.loadAnimation(liveRoomActivity, R.anim.car_lbjn_wheel);
		// Setting the interpolator in code replaces any interpolator given in the animation XML.
		lbjnBodyAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		lbjnWheelAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		lbjnLayout = (RelativeLayout) liveRoomActivity.findViewById(R.id.car_lbjn_layout);
		lbjnBody = (ImageView) liveRoomActivity.findViewById(R.id.car_lbjn_body);
		lbjnFrontWheel = (ProgressBar) liveRoomActivity.findViewById(R.id.car_lbjn_front_wheel);

		lbjnBackWheel = (ProgressBar) liveRoomActivity.findViewById(R.id.car_lbjn_back_wheel);

		lbjnUserLayout = (LinearLayout) liveRoomActivity.findViewById(R.id.car_lbjn_user_layout);
		lbjnUserIcon = (RoundImageView) liveRoomActivity.findViewById(R.id.lbjn_user_icon);
		lbjnUserName  = (TextView) liveRoomActivity.findViewById(R.id.lbjn_user_name);
		lbjnGiftName = (TextView) liveRoomActivity.findViewById(R.id.lbjn_gift_name);
		// The strips' click listeners keep a reference to this panel and read currentGift at click
		// time.
		lbjnUserLayout.setOnClickListener(new LbjnUserClickListener(this));

		bsjLayout = (RelativeLayout) liveRoomActivity.findViewById(R.id.car_bsj_layout);
		bsjBody = (ImageView) liveRoomActivity.findViewById(R.id.car_bsj_body);
		bsjFrontWheel = (ProgressBar) liveRoomActivity.findViewById(R.id.car_bsj_front_wheel);
		bsjBackWheel = (ProgressBar) liveRoomActivity.findViewById(R.id.car_bsj_back_wheel);

		bsjBodyAnim = AnimationUtils.loadAnimation(liveRoomActivity, R.anim.car_bsj_body);
		bsjWheelAnim = AnimationUtils.loadAnimation(liveRoomActivity, R.anim.car_bsj_wheel);
		bsjBodyAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		bsjWheelAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		bsjUserLayout = (LinearLayout) liveRoomActivity.findViewById(R.id.car_bsj_user_layout);
		bsjUserIcon = (RoundImageView)liveRoomActivity.findViewById(R.id.bsj_user_icon);
		bsjUserName  = (TextView) liveRoomActivity.findViewById(R.id.bsj_user_name);
		bsjGiftName = (TextView) liveRoomActivity.findViewById(R.id.bsj_gift_name);
		bsjUserLayout.setOnClickListener(new BsjUserClickListener(this));			
		
		
		luckView = (ImageView) liveRoomActivity.findViewById(R.id.live_luck);
		carView = (CarView) liveRoomActivity.findViewById(R.id.car_view);
		shipView = (SteamShipView) liveRoomActivity.findViewById(R.id.ship_view);
		earthWorldView = (EarthWorldView) liveRoomActivity.findViewById(R.id.earth_world_view);
		
		imageLoader = ImageLoader.getInstance();
		defaultIconOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
	}

	public void playLuckAnimation(){
		// LuckAnimEndTask, once run, sends code 11, which hides luckView and polls again 1.5 s
		// later.
		AnimationUtil.playAnimation(R.anim.animation_luck_all, luckView, null, new LuckAnimEndTask(this));
	}
	
	public void startEarthWorldAnim(){
		earthWorldView.startEarthWorldAnimation();
	}

	public void startCarViewAnim() {
		carView.startCartViewAnim();		
	}
	
	public void startShipViewAnim() {
		shipView.startShipViewAnim();
	}
	
	public void startMessageLoop() {
		running = true;
		// The first poll comes 1 s after start, and later empty polls retry every 1.5 s while
		// running.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Queues a poll 1.5 s out, the same step that codes 4, 5 and 11 take after an animation ends.
	 */
	public void scheduleNextPoll() {
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	// 加到队列
	public boolean enqueue(GiftNotifyResponse giftDTO) {
		// The queue holds 5000 entries. Once it is full, the gift is dropped and false returned.
		return giftQueue.offer(giftDTO);
	}

	// 设置运行状态
	public void setRunning(boolean running) {
		// Clearing it does not cancel a pending poll; it only keeps an empty poll from scheduling
		// the next one.
		this.running = running;
	}

	// 停止处理消息并清空队列
	public void stopMessageLoop() {
		// Pending codes 1, 4, 5 and 11 stay queued and running is unchanged, so a later end
		// message can start polling again.
		handler.removeMessages(0);
		giftQueue.clear();
	}
	
	
}
