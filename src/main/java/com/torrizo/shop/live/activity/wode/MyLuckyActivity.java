/*
 * Shows two equally weighted tabs under a lucky-record title: MyLuckyFragment and
 * MyCardGiftFragment. The user id is read from the launching intent, and both tabs reload all
 * their data when a child screen returns WoDeAddressActivity.resultCode.
 */
package com.torrizo.shop.live.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseSlidingTabActivity;

/**
 * 我的-幸运记录
 * 
 */
public class MyLuckyActivity extends BaseSlidingTabActivity {
	/**
	 * Taken from the "userId" extra and defaulting to 0 when the extra is absent.
	 */
	public long userId;
	private TextView firstTabTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id is read before views are set up so it is available from then on.
		initTabs();
		initViews();
		initData();
	}

	private void initTabs() {
		userId = getIntent().getLongExtra("userId",0L);
	}

	@Override
	public Class[] registerModelTypes() {
		return new Class[] { MyLuckyFragment.class, MyCardGiftFragment.class };
	}

	@Override
	public String[] getPageTitles() {
		String[] titles = new String[] { getString(R.string.gift_title_all), getString(R.string.gift_title_card) };
		return titles;
	}

	@Override
	public float[] getPageWeights() {
		final float[] weights = new float[] { 1f, 1f };
		return weights;
	}

	@Override
	public String[] getPageTags() {
		final String[] tags = new String[] { "notUsed", "used" };
		return tags;
	}

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		// Looks up the title text view inside the first tab's view.
		firstTabTitle = (TextView) getPageView(0).findViewById(R.id.tab_title_tv);
	}

	@Override
	protected void initData() {
		titleCenter.setText(getString(R.string.lucky_record));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The casts rely on the page order in registerModelTypes: index 0 is MyLuckyFragment and
		// index 1 is MyCardGiftFragment.
		if (resultCode == WoDeAddressActivity.resultCode) {
			((MyLuckyFragment) getPageFragment(0)).refresh(PullFragment.RefreshType.ReplaceAll);
			((MyCardGiftFragment) getPageFragment(1)).refresh(PullFragment.RefreshType.ReplaceAll);
		}
	}
}
