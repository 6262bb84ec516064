/*
 * Gift record decoded from the network buffer and held by GiftCache. Fields are filled only by
 * readDataFromBuffer, and price alone is writable afterwards. Sorting uses price only.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

/**
 * One gift of the 13010 room gift list, also the bean GiftCache holds. Type 1 shows the corner
 * mark; location 3 is the "all in" gift, whose price the screens overwrite with the user's
 * balance. icon1 is the small (chat) icon and icon3 the big one.
 */
public class BufferPayload implements Comparable<BufferPayload> {
    private long id;
    private String name;
    /**
     * Unsigned 32-bit values are stored in long, since they can exceed int's range; the u8 fields
     * fit in short.
     */
    private long price;
    private short type;
    private short location;
    private String icon1;
    private String icon3;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public short getType() {
        return type;
    }

    public short getLocation() {
        return location;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon3() {
        return icon3;
    }

    /**
     * Reads one sized record: id (u32), name, price (u32), type (u8), location (u8), then the
     * small and big icon urls.
     */
    public void readDataFromBuffer(ByteBuf buf) {
        // Fields are read in this exact order from the sized record; reordering these lines breaks
        // decoding of every later field.
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        this.id = ByteCodec.readUnsignedInt(buffer);
        this.name = ByteCodec.readString(buffer);
        this.price = ByteCodec.readUnsignedInt(buffer);
        this.type = ByteCodec.readUnsignedByte(buffer);
        this.location = ByteCodec.readUnsignedByte(buffer);
        this.icon1 = ByteCodec.readString(buffer);
        this.icon3 = ByteCodec.readString(buffer);
    }

    /** Cheaper gifts first; the sort is stable, so equal prices keep the server's order. */
    @Override
    public int compareTo(BufferPayload other) {
        // Only price is compared, so two different gifts at the same price compare as equal.
        return Long.valueOf(price).compareTo(other.price);
    }
}
