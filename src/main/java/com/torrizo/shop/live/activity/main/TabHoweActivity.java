/*
 * Ranking screen with four tabs, day, week, month and total, each a MyHoweBangFragment, with equal
 * widths and tags given to the base sliding tab activity. From onCreate to onDestroy it listens on
 * EventBus: a UrlBean with url howeDayBang selects the first tab and posts updataHoweDayBang.
 * Results whose code equals WoDeAddressActivity.resultCode go to the inherited onAddressResult.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.TabBaseSlidingActivity;
import com.torrizo.shop.live.activity.base.TabListActivity;
import com.torrizo.shop.live.activity.wode.MyHoweBangFragment;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

import app.live.gift.UrlBean;
import app.live.gift.EventBus;

/**
 * 类名称：TabHoweActivity</br>
 * 榜单页面
 */
public class TabHoweActivity extends TabBaseSlidingActivity implements TabListActivity.ActivityResultHandler {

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

	@Override
	public Class[] registerModelTypes() {
		// The class, title, weight and tag arrays must match in length and order, one entry per
		// tab.
		return new Class[] { MyHoweBangFragment.class, MyHoweBangFragment.class,
				MyHoweBangFragment.class, MyHoweBangFragment.class };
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
		return new String[] { "howeDayBang", "howeWeeksBang", "howeMonthBang", "howeAllBang" };
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * 处理响应信息
	 */
	public void onEventMainThread(UrlBean response) {
		if ("howeDayBang".equals(response.getUrl())) {
			selectPage(0);
			// The follow-up event is itself a UrlBean, which this handler ignores because its url
			// differs.
			EventBus.getDefault().post(new UrlBean("updataHoweDayBang"));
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
