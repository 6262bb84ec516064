/*
 * Handles a tap on a red packet row by passing the row's item id to MyRedPacketFragment's static
 * requestRedPaperDetail for this fragment.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyRedPacketFragment;

public class RedPacketClickListener implements View.OnClickListener {

    final MyRedPacketFragment fragment;
    final UserSummaryPacket item;

    public RedPacketClickListener(MyRedPacketFragment fragment, UserSummaryPacket item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MyRedPacketFragment.requestRedPaperDetail(fragment, item.getId());
    }
}
