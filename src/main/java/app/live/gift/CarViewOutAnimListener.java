/*
 * Calls the car view's outAnim each time the attached animation ends; the start and repeat
 * callbacks are left empty.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewOutAnimListener implements Animation.AnimationListener {

	final CarView carView;
	
	public CarViewOutAnimListener(CarView view){
		this.carView = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		carView.outAnim();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
