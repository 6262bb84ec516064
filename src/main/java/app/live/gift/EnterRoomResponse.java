/*
 * Response 17001 to joining a room. parseBody reads a single unsigned short result code, which
 * getResult returns.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=17001)
public class EnterRoomResponse
  extends Response2
{
  private int result;
  
  public int getResult()
  {
    return this.result;
  }
  
  public boolean parseBody(ByteBuf readBuffer)
  {
    this.result = readUnsignedShort();
    return true;
  }
}
