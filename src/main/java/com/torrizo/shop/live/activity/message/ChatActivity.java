/*
 * Shows a one-to-one conversation and sends new lines in it. onCreate reads the other user's id,
 * name, avatar and relation from the intent. It then posts ChatLoadRunnable to the work thread,
 * which reads the stored lines and hands them to ChatMessageHandler on the main thread; the static
 * accessors let those helpers read and replace this screen's fields. Sending queues a request and
 * counts it in pendingSends, and the confirming response is stored through storeSent and appended.
 * Incoming ChatBean events for this user are appended and marked read, and the title menu can wipe
 * the whole conversation.
 */
package com.torrizo.shop.live.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ChatAdapter;
import app.live.gift.ChatBean;
import app.live.gift.ChatDismissListener;
import app.live.gift.ChatLoadRunnable;
import app.live.gift.ChatMessageHandler;
import app.live.gift.EventBus;
import app.live.gift.LiveProtocols;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SendMessageRequest2;
import app.live.gift.SendMessageResponse2;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

/**
 * One-to-one private chat. The stored lines are read by ChatLoadRunnable (295 to
 * ChatMessageHandler); a line is sent with 12031 and kept once the server confirms it; lines from
 * the other user arrive as ChatBean events. Extras: touserId, name, headUrl, relation.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Relation the server gives a user who blocked this one.
     */
    private static final short RELATION_BLACK = 4;

    /**
     * Receives the lines loaded by ChatLoadRunnable on the main thread; onDestroy empties its
     * queue.
     */
    public Handler handler = new ChatMessageHandler(this);

    private long targetId;
    private String targetName;
    private String targetHeadUrl;
    /**
     * Taken from the intent and then replaced by the relation in every send response, so a block
     * reported by the server stops the next send before any request is built.
     */
    private short relation;
    /**
     * Backs the adapter, but setChats may swap in the loaded list, so code must read this field
     * rather than keep an earlier reference.
     */
    private List<ChatDTO> chats = new ArrayList<ChatDTO>();
    /**
     * Grows by one per send and is never reset while the screen lives; only its low 16 bits are
     * sent, so 65535 is sent as 65535 and the next send as 0.
     */
    private int nextClientId;
    /**
     * Lines sent from this screen that still await the server's 12031 answer.
     */
    private int pendingSends;

    private ListView chatListView;
    private EditText chatEdit;
    private ChatAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Opens the chat with the sender of a message-list row.
     */
    public static void start(Context context, MessageDTO message) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("touserId", message.getFriendUserId());
        intent.putExtra("name", message.getName());
        intent.putExtra("headUrl", message.getHeadUrl());
        intent.putExtra("relation", message.getRelation());
        context.startActivity(intent);
    }

    /**
     * Static accessors for ChatLoadRunnable, ChatMessageHandler and ChatDismissListener.
     */
    public static long getTargetId(ChatActivity activity) {
        return activity.targetId;
    }

    public static List<ChatDTO> getChats(ChatActivity activity) {
        return activity.chats;
    }

    public static List<ChatDTO> setChats(ChatActivity activity, List<ChatDTO> chats) {
        activity.chats = chats;
        return chats;
    }

    public static PopupWindow getPopupWindow(ChatActivity activity) {
        return activity.popupWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        // The extras are read before initData, which shows targetName and starts the load that
        // uses targetId.
        targetId = intent.getLongExtra("touserId", 0);
        targetName = intent.getStringExtra("name");
        targetHeadUrl = intent.getStringExtra("headUrl");
        relation = intent.getShortExtra("relation", (short) 0);
        LiveProtocols.registerAuthProtocols();
        // Registered before any send so that the 12031 response and incoming lines reach the
        // onEventMainThread methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops messages still queued on the handler, so loaded lines are not pushed into the
        // views of a finished screen.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        findViewById(R.id.title_btn_right_layout).setOnClickListener(this);
        chatListView = (ListView) findViewById(R.id.chat_lv);
        chatEdit = (EditText) findViewById(R.id.chat_edit);
        findViewById(R.id.chat_send).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(targetName);
        adapter = new ChatAdapter(this, chats);
        chatListView.setAdapter(adapter);
        // Database reading runs off the main thread; the adapter starts on the empty list and is
        // refilled when the handler calls showChats.
        workHandler.post(new ChatLoadRunnable(this));
    }

    public void showChats(List<ChatDTO> list) {
        adapter.setMessages(list);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest line; with three lines the selection is 2.
        chatListView.setSelection(adapter.getCount() - 1);
    }

    private void sendMessage() {
        String content = chatEdit.getText().toString();
        // Blank input sends nothing and leaves the edit text as it is.
        if (ValidateUtils.isAnyBlank(content)) {
            return;
        }
        if (relation == RELATION_BLACK) {
            ToastUtil.show(this, getString(R.string.wo_follow_balack));
            return;
        }
        // The registry builds the request for message id 12031, and the cast assumes it is a
        // SendMessageRequest2.
        SendMessageRequest2 request = (SendMessageRequest2) ProtocolRegistry.createRequest(12031);
        // The client id is sent as an unsigned 16-bit value.
        request.setIdFromClient(nextClientId++ & 0xFFFF);
        request.setToUserId(targetId);
        request.setContent(content);
        TaskManager.getInstance().addRequest(request);
        // Counted only after queuing so the matching response is accepted; the line appears in the
        // list when the confirmation arrives, not at send time.
        pendingSends++;
        chatEdit.setText("");
    }

    /**
     * 12031: the server's copy of a sent line. It is stored as a right-hand line and becomes the
     * conversation's summary with no unread count.
     */
    public void onEventMainThread(ResponseHolderBean holder) {
        // Every response on the bus passes through here, so other message ids are dropped first.
        if (12031 != holder.getResponse().getMessageId()) {
            return;
        }
        // With nothing sent from this screen, a 12031 is ignored, so a confirmation for a line
        // sent elsewhere, such as the live room's chat window, is not added to this conversation.
        if (pendingSends == 0) {
            return;
        }
        // The counter drops on failure too, so each response uses up one pending send whatever its
        // result.
        pendingSends--;
        SendMessageResponse2 response = (SendMessageResponse2) holder.getResponse();
        // Kept before the result check so that a refusal caused by a block updates the relation
        // that sendMessage tests next.
        relation = response.getRelation();
        if (response.getResultCode() != 1) {
            ToastUtil.show(this, getString(relation == RELATION_BLACK
                    ? R.string.wo_follow_balack : R.string.chat_send_fail));
            return;
        }
        // Only the id, name and avatar are filled in, as storeSent needs no more to build the
        // summary.
        MessageDTO target = new MessageDTO();
        target.setFriendUserId(targetId);
        target.setName(targetName);
        target.setHeadUrl(targetHeadUrl);
        ChatDTO chat = storeSent(target, response);
        chats.add(chat);
        showChats(chats);
    }

    /**
     * Stores a line the server confirmed as a right-hand line of the conversation with target, which
     * becomes the conversation's summary with nothing unread. Also used by the live room's chat window.
     */
    public static ChatDTO storeSent(MessageDTO target, SendMessageResponse2 response) {
        // Static so it works without this screen; the signed-in id from userPrefs marks both the
        // stored line and the summary as belonging to this account.
        long userId = userPrefs.getUserId();
        ChatDTO chat = new ChatDTO();
        chat.setCurrentUserId(userId);
        chat.setUserId(target.getFriendUserId());
        // Content and time come from the server's response, not from what was typed.
        chat.setContent(response.getContent());
        chat.setDate(response.getTime());
        chat.setIsSuccess((short) 1);
        chat.setIsLeft("1");
        chat.setRelation(response.getRelation());
        // Without a loaded profile the line is stored with no avatar and no certification state.
        if (MyApplication.userDTO != null) {
            chat.setHeadUrl(MyApplication.userDTO.getAvatar());
            chat.setCertificationState(MyApplication.userDTO.getCertificationState());
        }
        MessageDao.saveChatDTO(chat);

        MessageDTO summary = new MessageDTO();
        summary.setCurrentUserId(userId);
        summary.setFriendUserId(target.getFriendUserId());
        summary.setName(target.getName());
        summary.setHeadUrl(target.getHeadUrl());
        summary.setRelation(response.getRelation());
        summary.setContent(response.getContent());
        summary.setTime(response.getTime());
        // The summary carries the same content and time as the line, so the conversation's row in
        // the message list shows this line as the latest.
        MessageDao.saveUpdateMessageDTO(summary, true);
        return chat;
    }

    /**
     * A line from the user of this chat is shown at once and counts as read.
     */
    public void onEventMainThread(ChatBean bean) {
        ChatDTO chat = bean.getChat();
        // Lines from other users are ignored here, and so is a bean with no chat.
        if (chat != null && chat.getUserId() == targetId) {
            chats.add(chat);
            showChats(chats);
            // Resets the stored unread count for this user, so the message list shows nothing
            // unread for a line already seen here.
            MessageDao.updateClearCount(userPrefs.getUserId(), targetId);
        }
    }

    /**
     * Title menu: clearing the records removes this conversation and its lines.
     */
    private void showMenu(View anchor) {
        // The window is built on first use and kept, so later taps only show it again.
        if (popupWindow == null) {
            View menu = LayoutInflater.from(this).inflate(R.layout.win_chat_menu, null);
            menu.findViewById(R.id.chat_menu_clear).setOnClickListener(this);
            menu.findViewById(R.id.chat_menu_cancel).setOnClickListener(new ChatDismissListener(this));
            // The last argument makes the window focusable, so it takes input while it is shown.
            popupWindow = new PopupWindow(menu, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.downToUp_anim);
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.title_btn_right_layout:
                showMenu(v);
                break;
            case R.id.chat_send:
                sendMessage();
                break;
            case R.id.chat_menu_clear:
                // Deletes the stored conversation and its lines, then empties the list in place so
                // the adapter sees the change; popupWindow is set here because this button exists
                // only inside it.
                MessageDao.deleteMessageRelation(userPrefs.getUserId(), targetId);
                chats.clear();
                showChats(chats);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
