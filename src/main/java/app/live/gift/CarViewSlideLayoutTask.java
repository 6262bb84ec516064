/*
 * Enlarges the car view's middle windmill group to 1.4 times by rewriting layout params. Pole and
 * blade sizes follow the container's laid-out height, so it must run after layout.
 */
package app.live.gift;

import android.widget.RelativeLayout;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewSlideLayoutTask implements Runnable {

	final CarView carView;

	public CarViewSlideLayoutTask(CarView cView) {
		this.carView = cView;
	}

	@Override
	public void run() {
		float newLevel = CarView.getWindmillMiddleContainer(carView).getHeight() * 1.4f;

		RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams) CarView.getWindmillMiddleContainer(carView).getLayoutParams();

		frontParams.bottomMargin = (int) DensityUtil.dip2px(carView.getContext(), 186);

		// Width and height scale from the params' own values, while newLevel and the margin use
		// the measured size.
		frontParams.width = (int) (frontParams.width * 1.4f);
		frontParams.height = (int) (frontParams.height * 1.4f);
		// Measured width 100 gives leftMargin 70 and newLevel 140, so pole and blade become 84
		// with blade margins 32 and 19.
		frontParams.leftMargin = (int) (CarView.getWindmillMiddleContainer(carView).getWidth() * 0.7);
		CarView.getWindmillMiddleContainer(carView).setLayoutParams(frontParams);

		RelativeLayout.LayoutParams poleParams = (RelativeLayout.LayoutParams) CarView.getPoleMiddle(carView).getLayoutParams();
		poleParams.height = (int) (newLevel * 0.6);
		poleParams.width = (int) (newLevel * 0.6);
		CarView.getPoleMiddle(carView).setLayoutParams(poleParams);

		RelativeLayout.LayoutParams bladeParams = (RelativeLayout.LayoutParams) CarView.getBladeMiddle(carView)
				.getLayoutParams();
		bladeParams.height = (int) (newLevel * 0.6);
		bladeParams.width = (int) (newLevel * 0.6);
		bladeParams.bottomMargin = (int) (newLevel * 0.23);
		bladeParams.rightMargin = (int) (newLevel * 0.14);
		CarView.getBladeMiddle(carView).setLayoutParams(bladeParams);
	}

}
