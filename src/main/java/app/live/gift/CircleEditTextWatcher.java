/*
 * Restyles the comment dialog's send button as its text changes, reaching the button and its
 * context through the dialog's accessors.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

/**
 * 发送评论修改颜色
 */

public class CircleEditTextWatcher implements TextWatcher {
    /**
     * Dialog whose send button is restyled; it is fixed for the watcher's lifetime.
     */
    final CircleEditDialog dialog;

    public  CircleEditTextWatcher( CircleEditDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit; both branches set the text color and the background together, so the
        // button never mixes the blank style with the filled one.
        if (ValidateUtils.isAnyBlank(s.toString())) { //输入框内容为空时切换发送按钮样式
           CircleEditDialog.getSendMsg(dialog).setTextColor(CircleEditDialog.getEditContext(dialog).getResources().getColor(R.color.circle_send_color));
           CircleEditDialog.getSendMsg(dialog).setBackgroundResource(R.drawable.edit_shape_3);
        } else {
            CircleEditDialog.getSendMsg(dialog).setTextColor(CircleEditDialog.getEditContext(dialog).getResources().getColor(R.color.color_white));
            CircleEditDialog.getSendMsg(dialog).setBackgroundResource(R.drawable.edit_shape_cheng_3);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
