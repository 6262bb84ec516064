package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class EarthWorldFinishListener implements Animation.AnimationListener{
	final EarthWorldView earthWorldView;
	
	public EarthWorldFinishListener(EarthWorldView view){
		this.earthWorldView = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Teardown order: the parts are finished, animations are cleared, views are hidden and
		// state is reset. notifyEarthFinished runs last.
		earthWorldView.finishEarthDevice();
		earthWorldView.finishEarthPower();
		earthWorldView.finishNetMask();
		earthWorldView.finishEarthLayout();
		earthWorldView.clearEarthAnims();
		earthWorldView.hideEarthViews();
    	earthWorldView.resetEarthState();
		earthWorldView.notifyEarthFinished();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
