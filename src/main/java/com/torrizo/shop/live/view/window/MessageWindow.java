/*
 * Shows a two-page conversation list in a focusable popup. Page 0 lists entries that MessageDao
 * returns for relation 1, and page 1 those for relation 0. Each page has its own list and
 * WinMessageAdapter. Tapping a tab label or swiping changes the page, recolors the labels and
 * reloads that page's list from the database for the stored user id. Incoming messages are merged
 * into the lists by friend user id, which raises an unread count. Opening a conversation resets
 * that count both in memory and in the database, and a third label clears all counts on the
 * current page.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.MessageCloseClickListener;
import app.live.gift.MessageDismissListener;
import app.live.gift.MessageItemClickListener;
import app.live.gift.MessageSecondItemClickListener;
import app.live.gift.ViewListPagerAdapter;
import app.live.gift.WinMessageAdapter;

/**
 * 消息列表窗口
 */
public class MessageWindow extends PopupWindow implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private List<View> views;
    private ViewListPagerAdapter myPagerAdapter;
    private LinearLayout friendLayout;
    private ListView friendLv;
    /**
     * adapter drives page 0 and adapterNo drives page 1. Each is fed by its own update method.
     */
    private WinMessageAdapter adapter, adapterNo;
    private LinearLayout friendNoLayout;
    private ListView friendNoLv;
    /**
     * These references are replaced whenever a page is reloaded, so a list fetched earlier through
     * getMsgList or getMsgNoList may no longer be the one being shown or updated.
     */
    private List<MessageDTO> msgList = new ArrayList<MessageDTO>();
    private List<MessageDTO> msgNoList = new ArrayList<MessageDTO>();
    private LiveRoomActivity context;
    private View mMenuView;
    private TextView friendLine;
    private TextView friendNoLine;
    private TextView friendTxt, friendNoTxt;
    private TextView friendWeidu;
    /**
     * pageFlag is the page currently shown and is set by swipes and by setData. flag is the page
     * last chosen by a tab tap, and it is the page setData reopens. After a swipe alone, the two
     * can differ.
     */
    private int pageFlag;
    /**
     * userId is the id passed to setData. Every page reload queries MessageDao with it, so it
     * stays 0 until setData runs.
     */
    private long userId;
    private int flag;// 选项卡
    /**
     * seleceedColor and noselecedColor are read once here, and changeLineBackground uses them to
     * recolor the two tab labels.
     */
    private int noselecedColor, seleceedColor;
    private View frameView;

    public MessageWindow(LiveRoomActivity context, View frameView) {
        super(context);
        this.frameView = frameView;
        // The companion view is made visible at construction and again on each setData.
        this.frameView.setVisibility(View.VISIBLE);
        this.context = context;
        seleceedColor = context.getResources().getColor(R.color.color_yellow_two);
        noselecedColor = context.getResources().getColor(R.color.color_huise);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.win_tanchu_message, null);

        viewPager = (ViewPager) mMenuView.findViewById(R.id.friend_msg_vpager);
        friendLine = (TextView) mMenuView.findViewById(R.id.firend_line);
        friendNoLine = (TextView) mMenuView.findViewById(R.id.firend_no_line);
        friendTxt = (TextView) mMenuView.findViewById(R.id.friend_txt);
        friendNoTxt = (TextView) mMenuView.findViewById(R.id.friend_no_txt);
        friendWeidu = (TextView) mMenuView.findViewById(R.id.friend_weidu);


        friendLayout = (LinearLayout) inflater.inflate(R.layout.tab_msg_friend, null);
        friendLv = (ListView) friendLayout.findViewById(R.id.msg_lv);


        friendNoLayout = (LinearLayout) inflater.inflate(
                R.layout.tab_msg_friend_no, null);
        friendNoLv = (ListView) friendNoLayout.findViewById(R.id.msg_no_lv);
        views = new ArrayList<View>();
        views.add(friendLayout);
        views.add(friendNoLayout);

        // The order of views fixes the page indices: friendLayout is page 0 and friendNoLayout is
        // page 1, matching the relation codes 1 and 0 used when loading.
        myPagerAdapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The pager starts on page 0. The lists here are still empty, and setData is what loads
        // the chosen page for a real user id.
        flag = 0;
        viewPager.setCurrentItem(flag);

        adapter = new WinMessageAdapter(context, msgList);
        friendLv.setAdapter(adapter);
        // Item clicks on each page go to separate listener objects, and each is given both this
        // window and the activity.
        friendLv.setOnItemClickListener(new MessageItemClickListener(this, context));

        adapterNo = new WinMessageAdapter(context, msgNoList);
        friendNoLv.setAdapter(adapterNo);
        friendNoLv.setOnItemClickListener(new MessageSecondItemClickListener(this, context));

        friendTxt.setOnClickListener(this);
        friendNoTxt.setOnClickListener(this);
        friendWeidu.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的外部触摸与焦点
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.downToUp_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

		/* 设置popupWindow隐藏时的监听事件 */
        this.setOnDismissListener(new MessageDismissListener(this, frameView));
    }

    /**
     * Static accessors and setters let outside code read the current lists, adapters and user id,
     * or swap a list reference. Swapping a reference does not redraw anything.
     */
    public static List<MessageDTO> getMsgList(MessageWindow instance) {
        return instance.msgList;
    }

    public static List<MessageDTO> replaceMsgList(MessageWindow instance, List<MessageDTO> msgList) {
        instance.msgList = msgList;
        return msgList;
    }

    public static List<MessageDTO> setMsgNoList(MessageWindow instance, List<MessageDTO> msgNoList) {
        instance.msgNoList = msgNoList;
        return msgNoList;
    }

    public static WinMessageAdapter getAdapter(MessageWindow instance) {
        return instance.adapter;
    }

    public static List<MessageDTO> getMsgNoList(MessageWindow instance) {
        return instance.msgNoList;
    }

    public static WinMessageAdapter getAdapterNo(MessageWindow instance) {
        return instance.adapterNo;
    }

    public static long getUserId(MessageWindow instance) {
        return instance.userId;
    }

    /**
     * Stores the user id and adopts, shows and wires the new companion view. It then loads only
     * the page last chosen by a tab tap: when flag is 0 it queries relation 1 into msgList, and
     * otherwise relation 0 into msgNoList. The other page's list keeps its earlier contents until
     * that page is selected. pageFlag is reset to flag so that clear-all acts on the reopened
     * page.
     */
    public void setData(long userId, View frameView) {
        this.userId = userId;
        this.frameView = frameView;
        pageFlag = flag;
        this.frameView.setVisibility(View.VISIBLE);
        if (viewPager != null) {
            if (flag == 0) {

                msgList = MessageDao.findMessagesByRelation(false, userId,
                        (short) 1);
                updateAdapter(msgList);
            } else {
                msgNoList = MessageDao.findMessagesByRelation(false, userId,
                        (short) 0);
                updateAdapterNo(msgNoList);
            }
        }
        viewPager.setCurrentItem(flag);
        this.frameView
                .setOnClickListener(new MessageCloseClickListener(this));
    }

    public static View getFrameView(MessageWindow instance) {
        return instance.frameView;
    }

    /**
     * The old list is emptied before the reference is swapped, so any holder of the previous list
     * sees it become empty.
     */
    public void setMsgList(List<MessageDTO> msgList) {
        this.msgList.clear();
        this.msgList = msgList;
        updateAdapter(this.msgList);
    }


    /**
     * The adapter shows whatever list is passed in, which need not be the msgList field.
     */
    public void updateAdapter(List<MessageDTO> msgList) {
        if (friendLv != null) {
            adapter.updateData(msgList);
            adapter.notifyDataSetChanged();
        }
    }

    //	更新list中对应用户的一条数据，并清零未读数
    public void addDtoToAdapterList(MessageDTO dto) {
        // Only an entry already present for that friend id is changed, and the search stops at the
        // first match. A dto for an unknown friend leaves the list untouched, but the list is
        // still redrawn. The stored count is cleared for the user in MyApplication.userDTO.
        for (MessageDTO dto1 : msgList) {
            if (dto1.getFriendUserId() == dto.getFriendUserId()) {
                dto1.setCount(0);
                dto1.setTime(dto.getTime());
                dto1.setContent(dto.getContent());
                dto1.setHeadUrl(dto.getHeadUrl());
                dto1.setName(dto.getName());
                MessageDao.updateClearCount(MyApplication.userDTO.getUserId(), dto.getFriendUserId());
                break;
            }
        }
        updateAdapter(this.msgList);
    }


    /**
     * Counterpart of addDtoToAdapterList for page 1: it resets the unread count and copies the
     * latest fields into the matching msgNoList entry, and clears the stored count for that
     * friend.
     */
    public void addDtoToAdapterNoList(MessageDTO dto) {
        for (MessageDTO dto1 : msgNoList) {
            if (dto1.getFriendUserId() == dto.getFriendUserId()) {
                dto1.setCount(0);
                dto1.setTime(dto.getTime());
                dto1.setContent(dto.getContent());
                dto1.setHeadUrl(dto.getHeadUrl());
                dto1.setName(dto.getName());
                MessageDao.updateClearCount(MyApplication.userDTO.getUserId(), dto.getFriendUserId());
                break;
            }
        }
        updateAdapterNo(this.msgNoList);
    }

    //添加一条数据或者更新list中已有的一条数据
    public void addDtoToAdapter(MessageDTO dto) {
        // A matching friend id adds one to that entry's unread count and copies the time, content,
        // avatar URL and name from the new dto, e.g. a count of 2 becomes 3. With no match, or
        // with an empty list, the dto is appended as it is, with its own count. The database is
        // not touched here.
        if (msgList.size() != 0) {
            boolean found = false;
            for (MessageDTO dto1 : this.msgList) {
                if (dto1.getFriendUserId() == dto.getFriendUserId()) {
                    dto1.setCount(dto1.getCount() + 1);
                    dto1.setTime(dto.getTime());
                    dto1.setContent(dto.getContent());
                    dto1.setHeadUrl(dto.getHeadUrl());
                    dto1.setName(dto.getName());
                    found = true;
                    break;
                }
            }
            if (!found) {
                msgList.add(dto);
            }
        } else {
            msgList.add(dto);
        }
        updateAdapter(this.msgList);
    }

    /**
     * Same merge as addDtoToAdapter, applied to msgNoList and redrawn through adapterNo.
     */
    public void addDtoToAdapterNo(MessageDTO dto) {
        if (msgNoList.size() != 0) {
            boolean found = false;
            for (MessageDTO dto1 : this.msgNoList) {
                if (dto1.getFriendUserId() == dto.getFriendUserId()) {
                    dto1.setCount(dto1.getCount() + 1);
                    dto1.setTime(dto.getTime());
                    dto1.setContent(dto.getContent());
                    dto1.setHeadUrl(dto.getHeadUrl());
                    dto1.setName(dto.getName());
                    found = true;
                    break;
                }
            }
            if (!found) {
                msgNoList.add(dto);
            }
        } else {
            msgNoList.add(dto);
        }
        updateAdapterNo(this.msgNoList);
    }

    public void updateAdapterNo(List<MessageDTO> msgList) {
        if (friendNoLv != null) {
            adapterNo.updateData(msgList);
            adapterNo.notifyDataSetChanged();
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each page change reloads the selected page from the database, so entries merged only in
     * memory are replaced by the stored data. flag is not updated here, so setData reopens the
     * last tapped page rather than the last swiped one.
     */
    public void onPageSelected(int position) {
        pageFlag = position;
        changeLineBackground(pageFlag);
        if (pageFlag == 0) {
            msgList = MessageDao.findMessagesByRelation(false, userId,
                    (short) 1);
            updateAdapter(msgList);
        } else {
            msgNoList = MessageDao.findMessagesByRelation(false, userId,
                    (short) 0);
            updateAdapterNo(msgNoList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_txt:
                // A tab tap records flag so that setData reopens this page. The animated page
                // change then triggers onPageSelected, which reloads the data.
                flag = 0;
                viewPager.setCurrentItem(flag, true);
                break;
            case R.id.friend_no_txt:
                flag = 1;
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.friend_weidu:
                // Clear-all acts on the page currently shown. It zeroes the counts in memory and
                // redraws, then clears the stored counts for the logged-in user and that page's
                // relation code: 1 for page 0 and 0 for page 1.
                if (pageFlag == 0) {
                    // 一键清除所有的未读消息
                    for (MessageDTO dto : msgList) {
                        dto.setCount(0);
                    }
                    adapter.notifyDataSetChanged();
                    MessageDao.updateClearAllCount(MyApplication.userDTO.getUserId(), (short) 1);

                } else {
                    // 一键清除所有的未读消息
                    for (MessageDTO dto : msgNoList) {
                        dto.setCount(0);
                    }
                    adapterNo.notifyDataSetChanged();
                    MessageDao.updateClearAllCount(MyApplication.userDTO.getUserId(), (short) 0);

                }
            default:
                break;
        }
    }

    /**
     * Both underlines are cleared first. Position 0 or 1 then gets the underline and the selected
     * text color. Any other position leaves both underlines blank and the text colors unchanged.
     */
    public void changeLineBackground(int position) {
        friendLine.setBackgroundResource(0);
        friendNoLine.setBackgroundResource(0);
        if (position == 0) {
            friendTxt.setTextColor(seleceedColor);
            friendNoTxt.setTextColor(noselecedColor);
            friendLine.setBackgroundResource(R.drawable.line_viewparger);
        } else if (position == 1) {
            friendNoLine.setBackgroundResource(R.drawable.line_viewparger);
            friendNoTxt.setTextColor(seleceedColor);
            friendTxt.setTextColor(noselecedColor);
        }
    }

}
