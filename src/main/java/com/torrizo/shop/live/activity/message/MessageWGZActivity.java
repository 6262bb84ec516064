/*
 * Lists conversations with users the current user does not follow. onResume, any ChatBean event
 * and each row delete post MessageWgzLoadTask to the work thread. That task fills the list through
 * the static accessors, and MessageWgzHandler calls showMessages on the main thread. Tapping a row
 * opens ChatActivity for that user.
 */
package com.torrizo.shop.live.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ChatBean;
import app.live.gift.EventBus;
import app.live.gift.ItemActionListener;
import app.live.gift.MessageAdapter;
import app.live.gift.MessageWgzHandler;
import app.live.gift.MessageWgzLoadTask;

/**
 * Private messages from users the current user does not follow (the merged first row of the
 * message list). MessageWgzLoadTask reads them on the work thread and MessageWgzHandler shows them.
 */
public class MessageWGZActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ItemActionListener {

    /**
     * Receives the loaded rows; onDestroy empties its queue so results do not reach a finished
     * screen.
     */
    public Handler mainHandler = new MessageWgzHandler(this);

    /**
     * Starts empty, and setMessages may replace it; onItemClick reads whichever list this field
     * holds.
     */
    private List<MessageDTO> messages = new ArrayList<MessageDTO>();
    private MessageAdapter adapter;

    /**
     * Static accessors for MessageWgzLoadTask and MessageWgzHandler.
     */
    public static List<MessageDTO> getMessages(MessageWGZActivity activity) {
        return activity.messages;
    }

    public static List<MessageDTO> setMessages(MessageWGZActivity activity, List<MessageDTO> messages) {
        activity.messages = messages;
        return messages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_wgz);
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume shows changes made in a chat opened from here.
        workHandler.post(new MessageWgzLoadTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.msg_wgz_lv);
        // The adapter is built with the initial empty list and gets later rows through
        // showMessages.
        adapter = new MessageAdapter(this, messages);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.msg_title_wgz));
    }

    public void showMessages(List<MessageDTO> list) {
        adapter.updateData(list, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any private message may change this list, so it is read again.
     */
    public void onEventMainThread(ChatBean bean) {
        workHandler.post(new MessageWgzLoadTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatActivity.start(this, messages.get(position));
    }

    @Override
    public void onItemAction(Object item) {
        // Unlike MessageActivity, the row is not removed locally; it disappears when the reload
        // finishes.
        MessageDao.deleteMessageRelation(userPrefs.getUserId(), ((MessageDTO) item).getFriendUserId());
        workHandler.post(new MessageWgzLoadTask(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            finish();
        }
    }
}
