/*
 * Response packet, registered through its ProtocolMeta annotation, whose parseBody fills six
 * fields from the message body in a fixed sequence. Four of them have getters, and toString
 * renders all six as text.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3521)
public class AnchorRoomResponse extends BasePacket {

    private long anchorId;
    private String txCloudId;
    private long roomId;
    /**
     * Starts as a zero BigInteger built from the single byte 0, so toString prints 0 rather than
     * null before parseBody runs.
     */
    private BigInteger iuse = new BigInteger(new byte[]{0});
    private short living;
    private String roomBgPic;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // Each read takes the next value from the body, so this order of reads is the field order
        // on the wire and swapping two lines would give fields the wrong bytes. parseBody returns
        // true without checking any read.
        anchorId = readUnsignedInt();
        txCloudId = readString();
        roomId = readUnsignedInt();
        iuse = readBigInteger();
        living = readShort();
        roomBgPic = readString();
        return true;
    }

    @Override
    public String toString() {
        return "S_13601{" +
                "anchorId=" + anchorId +
                ", txCloundID='" + txCloudId + '\'' +
                ", roomId=" + roomId +
                ", iuuse=" + iuse +
                ", isLiving=" + living +
                ", roomBgPic='" + roomBgPic + '\'' +
                '}';
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getTxCloudId() {
        return txCloudId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomBgPic() {
        return roomBgPic;
    }
}
