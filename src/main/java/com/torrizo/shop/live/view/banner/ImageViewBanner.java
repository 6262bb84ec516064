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
	        // Movement is reset on each press.
	        mOffset = 0;
	        y =event.getY();
	    }else if(event.getAction() == MotionEvent.ACTION_UP) {
	        mOffset += Math.abs(event.getX() - x) + Math.abs(event.getY() - y);
	    }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	        // Every move adds its full distance from the press point, not just the step since the
	        // last event. For example, three moves each 20 px from the start add 60.
	        mOffset += Math.abs(event.getX() - x) + Math.abs(event.getY() - y);
        }
	    return super.onTouchEvent(event);
	}
	
	@Override
	public boolean performClick() {
	    // A gesture totalling 100 px or more counts as a swipe, so no click fires.
	    if(mOffset < 100){
            return super.performClick();
        }else {
            return false;
        }
	}

}
