/*
 * Decodes response 10023, a fan count followed by a video count, and renders both in toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10023)
public class FansVideoCountResponse extends BasePacket {

    private long fansNum;
    private int videoNum;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The fan count comes from an unsigned-int read into a long, and the video count from an
        // unsigned-short read that follows it.
        fansNum = readUnsignedInt();
        videoNum = readUnsignedShort();
        return true;
    }

    @Override
    public String toString() {
        String s_fansNum = "fansNum:" + fansNum + " | ";
        String s_videoNum = "videoNum:" + videoNum + " | ";
        return "【" + s_fansNum + s_videoNum + " 】";
    }

    public long getFansNum() {
        return fansNum;
    }
}
