/*
 * Decodes a record of two strings and two unsigned numbers from a sized buffer; the getters use
 * different names from the fields.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class NamedPairPacket {
	private String title;
	private long index;
	private String content;
	private long value;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.title  = ByteCodec.readString(buffer);
		this.index  = ByteCodec.readUnsignedInt(buffer);
		this.content = ByteCodec.readString(buffer);
		this.value = ByteCodec.readUnsignedInt(buffer);
	}

	/**
	 * The getter names differ from the fields: title, index, content and value are returned by
	 * getName, getFirstValue, getDescription and getSecondValue.
	 */
	public String getName() {
		return title;
	}

	public long getFirstValue() {
		return index;
	}

	public String getDescription() {
		return content;
	}

	public long getSecondValue() {
		return value;
	}
}
