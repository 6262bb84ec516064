/*
 * A loading dialog with an optional text line, made through the nested Builder. The Builder picks
 * the theme, hides the text when no title was given, makes the dialog non-cancelable and changes
 * the window type when the context is not an Activity. A timeout lives in a DismissHandler bound
 * to this dialog: recalculateTime queues message 100001 for 30000 ms later, and dismiss removes
 * any queued copy before closing. Showing the dialog does not queue that message by itself;
 * callers start the countdown with recalculateTime.
 */
package com.torrizo.shop.live.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import common.DismissHandler;

public class AppLoadDialog extends Dialog {
    private TextView mTitle;

    private static final int DIALOG_DISMISS_MSG = 100001;

    /**
     * 如果show之后 一段时间用户还没有关闭dialog 主动关闭
     */
    private Handler handler = new DismissHandler(this);

    private AppLoadDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.app_dialog);
        mTitle = (TextView) findViewById(R.id.base_load_txt);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }


    @Override
    public void show() {
        super.show();
    }

    public void isShowTips(boolean isShow) {
        mTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void dismiss() {
        // Clearing the queued message on every dismiss means a later show starts with no countdown
        // left over from before.
        handler.removeMessages(DIALOG_DISMISS_MSG);
        super.dismiss();
    }

    public void recalculateTime() {
        handler.removeMessages(DIALOG_DISMISS_MSG);
        // Removing first keeps at most one message pending, so each call restarts the full 30
        // seconds instead of adding a second timer.
        handler.sendEmptyMessageDelayed(DIALOG_DISMISS_MSG, 30000);
    }

    public static class Builder {
        private Context context;
        private CharSequence title;

        /**
         * Constructor using a context for this builder and the dialog it creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleRes(int titleId) {
            setTitle(context.getString(titleId));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle2(CharSequence title) {
            return setTitle(title);
        }

        public AppLoadDialog create() {
            AppLoadDialog dialog = new AppLoadDialog(context, R.style.Theme_Dialog_Alert);
            // Without a title the text view is hidden rather than shown as an empty line.
            if (title == null) {
                dialog.mTitle.setVisibility(View.GONE);
            } else {
                dialog.setTitle(title);
            }
            dialog.setCancelable(false);
            // Without an Activity there is no activity window to attach the dialog to, so its
            // window is given the system alert type instead.
            if (!(context instanceof Activity)) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            return dialog;
        }

        public AppLoadDialog build() {
            return create();
        }

        /**
         * Creates the dialog, shows it and returns it.
         */
        public AppLoadDialog show() {
            AppLoadDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
