/*
 * Measures how far a finger travels over the image between press and release. A touch becomes a
 * click only when that travel stays under 100 pixels, so a swipe across the banner does not count
 * as a tap.
 */
package com.torrizo.shop.live.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageViewBanner extends ImageView{
    private float mOffset;
    private float x,y;
    
	public ImageViewBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ImageViewBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageViewBanner(Context c) {
		super(c);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if(event.getAction() == MotionEvent.ACTION_DOWN){
	        x = event.getX();
	        mOffset = 0;
	        y =event.getY();
	    }else if(event.getAction() == MotionEvent.ACTION_UP) {
	        // The final leg to the release point is added here, before the base class handles the
	        // release and the click check runs.
	        mOffset += Math.abs(event.getX() - x) + Math.abs(event.getY() - y);
	    }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	        // Every move adds only the step since the last event, so the total is the path
	        // length. For example, three moves of 20 px each add 60.
	        mOffset += Math.abs(event.getX() - x) + Math.abs(event.getY() - y);
	        x = event.getX();
	        y = event.getY();
        }
	    return super.onTouchEvent(event);
	}
	
	@Override
	public boolean performClick() {
	    // A 30 px wobble still clicks, while a 120 px drag returns false and no click listener
	    // runs.
	    if(mOffset < 100){
            return super.performClick();
        }else {
            return false;
        }
	}

}
