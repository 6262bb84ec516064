/*
 * Hosts one of three list fragments chosen by the whereToGo intent extra. A value of 1 shows the
 * ongoing list, 2 the announced list for userId, and 3 the lucky list for userId, and initData
 * sets the title to match. The fragment is stored in the instance state under fragmentTag and
 * fetched back when the activity is recreated, instead of building a new one. A result carrying
 * WoDeAddressActivity.resultCode reloads the lucky list from page 1.
 */
package com.torrizo.shop.live.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

public class MyOnGoingActivity extends BaseActivity implements View.OnClickListener {

	private long userId;
	private boolean isOther = false;
	private int whereToGo = -1;
	private static String fragmentTag = MyOnGoingActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_on_going);
		// The order matters. The extras must be read before initData and the switch, which both
		// use whereToGo, and initViews must find titleCenter before initData sets its text.
		registerModelTypes();
		initViews();
		initData();
		switch (whereToGo) {
		case 1:
			if (savedInstanceState != null) {
				// On recreation, reuses the fragment saved by onSaveInstanceState under the same
				// tag, and only creates a new one when none comes back.
				fragment = (PullListFragment) getSupportFragmentManager()
						.getFragment(savedInstanceState, fragmentTag);
			}

			if (fragment == null) {
				fragment = new MyOnGoingFragment();
			}
			break;
		case 2:
			if (savedInstanceState != null) {
				fragment = (PullListFragment) getSupportFragmentManager()
						.getFragment(savedInstanceState, fragmentTag);
			}

			if (fragment == null) {
				fragment = MyAnnouncedFragment.newInstance(userId);
			}
			break;
		case 3:
			if (savedInstanceState != null) {
				fragment = (PullListFragment) getSupportFragmentManager()
						.getFragment(savedInstanceState, fragmentTag);
			}

			if (fragment == null) {
				fragment = MyLuckyFragment.newInstance(userId);
			}
			break;
		default:
			break;
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.all_container, fragment).commit();
	}

	private void registerModelTypes() {
		// A missing whereToGo extra gives 0, which matches no case. A missing userId gives 0.
		whereToGo = getIntent().getIntExtra("whereToGo", 0);
		userId = getIntent().getLongExtra("userId", 0L);
		isOther = getIntent().getBooleanExtra("other", false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (fragment != null) {
			getSupportFragmentManager().putFragment(outState, fragmentTag,
					fragment);
		}
	}

	private PullListFragment fragment;

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		switch (whereToGo) {
		case 1:
			titleCenter.setText(R.string.carry_on);
			break;
		case 2:
			// isOther changes only the title of the announced list.
			if (isOther) {
				titleCenter.setText(R.string.ready_get_result_other);
			} else {
				titleCenter.setText(R.string.ready_get_result);
			}

			break;
		case 3:
			titleCenter.setText(R.string.lucky_record);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only the lucky list is reloaded, from page 1, and only for the address screen's result
		// code.
		if (resultCode == WoDeAddressActivity.resultCode) {
			if (fragment instanceof MyLuckyFragment) {
				MyLuckyFragment fragment = (MyLuckyFragment) this.fragment;
				fragment.loadData(PullFragment.RefreshType.ReplaceAll);
			}
		}
	}

}
