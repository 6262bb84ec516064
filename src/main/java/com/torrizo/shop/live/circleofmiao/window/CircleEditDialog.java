/*
 * A reply-input dialog: a text field and a send button that resize above the soft keyboard and
 * report either the typed text or an empty attempt to one registered callback. The constructor
 * inflates the layout and wires the click, key, text-change and global-layout listeners, each
 * built around this dialog. Those outside listeners reach back into the private state through the
 * static accessors at the bottom, which also let them read and update mLastDiff. Tapping the outer
 * area, or sending non-blank text, hides the keyboard and dismisses the dialog before anyone is
 * notified.
 */
package com.torrizo.shop.live.circleofmiao.window;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.CircleEditTextWatcher;
import app.live.gift.EnterKeyListener;
import app.live.gift.KeyboardLayoutListener;
import app.live.gift.ValidateUtils;

public class CircleEditDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private RelativeLayout reply_re;
	private LinearLayout replyLin;
	private EditText replyEdit;
	private TextView send_msg;
	private OnMsgClickListener msgOnClickListener;
	private InputMethodManager imm;
	/**
	 * Starts at 0 and is changed only through the static setLastDiff accessor, never by the
	 * dialog's own methods.
	 */
	private int mLastDiff = 0;

	public CircleEditDialog(Context mContext, int theme, String hintTip) {
		super(mContext, theme);
		// ADJUST_RESIZE shrinks the window so the input row stays above the keyboard, and
		// STATE_VISIBLE asks for the keyboard to appear when the dialog takes focus.
		getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		this.mContext = mContext;
		setContentView(R.layout.replay_input);
		reply_re = (RelativeLayout) findViewById(R.id.reply_re);
		replyLin = (LinearLayout) findViewById(R.id.reply_container);
		replyEdit = (EditText) findViewById(R.id.reply);
		send_msg = (TextView) findViewById(R.id.send_msg);
		replyEdit.setHint(hintTip);
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		reply_re.setOnClickListener(this);
		send_msg.setOnClickListener(this);
		// Each listener gets the dialog itself rather than its views, and reads what it needs
		// through the static accessors below.
		replyEdit.setOnKeyListener(new EnterKeyListener(this));
		replyEdit.addTextChangedListener(new CircleEditTextWatcher(this));
		ViewTreeObserver.OnGlobalLayoutListener listener;
		listener = new KeyboardLayoutListener(this);
		replyLin.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	public void setMsgOnClickListener(OnMsgClickListener msgOnClickListener) {
		this.msgOnClickListener = msgOnClickListener;
	}


	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void show() {
		super.show();
	}

	public void setHintStr(String hintStr){
		replyEdit.setHint(hintStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_re:
			// The keyboard is hidden while the edit field's window token is still valid, which is
			// why this comes before dismiss().
			imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
			dismiss();
			break;
		case R.id.send_msg:
			// With non-blank text the dialog closes first and then hands the text to onSend; with
			// blank text only onEmpty fires and the dialog stays open.
			if(!ValidateUtils.isAnyBlank(replyEdit.getText().toString())){
				imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
				dismiss();
				if (msgOnClickListener != null)
					msgOnClickListener.onSend(replyEdit.getText().toString());
			}else
				if (msgOnClickListener != null)
					msgOnClickListener.onEmpty();	
			
			// Cleared in both branches, and only after onSend has read the text, so the next
			// showing starts empty.
			replyEdit.setText("");
			break;
		}
	}

	public interface OnMsgClickListener {
		void onSend(String msg);
		void onEmpty();
	}

	/* Static accessors for the watcher and layout listener in app.live.gift. */
	public static TextView getSendMsg(CircleEditDialog dialog) {
		return dialog.send_msg;
	}

	public static Context getEditContext(CircleEditDialog dialog) {
		return dialog.mContext;
	}

	public static EditText getReplyEdit(CircleEditDialog dialog) {
		return dialog.replyEdit;
	}

	public static InputMethodManager getImm(CircleEditDialog dialog) {
		return dialog.imm;
	}

	public static int getLastDiff(CircleEditDialog dialog) {
		return dialog.mLastDiff;
	}

	public static void setLastDiff(CircleEditDialog dialog, int lastDiff) {
		dialog.mLastDiff = lastDiff;
	}

}
