/*
 * Slides the car view's left windmill container right by 1.02 of its own width and up 3.1% of its
 * height in 2 s, at constant speed.
 */
package app.live.gift;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewDelayedTranslateTask implements Runnable {

	final CarView carView;
	
	public CarViewDelayedTranslateTask(CarView cView){
		this.carView = cView;
	}
	
	@Override
	public void run() {
		TranslateAnimation translateAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF,1.02f,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -0.031f);
		translateAnim.setDuration(2000);
		// Motion starts 3 s after startAnimation; setFillBefore keeps the start position applied
		// during that wait.
		translateAnim.setStartOffset(3000);
		translateAnim.setFillBefore(true);

		translateAnim.setInterpolator(new LinearInterpolator());
		CarView.getWindmillLeftContainer(carView).startAnimation(translateAnim);

	}

}
