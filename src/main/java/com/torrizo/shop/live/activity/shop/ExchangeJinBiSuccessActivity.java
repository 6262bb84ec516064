/*
 * Confirms a finished gold exchange and sends the user on to another screen. Leaving by the title
 * button or by Back returns KaMiChooseActivity.resultCode so that the calling screen can close as
 * well. The action button instead opens the live-room queue or the home tab.
 */
package com.torrizo.shop.live.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.EventBusHelper;
import app.live.gift.IntentNavigator;

public class ExchangeJinBiSuccessActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_jin_bi_success);
		findViewById(R.id.tv_miaobang).setOnClickListener(this);
		findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_btn_center);
		title.setText(getText(R.string.title_exchange_success));
	}
	@Override
	public void onBackPressed() {
		setResult(KaMiChooseActivity.resultCode);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			setResult(KaMiChooseActivity.resultCode);
			finish();
			break;
		case R.id.tv_miaobang://我要秒榜
			// Only this path finishes without setting a result, so the caller gets the default
			// canceled result instead of 848.
			if (EventBusHelper.getInstance().isInLiveRoom()) {
				IntentNavigator.startLiveRoomNextQueue(this);
			} else {
				IntentNavigator.startHomeTab(this);
			}
			finish();
			break;
		default:
			break;
		}
	}
}
