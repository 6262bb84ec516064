/*
 * Click handler for a card row's password button: passes the holder's password view and the
 * copy_card_pwd_success string to the adapter's copyToClipboard.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;

class CopyCardPwdListener implements View.OnClickListener {
    final CardAdapter adapter;
    final CardAdapter.ViewHolder holder;

    CopyCardPwdListener(CardAdapter adapter, CardAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.copyToClipboard(holder.cardPwdView, adapter.activity.getString(R.string.copy_card_pwd_success));
    }
}
