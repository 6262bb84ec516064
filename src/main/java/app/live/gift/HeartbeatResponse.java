/*
 * Response 17005 to a heartbeat. parseBody keeps one unsigned short result; ChatSendTask skips
 * logging this id on the outgoing side.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=17005)
public class HeartbeatResponse
  extends Response2
{
  private int result;
  
  public boolean parseBody(ByteBuf readBuffer)
  {
    this.result = readUnsignedShort();
    return true;
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("【");
    sb.append("res:").append(this.result);
    sb.append("】");
    return super.toString();
  }
}
