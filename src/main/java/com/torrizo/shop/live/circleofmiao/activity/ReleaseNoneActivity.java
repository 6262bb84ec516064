/*
 * Shows a fixed screen with a title, a hint text and one visible button that opens the home tab
 * through IntentNavigator, with the reward hint hidden.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import app.live.gift.IntentNavigator;

public class ReleaseNoneActivity extends BaseActivity implements View.OnClickListener{

	TextView hintEmpty,hintReward,releaseButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_none);
		initViews();
		initData();
	}

	@Override
	protected void initViews(){
		hintEmpty = (TextView)findViewById(R.id.tv_hint_empty);
		releaseButton = (TextView)findViewById(R.id.tv_fabu);
		hintReward = (TextView) findViewById(R.id.hint_reward);
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
	}

	@Override
	protected void initData(){
		titleCenter.setText(getString(R.string.mbq_release_title));
		hintEmpty.setText(getText(R.string.miaobang_empty_none_success));
		hintReward.setVisibility(View.GONE);
		// The button is made visible and given its label here, and it is the only view this screen
		// gives a click listener.
		releaseButton.setVisibility(View.VISIBLE);
		releaseButton.setText(getText(R.string.miaobang_miaobang));
		releaseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.title_btn_left_layout:
				finish();
				break;
			case R.id.tv_fabu:
				// Opens the home tab but does not finish this screen.
				IntentNavigator.startHomeTab(this);
				break;
		}
	}

}
