/*
 * When run, queues the rear-smoke hiding step on a new Handler, so the current thread must have a
 * Looper.
 */
package app.live.gift;

import android.os.Handler;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewHideLayoutTask implements Runnable {

	final CarView carView;
	
	public CarViewHideLayoutTask(CarView view){
		this.carView = view;
	}
	
	@Override
	public void run() {	
		new Handler().post(new CarViewHideLayoutRunnable(CarViewHideLayoutTask.this));
	}

}
