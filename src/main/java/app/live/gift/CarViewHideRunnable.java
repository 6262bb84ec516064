package app.live.gift;

import android.view.View;

class CarViewHideRunnable implements Runnable {
	
    final CarViewHideTask hTask;
	
	CarViewHideRunnable(CarViewHideTask hide){
		this.hTask = hide;
	}

	@Override
	public void run() {
		// Runs one message-loop pass after CarViewHideTask, not inside it.
		hTask.carView.carImageView.setVisibility(View.GONE);
	}
}
