/*
 * Holds one delivery address decoded from a Netty ByteBuf. The getters return only the defaults,
 * zero and null, until decode has been called.
 */
package common;

import app.live.gift.ByteCodec;
import app.live.gift.SizedBufferReader;

import io.netty.buffer.ByteBuf;

/**
 * One delivery address of the 11032 list: id, name (title), phone (url) and address (content), the
 * same fields 11033 sends.
 */
public class AddressItem {
    private short code;
    private String title;
    private String url;
    private String content;

    public short getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    /** Reads one sized record: id byte, then the name, phone and address strings. */
    public void decode(ByteBuf origin) {
        // readSizedBuffer gives the slice that holds this record's fields. The four reads must
        // come in the sender's order: id, name, phone, address.
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(origin);
        // The id arrives as an unsigned byte, 0 to 255, so it is kept in a short; a byte would
        // turn 200 into -56.
        this.code = ByteCodec.readUnsignedByte(buffer);
        this.title = ByteCodec.readString(buffer);
        this.url = ByteCodec.readString(buffer);
        this.content = ByteCodec.readString(buffer);
    }

}
