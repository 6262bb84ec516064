/*
 * Shows announcements in a pull-to-refresh grid that starts out with locally built entries.
 * onCreate fills announceList first, then binds the views, then wraps the list in AnnounceAdapter.
 * As a result the adapter is built on a list that already holds its six items. The adapter's timer
 * runs only while the screen is resumed. Refresh gestures go to AnnounceRefreshListener, which
 * reaches the grid through the static accessor.
 */
package com.torrizo.shop.live.activity.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.AnnounceAdapter;
import app.live.gift.AnnounceRefreshListener;
import app.live.gift.ChatRecordBean;
import app.live.gift.ReplayInfoBean;

public class MyAnnounceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

	private PullToRefreshGridView pullToRefreshGrid; // 刷新view
	private LayoutInflater inflater;
	private GridView gridView;
	private AnnounceAdapter adapter;
	/**
	 * Declared as List<Object> because it holds two unrelated bean types, ChatRecordBean and
	 * ReplayInfoBean.
	 */
	private List<Object> announceList = new ArrayList<>();
	private View emptyView;
	private LinearLayout leftLayout;

	/**
	 * Static accessor for AnnounceRefreshListener.
	 */
	public static PullToRefreshGridView getPullToRefreshGrid(MyAnnounceActivity activity) {
		// Returns the grid created in initViews, which is null before initViews runs.
		return activity.pullToRefreshGrid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_announce);
		// The inflater must exist before initViews runs, because initViews uses it to build the
		// empty view.
		inflater = LayoutInflater.from(this);
		// Runs before initData so the list is already filled when the adapter is created from it.
		registerModelTypes();
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		// titleCenter is inherited from BaseActivity; leftLayout is this screen's own field.
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		leftLayout = (LinearLayout) findViewById(R.id.title_btn_left_layout);
		// Inflated with no parent, so the layout root's own layout parameters are not applied.
		emptyView = inflater.inflate(R.layout.tab_live_rb_null, null);
		// getRefreshableView returns the inner GridView, which receives the adapter and the item
		// listener, while the wrapper handles the pull gesture.
		pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.gride_announce);
		gridView = pullToRefreshGrid.getRefreshableView();
		pullToRefreshGrid.setOnRefreshListener(new AnnounceRefreshListener(this));
		// The grid shows this view in place of its content whenever the adapter reports no items.
		pullToRefreshGrid.setEmptyView(emptyView);
	}

	@Override
	protected void initData() {
		titleCenter.setText(R.string.shop_annouce_title);
		// The back control is hidden, so this screen offers no exit from the title bar.
		leftLayout.setVisibility(View.GONE);
		adapter = new AnnounceAdapter(this, announceList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the adapter's timer each time the screen comes to the front, and onPause stops
		// it, so the timer is tied to the period when the screen is visible.
		if (adapter != null){
			adapter.startTimer();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter != null){
			adapter.stopTimer();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

	}

	// Fills the list with local sample announcements
	private void registerModelTypes() {
		ChatRecordBean liveBean = new ChatRecordBean();
		// Each entry reads the clock again and stores that reading plus an offset equal to its own
		// user id. Here, 20002 ms puts the time about 20 seconds ahead of now.
		long currentTime = System.currentTimeMillis();
		liveBean.setRoomId(25735145);
		liveBean.setNickName("集大结局");
		liveBean.setUserId(20002);
		liveBean.setAvatar("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fpic48.nipic.com%2Ffile%2F20140910%2F6470615_151954628000_2.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D2025190951%2C1770574915%26fm%3D21%26gp%3D0.jpg");
		liveBean.setTime(currentTime + 20002);
		liveBean.setType(10001);
		announceList.add(liveBean);

		ChatRecordBean locationBean = new ChatRecordBean();
		currentTime = System.currentTimeMillis();
		locationBean.setRoomId(5845465);
		locationBean.setNickName("的味道更好");
		locationBean.setUserId(1100110);
		locationBean.setAvatar("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fimg.mypsd.com.cn%2Fy%2Fd%2F%25e5%259f%25ba%25e7%25a1%2580%25e5%259b%25be%25e5%25ba%2593%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%25be%25b9%25e6%25a1%2586%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%2583%258c%25e6%2599%25af%2Fb%2Fjpg%2F2d3f4%2520%2528218%2529.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D4156771620%2C1670466726%26fm%3D21%26gp%3D0.jpg");
		// An offset of 1100110 ms is about 18.3 minutes after the clock reading taken just above.
		locationBean.setTime(currentTime + 1100110);
		locationBean.setType(10002);
		announceList.add(locationBean);

		ChatRecordBean subBean = new ChatRecordBean();
		currentTime = System.currentTimeMillis();
		subBean.setRoomId(1242345);
		subBean.setNickName("都好久");
		subBean.setUserId(900090);
		subBean.setAvatar("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fimg.mypsd.com.cn%2Fy%2Fd%2F%25e5%259f%25ba%25e7%25a1%2580%25e5%259b%25be%25e5%25ba%2593%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%25be%25b9%25e6%25a1%2586%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%2583%258c%25e6%2599%25af%2Fd%2Fjpg%2Fliwuef%2520%25282579%2529.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D3175237664%2C1469623252%26fm%3D21%26gp%3D0.jpg");
		// An offset of 900090 ms puts this entry about 15 minutes ahead.
		subBean.setTime(currentTime + 900090);
		subBean.setType(10003);
		announceList.add(subBean);

		// The replay entries set start, end, duration and watch time as fixed numbers rather than
		// from the clock, so these values are the same on every launch.
		ReplayInfoBean replayBean = new ReplayInfoBean();
		replayBean.setStartTime(214524155);
		replayBean.setCover("哈哈");
		replayBean.setTitle("黄金");
		replayBean.setEndTime(20);
		replayBean.setDuration(251252445);
		replayBean.setWatchTime(6);
		replayBean.setExtra("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fimg.mypsd.com.cn%2Fy%2Fd%2F%25e5%259f%25ba%25e7%25a1%2580%25e5%259b%25be%25e5%25ba%2593%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%25be%25b9%25e6%25a1%2586%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%2583%258c%25e6%2599%25af%2Fb%2Fjpg%2F2d3f4%2520%2528156%2529.jpg&thumburl=http%3A%2F%2Fimg1.imgtn.bdimg.com%2Fit%2Fu%3D701782818%2C2640902419%26fm%3D21%26gp%3D0.jpg");
		announceList.add(replayBean);

		// This entry sets the same seven fields as the first replay entry, only in a different
		// call order.
		ReplayInfoBean replayBean2 = new ReplayInfoBean();
		replayBean2.setStartTime(14554155);
		replayBean2.setCover("哈爱谁谁哈");
		replayBean2.setEndTime(4);
		replayBean2.setTitle("王者");
		replayBean2.setExtra("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fimg.mypsd.com.cn%2Fy%2Fd%2F%25e5%259f%25ba%25e7%25a1%2580%25e5%259b%25be%25e5%25ba%2593%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%25be%25b9%25e6%25a1%2586%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%2583%258c%25e6%2599%25af%2Ff%2Fjpg%2Fliwuef%2520%25284030%2529.jpg&thumburl=http%3A%2F%2Fimg4.imgtn.bdimg.com%2Fit%2Fu%3D3876951865%2C3459109843%26fm%3D21%26gp%3D0.jpg");
		replayBean2.setDuration(25166645);
		replayBean2.setWatchTime(6);
		announceList.add(replayBean2);

		ReplayInfoBean replayBean3 = new ReplayInfoBean();
		replayBean3.setStartTime(3134155);
		replayBean3.setCover("就谁加");
		replayBean3.setEndTime(9);
		replayBean3.setTitle("金币");
		replayBean3.setDuration(74566645);
		replayBean3.setExtra("http://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=http%3A%2F%2Fimg.mypsd.com.cn%2Fy%2Fd%2F%25e5%259f%25ba%25e7%25a1%2580%25e5%259b%25be%25e5%25ba%2593%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%25be%25b9%25e6%25a1%2586%2F%25e5%25ba%2595%25e7%25ba%25b9%25e8%2583%258c%25e6%2599%25af%2Fc%2Fjpg%2Fliwuef%2520%25281865%2529.jpg&thumburl=http%3A%2F%2Fimg4.imgtn.bdimg.com%2Fit%2Fu%3D3304670593%2C2807063431%26fm%3D21%26gp%3D0.jpg");
		replayBean3.setWatchTime(6);
		// The list ends up with three chat records followed by three replays, in insertion order.
		announceList.add(replayBean3);

	}
}
