/*
 * Request 17004 to leave the chat room. It has no body fields, so encode is just the base frame.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=17004)
public class ExitRoomRequest
  extends Request
{
  public ByteBuf encode()
  {
    return super.encode();
  }
}
