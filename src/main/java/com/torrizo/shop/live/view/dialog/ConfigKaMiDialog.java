/*
 * An AlertDialog with its own inflated layout that switches among three states: a title, an
 * alternate title or a progress row. Each state method shows exactly one of those views and hides
 * the other two. Building the dialog also shows it, so callers need no separate show call. The
 * confirm and cancel buttons hand this dialog to their click listeners, and the confirm callback
 * is stored here for them to fetch through getSureListener or getOnSureClickListener, which return
 * the same field.
 */
package com.torrizo.shop.live.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.ConfigKaMiConfirmClickListener;
import app.live.gift.ConfigKaMiDismissClickListener;
import app.live.gift.ToastUtil;

public class ConfigKaMiDialog extends AlertDialog {
    private TextView tv_title2;
    private TextView tv_title;
    private LinearLayout ll_progress;
    private ToastUtil.ConfirmCallback onSureClickListener;

    /**
     * Null until setOnSureClickListener has been called.
     */
    public static ToastUtil.ConfirmCallback getSureListener(ConfigKaMiDialog dialog) {
        return dialog.onSureClickListener;
    }

    public ConfigKaMiDialog(Context context) {
        super(context);
        initView(context);
    }

    public ConfigKaMiDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_kami_config, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView cal = (TextView) view.findViewById(R.id.bscd_cannel);
        TextView sure = (TextView) view.findViewById(R.id.bscd_sure);
        tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        ll_progress = (LinearLayout) view.findViewById(R.id.ll_progress);
        LinearLayout ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose_jinbi);
        // The choice row from the layout is hidden here and not touched again by this class.
        ll_choose.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        sure.setOnClickListener(new ConfigKaMiConfirmClickListener(this));
        cal.setOnClickListener(new ConfigKaMiDismissClickListener(this));
        // show runs before setContentView so that AlertDialog's own layout, installed when it is
        // first shown, is then replaced by this view and not the other way round.
        show();
        setContentView(view);
    }

    public void showNoKaMi() {
        tv_title2.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
    }

    public void showKaMi() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title2.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
    }

    public void showProgress() {
        tv_title2.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
    }

    public ToastUtil.ConfirmCallback getOnSureClickListener() {
        return onSureClickListener;
    }

    public void setOnSureClickListener(ToastUtil.ConfirmCallback onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }
}
