package app.live.gift;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewStartTask implements Runnable {

	final CarView carView;
	
	public CarViewStartTask(CarView view){
		this.carView = view;
	}
	
	@Override
	public void run() {
		
		// Runnable form of onStartTask, so the call can be posted or delayed.
		carView.onStartTask();
	}

}
