/*
 * Decodes a type byte followed by three strings and exposes each through a getter.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class TypeTextPacket {
	private short type;
	private String first;
	private String second;
	private String third;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		// type is an unsigned byte kept in a short, so values from 128 to 255 stay positive.
		this.type = ByteCodec.readUnsignedByte(buffer);
		this.first  = ByteCodec.readString(buffer);
		this.second  = ByteCodec.readString(buffer);
		this.third  = ByteCodec.readString(buffer);
	}

	public short getType() {
		return type;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	public String getThird() {
		return third;
	}
}
