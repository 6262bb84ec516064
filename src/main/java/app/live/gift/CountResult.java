/*
 * Decodes one record holding a single unsigned int count from a sized buffer, and exposes it
 * through getNum and a tagged toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class CountResult {
    private long num;

    public long getNum() {
        return num;
    }

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // num stays 0 until decode runs, and each further decode call replaces it.
        num = ByteCodec.readUnsignedInt(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13201_List==").append(" { ");
        sb.append("num:").append(num).append(" | ");
        sb.append(" }");
        sb.append("】");
        return sb.toString();
    }
}
