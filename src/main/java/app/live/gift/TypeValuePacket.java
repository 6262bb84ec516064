/*
 * Decodes a type and a value from a sized buffer; getValue returns the field named val.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

/** 11013 **/
public class TypeValuePacket {
	private short type;
	private long val;

	public short getType() {
		return type;
	}

	public long getValue() {
		return val;
	}

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		// The type comes first, then the unsigned number, which needs a long because its values
		// can exceed Integer.MAX_VALUE.
		this.type = ByteCodec.readUnsignedByte(buffer);
		this.val = ByteCodec.readUnsignedInt(buffer);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_11013_List== { ");
		builder.append("type:").append(type).append(" | ");
		builder.append("val:").append(val).append(" | ");
		builder.append(" }】");
		return builder.toString();
	}
}
