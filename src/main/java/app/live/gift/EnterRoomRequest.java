/*
 * Request 17001 to join a chat room. encode writes the user id, then the room id, through the base
 * class writers, and then the base encode frames them.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=17001)
public class EnterRoomRequest
  extends Request
{
  private long roomId;
  private long userId;
  
  public void setRoomId(long roomId)
  {
    this.roomId = roomId;
  }
  
  public void setUserId(long userId)
  {
    this.userId = userId;
  }
  
  public ByteBuf encode()
  {
    // The write order sets the wire layout. toString lists the fields the other way round, so it
    // is no guide to the layout.
    writeInt(this.userId);
    writeInt(this.roomId);
    return super.encode();
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("【");
    sb.append("roomId:").append(this.roomId).append(" | ");
    sb.append("userId:").append(this.userId).append(" | ");
    sb.append("】");
    return sb.toString();
  }
}
