/*
 * Opens the user-detail screen for the sender of the ChatDTO captured when the row was inflated,
 * going through ChatAdapter.launchUserDetail.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.dto.ChatDTO;

class ChatAvatarClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatDTO dto;

    ChatAvatarClickListener(ChatAdapter a, ChatDTO d) {
        adapter = a;
        dto = d;
    }

    @Override
    public void onClick(View view) {
        ChatAdapter.launchUserDetail(adapter, dto.getUserId());
    }
}
