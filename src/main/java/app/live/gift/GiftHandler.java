/*
 * Runs the two-slot gift display as a message state machine, where each step sends the next
 * message to owner.handler. Messages 0 and 1 show a gift: if a view tagged with sender id plus
 * gift id exists, its combo is updated in place; otherwise the slot's current view is swapped out
 * (4/5) or the gift is shown directly. Messages 2 and 3 poll a queue and feed 0/1, or, when it is
 * empty, retire the idle view (6/7) or retry a second later. Messages 8–11 pass a ViewPair's gift
 * back into the show steps.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.giftview.MagicTextView;

class GiftHandler extends Handler {
    /**
     * Manager whose containers, animations, queues, current gifts and running flag the cases read
     * and write.
     */
    final GiftAnimationManager owner;
    GiftHandler(GiftAnimationManager owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // show or update a gift in the left slot
            case 0:{
                GiftInfo info = (GiftInfo) msg.obj;
                // The lookup tag joins sender id and gift id as text; for example, sender 42 and
                // gift 7 give "427". A match means this sender's same gift is already on screen,
                // so only its count changes.
                View giftView = owner.leftContainer.findViewWithTag(info.getFromUserId() + "" + info.getId());
                // The listener is reset on every show message so that the end of the bounce
                // re-polls through message 2.
                owner.leftScaleBounce.setAnimationListener(new FirstQueueAnimListener(this));
                if (giftView != null){
                    // Recorded so that the small gift effect started by the left exit listeners
                    // uses this gift.
                    owner.currentLeftGift = info;
                    MagicTextView tv = (MagicTextView) giftView.findViewById(R.id.gift_num);
                    tv.setText("X" + info.getCombo());
                    // The combo is kept as the count view's tag, and the name view's tag is
                    // stamped with the current time on each update.
                    tv.setTag(info.getCombo());
                    ((TextView) giftView.findViewById(R.id.name)).setTag(System.currentTimeMillis());
                    tv.startAnimation(owner.leftScaleShrink);
                    TextView remark = (TextView) giftView.findViewById(R.id.remark);
                    // The remark shows total value, coin value times combo; for example, 10 coins
                    // at combo 3 formats 30 into the tips string.
                    remark.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_format_tips_mb), info.getValueCoin() * info.getCombo()));
                } else {
                    // A view already in the slot (child 0) has to leave first, so message 4
                    // receives a ViewPair holding the old view and the gift.
                    if (owner.leftContainer.getChildCount() >= 1){
                        View oldGiftView = owner.leftContainer.getChildAt(0);
                        ViewPair viewPair = new ViewPair(giftView, oldGiftView, info);
                        viewPair.setListener(info);
                        Message tmpMsg = new Message();
                        tmpMsg.obj = viewPair;
                        tmpMsg.what = 4;
                        owner.handler.sendMessage(tmpMsg);
                    } else {
                        // The slot is empty, so the gift is shown immediately.
                        owner.showLeftGift(giftView, info);
                    }
                }
                break;
            }
            // show or update a gift in the right slot
            case 1:{
                GiftInfo info = (GiftInfo) msg.obj;
                View giftView = owner.rightContainer.findViewWithTag(info.getFromUserId() + "" + info.getId());
                // Same as case 0 for the right slot: the same tag key and combo update, with the
                // right container and animations, messages 5 and 3, and SecondQueueAnimListener.
                owner.rightScaleBounce.setAnimationListener(new SecondQueueAnimListener(this));
                if (giftView != null){
                    owner.currentRightGift = info;
                    MagicTextView tv = (MagicTextView) giftView.findViewById(R.id.gift_num);
                    tv.setText("X" + info.getCombo());
                    tv.setTag(info.getCombo());
                    ((TextView) giftView.findViewById(R.id.name)).setTag(System.currentTimeMillis());
                    tv.startAnimation(owner.rightScaleShrink);
                    TextView remark = (TextView) giftView.findViewById(R.id.remark);
                    remark.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_format_tips_mb), info.getValueCoin() * info.getCombo()));
                } else {
                    // The existing right view is swapped out through message 5, which finishes
                    // through message 11.
                    if (owner.rightContainer.getChildCount() >= 1){
                        View oldGiftView = owner.rightContainer.getChildAt(0);
                        Message tmpMsg = new Message();
                        ViewPair viewPair = new ViewPair(giftView, oldGiftView, info);
                        viewPair.setListener(info);
                        tmpMsg.obj = viewPair;
                        tmpMsg.what = 5;
                        owner.handler.sendMessage(tmpMsg);
                    } else {
                        owner.showRightGift(giftView, info);
                    }
                }
                break;
            }
            case 2:
                // 第一个槽出队列
                GiftInfo gift = owner.rightQueue.poll();
                // 如果没有更多队列，隐藏控件
                if (gift == null) {
                    // Nothing is scheduled unless running is set, so clearing it stops the loop.
                    // An idle left view is retired after 1 s via message 6. An already empty slot
                    // polls again after 1 s.
                    if (owner.running) {
                        if (owner.leftContainer.getChildCount() >= 1) {
                            Message tmpMsg = new Message();
                            tmpMsg.obj = owner.leftContainer.getChildAt(0);
                            tmpMsg.what = 6;
                            owner.handler.sendMessageDelayed(tmpMsg, 1000L);
                        } else {
                            owner.handler.sendEmptyMessageDelayed(2, 1000L);
                        }
                    }
                } else {
                    // A gift taken from rightQueue is sent to message 0, which displays it in the
                    // left slot.
                    Message tmpMsg = new Message();
                    tmpMsg.obj = gift;
                    tmpMsg.what = 0;
                    owner.handler.sendMessage(tmpMsg);
                }
                break;
            // take the next gift for the right slot
            case 3:{
                // Takes from leftQueue and sends gifts to message 1 for the right slot. When the
                // queue is empty, it follows case 2's idle logic with messages 7 and 3.
                GiftInfo ginfo = owner.leftQueue.poll();
                if (ginfo == null) {
                    if (owner.running) {
                        if (owner.rightContainer.getChildCount() >= 1) {
                            Message tmpMsg = new Message();
                            tmpMsg.obj = owner.rightContainer.getChildAt(0);
                            tmpMsg.what = 7;
                            owner.handler.sendMessageDelayed(tmpMsg, 1000L);
                        } else {
                            owner.handler.sendEmptyMessageDelayed(3, 1000L);
                        }
                    }
                } else {
                    Message tmpMsg = new Message();
                    tmpMsg.obj = ginfo;
                    tmpMsg.what = 1;
                    owner.handler.sendMessage(tmpMsg);
                }
                break;
            }
            case 4:{
                // In the pair, the right view is the old view leaving the slot and the left view
                // is the one shown afterwards.
                ViewPair viewPair = (ViewPair) msg.obj;
                View rightView = viewPair.getRightView();
                // setAnimationListener replaces the listener on the shared leftOutAnim, so only
                // this pair's listener reacts to this run.
                owner.leftOutAnim.setAnimationListener(new FirstGiftAnimListener(this, rightView, viewPair));
                // 左边含有动画view变回普通view
                owner.onGiftViewRemoved(rightView);
                rightView.startAnimation(owner.leftOutAnim);
                break;
            }
            case 5:{
                // Right-slot counterpart of case 4, which ends through SecondGiftAnimListener,
                // SecondGiftRemoveTask and message 11.
                ViewPair viewPair = (ViewPair) msg.obj;
                View rightView = viewPair.getRightView();
                owner.rightOutAnim.setAnimationListener(new SecondGiftAnimListener(this, rightView, viewPair));
                // 右边含有动画view变回普通view
                owner.onGiftViewRemoved(rightView);
                rightView.startAnimation(owner.rightOutAnim);
                break;
            }
            // remove an idle gift view from the left slot
            case 6:{
                View removeView = (View) msg.obj;
                // No replacement follows: FirstFlyAnimListener removes the view and then polls
                // again through message 2 after 500 ms.
                owner.leftOutAnim.setAnimationListener(new FirstFlyAnimListener(this, removeView));
                owner.onGiftViewRemoved(removeView);
                removeView.startAnimation(owner.leftOutAnim);
                break;
            }
            // remove an idle gift view from the right slot
            case 7:{
                View removeView = (View) msg.obj;
                // Right-slot counterpart of case 6, which polls again through message 3 after the
                // view is removed.
                owner.rightOutAnim.setAnimationListener(new SecondFlyAnimListener(this, removeView));
                owner.onGiftViewRemoved(removeView);
                removeView.startAnimation(owner.rightOutAnim);
                break;
            }
            case 8:{
                // Sends the pair's stored gift back into case 0, so the left show logic runs
                // again.
                ViewPair viewPair = (ViewPair) msg.obj;
                GiftInfo info = viewPair.getListener();
                Message tmpMsg = new Message();
                tmpMsg.obj = info;
                tmpMsg.what = 0;
                owner.handler.sendMessage(tmpMsg);
                break;
            }
            case 9:{
                // Sends the pair's stored gift back into case 1, so the right show logic runs
                // again.
                ViewPair viewPair = (ViewPair) msg.obj;
                GiftInfo info = viewPair.getListener();
                Message tmpMsg = new Message();
                tmpMsg.obj = info;
                tmpMsg.what = 1;
                owner.handler.sendMessage(tmpMsg);
                break;
            }
            case 10:{
                // Sent by FirstGiftRemoveTask once the old view is gone; shows the pair's left
                // view with its gift.
                ViewPair viewPair = (ViewPair) msg.obj;
                View view = viewPair.getLeftView();
                owner.showLeftGift(view, viewPair.getListener());
                break;
            }
            case 11:{
                // Sent by SecondGiftRemoveTask once the old view is gone; shows the pair's left
                // view in the right slot.
                ViewPair viewPair = (ViewPair) msg.obj;
                View view = viewPair.getLeftView();
                owner.showRightGift(view, viewPair.getListener());
                break;
            }
            default:
                break;
        }
    }
}
