/*
 * Shrinks and moves the car view's middle windmill container together over 5 s at constant speed
 * by running a scale and a translation as one set.
 */
package app.live.gift;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewScaleTask implements Runnable {

	final CarView carView;
	
	public CarViewScaleTask(CarView cView){
		this.carView = cView;
	}
	
	@Override
	public void run() {
		// 缩小
		ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.714f, 1f, 0.714f,
				Animation.RELATIVE_TO_SELF, 0.6f,// X, Y方向各设置一次
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Scale goes from 1 to 0.714 around a pivot at 60% of the width and 50% of the height.
		scaleAnim.setDuration(5000);
		scaleAnim.setInterpolator(new LinearInterpolator());

		// 平移
		TranslateAnimation translateAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT,0.5f,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -(((0.714f - 1f)/2.0f) + 0.01f));
		// The y target is -((0.714 - 1)/2 + 0.01) = 0.133, so the view drops 13.3% of its height
		// while x travels half the parent's width.
		translateAnim.setDuration(5000);
		translateAnim.setFillAfter(true);
		translateAnim.setInterpolator(new LinearInterpolator());

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(translateAnim);
		animationSet.addAnimation(scaleAnim);
		animationSet.setFillBefore(false);
		CarView.getWindmillMiddleContainer(carView).startAnimation(animationSet);
	}

}
