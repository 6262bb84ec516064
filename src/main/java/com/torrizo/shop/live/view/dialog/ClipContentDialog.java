/*
 * A framed dialog with a text body and one confirm button, with the flag icon turned off. The
 * confirm click goes to ClipContentClickListener, which can reach the ClipListener stored here
 * through getClipListener. Body and button text are filled in after construction with buildContent
 * and buildConfirmText.
 */
package com.torrizo.shop.live.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.ClipContentClickListener;

public class ClipContentDialog extends BaseDialog {

    private TextView mContent;

    private Button confirm_btn;

    private ClipListener mListener;

    public interface ClipListener {
        void onClip();
    }

    /**
     * Returns null until setClipListener has been called.
     */
    public static ClipListener getClipListener(ClipContentDialog dialog) {
        return dialog.mListener;
    }

    public ClipContentDialog(Context context, String title) {
        super(context, title);
    }

    @Override
    public View contentView(Context mContext) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_base_title_simple_config, null, false);

        mContent = (TextView) root.findViewById(R.id.content_tv);
        confirm_btn = (Button) root.findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(new ClipContentClickListener(this));
        return root;
    }

    @Override
    public boolean showFlagView() {
        // Read once by BaseDialog during construction, so the flag is hidden from the start.
        return false;
    }

    public void setClipListener(ClipListener listener) {
        this.mListener = listener;
    }

    public void buildContent(String content) {
        mContent.setText(content);
    }

    public void buildConfirmText(String confirmText) {
        confirm_btn.setText(confirmText);
    }

}
