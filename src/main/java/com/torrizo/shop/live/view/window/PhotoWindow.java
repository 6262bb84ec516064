/*
 * Bottom popup that offers three photo actions, all routed to one click listener supplied by the
 * caller. Building it makes the caller's backdrop view visible and sets a tap on that backdrop to
 * close the popup. The same backdrop and the context go to the dismiss listener. The window also
 * carries a ValueCallback<Uri> and a boolean flag. Callers set these through the instance methods
 * and read or write them through the static accessors.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.ValueCallback;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.PhotoCloseClickListener;
import app.live.gift.PhotoDismissListener;

public class PhotoWindow extends PopupWindow {
	
	private View mMenuView;
    private TextView lookPhoto,localPhoto,cannelPhoto;
    
    private ValueCallback<Uri> mUploadMessage;
    
    private Context context;

    private boolean isDianji = false;

    /**
     * Static accessors give code outside the class access to the private callback and flag;
     * setUploadMessage returns the value it stored.
     */
    public static ValueCallback<Uri> getUploadMessage(PhotoWindow window) {
        return window.mUploadMessage;
    }

    public static ValueCallback<Uri> setUploadMessage(PhotoWindow window, ValueCallback<Uri> uploadMessage) {
        window.mUploadMessage = uploadMessage;
        return uploadMessage;
    }

    public static boolean isDianji(PhotoWindow window) {
        return window.isDianji;
    }
    
    public PhotoWindow(Context mcontext,View.OnClickListener itemsOnClick,View frameView){
    	super(mcontext);
    	this.context = mcontext;
    	// The backdrop becomes visible at construction rather than at show time, so it appears as
    	// soon as the window is built.
    	frameView.setVisibility(View.VISIBLE);
    	LayoutInflater inflater = (LayoutInflater)mcontext
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	mMenuView = inflater.inflate(R.layout.win_tanchu_photo, null);
    	lookPhoto = (TextView) mMenuView.findViewById(R.id.look_photo);
    	localPhoto = (TextView) mMenuView.findViewById(R.id.local_photo);
    	cannelPhoto = (TextView) mMenuView.findViewById(R.id.cannel_photo);
    	
    	lookPhoto.setOnClickListener(itemsOnClick);
    	localPhoto.setOnClickListener(itemsOnClick);
    	cannelPhoto.setOnClickListener(itemsOnClick);
    	
    	 this.setContentView(mMenuView);
         this.setWidth(LayoutParams.MATCH_PARENT);
         this.setHeight(LayoutParams.WRAP_CONTENT);
         this.setOutsideTouchable(false);
         this.setFocusable(false);
         this.setAnimationStyle(R.style.downToUp_anim);
         this.setBackgroundDrawable(new ColorDrawable(0x00000000));
         
         this.setOnDismissListener(new PhotoDismissListener(this,frameView,mcontext));
         frameView.setOnClickListener(new PhotoCloseClickListener(this));
    }
    /**
     * Stores the callback that the static getter later returns; passing null clears it.
     */
    public void isCertification(ValueCallback<Uri> uploadMessage){
    	mUploadMessage = uploadMessage;
    }
    public void isChoose(boolean isdianji) {
    	isDianji=isdianji;
    }
}
