/*
 * Presents a focusable popup that slides up from the bottom for a conversation with one user. It
 * holds a title, a chat list, a text field, and send and back buttons. setMessageDTO must run
 * before a send click, because sending reads the stored recipient. Chat entries are appended
 * through addDtoToAdapter or replaced through updateAdapter, and each of these redraws the list
 * and scrolls to the last row. Sending hands the text and recipient to the hosting
 * LiveRoomActivity unless the recipient's relation code is 4, in which case a toast is shown
 * instead.
 */
package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ChatAdapter;
import app.live.gift.ClickTracker;
import app.live.gift.MessageDetailDismissListener;
import app.live.gift.MessageDetailTouchListener;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

/**
 * 给用户发评论
 */
public class MessageDetailWindow extends PopupWindow implements
        View.OnClickListener {
    private Activity context;

    private View mMenuView;
    private TextView titleTxt;
    private LinearLayout backBtn;
    private LinearLayout sendBtn;
    private EditText msgEdit;
    private ListView lv;
    private List<ChatDTO> list;
    private ChatAdapter adapter;
    private boolean isAbout;
    /**
     * dto is the current recipient. Its name fills the title, and it is passed along with the text
     * when sending.
     */
    private MessageDTO dto;
    private View frameView;

    /**
     * Static accessors give outside code read access to the chat list view and to the companion
     * view field.
     */
    public static ListView getListView(MessageDetailWindow instance) {
        return instance.lv;
    }

    public static View getFrameView(MessageDetailWindow instance) {
        return instance.frameView;
    }

    public MessageDetailWindow(Activity context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.win_tanchu_message_detail, null);
        titleTxt = (TextView) mMenuView.findViewById(R.id.title_btn_center);
        backBtn = (LinearLayout) mMenuView
                .findViewById(R.id.title_btn_left_layout);
        sendBtn = (LinearLayout) mMenuView.findViewById(R.id.message_send);
        msgEdit = (EditText) mMenuView.findViewById(R.id.message_edit);
        lv = (ListView) mMenuView.findViewById(R.id.message_lv);
        // Touches on the chat list go to a listener object built on this window.
        lv.setOnTouchListener(new MessageDetailTouchListener(this));
        list = new ArrayList<ChatDTO>();
        backBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的外部触摸与焦点
        this.setOutsideTouchable(false);
        // The popup takes focus so the text field can receive keyboard input. Outside touches do
        // not close it, so it stays open until back is pressed or outside code dismisses it.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.downToUp_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        /* 设置popupWindow隐藏时的监听事件 */
        this.setOnDismissListener(new MessageDetailDismissListener(this));

        // The adapter starts over the window's own empty list. addDtoToAdapter grows that same
        // list.
        adapter = new ChatAdapter(context, list);
        lv.setAdapter(adapter);
    }

    public void setMessageDTO(boolean isAbout, MessageDTO dto) {
        this.isAbout = isAbout;
        this.dto = dto;
        titleTxt.setText(dto.getName());
        if (isAbout) {
            msgEdit.setText("@" + dto.getName());
        } else {
            msgEdit.setText("");
        }
    }

    /**
     * Appends to the window's own list, then pushes that same list back into the adapter, which
     * redraws and scrolls to the new entry.
     */
    public void addDtoToAdapter(ChatDTO dto) {
        this.list.add(dto);
        updateAdapter(this.list);
    }

    public void updateAdapter(List<ChatDTO> list) {
        if (lv != null) {
            adapter.setMessages(list);
            adapter.notifyDataSetChanged();
            // Scrolls to the newest row. For example, 5 entries give a count of 5 and a selection
            // of index 4, while an empty list passes -1.
            lv.setSelection(adapter.getCount() - 1);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                // The click is reported to ClickTracker before the window closes.
                ClickTracker.track(v);
                dismiss();
                break;
            case R.id.message_send:
                //评论
                String msg = msgEdit.getText().toString();
                // Blank text, as judged by ValidateUtils.isAnyBlank, ends the click without
                // sending and without clearing the field.
                if (ValidateUtils.isAnyBlank(msg)) {
                    break;
                }
                // Sending happens only when the window was created by a LiveRoomActivity. With any
                // other host, the field is still cleared.
                if (context instanceof LiveRoomActivity) {
                    // Relation 4 blocks the send and shows the wo_follow_balack string instead.
                    // The field is cleared in both cases.
                    if (dto.getRelation() == 4) {
                        ToastUtil.show(context, context.getString(R.string.wo_follow_balack));
                    } else {
                        ((LiveRoomActivity) context).sendMessage(dto, msg);
                    }
                }
                msgEdit.setText("");
            default:
                break;
        }
    }
}
