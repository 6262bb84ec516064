/*
 * Holds a single time value that can be read from a ByteBuf, written to one, or set directly, and
 * implements Serializable. readDataFromBuffer goes through SizedBufferReader first, while
 * writeDataToBuffer passes time straight to ByteCodec.writeInt on buf.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

public class TimeMessage implements Serializable {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 数据读取使用
     */
    public void readDataFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        // time is a long, so an unsigned 32-bit value above 2147483647 stays positive.
        this.time = ByteCodec.readUnsignedInt(buffer);
    }

    /**
     * 数据写入使用
     */
    public void writeDataToBuffer(ByteBuf buf) {
        ByteCodec.writeInt(buf,time);
    }

    @Override
    public String toString() {
        String sTime = "time:" + time + " | ";
        String allString = "【S_13111_TimeList== { " + sTime + " }】";
        return allString;
    }
}
