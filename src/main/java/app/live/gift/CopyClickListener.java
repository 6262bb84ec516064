/*
 * Copy action for the comment dialog. It puts the comment text on the system clipboard, shows a
 * success toast and closes the dialog.
 */
package app.live.gift;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

/**
 * 评论复制
 */
public class CopyClickListener implements View.OnClickListener {
    final CircleView circleView;
    final Context context;
    final String text;
    final AlertDialog dialog;

    public CopyClickListener(CircleView circleView, Context context, String text, AlertDialog dialog) {
        this.circleView = circleView;
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clipboard is looked up from the context captured when the dialog was built, not from
        // the clicked view.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(this.text.trim());
        ToastUtil.show(context, BaseApp.gContext.getString(R.string.copy_success));
        // The dialog is closed only after the copy and toast have been done.
        dialog.dismiss();
    }
}
