/*
 * Decodes a notice with the same layout as ChatMessage, an unsigned int time followed by a string.
 * It differs only in the 【S_12033_MsgList label that its toString prints.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class ChatNotice {
	private long time;
	private String content;

	public long getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		// time is a long, so an unsigned 32-bit value above 2147483647 stays positive.
		this.time = ByteCodec.readUnsignedInt(buffer);
		this.content = ByteCodec.readString(buffer);
	}

	@Override
	public String toString() {

		String sTime = "time:" + time + " | ";
		String sContent = "content:" + content + " | ";

		String allString = "【S_12033_MsgList== { " + sTime + sContent + " }】";

		return allString;
	}
}
