/*
 * Delete-button handler for a message row: it passes the bound MessageDTO to the adapter's
 * ItemActionListener, which is read at click time, and does nothing when none is set.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.dto.MessageDTO;

class MessageDeleteListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageDTO dto;

    MessageDeleteListener(MessageAdapter adapter, MessageDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(dto);
        }
    }
}
