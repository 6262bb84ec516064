/*
 * Decodes response 10530, whose body is a length-prefixed gzip block, into an uncompressed Netty
 * buffer. The buffer is held in data and returned by getData.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10530)
public class BinaryDataResponse extends BasePacket {
    private ByteBuf data;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        try {
            // Reads straight from the passed buffer rather than the inherited helpers. The Netty
            // unsigned 16-bit length caps the compressed block at 65535 bytes.
            int length = buffer.readUnsignedShort();
            byte[] srcData = new byte[length];
            buffer.readBytes(srcData);
            data = Unpooled.copiedBuffer(GzipUtils.gunzipBytes(srcData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public ByteBuf getData() {
        return data;
    }
}
