/*
 * When the attached animation ends, calls CarView.slideCarIn with 0 and the left value fixed at
 * construction; the start and repeat callbacks are empty.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewOffsetAnimEndListener implements Animation.AnimationListener {

	final CarView carView;
	final int toLeft;
	
	public CarViewOffsetAnimEndListener(CarView view,int left){
		this.carView = view;
		this.toLeft = left;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		CarView.slideCarIn(carView, 0, toLeft);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
