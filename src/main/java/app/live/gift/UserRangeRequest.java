/*
 * Request 12000 asking for a range of entries for one user. The user id and start index are each
 * written through writeInt, followed by a length through writeByte. Fields not set before encode
 * go out as 0.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12000)
public class UserRangeRequest extends AbstractEncodablePacket {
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
        // User id comes first, then start index, then length; both longs pass through writeInt and
        // the short through writeByte.
        this.writeInt(this.userId);
        this.writeInt(this.startIndex);
        this.writeByte(this.length);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, userId 3, startIndex 10 and length 5 give "【userId:3 | startIndex:10 |
        // len:5 |  】".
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
