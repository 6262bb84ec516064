/*
 * When the attached animation ends, calls rotatePlaneTo95 and then showEarthWords on the earth
 * view, in that order; the other callbacks are empty.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class EarthWorldAnimEndListener implements Animation.AnimationListener {
	final EarthWorldView earthWorldView;
	
	public EarthWorldAnimEndListener(EarthWorldView view){
		this.earthWorldView = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		earthWorldView.rotatePlaneTo95();
		earthWorldView.showEarthWords();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
