/*
 * Request 17005, sent by ChatHeartbeatTask. encode writes the user id as the only body field
 * before the base class frames it.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=17005)
public class HeartbeatRequest
  extends Request
{
  private long userId;
  
  public void setUserId(long userId)
  {
    this.userId = userId;
  }
  
  public ByteBuf encode()
  {
    writeInt(this.userId);
    return super.encode();
  }
}
