package app.live.gift;

import com.torrizo.shop.live.view.giftview.CarView;

public class CarViewStopTask implements Runnable {

	final CarView carView;
	
	public CarViewStopTask(CarView view){
		this.carView = view;
	}
	
	@Override
	public void run() {
		
		// Lights go off while the car is sliding out.
		CarView.stopLightAnimStatic(carView);
	}

}
