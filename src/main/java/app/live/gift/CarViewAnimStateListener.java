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
		// The exhaust puffs as the car drives off; the wheels stop once it is gone.
		CarView.startSmokeAnimStatic(carView);

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CarView.stopWheelAnimStatic(carView);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
