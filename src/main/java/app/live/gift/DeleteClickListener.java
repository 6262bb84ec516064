/*
 * Handles clicks in the delete-confirmation dialog of the circle detail screen: any click first
 * closes the dialog, and only the confirm button sends a signed delete request for the current
 * circle, whose reply goes to DeleteCallback.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

public class DeleteClickListener implements View.OnClickListener {
    final CircleOfMiaoXQFragment fragment;

    public DeleteClickListener(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every button, cancel included, before the view id is
        // checked.
        if (CircleOfMiaoXQFragment.getDialog(fragment) != null) {
            if (CircleOfMiaoXQFragment.getDialog(fragment).isShowing()) {
                CircleOfMiaoXQFragment.getDialog(fragment).dismiss();
            }
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                //确定删除圈子
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("circleId", String.valueOf(CircleOfMiaoXQFragment.getCircleItem(fragment).getId()));
                HttpUtil.postSignedRequest(HttpUtil.deleteCircleUrl, params, new DeleteCallback(this));
                break;
            default:
                break;
        }
    }
}
