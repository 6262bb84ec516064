/*
 * Request 17002 carrying one chat message and the sender's display details, filled in by
 * ChatRoomMessenger. encode writes four strings, a short level and two single-byte values, and
 * then the base class frames them.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=17002)
public class SendMessageRequest
  extends Request
{
  private String nickName;
  private String avatar;
  private String certification;
  private String msgContent;
  /**
   * ChatRoomMessenger fills level, privilege and certificationState from userDTO's getLv,
   * getPrivilege and getCertificationState.
   */
  private int level;
  private short privilege;
  private short certificationState;
  
  public void setNickName(String nickName)
  {
    this.nickName = nickName;
  }
  
  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }
  
  public void setCertification(String certification)
  {
    this.certification = certification;
  }
  
  public void setMsgContent(String msgContent)
  {
    this.msgContent = msgContent;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public void setPrivilege(short privilege)
  {
    this.privilege = privilege;
  }
  
  public void setCertificationState(short certificationState)
  {
    this.certificationState = certificationState;
  }
  
  public ByteBuf encode()
  {
    // This order is the wire layout. ChatMessageItem reads the same four strings, then level,
    // privilege and certification state, in the same order, with a user id before them and a
    // message type after.
    writeString(this.nickName);
    writeString(this.avatar);
    writeString(this.certification);
    writeString(this.msgContent);
    writeShort(this.level);
    writeByte(this.privilege);
    writeByte(this.certificationState);
    return super.encode();
  }
  
  public String toString()
  {
    String ret = "fromUserNickName:" + this.nickName + " | ";
    ret = ret + "fromUserAvatar:" + this.avatar + " | ";
    ret = ret + "fromUserCertification:" + this.certification + " | ";
    ret = ret + "msgContent:" + this.msgContent + " | ";
    ret = ret + "level:" + this.level + " | ";
    ret = ret + "privilege:" + this.privilege + " | ";
    ret = ret + "certificationState:" + this.certificationState + " | ";
    

    ret = "【" + ret + "】";
    return ret;
  }
}
