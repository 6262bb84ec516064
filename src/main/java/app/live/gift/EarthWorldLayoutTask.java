/*
 * Turns the earth view's plane container by -90 degrees and resizes its layout params from the
 * laid-out sizes of the container and the plane image.
 */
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
        // The cast requires the plane container's parent to be a FrameLayout; any other parent
        // throws ClassCastException.
        FrameLayout.LayoutParams earthParams = (FrameLayout.LayoutParams)EarthWorldView.getPlaneContainer(earthWorldView).getLayoutParams();
		
        // Rotation is a draw-time transform and leaves the layout params untouched.
        EarthWorldView.getPlaneContainer(earthWorldView).setRotation(-90);		
        // Needs a finished layout. For container 200 and plane 40, topMargin is 80 and height is 280.
        earthParams.topMargin =EarthWorldView.getPlaneContainer(earthWorldView).getHeight()/2 - EarthWorldView.getEarthPlaneIV(earthWorldView).getHeight()/2;
        earthParams.height = EarthWorldView.getPlaneContainer(earthWorldView).getHeight() + EarthWorldView.getEarthPlaneIV(earthWorldView).getHeight() * 2;
        EarthWorldView.getPlaneContainer(earthWorldView).setLayoutParams(earthParams);
	}

}
