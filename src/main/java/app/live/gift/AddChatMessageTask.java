/*
 * Inserts one room chat message into a RoomChatAdapter's shared list under the adapter's lock,
 * either at index 0 or at the end, then asks the adapter to refresh, which may also trim the list.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.RoomChatDTO;

class AddChatMessageTask implements Runnable {
    final RoomChatAdapter adapter;
    final boolean addToTop;
    final RoomChatDTO dto;

    AddChatMessageTask(RoomChatAdapter a, boolean top, RoomChatDTO d) {
        adapter = a;
        addToTop = top;
        dto = d;
    }

    @Override
    public void run() {
        synchronized (adapter.lock) {
            if (addToTop) {
                adapter.messages.add(0, dto);
            } else {
                adapter.messages.add(dto);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
