/*
 * Shows every notice of one type in a list. onCreate reads the type's summary row from the intent
 * and then sets up the views. initData sets the title, binds the adapter to the still-empty list
 * and posts the load task to the work handler. The task and NoticeDetailHandler reach this
 * screen's notice and list through the static accessors, and the rows end up on screen through
 * showDetails. onDestroy empties mainHandler's queue, so nothing still waiting there runs against
 * a finished screen.
 */
package com.torrizo.shop.live.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.dto.NoticeDTO;
import com.torrizo.shop.live.dto.NoticeDetailDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.NoticeDetailAdapter;
import app.live.gift.NoticeDetailHandler;
import app.live.gift.NoticeDetailLoadTask;

/**
 * All notices of one type (extra "notice", the type's summary row). NoticeDetailLoadTask reads them
 * on the work thread and clears the type's unread count; NoticeDetailHandler shows them.
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created when the activity is constructed and handed this screen. onDestroy clears its queue.
     */
    public Handler mainHandler = new NoticeDetailHandler(this);

    private NoticeDTO notice;
    /**
     * Starts empty, so the adapter built in initData has a list before any load finishes.
     * setDetailList only replaces this reference; the adapter sees new rows only when showDetails
     * passes them in.
     */
    private List<NoticeDetailDTO> detailList = new ArrayList<NoticeDetailDTO>();
    private ListView listView;
    private NoticeDetailAdapter adapter;

    /**
     * Static accessors for NoticeDetailLoadTask and NoticeDetailHandler.
     */
    public static NoticeDTO getNotice(NoticeDetailActivity activity) {
        return activity.notice;
    }

    public static List<NoticeDetailDTO> getDetailList(NoticeDetailActivity activity) {
        return activity.detailList;
    }

    public static List<NoticeDetailDTO> setDetailList(NoticeDetailActivity activity, List<NoticeDetailDTO> detailList) {
        activity.detailList = detailList;
        return detailList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // initData reads this object's type straight away, so callers must supply the "notice"
        // extra.
        notice = (NoticeDTO) getIntent().getSerializableExtra("notice");
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message of mainHandler, not only one
        // kind.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.notice_lv);
    }

    @Override
    protected void initData() {
        // Same titles as the notice list uses for the types.
        if (notice.getType() == 101L) {
            titleCenter.setText(getString(R.string.msg_type_xt));
        } else if (notice.getType() == 102L) {
            titleCenter.setText(getString(R.string.msg_type_zb));
        } else if (notice.getType() == 103L) {
            titleCenter.setText(getString(R.string.msg_type_cz));
        } else if (notice.getType() == 104L) {
            titleCenter.setText(getString(R.string.msg_type_tx));
        }
        // Any type other than 101 to 104 keeps the title from the layout. The adapter is attached
        // before the load is posted, so the list shows empty until showDetails runs.
        adapter = new NoticeDetailAdapter(this, detailList);
        listView.setAdapter(adapter);
        // The load runs on the work handler, not the main thread; its result comes back through
        // NoticeDetailHandler.
        workHandler.post(new NoticeDetailLoadTask(this));
    }

    /**
     * Replaces the adapter's rows and redraws the list in one step. Both calls touch views, so
     * this must run on the main thread.
     */
    public void showDetails(List<NoticeDetailDTO> details) {
        adapter.updateData(details);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            finish();
        }
    }
}
