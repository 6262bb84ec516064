/*
 * Click handler for a card row's number button: passes the holder's number view and the
 * copy_card_num_success string to the adapter's copyToClipboard.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;

class CopyCardNoListener implements View.OnClickListener {
    final CardAdapter adapter;
    final CardAdapter.ViewHolder holder;

    CopyCardNoListener(CardAdapter adapter, CardAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.copyToClipboard(holder.cardNoView, adapter.activity.getString(R.string.copy_card_num_success));
    }
}
