/*
 * Parses response 15001, a single signed 16-bit result code, exposed by getResult and printed as
 * "res" by toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=15001)
public class ResultCodeResponse4 extends BasePacket
{
    private short          result;

    public short getResult()
    {
        return result;
    }

    @Override
    public boolean parseBody(ByteBuf byteBuf)
    {
        // readShort is signed, so the result ranges from -32768 to 32767.
        this.result = readShort();

        return true;
    }

    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        sb.append(" 】");
        
        return sb.toString();
    }

}
