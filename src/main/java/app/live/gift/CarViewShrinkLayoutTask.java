/*
 * Shrinks the car view's right windmill group to 90% by rewriting layout params. Every size
 * derives from the container's laid-out height, and the container is anchored to the screen's
 * right side.
 */
package app.live.gift;

import android.widget.RelativeLayout;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewShrinkLayoutTask implements Runnable {

	final CarView carView;
	
	public CarViewShrinkLayoutTask(CarView cView){
		this.carView = cView;
	}
	
	@Override
	public void run() {
		float newLevel = CarView.getWindmillRightContainer(carView).getHeight()*0.9f;
		
        RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams) CarView.getWindmillRightContainer(carView).getLayoutParams();
        frontParams.bottomMargin = (int) DensityUtil.dip2px(carView.getContext(), 193);        
        // Uses the width before the shrink below: screen 1080 and width 200 give leftMargin 880,
        // then width 180, so the right edge ends at 1060.
        frontParams.leftMargin = CarView.getScreenWidth(carView) - frontParams.width;
        frontParams.height = (int) (newLevel);
        frontParams.width = (int) (frontParams.width * 0.9f);      
        
        CarView.getWindmillRightContainer(carView).setLayoutParams(frontParams);
        
        RelativeLayout.LayoutParams poleParams = (RelativeLayout.LayoutParams) CarView.getPoleRight(carView).getLayoutParams();
        // With height 100, newLevel is 90, so pole and blade are 54 with blade margins 20 and 12.
        poleParams.height = (int) (newLevel * 0.6);
        poleParams.width = (int) (newLevel * 0.6);
        CarView.getPoleRight(carView).setLayoutParams(poleParams);
        
        RelativeLayout.LayoutParams bladeParams = (RelativeLayout.LayoutParams) CarView.getBladeRight(carView).getLayoutParams();
        bladeParams.height = (int) (newLevel * 0.6);
        bladeParams.width = (int) (newLevel * 0.6);
        bladeParams.bottomMargin = (int) (newLevel * 0.23);
        bladeParams.rightMargin = (int) (newLevel * 0.14);
        CarView.getBladeRight(carView).setLayoutParams(bladeParams);
	}

}
