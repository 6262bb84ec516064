/*
 * A dialog form of the room send bar. It opens with a message type, starting text and zone price,
 * shows the keyboard, and sends through LiveRoomActivity.sendChatMessage with the current type. It
 * shares the static LiveRoomActivity.hideNoticeBg flag, setting it true when built and false on
 * dismiss. The toggle, send button, key events, layout passes and clicks on the bar and on the
 * empty area each go to a listener class that gets this dialog and uses the static accessors
 * below. lastDiff starts at 0 and is read and written only through its accessors.
 */
package com.torrizo.shop.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

import app.live.gift.InputTextMsgCheckedChangeListener;
import app.live.gift.InputTextMsgDismissClickListener;
import app.live.gift.InputTextMsgHideClickListener;
import app.live.gift.InputTextMsgKeyListener;
import app.live.gift.InputTextMsgLayoutListener;
import app.live.gift.InputTextMsgSendClickListener;
import app.live.gift.MaxLengthInputFilter;

public class InputTextMsgDialog extends Dialog {

    private Context context;
    private InputMethodManager imm;
    private LinearLayout sendBtn;
    private EditText editMsg;
    private ToggleButton togBtn;
    private RelativeLayout nullLayout;

    private String saveUserInputContent;

    private LiveRoomActivity liveRoomActivity;
    private Toast toast;
    private int lastDiff = 0;

    private long zonePrice;

    private short type = 1;

    /**
     * Returns the new value so a caller can store it and use it in one expression.
     */
    public static int setLastDiff(InputTextMsgDialog dialog, int lastDiff) {
        dialog.lastDiff = lastDiff;
        return lastDiff;
    }

    public static EditText getEditMsg(InputTextMsgDialog dialog) {
        return dialog.editMsg;
    }

    public static short assignType(InputTextMsgDialog dialog, short type) {
        dialog.type = type;
        return type;
    }

    /**
     * Lets the listener classes reach the private send path.
     */
    public static void sendText(InputTextMsgDialog dialog, String content) {
        dialog.sendMsg(content);
    }

    public static long getZonePrice(InputTextMsgDialog dialog) {
        return dialog.zonePrice;
    }

    public static Context contextOf(InputTextMsgDialog dialog) {
        return dialog.context;
    }

    public static short typeOf(InputTextMsgDialog dialog) {
        return dialog.type;
    }

    public static InputMethodManager getImm(InputTextMsgDialog dialog) {
        return dialog.imm;
    }

    public static int getLastDiff(InputTextMsgDialog dialog) {
        return dialog.lastDiff;
    }

    public InputTextMsgDialog(Context context, int theme, LiveRoomActivity liveRoomActivity, short type, String content, long price) {
        super(context, theme);
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog, and ADJUST_RESIZE shrinks
        // the window so the bar stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        this.type = type;
        this.zonePrice = price;
        // The flag is set as the dialog is built; dismiss clears it again.
        LiveRoomActivity.hideNoticeBg = true;
        this.liveRoomActivity = liveRoomActivity;
        setContentView(R.layout.tab_live_room_bottom_send);
        nullLayout = (RelativeLayout) findViewById(R.id.input_null_view);
        editMsg = (EditText) findViewById(R.id.send_edit);
        sendBtn = (LinearLayout) findViewById(R.id.send_btn);
        togBtn = (ToggleButton) findViewById(R.id.send_dm);

        editMsg.setHint(String.format(context.getString(R.string.living_send_hint)));
        editMsg.setText(content);
        // setFilters replaces any filters from the layout, so MaxLengthInputFilter with 100 is the
        // only filter on the field.
        editMsg.setFilters(new InputFilter[]{new MaxLengthInputFilter(100)});
        // Only non-empty text needs the cursor moved to its end; for example, "hi" puts it at 2.
        if(!TextUtils.isEmpty(content))
            editMsg.setSelection(content.length());
        imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        togBtn.setOnCheckedChangeListener(new InputTextMsgCheckedChangeListener(this, context));
        sendBtn.setOnClickListener(new InputTextMsgSendClickListener(this));
        editMsg.setOnKeyListener(new InputTextMsgKeyListener(this));
        final LinearLayout layout = (LinearLayout) findViewById(R.id.live_room_bottom_send);
        // Registered on the bar's view tree, so the listener runs on every global layout pass,
        // such as when the keyboard resizes the window.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new InputTextMsgLayoutListener(this));

        layout.setOnClickListener(new InputTextMsgHideClickListener(this));
        nullLayout.setOnClickListener(new InputTextMsgDismissClickListener(this));
    }

    public void setPrice(long price) {
        zonePrice = price;
        if (togBtn.isChecked()) {
            // Same hint rule as the inline bar: a price of 50 with the toggle checked shows "50"
            // in the price hint.
            editMsg.setHint(String.format(context.getString(R.string.living_send_hint_masonry), String.valueOf(zonePrice)));
        }
    }

    public String getSaveUserInputContent() {
        return saveUserInputContent != null ? saveUserInputContent : "";
    }

    public void inputIsCreateRoom(boolean isCreate) {
        if (isCreate) {
            togBtn.setVisibility(View.GONE);
        } else {
            togBtn.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        // Dialog.cancel also ends in dismiss, so the flag reset and the text save happen however
        // the dialog is closed.
        super.dismiss();
        LiveRoomActivity.hideNoticeBg = false;
        // The text is saved after the window closes, so getSaveUserInputContent returns "" until
        // the first dismiss.
        saveUserInputContent = editMsg.getText().toString();
    }

    public void cancel() {
        super.cancel();
    }

    private void sendMsg(String content) {
        // With no activity the content is dropped and nothing is sent.
        if (liveRoomActivity != null) {
            liveRoomActivity.sendChatMessage(content, type);
        }
    }

    public void show() {
        super.show();
    }

    public void setContent(String msg) {
        editMsg.setText(msg);
        // msg must not be null, since its length places the cursor at the end.
        editMsg.setSelection(msg.length());
    }

}
