/*
 * Wraps one RoomChatDTO set at construction and returned by getRoomChat, or null if
 * empty-constructed.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.RoomChatDTO;

public class RoomChatBean {

    private RoomChatDTO roomChat;

    public RoomChatBean() {
    }
    public RoomChatBean(RoomChatDTO roomChat) {
        this.roomChat = roomChat;
    }
    public RoomChatDTO getRoomChat() {
        return roomChat;
    }
}
