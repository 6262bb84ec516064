/*
 * Read-only counterpart to TimeMessage. readFromBuffer decodes one unsigned int time from the
 * buffer SizedBufferReader returns, and toString prints it under the 【S_13125_TimeList label.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class TimeReply {

    /**
     * A long keeps unsigned 32-bit times above 2147483647 positive.
     */
    private long time;

    public long getTime() {
        return time;
    }

    /**
     * 数据读取使用
     */
    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        this.time = ByteCodec.readUnsignedInt(buffer);
    }

    @Override
    public String toString() {
        String sTime = "time:" + time + " | ";
        String allString = "【S_13125_TimeList== { " + sTime + " }】";
        return allString;
    }
}
