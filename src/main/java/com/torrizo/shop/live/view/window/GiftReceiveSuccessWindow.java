package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;

public class GiftReceiveSuccessWindow extends PopupWindow
{
    public void showGiftReceiveSuccessWindow(ViewGroup rl_root, long gift_coin, long get_coin)
    {
        backgroundAlpha(0.5f);
        showAtLocation(rl_root, Gravity.CENTER, 0, 0);

        // If both amounts are positive it uses the two-value string, otherwise the gift-only or
        // get-only one; when neither is positive, tv_count keeps whatever text it already had.
        if (get_coin > 0 && gift_coin > 0)
        {
            tv_count.setText(Html.fromHtml(String.format(context.getString(R.string.gift_receive_success_with_get),
                    gift_coin, get_coin)));
        }
        else if (get_coin <= 0 && gift_coin > 0)
        {
            tv_count.setText(Html.fromHtml(String.format(context.getString(R.string.gift_receive_success), gift_coin)));
        }
        else if (get_coin > 0 && gift_coin <= 0)
        {
            tv_count.setText(Html.fromHtml(String.format(context.getString(R.string.gift_receive_success_extra),
                    get_coin)));
        }
    }

    public interface OnIKnowClickListener
    {
        void onIKnowClick();
    }

    private OnIKnowClickListener onIKnowClickListener;

    private Activity context;
    private TextView tv_i_know;
    private TextView tv_count;

    public GiftReceiveSuccessWindow(Activity context, OnIKnowClickListener onIKnowClickListener)
    {
        this.onIKnowClickListener = onIKnowClickListener;
        // Sets context and tv_count, which showGiftReceiveSuccessWindow and backgroundAlpha rely
        // on.
        initView(context);
    }

    private void initView(final Activity context)
    {
        this.context = context;

        View root = LayoutInflater.from(context).inflate(R.layout.layout_gift_receive_success, null);
        tv_i_know = (TextView) root.findViewById(R.id.tv_i_know);
        tv_count = (TextView) root.findViewById(R.id.tv_count);

        tv_i_know.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onIKnowClickListener != null)
                {
                    onIKnowClickListener.onIKnowClick();
                }
            }
        });

        setContentView(root);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(false);
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.inToOut_anim);

        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                backgroundAlpha(1.0f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window, so the screen stays dimmed until
        // onDismiss sets it back to 1.0.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /** Static accessor for GiftReceiveSuccessDismissListener. */
    public static OnIKnowClickListener getOnIKnowClickListener(GiftReceiveSuccessWindow window)
    {
        // Returns the listener given to the constructor, which may be null.
        return window.onIKnowClickListener;
    }
}
