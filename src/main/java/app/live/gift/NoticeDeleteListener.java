/*
 * Delete-button handler for a notice row: it passes the bound NoticeDTO to the adapter's
 * ItemActionListener, which is read at click time, and does nothing when none is set.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.dto.NoticeDTO;

class NoticeDeleteListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final NoticeDTO notice;

    NoticeDeleteListener(NoticeAdapter adapter, NoticeDTO notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(notice);
        }
    }
}
