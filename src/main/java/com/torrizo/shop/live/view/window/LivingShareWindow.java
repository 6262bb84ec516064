/*
 * Builds a full-width popup that slides up from the bottom and holds three image buttons, and
 * every click on them goes to one listener supplied by the caller. It also makes a separate view,
 * passed in by the caller, visible at construction. The popup takes focus and can be closed by an
 * outside touch. A click anywhere on its inflated root, and its dismissal, are each handed to
 * listener objects built on this window. setBeautyBack swaps the third button's icon,
 * setFrameVisiable swaps in a new companion view and wires its click, and getFrameView exposes
 * whichever companion view is current.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torrizo.shop.live.R;

import app.live.gift.LivingShareCloseClickListener;
import app.live.gift.LivingShareDismissListener;
import app.live.gift.LivingShareHideClickListener;

/**
 * 分享、拍照、美颜
 */
public class LivingShareWindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private ImageView share;
    private ImageView photo;
    private ImageView beauty;
    private View frameView;

    public LivingShareWindow(Context context, View.OnClickListener clickListener, View frameView) {
        super(context);
        this.context = context;
        this.frameView = frameView;
        // The companion view is shown as soon as the window is built, before any show call, so the
        // caller must pass a non-null view.
        this.frameView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.win_tanchu_living_share, null);
        share = (ImageView) mMenuView.findViewById(R.id.living_share);
        photo = (ImageView) mMenuView.findViewById(R.id.living_photo);
        beauty = (ImageView) mMenuView.findViewById(R.id.living_beauty);
        // All three buttons share one listener, so the caller tells them apart by view id:
        // living_share, living_photo or living_beauty.
        share.setOnClickListener(clickListener);
        photo.setOnClickListener(clickListener);
        beauty.setOnClickListener(clickListener);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的外部触摸与焦点
        this.setOutsideTouchable(true);
        // Outside touches close the popup, and with focus the popup receives key events while it
        // is open.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.downToUp_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
		
		/* 设置popupWindow隐藏时的监听事件 */
        this.setOnDismissListener(new LivingShareDismissListener(this));

        mMenuView.setOnClickListener(new LivingShareCloseClickListener(this));
    }

    /**
     * true selects the live_beauty_close drawable and false the plain live_beauty drawable.
     * Nothing else in the window changes.
     */
    public void setBeautyBack(boolean isOpen) {
        if (isOpen) {
            beauty.setImageResource(R.drawable.live_beauty_close);
        } else {
            beauty.setImageResource(R.drawable.live_beauty);
        }
    }

    /**
     * Replaces the stored companion view, shows it and routes its clicks to a hide listener built
     * on this window, so later getFrameView calls return the new view.
     */
    public void setFrameVisiable(View view) {
        this.frameView = view;
        this.frameView.setVisibility(View.VISIBLE);
        this.frameView
                .setOnClickListener(new LivingShareHideClickListener(this));
    }

    public static View getFrameView(LivingShareWindow instance) {
        return instance.frameView;
    }
}
