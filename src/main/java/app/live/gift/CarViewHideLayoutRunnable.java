/*
 * Sets the task's car view rear smoke view to GONE, so it is hidden and takes no layout space.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.giftview.CarView;

class CarViewHideLayoutRunnable implements Runnable {
	final  CarViewHideLayoutTask hTask;

	CarViewHideLayoutRunnable(CarViewHideLayoutTask hide) {

		this.hTask = hide;

	}

	@Override
	public void run() {
		CarView.getCarSmokeBack(hTask.carView).setVisibility(View.GONE);
	}
}
