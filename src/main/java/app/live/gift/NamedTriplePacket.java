/*
 * Decodes a record of one name followed by three unsigned numbers, exposed through read-only
 * getters.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class NamedTriplePacket {
	private String name;
	private long firstValue;
	private long secondValue;
	private long thirdValue;

	public void decode(ByteBuf origin) {
		// Reads in wire order name, firstValue, secondValue, thirdValue; each number is kept in a
		// long, so unsigned values above 2147483647 stay positive.
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.name  = ByteCodec.readString(buffer);
		this.firstValue = ByteCodec.readUnsignedInt(buffer);
		this.secondValue = ByteCodec.readUnsignedInt(buffer);
		this.thirdValue = ByteCodec.readUnsignedInt(buffer);
	}

	public String getName() {
		return name;
	}

	public long getFirstValue() {
		return firstValue;
	}

	public long getSecondValue() {
		return secondValue;
	}

	public long getThirdValue() {
		return thirdValue;
	}
}
