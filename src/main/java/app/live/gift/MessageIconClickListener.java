/*
 * Avatar click handler for message rows that opens the friend's user circle through
 * IntentNavigator.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.dto.MessageDTO;

class MessageIconClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final MessageDTO dto;

    MessageIconClickListener(MessageAdapter adapter, int position, MessageDTO dto) {
        this.adapter = adapter;
        this.position = position;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        // Unwrapped, this returns exactly when the context is MessageActivity, the position is 0
        // and the relation is neither 1 nor 3, which is the header row MessageAdapter draws with
        // fixed text.
        if(!(!(adapter.context instanceof MessageActivity) || position != 0 || dto.getRelation() == 1 || dto.getRelation() == 3))
            return;
        IntentNavigator.startUserCircle(adapter.context,dto.getFriendUserId(),false);
    }
}
