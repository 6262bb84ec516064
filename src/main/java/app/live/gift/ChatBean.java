/*
 * Immutable holder pairing a chat id with a message DTO and a chat DTO; the no-argument
 * constructor leaves all three null, and only the three-argument constructor sets them.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;

public class ChatBean {

    private MessageDTO message;
    private ChatDTO chat;
    private String chatId;

    public ChatBean() {
    }

    public ChatBean(String chatId, MessageDTO message, ChatDTO chat) {
        this.chatId = chatId;
        this.message = message;
        this.chat = chat;
    }

    public MessageDTO getMessage() {
        return message;
    }

    public ChatDTO getChat() {
        return chat;
    }

    public String getChatId() {
        return chatId;
    }
}
