/*
 * Decodes one timestamped chat message, time then content, and prints both as label:value text.
 * ChatListItem calls readFromBuffer once for each entry in its message list.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class ChatMessage {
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
		this.time = ByteCodec.readUnsignedInt(buffer);
		this.content = ByteCodec.readString(buffer);
	}

	@Override
	public String toString() {

		String sTime = "time:" + time + " | ";
		String sContent = "content:" + content + " | ";

		String allString = "【S_12030_MsgList== { " + sTime + sContent + " }】";

		return allString;
	}
}
