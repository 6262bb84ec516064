/*
 * Decodes a title and content string pair from a sized buffer and shows both through toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class TitleContentPacket {
	private String title;
	private String content;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		// title must be read before content, since both are strings and swapping the reads would
		// swap the values.
		this.title  = ByteCodec.readString(buffer);

		this.content = ByteCodec.readString(buffer);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_10011_List== { ");
		builder.append("title:").append(title).append(" | ");
		builder.append("content:").append(content).append(" | ");
		builder.append(" }】");
		return builder.toString();
	}
}
