/*
 * Response 17003: an unsigned short count followed by that many chat entries, each decoded by
 * ChatMessageItem into the items array.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=17003)
public class ChatMessageListResponse
  extends Response2
{
  private ChatMessageItem[] items;
  
  public ChatMessageItem[] getItems()
  {
    return this.items;
  }
  
  public boolean parseBody(ByteBuf readBuffer)
  {
    int size = readUnsignedShort();
    // A count of 0 gives an empty array, not null, so after parsing, getItems can be looped over
    // without a null check.
    this.items = new ChatMessageItem[size];
    for (int i = 0; i < size; i++)
    {
      ChatMessageItem item = new ChatMessageItem();
      item.readFrom(readBuffer);
      this.items[i] = item;
    }
    return true;
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("【");
    // items stays null until parseBody runs, and in that case only the empty brackets are printed.
    if (this.items != null)
    {
      sb.append("list: ");
      ChatMessageItem[] item = this.items;
      int i = 0;
      for (int len = item.length; i < len; i++) {
        sb.append(item[i] + " | ");
      }
    }
    sb.append(" 】");
    return sb.toString();
  }
}
