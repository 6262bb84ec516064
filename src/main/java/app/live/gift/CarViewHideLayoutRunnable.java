package app.live.gift;

import android.view.View;

class CarViewHideLayoutRunnable implements Runnable {
	final  CarViewHideLayoutTask hTask;

	CarViewHideLayoutRunnable(CarViewHideLayoutTask hide) {

		this.hTask = hide;

	}

	@Override
	public void run() {
		// Runs one message-loop pass after CarViewHideLayoutTask, not inside it.
		hTask.carView.holderLayout.setVisibility(View.GONE);
	}
}
