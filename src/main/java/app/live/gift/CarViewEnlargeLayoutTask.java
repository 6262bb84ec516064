/*
 * Grows the car view's left windmill group by rewriting layout params. The container, pole and
 * blade sizes all derive from the container's current laid-out height, so it must run after
 * layout.
 */
package app.live.gift;

import android.widget.RelativeLayout;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewEnlargeLayoutTask implements Runnable {

	final CarView carView;
	
	public CarViewEnlargeLayoutTask(CarView cView){
		this.carView = cView;
	}
	
	@Override
	public void run() {
		float newLevel = CarView.getWindmillLeftContainer(carView).getHeight()*1.4f;
		
        RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams) CarView.getWindmillLeftContainer(carView).getLayoutParams();
        
        frontParams.bottomMargin = (int) DensityUtil.dip2px(carView.getContext(), 178);
        
        // Height scales twice: height 100 gives newLevel 140 and a new height of 196, with pole
        // and blade 84 and blade margins 32 and 19.
        frontParams.height = (int) (newLevel * 1.4f);
        frontParams.width = (int) (frontParams.width * 1.4f);
        // A left margin of minus the new width places the container just beyond the parent's left
        // edge.
        frontParams.leftMargin = -frontParams.width;
        
        CarView.getWindmillLeftContainer(carView).setLayoutParams(frontParams);
        
        RelativeLayout.LayoutParams poleParams = (RelativeLayout.LayoutParams) CarView.getPoleLeft(carView).getLayoutParams();
        poleParams.height = (int) (newLevel * 0.6);
        poleParams.width = (int) (newLevel * 0.6);
        CarView.getPoleLeft(carView).setLayoutParams(poleParams);
        
        RelativeLayout.LayoutParams bladeParams = (RelativeLayout.LayoutParams) CarView.getBladeLeft(carView).getLayoutParams();
        bladeParams.height = (int) (newLevel * 0.6);
        bladeParams.width = (int) (newLevel * 0.6);
        bladeParams.bottomMargin = (int) (newLevel * 0.23);
        bladeParams.rightMargin = (int) (newLevel * 0.14);
        CarView.getBladeLeft(carView).setLayoutParams(bladeParams);
	}

}
