/*
 * Decodes a record of time, num, platform and state from a sized buffer, and formats all four
 * through toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

/** 11022 **/
public class PlatformStatePacket {
	private long time;
	private long num;
	private short platform;
	private short state;

	public long getTime() {
		return time;
	}

	public long getNum() {
		return num;
	}

	public short getPlatform() {
		return platform;
	}

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.time  = ByteCodec.readUnsignedInt(buffer);

		this.num = ByteCodec.readUnsignedInt(buffer);
		// platform and state are each an unsigned byte held in a short, so a value of 255 reads as
		// 255 rather than -1.
		this.platform  = ByteCodec.readUnsignedByte(buffer);
		this.state  = ByteCodec.readUnsignedByte(buffer);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_11022_List== { ");
		builder.append("time:").append(time).append(" | ");
		builder.append("num:").append(num).append(" | ");
		builder.append("platform:").append(platform).append(" | ");
		builder.append("state:").append(state).append(" | ");
		builder.append(" }】");
		return builder.toString();
	}
}
