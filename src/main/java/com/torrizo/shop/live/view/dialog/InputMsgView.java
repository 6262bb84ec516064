/*
 * An inline message bar that inflates the room send layout into itself and holds the text, the
 * message type (1 by default) and a zone price. The send button, the key events of the edit text
 * and the toggle each go to a listener class that gets this view and reads or changes its state
 * through the static accessors below. When the toggle is checked, setPrice puts the price into the
 * hint. dismiss only saves the current text, which getSaveUserInputContent returns later.
 */
package com.torrizo.shop.live.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.torrizo.shop.live.R;

import app.live.gift.InputMsgCheckedChangeListener;
import app.live.gift.InputMsgKeyListener;
import app.live.gift.InputMsgSendClickListener;

public class InputMsgView extends FrameLayout {

    private EditText mSendMsg;
    private LinearLayout mSendBtn;
    private Context mContext;
    private String saveUserInputContent;
    private ToggleButton mTogBtn;

    private long zonePrice;

    public interface SendTextListener {
        public void onSend(String msg, short type);
    }

    private short type = 1;

    private SendTextListener mSendTextListener;

    public static EditText getSendMsg(InputMsgView view) {
        return view.mSendMsg;
    }

    /**
     * Returns the assigned value so a listener can set it and use it in one expression.
     */
    public static short assignType(InputMsgView view, short type) {
        view.type = type;
        return type;
    }

    public static SendTextListener getSendTextListener(InputMsgView view) {
        return view.mSendTextListener;
    }

    public static short typeOf(InputMsgView view) {
        return view.type;
    }

    public static Context contextOf(InputMsgView view) {
        return view.mContext;
    }

    public static long zonePriceOf(InputMsgView view) {
        return view.zonePrice;
    }

    public InputMsgView(Context context) {
        super(context);
        initView(context);
    }

    public InputMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSendTextListener(SendTextListener listener) {
        mSendTextListener = listener;
    }

    /**
     * All three constructors end here, so the views and listeners are wired the same way whether
     * the view is built in code or from XML.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.tab_live_room_bottom_send, this);
        mTogBtn = (ToggleButton) findViewById(R.id.send_dm);
        mSendMsg = (EditText) findViewById(R.id.send_edit);
        mSendBtn = (LinearLayout) findViewById(R.id.send_btn);

        // The bar starts with the plain hint; the price hint appears only after setPrice while the
        // toggle is checked.
        mSendMsg.setHint(String.format(context.getString(R.string.living_send_hint)));
        mSendBtn.setOnClickListener(new InputMsgSendClickListener(this));
        mSendMsg.setOnKeyListener(new InputMsgKeyListener(this));
        mTogBtn.setOnCheckedChangeListener(new InputMsgCheckedChangeListener(this));
    }

    /**
     * Stores the price without touching the hint, unlike setPrice.
     */
    public void initPrice(long price) {
        zonePrice = price;
    }

    public void setPrice(long price) {
        zonePrice = price;
        // For example, a price of 50 with the toggle on puts "50" into the price hint; with the
        // toggle off only the field changes.
        if (mTogBtn.isChecked()) {
            mSendMsg.setHint(String.format(mContext.getString(R.string.living_send_hint_masonry), String.valueOf(zonePrice)));
        }
    }

    public void inputIsCreateRoom(boolean isCreate) {
        // true hides the toggle and false shows it again.
        if (isCreate) {
            mTogBtn.setVisibility(View.GONE);
        } else {
            mTogBtn.setVisibility(View.VISIBLE);
        }
    }

    public String getSaveUserInputContent() {
        // Gives "" until dismiss has saved the text at least once.
        return saveUserInputContent != null ? saveUserInputContent : "";
    }

    public void setContent(String msg) {
        mSendMsg.setText(msg);
        // Puts the cursor after the last character; msg must not be null because its length is
        // read.
        mSendMsg.setSelection(msg.length());
    }

    public EditText getInputView() {
        return mSendMsg;
    }

    public void dismiss() {
        // Nothing is hidden here; the text is only saved for getSaveUserInputContent.
        saveUserInputContent = mSendMsg.getText().toString();
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void clearText() {
        mSendMsg.setText("");
    }

}
