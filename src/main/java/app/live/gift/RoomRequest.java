/*
 * Request packet with id 13110 that encodes one long, roomid, set through setRoomid.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13110)
public class RoomRequest extends AbstractEncodablePacket {
    /**
     * Left at 0 when setRoomid is never called, and 0 is then what gets written.
     */
    private long  roomid;

    public void setRoomid(long roomid) {
        this.roomid = roomid;
    }

    @Override
    public ByteBuf encode() {
        writeLong(roomid);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "roomid" + ":" + roomid + " | ";
        return "【" + requestString + " 】";
    }
}
