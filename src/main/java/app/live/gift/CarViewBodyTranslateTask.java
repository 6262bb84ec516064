/*
 * Slides the car view's right windmill container right by 1.02 of its own width in 800 ms at
 * constant speed and holds it there.
 */
package app.live.gift;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewBodyTranslateTask implements Runnable {

	final CarView carView;
	
	public CarViewBodyTranslateTask(CarView cView){
		this.carView = cView;
	}
	
	@Override
	public void run() {
		// The y target is ((1 - 1)/2) - 0.02 = -0.02, a lift of 2% of its own height.
		TranslateAnimation translateAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation
						.RELATIVE_TO_SELF,1.02f,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, (((1f - 1f)/2.0f) - 0.02f));
		translateAnim.setDuration(800);
		translateAnim.setFillAfter(true);

		translateAnim.setInterpolator(new LinearInterpolator());
		CarView.getWindmillRightContainer(carView).startAnimation(translateAnim);

	}

}
