package app.live.gift;

/**
 * Base class of the chat-socket responses (17001–17005). They are parsed like the main-socket
 * responses, so everything is inherited from BasePacket.
 */
public abstract class Response2 extends BasePacket {
}
