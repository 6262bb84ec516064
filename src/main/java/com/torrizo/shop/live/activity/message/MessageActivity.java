/*
 * Runs the message centre. Each onResume, tab switch, incoming ChatBean or row delete posts
 * MessageLoadRunnable to the work thread, and the static helpers below let it replace both lists
 * and their unread sums from MessageDao. MessageListHandler then shows the lists on the main
 * thread through showNoticeList and showMessageList, and the stored totals drive the tab dots.
 * onCreate also asks the server for notices newer than the last stored id; NoticeSyncTask stores a
 * non-empty answer and posts to mainHandler. Tapping a row opens a notice detail, the unfollowed
 * group or a chat.
 */
package com.torrizo.shop.live.activity.message;

import android.content.Intent;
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
import com.torrizo.shop.live.dto.NoticeDTO;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.live.gift.AwardListResponse;
import app.live.gift.BeginIdRequest;
import app.live.gift.ChatBean;
import app.live.gift.EventBus;
import app.live.gift.ItemActionListener;
import app.live.gift.LiveProtocols;
import app.live.gift.MessageAdapter;
import app.live.gift.MessageListHandler;
import app.live.gift.MessageLoadRunnable;
import app.live.gift.NoticeAdapter;
import app.live.gift.NoticeSyncTask;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.TaskManager;

/**
 * Message centre with two tabs: "notice" (system notices grouped by type) and "message" (private
 * messages; the first row gathers the senders the user does not follow). Lists come from
 * MessageDao on the work thread (MessageLoadRunnable) and are shown through MessageListHandler
 * (289 notices, 290 messages). New notices are fetched with 12020 from the last stored id.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ItemActionListener {

    private static final String TAB_NOTICE = "notice";
    private static final String TAB_MESSAGE = "message";

    public Handler handler = new MessageListHandler(this);
    /**
     * NoticeSyncTask posts its 289 here; it is the same list handler.
     */
    public Handler mainHandler = handler;

    /**
     * Starts on the message tab, matching the selectTab call in initData; the loaders read it
     * through getCurrentTab.
     */
    private String currentTab = TAB_MESSAGE;
    /**
     * Replaced wholesale by refreshNoticeView, so the adapter sees new rows only when
     * showNoticeList passes them on.
     */
    private List<NoticeDTO> noticeList = new ArrayList<NoticeDTO>();
    private List<MessageDTO> messageList = new ArrayList<MessageDTO>();
    /**
     * Unread totals of the shown lists, counted by countUnread.
     */
    private int noticeUnreadCount;
    private int messageUnreadCount;
    /**
     * Unread totals stored in the database, taken on every load; they drive the tab dots.
     */
    private int noticeCount;
    private int wgzCount;

    private TextView noticeTab;
    private TextView messageTab;
    private View noticeBadge;
    private View messageBadge;
    private ListView noticeListView;
    private ListView messageListView;
    private NoticeAdapter noticeAdapter;
    private MessageAdapter messageAdapter;

    /**
     * Static accessors for MessageLoadRunnable, MessageListHandler, NoticeSyncTask and the dot
     * updaters.
     */
    public static String getCurrentTab(MessageActivity activity) {
        return activity.currentTab;
    }

    public static List<NoticeDTO> getNoticeList(MessageActivity activity) {
        return activity.noticeList;
    }

    public static List<MessageDTO> getMessageList(MessageActivity activity) {
        return activity.messageList;
    }

    public static int getNoticeUnreadCount(MessageActivity activity) {
        return activity.noticeUnreadCount;
    }

    public static int getMessageUnreadCount(MessageActivity activity) {
        return activity.messageUnreadCount;
    }

    public static int getNoticeCount(MessageActivity activity) {
        return activity.noticeCount;
    }

    public static int getWgzCount(MessageActivity activity) {
        return activity.wgzCount;
    }

    public static View getNoticeBadge(MessageActivity activity) {
        return activity.noticeBadge;
    }

    public static View getMessageBadge(MessageActivity activity) {
        return activity.messageBadge;
    }

    /**
     * The notice tab's dot is its badge.
     */
    public static View getNoticeDot(MessageActivity activity) {
        return activity.noticeBadge;
    }

    /**
     * The message tab's dot is its badge.
     */
    public static View getWgzDot(MessageActivity activity) {
        return activity.messageBadge;
    }

    /**
     * Reads both lists of the signed-in user from the database (work thread).
     */
    public static void loadLists(MessageActivity activity) {
        // Reads notices first, then messages; both only assign fields and touch no views, which
        // lets them run on the work thread.
        refreshNoticeView(activity);
        refreshWgzView(activity);
    }

    public static void refreshNoticeView(MessageActivity activity) {
        activity.noticeList = MessageDao.findNotices(userPrefs.getUserId());
        // One sum fills both the stored total and the shown total, since the list has just been
        // read from the database.
        activity.noticeCount = sumNotices(activity.noticeList);
        activity.noticeUnreadCount = activity.noticeCount;
    }

    public static void refreshWgzView(MessageActivity activity) {
        activity.messageList = MessageDao.findMessagesByRelation(true, userPrefs.getUserId(), (short) 1);
        // Sums the freshly read messages into wgzCount only; messageUnreadCount is left for
        // countUnread.
        activity.wgzCount = sumMessages(activity.messageList);
    }

    public static void countUnread(MessageActivity activity) {
        // Recomputes from the lists held in memory, so rows removed locally are reflected before
        // the next reload.
        activity.noticeUnreadCount = sumNotices(activity.noticeList);
        activity.messageUnreadCount = sumMessages(activity.messageList);
    }

    private static int sumNotices(List<NoticeDTO> list) {
        int sum = 0;
        for (NoticeDTO notice : list) {
            // Example: notice counts 2, 0 and 3 sum to 5, and an empty list gives 0.
            sum += notice.getCount();
        }
        return sum;
    }

    private static int sumMessages(List<MessageDTO> list) {
        int sum = 0;
        for (MessageDTO message : list) {
            sum += message.getCount();
        }
        return sum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Registration runs before initData builds the 12020 request through ProtocolRegistry.
        LiveProtocols.registerRoomProtocols();
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on the first start and again on every return, so changes made in
        // ChatActivity or MessageWGZActivity show up.
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops list results still queued, including NoticeSyncTask's 289, because mainHandler is
        // the same object.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        noticeTab = (TextView) findViewById(R.id.msg_tab_notice);
        messageTab = (TextView) findViewById(R.id.msg_tab_message);
        noticeBadge = findViewById(R.id.msg_notice_dot);
        messageBadge = findViewById(R.id.msg_message_dot);
        noticeListView = (ListView) findViewById(R.id.msg_notice_lv);
        messageListView = (ListView) findViewById(R.id.msg_message_lv);
        noticeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.msg_title));
        noticeAdapter = new NoticeAdapter(this, noticeList);
        // The activity listens to both adapters, so onItemAction receives either a NoticeDTO or a
        // MessageDTO.
        noticeAdapter.setListener(this);
        noticeListView.setAdapter(noticeAdapter);
        noticeListView.setOnItemClickListener(this);
        messageAdapter = new MessageAdapter(this, messageList);
        messageAdapter.setListener(this);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(this);
        // Sets currentTab and the visible list before any load, so the first reload already knows
        // which tab is shown.
        selectTab(TAB_MESSAGE);
        // Notices newer than the last stored one come back as 12020.
        BeginIdRequest request = (BeginIdRequest) ProtocolRegistry.createRequest(12020);
        // The stored notice id is a long, widened to a BigInteger for the request's begin id.
        request.setBeginId(BigInteger.valueOf(userPrefs.getNoticeId()));
        TaskManager.getInstance().addRequest(request);
    }

    private void reload() {
        // Every call posts a new runnable, and each one replaces the lists again.
        workHandler.post(new MessageLoadRunnable(this));
    }

    private void selectTab(String tab) {
        currentTab = tab;
        // Exactly one list is visible, and the tabs' selected state follows it.
        boolean notice = TAB_NOTICE.equals(tab);
        noticeTab.setSelected(notice);
        messageTab.setSelected(!notice);
        noticeListView.setVisibility(notice ? View.VISIBLE : View.GONE);
        messageListView.setVisibility(notice ? View.GONE : View.VISIBLE);
    }

    public void showNoticeList(List<NoticeDTO> notices) {
        noticeAdapter.updateData(notices);
        noticeAdapter.notifyDataSetChanged();
    }

    public void showMessageList(List<MessageDTO> messages) {
        messageAdapter.updateData(messages, 0);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 12020 brings the notices missed since the last stored id; NoticeSyncTask stores them.
     */
    public void onEventMainThread(ResponseHolderBean holder) {
        if (12020 == holder.getResponse().getMessageId()) {
            AwardListResponse response = (AwardListResponse) holder.getResponse();
            // A null or empty item array posts nothing, so no task runs when no notice was missed.
            if (response.getItems() != null && response.getItems().length > 0) {
                workHandler.post(new NoticeSyncTask(this, response));
            }
        }
    }

    /**
     * A private message arrived or changed: the lists are read again.
     */
    public void onEventMainThread(ChatBean bean) {
        // The bean's content is not used; both lists are simply read again.
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == noticeListView) {
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            // The row is looked up in noticeList by position, so this relies on the adapter
            // showing that same list.
            intent.putExtra("notice", noticeList.get(position));
            startActivity(intent);
        } else {
            MessageDTO message = messageList.get(position);
            // The first row of a relation other than 1 or 3 is the merged unfollowed entry.
            if (position == 0 && message.getRelation() != 1 && message.getRelation() != 3) {
                startActivity(new Intent(this, MessageWGZActivity.class));
            } else {
                ChatActivity.start(this, message);
            }
        }
    }

    /**
     * Delete control of a row: a notice type, the whole unfollowed group, or one conversation. The row
     * goes at once, as a reload that finds the list empty leaves it as it was.
     */
    @Override
    public void onItemAction(Object item) {
        long userId = userPrefs.getUserId();
        if (item instanceof NoticeDTO) {
            // Deletes every stored notice of the row's type, matching how the list groups notices
            // by type.
            MessageDao.deleteNoticeByType(userId, ((NoticeDTO) item).getType());
            noticeList.remove(item);
            noticeAdapter.notifyDataSetChanged();
        } else if (item instanceof MessageDTO) {
            MessageDTO message = (MessageDTO) item;
            // The merged row is found by identity with the first element, using the same relation
            // rule as onItemClick.
            if (message == messageList.get(0) && message.getRelation() != 1 && message.getRelation() != 3) {
                MessageDao.deleteMessageAllRelation(userId, (short) 0);
            } else {
                MessageDao.deleteMessageRelation(userId, message.getFriendUserId());
            }
            messageList.remove(item);
            messageAdapter.notifyDataSetChanged();
        }
        // The reload then rebuilds both lists and their sums from the database after the deletion.
        reload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.msg_tab_notice:
                // Switching tab reloads, so the newly shown list and the dots are current.
                selectTab(TAB_NOTICE);
                reload();
                break;
            case R.id.msg_tab_message:
                selectTab(TAB_MESSAGE);
                reload();
                break;
            default:
                break;
        }
    }
}
