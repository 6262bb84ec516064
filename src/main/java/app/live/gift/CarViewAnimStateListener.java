package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewAnimStateListener implements Animation.AnimationListener {

	final CarView carView;
	
	public CarViewAnimStateListener(CarView view){
		this.carView = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// Forwards start and end to the view. Repeats are ignored.
		carView.onAnimStateStart();

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		carView.onAnimStateEnd();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
