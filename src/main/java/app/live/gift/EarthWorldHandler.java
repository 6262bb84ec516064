/*
 * Runs two earth-view steps by message code and ignores all other codes.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class EarthWorldHandler extends Handler {

	final EarthWorldView earthWorldView;
	
	public EarthWorldHandler(EarthWorldView view){
		
		this.earthWorldView = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        switch(msg.what){
        case 1:
        	// Adds 100 to the drawable level per message and schedules nothing, so the sender sets
        	// how far and how fast the reveal grows.
        	EarthWorldView.getClipDrawable(earthWorldView).setLevel(EarthWorldView.getClipDrawable(earthWorldView).getLevel() + 100);
        	break;
        case 2:
    		// The wings are made visible before they flap and the sun rises.
    		EarthWorldView.getWingContainer(earthWorldView).setVisibility(View.VISIBLE);
    		earthWorldView.animateWings();
    		earthWorldView.animateSun();
        	break;
        }
	}

}
