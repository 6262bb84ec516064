/*
 * Base for framed dialogs. The constructor gives the window a transparent background and no title
 * bar, then inflates a shared frame with a flag icon, a title, a close button and a content slot.
 * Subclasses fill the slot through contentView and choose the flag and close button through
 * showFlagView and showCloseView. All three hooks are called once, from inside this constructor.
 * The frame is added at five sixths of ScreenUtils.screenShortSide wide, with its height wrapping
 * the content.
 */
package com.torrizo.shop.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.BaseDialogCloseListener;
import app.live.gift.ScreenUtils;

public abstract class BaseDialog extends Dialog {

    private ImageView mCloseView, mFlagView;
    private TextView mTitleView;
    private FrameLayout mContentView;

    public BaseDialog(Context context, String title) {

        super(context);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature must be requested before any content is added, which is why this comes
        // before setupView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setupView(context, title);
    }

    private void setupView(Context context, String title) {

        View root = LayoutInflater.from(context).inflate(R.layout.view_base_dialog, null, false);

        // For example, a short side of 1080 gives 5 * 1080 / 6 = 900; multiplying first stops
        // integer division from rounding the ratio to zero.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(5 * ScreenUtils.screenShortSide / 6, ViewGroup.LayoutParams.WRAP_CONTENT);

        mFlagView = (ImageView) root.findViewById(R.id.dialog_flag_iv);
        mTitleView = (TextView) root.findViewById(R.id.dialog_title_tv);
        mCloseView = (ImageView) root.findViewById(R.id.dialog_close_iv);
        mContentView = (FrameLayout) root.findViewById(R.id.dialog_content_view);
        // contentView runs inside the superclass constructor, before subclass field initializers,
        // so its override cannot rely on subclass constructor state, and a subclass field with an
        // initializer would overwrite what contentView stored.
        mContentView.addView(contentView(context));

        //title
        mTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
        mFlagView.setVisibility(showFlagView() ? View.VISIBLE : View.GONE);
        //close
        mCloseView.setVisibility(showCloseView() ? View.VISIBLE : View.GONE);
        // The close listener is handed this dialog, so the click acts on the dialog itself.
        mCloseView.setOnClickListener(new BaseDialogCloseListener(this));

        addContentView(root, params);
    }

    /**
     * 是否显示标题
     */
    public void showTitle(boolean showTitle) {
        // Can be called after construction to hide or restore the title text set in the
        // constructor.
        mTitleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示小旗子
     */
    public boolean showFlagView(){
        return true;
    }

    /**
     * 是否显示关闭 Dialog 的关闭按钮
     */
    public boolean showCloseView(){
        return true;
    }

    /**
     * Dialog 的内容部分
     */
    public abstract View contentView(Context mContext);
}
