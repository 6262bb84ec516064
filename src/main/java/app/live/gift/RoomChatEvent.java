/*
 * The RoomChatDTO is fixed at construction and handed to subscribers through getRoomChat.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.RoomChatDTO;

/**
 * Posted on EventDispatcher by RoomChatQueueHandler when the next queued room chat line is due.
 */
public class RoomChatEvent {
    private final RoomChatDTO roomChat;

    public RoomChatEvent(RoomChatDTO roomChat) {
        this.roomChat = roomChat;
    }

    public RoomChatDTO getRoomChat() {
        return roomChat;
    }
}
