package app.live.gift;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewStartTask implements Runnable {

	final CarView carView;
	
	public CarViewStartTask(CarView view){
		this.carView = view;
	}
	
	@Override
	public void run() {
		
		// Lights come on while the car is still driving in.
		CarView.startLightAnimStatic(carView);
	}

}
