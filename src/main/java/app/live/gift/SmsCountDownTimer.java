/*
 * Runs a one-minute countdown on a TextView, such as a resend-code button. Every second the view
 * is disabled and shows the whole seconds left. When time runs out, the given finish text is
 * restored, the view is re-enabled and its colours are reset. Callers begin the countdown with
 * CountDownTimer.start().
 */
package app.live.gift;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrizo.shop.live.R;

public class SmsCountDownTimer extends CountDownTimer {

	/**
	 * These fields act only as flags: a value above zero turns on the matching change in onTick or
	 * onFinish, which then applies a fixed resource.
	 */
	private int tickColor;
	private int finishColor;
	private int finishBackground;
	private Context context;
	private TextView textView = null;
	private int finishText;

	public SmsCountDownTimer(Context context, TextView textView, int finishText) {

		super(60000, 1000);// 参数依次为总时长,和计时的时间间隔
		this.context = context;
		this.textView = textView;
		this.finishText = finishText;
		this.finishColor = R.color.color_bule;
		this.tickColor = R.color.color_red;
	}

	/**
	 * finishColor stays 0 here, so onFinish applies the background and its black text colour
	 * instead of the blue one.
	 */
	public SmsCountDownTimer(Context context, TextView textView, int finishText, int finishBackground) {

		super(60000, 1000);// 参数依次为总时长,和计时的时间间隔
		this.context = context;
		this.textView = textView;
		this.finishText = finishText;
		this.tickColor = R.color.color_red;
		this.finishBackground = R.drawable.selector_ask_for_live_btn;
	}

	@Override
	public void onFinish() {
		// 计时完毕时触发
		if (finishColor > 0)
			textView.setTextColor(context.getResources().getColor(R.color.color_bule));
		if (finishBackground > 0) {
			textView.setBackgroundResource(R.drawable.selector_ask_for_live_btn);
			textView.setTextColor(context.getResources().getColor(R.color.color_black_two));

		}
		textView.setText(finishText);
		// The view is disabled on every tick and enabled again only here, when the countdown ends.
		textView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 计时过程显示
		if (tickColor > 0)
			textView.setTextColor(context.getResources().getColor(R.color.color_red));
		textView.setEnabled(false);
		// Integer division drops the fraction, so 59500 ms left shows "59s".
		textView.setText(millisUntilFinished / 1000 + "s");
	}

}
