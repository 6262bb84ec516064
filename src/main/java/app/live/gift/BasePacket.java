/*
 * Empty abstract subclass of Packet that adds no fields or behaviour of its own.
 */
package app.live.gift;

public abstract class BasePacket extends Packet {
}
