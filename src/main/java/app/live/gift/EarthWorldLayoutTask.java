package app.live.gift;

import android.widget.FrameLayout;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class EarthWorldLayoutTask implements Runnable{
    final EarthWorldView earthWorldView;
    
    public EarthWorldLayoutTask(EarthWorldView view){
    	this.earthWorldView = view;
    }
    
	@Override
	public void run() {
        FrameLayout.LayoutParams earthParams = (FrameLayout.LayoutParams)earthWorldView.earthDevice.getLayoutParams();
		
        // Rotation does not change getHeight(), so the reads below use the unrotated size.
        earthWorldView.earthDevice.setRotation(-90);		
        // Needs a finished layout. For device 200 and power 40, topMargin is 80 and height is 280.
        earthParams.topMargin =earthWorldView.earthDevice.getHeight()/2 - earthWorldView.earthPowerView.getHeight()/2;
        earthParams.height = earthWorldView.earthDevice.getHeight() + earthWorldView.earthPowerView.getHeight() * 2;
        earthWorldView.earthDevice.setLayoutParams(earthParams);
	}

}
