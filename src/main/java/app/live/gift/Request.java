package app.live.gift;

/**
 * Base class of the chat-socket requests (17001, 17002, 17004, 17005). They are framed exactly like
 * the main-socket requests, so all encoding is inherited from AbstractEncodablePacket.
 */
public abstract class Request extends AbstractEncodablePacket {
}
