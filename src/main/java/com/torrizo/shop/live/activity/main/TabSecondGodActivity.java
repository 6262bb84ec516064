/*
 * Ranking screen with four MySecondGodBangFragment tabs, day, week, month and total, set up
 * through the base sliding tab activity from parallel arrays. From onCreate to onDestroy it
 * listens for UrlBean events: tab_list_refresh only selects the first tab, and dayBang selects it
 * and then posts an update event. Results whose code equals WoDeAddressActivity.resultCode go to
 * the inherited onAddressResult.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.TabBaseSlidingActivity;
import com.torrizo.shop.live.activity.base.TabListActivity;
import com.torrizo.shop.live.activity.wode.MySecondGodBangFragment;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

import app.live.gift.UrlBean;
import app.live.gift.EventBus;

/**
 * 类名称：TabSecondGodActivity</br>
 * 榜单页面
 * 
 */
public class TabSecondGodActivity extends TabBaseSlidingActivity implements TabListActivity.ActivityResultHandler {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 处理响应信息
	 */
	public void onEventMainThread(UrlBean response) {
		if ("tab_list_refresh".equals(response.getUrl())) {
			selectPage(0);
			return;
		} else if ("dayBang".equals(response.getUrl())) {
			selectPage(0);
			// This posts a plain String rather than a UrlBean, so only subscribers that take a
			// String receive it.
			EventBus.getDefault().post("updataDayBang");
		}
	}

	@Override
	public Class[] registerModelTypes() {
		// The class, title, weight and tag arrays must match in length and order, one entry per
		// tab.
		return new Class[] { MySecondGodBangFragment.class, MySecondGodBangFragment.class,
				MySecondGodBangFragment.class, MySecondGodBangFragment.class };
	}

	@Override
	public String[] getPageTitles() {
		return new String[] { getString(R.string.day_list_tips), getString(R.string.week_list_tips),
				getString(R.string.mouth_list_tips), getString(R.string.total_list_tips) };
	}

	@Override
	public float[] getPageWeights() {
		return new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	}

	@Override
	public String[] getPageTags() {
		return new String[] { "dayBang", "weeksBang", "monthBang", "allBang" };
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	// 收到返回的处理方法
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == WoDeAddressActivity.resultCode) {
			onAddressResult();
		}
	}
}
