/*
 * One entry of a 17003 chat list. readFrom takes a sized sub-buffer from the frame through
 * SizedBufferReader and decodes the sender's identity, the text and the badge fields from it in a
 * fixed order.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class ChatMessageItem
{
  private long userId;
  private String nickName;
  private String avatar;
  private String certification;
  private String msgContent;
  private int level;
  private short privilege;
  private short certificationState;
  private short msgType;
  
  public String getNickName()
  {
    return this.nickName;
  }
  
  public String getMsgContent()
  {
    return this.msgContent;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public short getPrivilege()
  {
    return this.privilege;
  }
  
  public long getUserId()
  {
    return this.userId;
  }
  
  public void readFrom(ByteBuf readBuffer)
  {
    ByteBuf buffer = SizedBufferReader.readSizedBuffer(readBuffer);
    
    // Every read below comes from the sub-buffer, not readBuffer. The order is the wire order:
    // user id, four strings, a two-byte level, then three single-byte values. Swapping any two
    // lines shifts every later field.
    this.userId = ByteCodec.readUnsignedInt(buffer);
    this.nickName = ByteCodec.readString(buffer);
    this.avatar = ByteCodec.readString(buffer);
    this.certification = ByteCodec.readString(buffer);
    this.msgContent = ByteCodec.readString(buffer);
    this.level = ByteCodec.readUnsignedShort(buffer);
    // Unsigned byte values fit in a short without a sign flip, so 255 stays 255 instead of
    // becoming -1.
    this.privilege = ByteCodec.readUnsignedByte(buffer);
    this.certificationState = ByteCodec.readUnsignedByte(buffer);
    this.msgType = ByteCodec.readUnsignedByte(buffer);
  }
  
  public String toString()
  {
    String ret = "userId:" + this.userId + " | ";
    ret = ret + "fromUserNickName:" + this.nickName + " | ";
    ret = ret + "fromUserAvatar:" + this.avatar + " | ";
    ret = ret + "fromUserCertification:" + this.certification + " | ";
    ret = ret + "msgContent:" + this.msgContent + " | ";
    ret = ret + "level:" + this.level + " | ";
    ret = ret + "privilege:" + this.privilege + " | ";
    ret = ret + "certificationState:" + this.certificationState + " | ";
    ret = ret + "msgType:" + this.msgType + " | ";
    
    // Each item is wrapped in its own tag, so a list printed by ChatMessageListResponse shows
    // where each entry starts and ends.
    ret = "【S_17003_List== { " + ret + " }】";
    return ret;
  }
}
