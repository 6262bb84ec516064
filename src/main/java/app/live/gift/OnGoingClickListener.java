/*
 * Handles a tap on an ongoing round row by storing the round's product id on the fragment and
 * sending a card request for that product and issue.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyOnGoingFragment;

public class OnGoingClickListener implements View.OnClickListener {

    final MyOnGoingFragment fragment;
    final RoundItem data;

    public OnGoingClickListener(MyOnGoingFragment fragment, RoundItem data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // setUserId receives the product id, and it is stored before the request is sent.
        fragment.setUserId(data.getProductId());
        fragment.sendCardRequest(data.getProductId(), data.getIssueId());
    }
}
