/*
 * Decodes response 13010 into a counted array of BufferPayload entries. Each entry is filled by
 * readDataFromBuffer on buf rather than the readFromBuffer used by the other list responses.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13010)
public class ItemArrayResponse2
        extends BasePacket {

    /**
     * 列表
     */
    private BufferPayload[] list;

    public BufferPayload[] getList (){
        return list;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        int len = readUnsignedShort();
        list = new BufferPayload[len];
        for (int i=0;i<len;i++){
            BufferPayload item=new BufferPayload();
            item.readDataFromBuffer(buf);
            list[i]=item;

        }
        return true;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" when parseBody has not run, and "[]" for a zero count.
        return "S_13010{" +
                "list=" + Arrays.toString(list) +
                '}';
    }
}
