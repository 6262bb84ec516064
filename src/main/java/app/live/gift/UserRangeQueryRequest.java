/*
 * Request 12001 asking for a range of entries for one user. It sends the user id and start index,
 * each through writeInt, then a length through writeByte. The setters must be called before
 * encode, or the fields go out as 0.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12001)
public class UserRangeQueryRequest extends AbstractEncodablePacket {
    private long userId;
    private long startIndex;// 数据编号
    private short length;//长度

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public void setLength(short length) {
        this.length = length;
    }

    @Override
    public ByteBuf encode() {
        // The order user id, start index, length is the body layout; the two longs use writeInt
        // and the short uses writeByte.
        this.writeInt(this.userId);
        this.writeInt(this.startIndex);
        this.writeByte(this.length);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, userId 9, startIndex 0 and length 20 give "【userId:9 | startIndex:0 |
        // len:20 |  】".
        String userIdInfo = "userId:" + this.userId + " | ";
        String indexInfo = "startIndex:" + this.startIndex + " | ";
        String lenInfo = "len:" + this.length + " | ";
        String result = "【"
                + userIdInfo
                + indexInfo
                + lenInfo
                + " 】";
        return result;
    }
}
