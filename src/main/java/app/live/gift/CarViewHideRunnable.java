/*
 * Sets the task's car view smoke view to GONE, hiding it and removing it from layout.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.giftview.CarView;

class CarViewHideRunnable implements Runnable {
	
    final CarViewHideTask hTask;
	
	CarViewHideRunnable(CarViewHideTask hide){
		this.hTask = hide;
	}

	@Override
	public void run() {
		CarView.getCarSmoke(hTask.carView).setVisibility(View.GONE);
	}
}
