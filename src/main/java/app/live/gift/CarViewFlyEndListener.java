/*
 * Turns the end of the animation it is attached to into a CarView.exitCarStatic call for one car
 * view; the start and repeat callbacks are empty.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewFlyEndListener implements Animation.AnimationListener {

	final CarView carView;
	/**
	 * Left and top are passed unchanged, in that order, after the view argument.
	 */
	final int offsetX ;
	final int offsetY;
	
	/**
	 * The offsets are captured here and handed to exitCar once the animation ends.
	 */
	public CarViewFlyEndListener(CarView view,int left,int top){
		this.carView = view;
		this.offsetX = left;
		this.offsetY = top;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		CarView.exitCarStatic(carView, offsetX, offsetY);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
