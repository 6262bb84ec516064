/*
 * Decodes a record that mixes strings, unsigned numbers and one BigInteger from a sized buffer.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class TitledBigIntegerPacket {
	private String title;
	private long index;
	private String content;
	private long total;
	private String remark;
	/**
	 * Starts at zero so that value is non-null before decode replaces it.
	 */
	private BigInteger value =new BigInteger(new byte[]{0x0});

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.title  = ByteCodec.readString(buffer);
		this.index  = ByteCodec.readUnsignedInt(buffer);
		this.content = ByteCodec.readString(buffer);
		// value is read between content and total, not in field declaration order.
		this.value = ByteCodec.readBigInteger(buffer);
		this.total  = ByteCodec.readUnsignedInt(buffer);

		this.remark  = ByteCodec.readString(buffer);
	}
}
