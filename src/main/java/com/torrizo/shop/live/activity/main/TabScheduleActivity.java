/*
 * Ranking screen holding one MyScheduleBangFragment in schedule_container, reusing the saved
 * fragment instance after a restart, and passing results whose code equals
 * WoDeAddressActivity.resultCode to the inherited onAddressResult.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BackHomeActivity;
import com.torrizo.shop.live.activity.base.TabListActivity;
import com.torrizo.shop.live.activity.wode.MyScheduleBangFragment;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

/**
 * 类名称：TabScheduleActivity</br>
 * 榜单页面
 */
public class TabScheduleActivity extends BackHomeActivity implements TabListActivity.ActivityResultHandler {

	private MyScheduleBangFragment scheduleFragment;
	/**
	 * Key for storing the fragment in, and restoring it from, the saved-state bundle.
	 */
	private final String str = "myScheduleBangFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		// A new fragment is made only when none was saved; replace then puts it in the container
		// either way.
		if (savedInstanceState != null) {
			scheduleFragment = (MyScheduleBangFragment) getSupportFragmentManager().getFragment(
					savedInstanceState, str);
		}
		if (scheduleFragment == null) {
			scheduleFragment = new MyScheduleBangFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.schedule_container, scheduleFragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Lets onCreate fetch the same fragment instance after the activity is recreated.
			getSupportFragmentManager().putFragment(outState, str, scheduleFragment);
		}
	}

	// 收到返回的处理方法
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == WoDeAddressActivity.resultCode) {
			onAddressResult();
		}
	}
}
