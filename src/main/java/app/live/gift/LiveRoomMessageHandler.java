/*
 * Main-thread message handler for the live room that maps each message code to one UI action on
 * the activity, such as adding chat messages, showing queued red-packet or win notices, and
 * running a chain of prompt tips. The tips keyed 1, 3, 4 and 5 in the prompt map run in sequence:
 * a show case displays a tip, counts it in user preferences and posts its hide code after that
 * tip's stop_seconds. Each hide case then posts the next show code after the next tip's
 * disappear_seconds. Tip 2 shares screen space with tip 3, and a pending flag on the activity lets
 * either one wait for the other.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.dto.RoomChatDTO;
import com.torrizo.shop.live.paramater.LiveTipListRes;

public class LiveRoomMessageHandler extends Handler{

    final LiveRoomActivity activity;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the creating thread, so
     * messages run on the thread that builds this handler.
     */
    public LiveRoomMessageHandler(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what)
        {
            default:
                break;
            // Besides the timeout log line, the only effect is setting the activity's
            // network-stable flag to true.
            case 2304:
                Logger.infoFrom("Live_Video_Prefix::", "video load fail because " + "time out ");
                LiveRoomActivity.getNetworkStable(activity).set(true);
                break;
            // LoadChatMessagesTask sends this after storing a non-empty chat list; the list is
            // pushed into the message detail window only when that window exists.
            case 296:
                if (LiveRoomActivity.getMessageDetailWindow(activity) != null)
                    LiveRoomActivity.getMessageDetailWindow(activity).updateAdapter(LiveRoomActivity.getChatDtoList(activity));
                break;
            // Case 297 adds the chat object with false and case 307 with true; RoomNoticeCallback
            // passes 307 to sendRoomChat with its system notice.
            case 297:
                activity.addChatMessage((RoomChatDTO)message.obj,false);
                break;
            case 307:
                activity.addChatMessage((RoomChatDTO)message.obj,true);
                break;
            case 308:
                LiveRoomActivity.getHeartLayout(activity).addFavor();
                break;
            // One red packet is taken per message; an empty queue gives null and nothing is shown,
            // so several queued packets need several 320 messages.
            case 320:
                RedPaperResponse localRedPacketDTO = (RedPaperResponse)LiveRoomActivity.getRedPaperQueue(activity).poll();
                if (localRedPacketDTO != null)
                    LiveRoomActivity.showRedPacketWindow(activity,localRedPacketDTO.getRedPaperId(), localRedPacketDTO.getNickName(), localRedPacketDTO.getAvatar(), localRedPacketDTO.getCertificationState());
                break;
            // The head of the user queue is removed even when the win tips view is already
            // showing, and in that case the entry is not displayed.
            case 321:
                AccountDetailResponse localUserDTO = (AccountDetailResponse)LiveRoomActivity.getUserQueue(activity).poll();
                if ((localUserDTO != null) && (!LiveRoomActivity.getWinTipsView(activity).isShowing()))
                    LiveRoomActivity.getWinTipsView(activity).startWinAnim(String.format(activity.getString(R.string.win_tips), localUserDTO.getNick(), String.valueOf(localUserDTO.getBalance())));
                break;
            // First tip of the chain, under key 1; for the anchor it is not shown, and 327 is sent
            // at once to move the chain on.
            case 322:
                if (LiveRoomActivity.getPromptMap(activity).get(1) != null)
                {
                    if(LiveRoomActivity.isAnchorRole(activity)){
                        activity.mainHandler.sendEmptyMessage(327);
                        return;
                    }
                    LiveRoomActivity.getTipViewOne(activity).setText(((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(Integer.valueOf(1))).getContent());
                    LiveRoomActivity.getTipViewOne(activity).showTips();
                    BaseActivity.userPrefs.increaseGuanzhuTipsCount();
                    // The hide code is delayed by stop_seconds in milliseconds; for example,
                    // stop_seconds 5 keeps tip 1 up for 5000 ms.
                    activity.mainHandler.sendEmptyMessageDelayed(327, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(1)).getStop_seconds() * 1000);
                }
                break;
            // Tip 2 shows only while the tips layout is visible; if tip 3 is on screen, the
            // pending flag is set instead, and case 336 reposts 323 500 ms after tip 3 hides.
            case 323:
                if ((LiveRoomActivity.getPromptMap(activity).get(2) != null) && (LiveRoomActivity.getTipsLayout(activity).getVisibility() == View.VISIBLE))
                {
                    if (LiveRoomActivity.getDetailsTips(activity).getVisibility() == View.VISIBLE)
                    {
                        LiveRoomActivity.getPendingFlag(activity).set(true);
                        return;
                    }
                    LiveRoomActivity.getHaoTips(activity).setText(((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(Integer.valueOf(2))).getContent());
                    LiveRoomActivity.getHaoTips(activity).showTips();
                    BaseActivity.userPrefs.increaseHaoTipsCount();
                    activity.mainHandler.sendEmptyMessageDelayed(328, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(2)).getStop_seconds() * 1000);
                }
                break;
            // Tip 3 mirrors tip 2: it waits behind a visible tip 2 through the same pending flag,
            // which case 328 turns into a 325 after 500 ms.
            case 325:
                if ((LiveRoomActivity.getPromptMap(activity).get(3) != null) && (LiveRoomActivity.getTipsLayout(activity).getVisibility() == View.VISIBLE))
                {
                    if (LiveRoomActivity.getHaoTips(activity).getVisibility() == View.VISIBLE)
                    {
                        LiveRoomActivity.getPendingFlag(activity).set(true);
                        return;
                    }
                    LiveRoomActivity.getDetailsTips(activity).setText(((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(Integer.valueOf(3))).getContent());
                    LiveRoomActivity.getDetailsTips(activity).showTips();
                    BaseActivity.userPrefs.increaseDetailsTipsCount();
                    activity.mainHandler.sendEmptyMessageDelayed(336, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(3)).getStop_seconds() * 1000);
                }
                else
                {
                    // When key 3 is missing or the tips layout is hidden, 336 is sent at once so
                    // the chain still goes on to tip 4.
                    activity.mainHandler.sendEmptyMessage(336);
                }
                break;
            // Tip 4 needs key 4, no pending gift tip and a visible toolbar; for the anchor, 329 is
            // sent right away instead of showing it.
            case 324:
                if ((LiveRoomActivity.getPromptMap(activity).get(4) != null) && (!LiveRoomActivity.isGiftTipPending(activity)) && (LiveRoomActivity.getToolbarLayout(activity).getVisibility() == View.VISIBLE))
                {
                    if(LiveRoomActivity.isAnchorRole(activity)){
                        activity.mainHandler.sendEmptyMessage(329);
                        return;
                    }
                    LiveRoomActivity.getTipViewFour(activity).setText(((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(Integer.valueOf(4))).getContent());
                    LiveRoomActivity.getTipViewFour(activity).showTips();
                    BaseActivity.userPrefs.increaseMiaobangTipsCount();
                    activity.mainHandler.sendEmptyMessageDelayed(329, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(4)).getStop_seconds() * 1000);
                    return;
                }
                // When tip 4 cannot show, the chain jumps to tip 5 after its disappear_seconds, or
                // ends here when key 5 is absent.
                if (LiveRoomActivity.getPromptMap(activity).get(5) == null)
                    return;
                activity.mainHandler.sendEmptyMessageDelayed(326, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(5)).getDisappear_seconds() * 1000);
                break;
            // The toolbar goes GONE, but the bottom layout becomes only INVISIBLE, so it keeps its
            // space in the layout.
            case 305:
                LiveRoomActivity.getToolbarLayout(activity).setVisibility(View.GONE);
                LiveRoomActivity.getBottomLayout(activity).setVisibility(View.INVISIBLE);
                break;
            // Last tip of the chain; its hide code 337 only hides the view and posts nothing
            // further.
            case 326:
                if (LiveRoomActivity.getPromptMap(activity).get(5) != null)
                {
                    LiveRoomActivity.getTipViewFive(activity).setText(((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(Integer.valueOf(5))).getContent());
                    LiveRoomActivity.getTipViewFive(activity).showTips();
                    BaseActivity.userPrefs.increaseBangdanTipsCount();
                    activity.mainHandler.sendEmptyMessageDelayed(337, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(5)).getStop_seconds() * 1000);
                }
                break;
            // Tip 1 is hidden, and the chain reaches tip 3 only when key 3 exists; otherwise
            // nothing more is posted from here.
            case 327:
                LiveRoomActivity.getTipViewOne(activity).hideTips();
                if (LiveRoomActivity.getPromptMap(activity).get(3) != null)
                    activity.mainHandler.sendEmptyMessageDelayed(325, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(3)).getDisappear_seconds() * 1000);
                break;
            case 328:
                LiveRoomActivity.getHaoTips(activity).hideTips();
                // A tip 3 that waited behind tip 2 is retried 500 ms after tip 2 hides; the flag
                // is cleared first so a later 328 does not post the retry again.
                if (LiveRoomActivity.getPendingFlag(activity).get())
                {
                    LiveRoomActivity.getPendingFlag(activity).set(false);
                    activity.mainHandler.sendEmptyMessageDelayed(325, 500L);
                }
                break;
            case 329:
                LiveRoomActivity.getTipViewFour(activity).hideTips();
                if (LiveRoomActivity.getPromptMap(activity).get(5) != null)
                    activity.mainHandler.sendEmptyMessageDelayed(326, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(5)).getDisappear_seconds() * 1000);
                break;
            // After tip 3 hides, the chain moves on to tip 4, and a tip 2 that was waiting behind
            // tip 3 is retried 500 ms later.
            case 336:
                LiveRoomActivity.getDetailsTips(activity).hideTips();
                if (LiveRoomActivity.getPromptMap(activity).get(4) != null)
                    activity.mainHandler.sendEmptyMessageDelayed(324, ((LiveTipListRes.PromptMessageBean)LiveRoomActivity.getPromptMap(activity).get(4)).getDisappear_seconds() * 1000);
                if (LiveRoomActivity.getPendingFlag(activity).get())
                {
                    LiveRoomActivity.getPendingFlag(activity).set(false);
                    activity.mainHandler.sendEmptyMessageDelayed(323, 500L);
                }
                break;
            case 337:
                LiveRoomActivity.getTipViewFive(activity).hideTips();
                break;
            // The goods list items are hidden only if the goods list view has been created.
            case 338:
                if (LiveRoomActivity.getGoodsListView(activity) != null)
                    LiveRoomActivity.getGoodsListView(activity).hideItems();
                break;
        }
    }
}
