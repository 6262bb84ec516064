/*
 * Shows a popup that nearly fills the screen, with a large square image and two text actions whose
 * clicks go to one listener supplied by the caller. The image comes either from a bitmap passed to
 * setImage or from the logged-in user's avatar, which userImage loads through the shared
 * ImageLoader with this window's display options. Dismissal is handed to a listener object built
 * on this window.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;

import app.live.gift.ImageLoaderHelper;
import app.live.gift.PhotoImageDismissListener;
import app.live.gift.ScreenUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

/**
 * 图片显示
 */
public class PhotoImageWindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private ImageView icon;
    private TextView lookPhoto;/*查看照片*/
    private TextView localPhoto ;/*相册*/
    private LinearLayout cannelPhoto;/* 取消 */
    /**
     * These are public fields, so outside code can read or replace the loader and the options that
     * userImage uses.
     */
    public ImageLoader imageLoader;
    public DisplayOptions options;

    public PhotoImageWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.win_tanchu_photo_image, null);

        icon = (ImageView) mMenuView.findViewById(R.id.wode_user_image);
        lookPhoto = (TextView) mMenuView.findViewById(R.id.look_photo);
        localPhoto = (TextView) mMenuView.findViewById(R.id.local_photo);

        // Both actions share the caller's listener, which tells them apart by the look_photo and
        // local_photo ids.
        lookPhoto.setOnClickListener(clickListener);
        localPhoto.setOnClickListener(clickListener);
        // 取消按钮从未被赋值，避免空指针
        if (cannelPhoto != null) {
            cannelPhoto.setOnClickListener(clickListener);
        }

        // The image view is forced to a square with side ScreenUtils.screenShortSide, e.g. 720
        // gives 720×720.
        android.view.ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = ScreenUtils.screenShortSide;
        layoutParams.height = ScreenUtils.screenShortSide;
        icon.setLayoutParams(layoutParams);

        // The shared ImageLoader instance is reused. The display options are built by
        // ImageLoaderHelper with default_phone_icon as their drawable.
        imageLoader =  ImageLoader.getInstance();
        options =  ImageLoaderHelper.createDisplayOptions(true,R.drawable.default_phone_icon);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ScreenUtils.screenLongSide - ScreenUtils.getStatusBarHeight());
        // 设置弹出窗体的外部触摸与焦点
        this.setOutsideTouchable(false);
        // The height is screenLongSide minus the status bar height, e.g. 1920 − 72 = 1848, so
        // the window fills the area below the status bar. It takes no focus and ignores outside
        // touches.
        this.setFocusable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.downToUp_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

		/* 设置popupWindow隐藏时的监听事件 */
        this.setOnDismissListener(new PhotoImageDismissListener(this));
    }

    /**
     * Sets the bitmap on the image view directly, replacing whatever userImage loaded before.
     */
    public void setImage( Bitmap bt){
        icon.setImageBitmap(bt);
    }

    /**
     * Reads the avatar from MyApplication.userDTO at call time, so that object must already be
     * set. The load is handed to ImageLoaderHelper with the image view as its target.
     */
    public void userImage(){
        ImageLoaderHelper.displayImage(imageLoader,MyApplication.userDTO.getAvatar(), icon, options);
    }


}
