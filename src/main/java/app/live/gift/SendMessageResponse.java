/*
 * Response 17002 to a sent chat message. parseBody stores one unsigned short error code, read
 * through the base class reader, which getErrorCode returns and toString prints.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=17002)
public class SendMessageResponse
  extends Response2
{
  private int errorCode;
  
  public int getErrorCode()
  {
    return this.errorCode;
  }
  
  public boolean parseBody(ByteBuf readBuffer)
  {
    this.errorCode = readUnsignedShort();
    return true;
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("【");
    sb.append("errorCode:").append(this.errorCode);
    sb.append("】");
    return sb.toString();
  }
}
