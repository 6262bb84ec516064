/*
 * Click handler for a blacklist row's button: it casts the adapter's context to WoDeBlackActivity
 * and asks that activity to remove this row's user by id, so the adapter must be built with that
 * activity as its context.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeBlackActivity;

class BlackRemoveListener implements View.OnClickListener {
    final BlackListAdapter adapter;
    final UserInfoDetail user;

    BlackRemoveListener(BlackListAdapter adapter, UserInfoDetail user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ((WoDeBlackActivity)adapter.context).removeFromBlackList(user.getUserId());
    }
}
