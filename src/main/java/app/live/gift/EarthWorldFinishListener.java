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
		// Once the sky is in, the words fade in and the earth, planets, plane and clouds start.
		earthWorldView.fadeInWords();
		earthWorldView.rotateEarth();
		earthWorldView.startTopBallMove();
		earthWorldView.startMiddleBallMove();
		earthWorldView.startBottomBallMove();
		earthWorldView.rotatePlaneFinal();
		earthWorldView.rotateTopCloud();
		earthWorldView.rotateBottomCloud();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

}
