/*
 * Opens the user-detail screen for the signed-in user, reading MyApplication.userDTO at click time
 * rather than when the row was built.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.base.MyApplication;

class ChatSelfAvatarClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    ChatSelfAvatarClickListener(ChatAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        ChatAdapter.launchUserDetail(adapter, MyApplication.userDTO.getUserId());
    }
}
