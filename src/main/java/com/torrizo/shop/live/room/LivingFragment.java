/*
 * Adds stream-push bookkeeping to BaseLivingFragment: it tracks whether a push is active,
 * timestamps its start, and sends the push's playback URL, and later the recording URL, out as
 * text commands through MessageSender.
 */
package com.torrizo.shop.live.room;

import android.content.BroadcastReceiver;

import com.tencent.av.TIMAvManager;

import java.util.List;

import app.live.gift.LiveBroadcastReceiver;
import app.live.gift.Logger;
import app.live.gift.MessageSender;
import app.live.gift.ValidateUtils;

public class LivingFragment extends BaseLivingFragment {
    /**
     * Set true on push success and false by every stop callback, whether it succeeded or failed.
     */
    public boolean isPushed = false;
    public BroadcastReceiver mBroadcastReceiver = new LiveBroadcastReceiver(this);
    /**
     * Stays 0 until a push succeeds.
     */
    private long startRecordTime=0L;

    @Override
    public void pushStreamSucc(TIMAvManager.StreamRes streamRes) {
        startRecordTime = System.currentTimeMillis();


        List<TIMAvManager.LiveUrl> urls= streamRes.getUrls();
        isPushed=true;

        String rtmpUrl=null;
        String qqliveRtmpUlr=null;

        // Only lists of size 1 or 2 yield URLs, the first as primary and the second as fallback;
        // any other size leaves both null, so nothing is sent.
        switch(urls.size()){
            case 1:
                rtmpUrl=urls.get(0).getUrl();
                break;
            case 2:
                rtmpUrl=urls.get(0).getUrl();
                qqliveRtmpUlr =urls.get(1).getUrl();
                break;
            default:
                break;
        }

        // The primary URL is sent when it is not blank; otherwise the second one is sent if
        // present.
        if(ValidateUtils.isAnyBlank(new String[]{rtmpUrl})){
            if(!ValidateUtils.isAnyBlank(new String[]{qqliveRtmpUlr})){
                MessageSender.getInstance().sendTextCommand(qqliveRtmpUlr);
            }
        }else{
            MessageSender.getInstance().sendTextCommand(rtmpUrl);
        }

    }

    @Override
    public void stopStreamSucc(long l) {
        isPushed=false;

    }

    @Override
    public void stopStreamFail(long l) {
        isPushed=false;
    }

    @Override
    public void stopStreamRecord(String url) {
        Logger.infoFrom(TAG, "----stop video record");
        isPushed = false;
        long curTime = System.currentTimeMillis();
        // Elapsed whole seconds: a stop 420000 ms after the start gives 420, which is under 600,
        // so an empty URL is sent instead of the recording.
        long deltaTime = (curTime - startRecordTime)/1000;
        if(deltaTime < 600) {
            url = "";
        }
        MessageSender.getInstance().sendTextIntCommand(url,600);
    }

}
