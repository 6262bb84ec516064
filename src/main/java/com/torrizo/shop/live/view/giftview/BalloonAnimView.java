/*
 * Plays a gift balloon effect inside a frame layout. Each start builds numStr, the count drawn as
 * digit images, and startRandomAnim runs a vertical and a horizontal ValueAnimator for 4 seconds
 * for the main balloon, and sometimes for a second one. Their listeners in app.live.gift receive
 * this view and reach its child views, translation values and helper methods through the static
 * accessors. A big gift adds one of three finishing effects that show the sender text in content.
 * isStopAnim is shared by every step: stopBalloonAnim sets it so guarded steps return at once, and
 * the next start clears it.
 */
package com.torrizo.shop.live.view.giftview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.live.gift.AnimationUtil;
import app.live.gift.BalloonAnimListener;
import app.live.gift.BalloonAnimUpdateListener;
import app.live.gift.BalloonEndListener;
import app.live.gift.BalloonHideEndListener;
import app.live.gift.BalloonHideEndListenerF;
import app.live.gift.BalloonHideRunnable;
import app.live.gift.BalloonStartEndListener;
import app.live.gift.BalloonTranslateXListener;
import app.live.gift.BalloonTranslateYListener;
import app.live.gift.CenteredImageSpan;
import app.live.gift.DensityUtil2;
import app.live.gift.FadeInListener;
import app.live.gift.FadeOutListener;
import app.live.gift.HideBalloonTask;
import app.live.gift.ScaleEndListener;
import app.live.gift.ScreenUtils;
import app.live.gift.TranslateYListener;

public class BalloonAnimView extends FrameLayout {

	/**
	 * The array is indexed by digit value, so entry 0 draws 0 and entry 9 draws 9;
	 * getDigitDrawableId relies on this order.
	 */
	private static int[] drawableId = { R.drawable.paopao_num_0, R.drawable.paopao_num_1, R.drawable.paopao_num_2, R.drawable.paopao_num_3, R.drawable.paopao_num_4,
			R.drawable.paopao_num_5, R.drawable.paopao_num_6, R.drawable.paopao_num_7, R.drawable.paopao_num_8, R.drawable.paopao_num_9 };

	/**
	 * Holds five images. startRandomAnim draws an index from 0 to 4 and passes it to
	 * startMainAnim, which gives it to BalloonStartEndListener.
	 */
	private static int[] viewDrawableId = { R.drawable.balloon_anim_orange, R.drawable.balloon_anim_pink,
			R.drawable.balloon_anim_pink_two, R.drawable.balloon_anim_red, R.drawable.balloon_anim_yellow };
	/**
	 * Has two entries. startRandomAnim draws 0 or 1 for the second balloon, the same range as
	 * these indexes.
	 */
	private static int[] otherViewDrawableId = { R.drawable.balloon_anim_gold, R.drawable.balloon_anim_cs };

	/**
	 * Only index 2 is true, so with nextInt(5) the second balloon shows on about one run in five.
	 */
	private static final boolean[] isShowOtherAnim = { false, false, true, false, false };

	/**
	 * Set by stopBalloonAnim and cleared by startRandomAnim. Each animation step checks it first,
	 * so callbacks that arrive after a stop start nothing new.
	 */
	private boolean isStopAnim = false;

	/**
	 * Holds the animators started so far so that stopBalloonAnim can cancel them. Entries that
	 * have ended are pruned at the next start.
	 */
	private final List<ValueAnimator> runningAnimators = new ArrayList<ValueAnimator>();

	private int windowWidth;
	private int windowHeight;

	private ImageView heartFireOne;// 单个火焰
	private ImageView heartFireHurge;// 火焰爆炸
	private TextView heartFireHurgeTv;// 火焰爆炸位置的文字显示
	private TextView textOne;
	private TextView textOrange;
	private TextView paopaoView;
	private TextView otherView;

	/**
	 * These two values are written and read only through the static setAnimTransX/Y and
	 * getAnimTransX/Y.
	 */
	private float animTransX;
	private float animTransY;

	private AnimEndListener animEndListener;

	/**
	 * Built by startBalloonBigAnim and shown by the finishing effects; startBalloonLittleAnim
	 * leaves the previous value in place.
	 */
	private String content;

	private SpannableStringBuilder numStr;

	public void setOnAnimEndListener(AnimEndListener animEndListener) {
		this.animEndListener = animEndListener;
	}

	public BalloonAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView();
	}

	public BalloonAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public BalloonAnimView(Context context) {
		super(context);

		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_balloon_anim, this, true);

		// Start heights are fractions of this long-side length.
		windowHeight = ScreenUtils.screenLongSide;

		findViews();
	}

	private void findViews() {
		paopaoView = findViewById(R.id.view_icon_paopao);
		otherView = findViewById(R.id.view_icon_other);
		heartFireOne = findViewById(R.id.view_heart_fire_one);
		heartFireHurge = findViewById(R.id.view_heart_fire_hurge);
		heartFireHurgeTv = findViewById(R.id.view_heart_fire_hurge_tv);
		textOne = findViewById(R.id.view_text_one);
		textOrange = findViewById(R.id.view_text_orange);
	}

	private void showHeartFire(int endMarginLeft, int endMarginBottom) {
		if (isStopAnim) {
			return;
		}

		// The single flame is placed by translation to the given offsets, not by layout margins.
		heartFireOne.setTranslationX(endMarginLeft);
		heartFireOne.setTranslationY(endMarginBottom);
		heartFireOne.setVisibility(View.VISIBLE);
		// The frame animation gets a BalloonHideRunnable bound to this view.
		AnimationUtil.playFrameAnimation(R.drawable.shape_lines_all, heartFireOne, null, new BalloonHideRunnable(BalloonAnimView.this));
	}

	/**
	 * Dispatches the finishing effect. Type 0 plays the explosion shifted by 60 and 190, type 1
	 * the first text at the given height, and type 2 the orange text 100 higher. Any other value,
	 * such as -1, plays nothing.
	 */
	private void playAnimByType(int animType, int margin, int fromHeight) {
		if (isStopAnim) {
			return;
		}

		switch (animType) {
		case 0:
			playHeartExplosion(margin + 60, fromHeight + 190);
			break;
		case 1:
			playTextOneAnim(margin, fromHeight);
			break;
		case 2:
			playTextOrangeAnim(margin, fromHeight + 100);
			break;
		}
	}

	/**
	 * 播放心形爆炸的动画
	 */
	private void playHeartExplosion(int endMarginRight, int endMarginBottom) {
		if (isStopAnim) {
			return;
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) heartFireHurge.getLayoutParams();
		// The image and its text get the same negative margins, so the text sits on the explosion.
		layoutParams.bottomMargin = -(endMarginBottom);
		layoutParams.rightMargin = -(endMarginRight);

		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) heartFireHurgeTv.getLayoutParams();
		layoutParams1.bottomMargin = -(endMarginBottom);
		layoutParams1.rightMargin = -(endMarginRight);

		heartFireHurgeTv.setText(content);
		heartFireHurge.setVisibility(View.VISIBLE);
		heartFireHurgeTv.setVisibility(View.VISIBLE);
		// The smoke frame animation runs alongside the text scale below, with a HideBalloonTask
		// bound to this view.
		AnimationUtil.playFrameAnimation(R.drawable.smoke_explosion_all, heartFireHurge, null, new HideBalloonTask(BalloonAnimView.this));

		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(500);
		// This step shrinks the text to nothing over 500 ms. It is not started here but handed to
		// the grow animation's listener.
		scaleAnimation.setAnimationListener(new BalloonEndListener(BalloonAnimView.this));

		ScaleAnimation scaleAnimationSmall2Big = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimationSmall2Big.setDuration(600);

		ScaleEndListener scalAnimationEndListener = new ScaleEndListener(BalloonAnimView.this, scaleAnimation);
		scaleAnimationSmall2Big.setAnimationListener(scalAnimationEndListener);

		// The text grows from half to full size in 600 ms, and ScaleEndListener holds the shrink
		// step for what follows.
		heartFireHurgeTv.startAnimation(scaleAnimationSmall2Big);
	}

	/**
	 * 播放第一种文字的动画，有缩放效果
	 */
	private void playTextOneAnim(float margin, float fromHeight) {
		if (isStopAnim) {
			return;
		}

		textOne.setText(content);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textOne.getLayoutParams();
		// The bottom margin is the negated start height.
		params.bottomMargin = (int) -fromHeight;

		AlphaAnimation fadeOutAnimation = createFadeAnimation(1.0f, 0.0f, 500, 0);
		// This later setDuration replaces the 500 given to createFadeAnimation, so the fade runs
		// 1000 ms.
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setAnimationListener(new BalloonHideEndListener(BalloonAnimView.this));

		ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration((int) (1000 * 1.0f));
		// The text grows from 30 percent to full size in one second, pivoting at 80 percent across
		// and mid height. FadeInListener receives the fade-out animation.
		scaleAnimation.setAnimationListener(new FadeInListener(BalloonAnimView.this, fadeOutAnimation));

		textOne.startAnimation(scaleAnimation);
	}

	/**
	 * 播放第二种文字（橘色文字）动画
	 */
	private void playTextOrangeAnim(float margin, float fromHeight) {
		if (isStopAnim) {
			return;
		}

		textOrange.setText(content);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textOrange.getLayoutParams();
		params.bottomMargin = (int) -fromHeight;

		AlphaAnimation fadeOutAnimation = createFadeAnimation(1.0f, 0.0f, 500, 0);
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setAnimationListener(new BalloonHideEndListenerF(BalloonAnimView.this));

		// Uses the same chain as the first text, but with a 60/40 pivot and its own listeners.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.4f);
		scaleAnimation.setDuration((int) (1000 * 1.0f));
		scaleAnimation.setAnimationListener(new FadeOutListener(BalloonAnimView.this, fadeOutAnimation));

		textOrange.startAnimation(scaleAnimation);
	}

	private AlphaAnimation createFadeAnimation(float fromAlpha, float toAlpha, int duration, int startOffset) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(duration);
		// Fill-after keeps the end alpha, so a fade to 0 leaves the view transparent instead of
		// snapping back.
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setStartOffset(startOffset);

		return alphaAnimation;
	}

	public void startBalloonLittleAnim(long balloonNum) {
		// A count of 0 gives an empty numStr, because buildNumStr emits no digits for it.
		numStr = buildNumStr(balloonNum);

		// Picks path type 0 to 8 and passes -1 as the finishing type; content is not rebuilt here.
		startRandomAnim(new Random().nextInt(9), -1);
	}

	public void startBalloonBigAnim(long balloonNum, String userName) {
		numStr = buildNumStr(balloonNum);

		Random random = new Random();
		int mainAnimType = random.nextInt(9);
		// Draws 0, 1 or 2, matching the playAnimByType cases. Type 1 keeps the full name on one
		// line.
		int animType = random.nextInt(3);
		if (animType == 1) {
			content = String.format(MyApplication.gContext.getString(R.string.gift_bao), userName,
					String.valueOf(balloonNum));
		} else {
			int maxLength = 10;
			// Example: a 12-character name becomes its first 9 characters plus "...", 12
			// characters in all. A name of 10 or fewer characters is kept as is.
			if (userName.length() > maxLength) {
				userName = userName.substring(0, maxLength - 1) + "...";
			}

			// For types 0 and 2 a line break follows the shortened name.
			content = String.format(MyApplication.gContext.getString(R.string.gift_bao), userName + "\n",
					String.valueOf(balloonNum));
		}

		startRandomAnim(mainAnimType, animType);
	}

	/**
	 * The frame, view and value animations are stopped here. The listener is called synchronously
	 * before this method returns.
	 */
	public void stopBalloonAnim() {
		// Set first, so any guarded step reached while stopping, or later by a pending callback,
		// returns at once.
		this.isStopAnim = true;

		for (ValueAnimator animator : runningAnimators) {
			// Listeners are removed before cancel because cancel would otherwise deliver cancel
			// and end callbacks to them.
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
		// The list is cleared after the loop rather than inside it, so the for-each never sees the
		// list change.
		runningAnimators.clear();

		// The frame animations on the two flame views are stopped; view animations are cleared on
		// the rest.
		stopBackgroundAnim(heartFireHurge);
		stopBackgroundAnim(heartFireOne);
		heartFireOne.clearAnimation();
		textOne.clearAnimation();
		textOrange.clearAnimation();
		heartFireHurgeTv.clearAnimation();

		if (animEndListener != null) {
			animEndListener.onAnimEnd(this);
		}
	}

	private void stopBackgroundAnim(final ImageView imageView) {
		// The cast works only if the background is an AnimationDrawable or null.
		final AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
		// Only a running drawable is stopped and its background removed; a null or already stopped
		// background is left as it is.
		if (drawable != null) {
			if (drawable.isRunning()) {
				drawable.stop();

				imageView.setBackgroundResource(0);
			}
		}
	}

	private SpannableStringBuilder buildNumStr(long balloonNum) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		List<Integer> numList = new ArrayList<Integer>();
		// Digits come out least significant first: 205 gives 5, 0, 2, and the reverse loop below
		// emits 2, 0, 5. A negative count gives negative remainders, which fail the drawableId
		// lookup.
		while (balloonNum != 0) {
			int num = (int) (balloonNum % 10);
			numList.add(num);
			balloonNum /= 10;
		}

		for (int i = numList.size() - 1; i >= 0; i--) {
			// Each digit is one space character that the image span draws over, scaled to 16 by 24
			// dp.
			SpannableString spannableString = new SpannableString(" ");
			int resId = getDigitDrawableId(numList.get(i));
			Bitmap bitmap = scaleBitmap(BitmapFactory.decodeResource(MyApplication.gContext.getResources(), resId),
					DensityUtil2.dip2px(BaseApp.gContext, 16f), DensityUtil2.dip2px(BaseApp.gContext, 24f));
			// 此处的参数一是bitmap二是要替换的字符
			CenteredImageSpan span = new CenteredImageSpan(bitmap, " ", true);
			spannableString.setSpan(span, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(spannableString);
		}

		return builder;
	}

	private int getDigitDrawableId(int num) {
		// num must be 0 to 9, or the array access throws.
		int id = drawableId[num];
		return id;
	}

	private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		// Decoding can fail and return null; null passes straight through.
		if (origin == null) {
			return null;
		}
		// Passing false as the filter scales without smoothing.
		return Bitmap.createScaledBitmap(origin, newWidth, newHeight, false);
	}

	private void startRandomAnim(int animType, int animType2) {
		// Cleared before the guarded start methods run; otherwise a run after stopBalloonAnim
		// would start nothing.
		isStopAnim = false;

		// Walks backwards so removals don't shift entries still to be visited. isStarted is false
		// once an animator has ended or been cancelled.
		for (int i = runningAnimators.size() - 1; i >= 0; i--) {
			if (!runningAnimators.get(i).isStarted()) {
				runningAnimators.remove(i);
			}
		}

		Random random = new Random();
		int index = random.nextInt(5);
		boolean isAnim = isShowOtherAnim[index];
		if (isAnim) {
			otherView.setVisibility(View.VISIBLE);
			// The second balloon draws its own path type, independent of the main one.
			int mainAnimType = random.nextInt(9);
			int index2 = random.nextInt(2);
			startOtherAnim(mainAnimType, index2);
		} else {
			otherView.setVisibility(View.GONE);
		}

		// The main balloon starts on every call, with a fresh image index from 0 to 4.
		startMainAnim(animType, animType2, new Random().nextInt(viewDrawableId.length));
	}

	private void startOtherAnim(int mainAnimType, int animType) {
		if (isStopAnim) {
			return;
		}

		// The start height is between 45 and 54 percent of windowHeight: with 1920 and a draw of
		// 5, 50 / 100 * 1920 = 960.
		int top = (int) ((45 + new Random().nextInt(10)) / 100.0 * windowHeight);
		// The vertical and horizontal animators share the path type and run 4000 ms linearly from
		// the same moment, so their fractions stay in step.
		ValueAnimator mainAnimatorY = createPrimaryAnimator(mainAnimType);
		mainAnimatorY.setDuration(4000);
		mainAnimatorY.setInterpolator(new LinearInterpolator());
		mainAnimatorY.addUpdateListener(new TranslateYListener(BalloonAnimView.this, top));
		runningAnimators.add(mainAnimatorY);
		mainAnimatorY.start();

		ValueAnimator mainAnimatorX = createSecondaryAnimator(mainAnimType);
		mainAnimatorX.setDuration(4000);
		mainAnimatorX.setInterpolator(new LinearInterpolator());
		mainAnimatorX.addUpdateListener(new BalloonAnimUpdateListener(BalloonAnimView.this));
		// Only the horizontal animator carries the lifecycle listener, so the balloon's start and
		// end are each reported once.
		mainAnimatorX.addListener(new BalloonAnimListener(BalloonAnimView.this, animType));
		runningAnimators.add(mainAnimatorX);
		mainAnimatorX.start();
	}

	private void startMainAnim(int mainAnimType, int animType, int viewAnimType) {
		if (isStopAnim) {
			return;
		}

		int top = (int) ((45 + new Random().nextInt(10)) / 100.0 * windowHeight);
		ValueAnimator mainAnimatorY = createPrimaryAnimator(mainAnimType);
		mainAnimatorY.setDuration(4000);
		mainAnimatorY.setInterpolator(new LinearInterpolator());
		mainAnimatorY.addUpdateListener(new BalloonTranslateYListener(BalloonAnimView.this, top));
		runningAnimators.add(mainAnimatorY);
		mainAnimatorY.start();

		ValueAnimator mainAnimatorX = createSecondaryAnimator(mainAnimType);
		mainAnimatorX.setDuration(4000);
		mainAnimatorX.setInterpolator(new LinearInterpolator());
		mainAnimatorX.addUpdateListener(new BalloonTranslateXListener(BalloonAnimView.this));
		// This listener gets the image index, the finishing type and the start height.
		mainAnimatorX.addListener(new BalloonStartEndListener(BalloonAnimView.this, viewAnimType, animType, top));
		runningAnimators.add(mainAnimatorX);
		mainAnimatorX.start();
	}

	private ValueAnimator createPrimaryAnimator(int animType) {
		return createAnimator(animType, 0);
	}

	private ValueAnimator createSecondaryAnimator(int animType) {
		return createAnimator(animType, 1);
	}

	/**
	 * isFloatX 0 selects the vertical keyframes and 1 the horizontal ones. Every vertical list
	 * ends at 1.0, and all but case 1 start at 0. Any animType outside 0 to 8 leaves the animator
	 * null, and the callers' setDuration would then throw.
	 */
	private ValueAnimator createAnimator(int animType, int isFloatX) {
		ValueAnimator animator = null;
		switch (animType) {
		case 0:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 1.0f)
					: ValueAnimator.ofFloat(0f, 1.0f, 0.5f, 0.8f, 0.6f);
			break;
		case 1:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0.15f, 1.0f)
					: ValueAnimator.ofFloat(0.8f, 1.0f, 0.5f, 0.7f, 0.5f);
			break;
		case 2:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 1.0f) : ValueAnimator.ofFloat(0.3f, -0.18f, 0.85f,
					0.24f, 1.0f);
			break;
		case 3:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.2f, 0.5f, 0.8f, 1.0f)
					: ValueAnimator.ofFloat(0f, 0.5f, 0.09f, 1.0f, 0.6f);
			break;
		case 4:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.4f, 0.8f, 1.0f)
					: ValueAnimator.ofFloat(0.4f, 0.8f, 0.0f, 0.2f);
			break;
		case 5:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.33f, 0.66f, 0.75f, 1.0f)
					: ValueAnimator.ofFloat(0.3f, 0.6f, 0.75f, 1.0f);
			break;
		case 6:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.4f, 1.0f) : ValueAnimator.ofFloat(0.2f, 0.6f, 0.1f,
					0.4f);
			break;
		case 7:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.4f, 0.6f, 1.0f)
					: ValueAnimator.ofFloat(0.4f, 0.15f, 0.0f, 0.47f, 1.0f, 0.77f, 0.6f);
			break;
		case 8:
			animator = isFloatX == 0 ? ValueAnimator.ofFloat(0f, 0.2f, 0.40f, 0.6f, 0.9f, 1.0f)
					: ValueAnimator.ofFloat(0.8f, 0.2f, 0.75f, 0.4f, 1.0f);
			break;
		}
		return animator;
	}

	/**
	 * Static accessors for the extracted listeners and tasks in app.live.gift; each takes the
	 * BalloonAnimView to act on.
	 */
	public static TextView getPaopaoView(BalloonAnimView view) {
		return view.paopaoView;
	}

	public static TextView getOtherView(BalloonAnimView view) {
		return view.otherView;
	}

	public static ImageView getHeartFireOne(BalloonAnimView view) {
		return view.heartFireOne;
	}

	public static ImageView getHeartFireHurge(BalloonAnimView view) {
		return view.heartFireHurge;
	}

	public static TextView getHeartFireHurgeTv(BalloonAnimView view) {
		return view.heartFireHurgeTv;
	}

	public static TextView getTextOne(BalloonAnimView view) {
		return view.textOne;
	}

	public static TextView getTextOrange(BalloonAnimView view) {
		return view.textOrange;
	}

	public static float getAnimTransX(BalloonAnimView view) {
		return view.animTransX;
	}

	public static void setAnimTransX(BalloonAnimView view, float animTransX) {
		view.animTransX = animTransX;
	}

	public static float getAnimTransY(BalloonAnimView view) {
		return view.animTransY;
	}

	public static void setAnimTransY(BalloonAnimView view, float animTransY) {
		view.animTransY = animTransY;
	}

	public static AnimEndListener getAnimEndListener(BalloonAnimView view) {
		return view.animEndListener;
	}

	public static SpannableStringBuilder getNumStr(BalloonAnimView view) {
		return view.numStr;
	}

	public static int[] getViewDrawableIds() {
		// Returns the static array itself, so a write through it changes the images used by later
		// runs.
		return viewDrawableId;
	}

	public static int[] getOtherViewDrawableIds() {
		return otherViewDrawableId;
	}

	public static AlphaAnimation createFadeAnimationFor(BalloonAnimView view, float fromAlpha, float toAlpha, int duration, int startOffset) {
		// createFadeAnimation is private; this exposes it unchanged, including fill-after.
		return view.createFadeAnimation(fromAlpha, toAlpha, duration, startOffset);
	}

	public static void showHeartFireFor(BalloonAnimView view, int endMarginLeft, int endMarginBottom) {
		view.showHeartFire(endMarginLeft, endMarginBottom);
	}

	public static void playAnimByTypeFor(BalloonAnimView view, int animType, int margin, int fromHeight) {
		view.playAnimByType(animType, margin, fromHeight);
	}

	/**
	 * stopBalloonAnim calls this listener, and code outside the class can fetch it through
	 * getAnimEndListener.
	 */
	public interface AnimEndListener {
		void onAnimEnd(BalloonAnimView view);
	}
}
