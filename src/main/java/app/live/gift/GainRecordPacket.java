/*
 * Holds one decoded record of time, num and gainNum, filled by decode and printed by toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

/** 11021 **/
public class GainRecordPacket {
	private long time;
	private int num;
	private String gainNum;

	public long getTime() {
		return time;
	}

	public int getNum() {
		return num;
	}

	public String getGainNum() {
		return gainNum;
	}

	public void decode(ByteBuf origin) {
		// Fields come from the sized buffer returned here, in the fixed order time, num, gainNum;
		// any reordering of the reads would misread every field.
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.time  = ByteCodec.readUnsignedInt(buffer);

		this.num = ByteCodec.readInt(buffer);
		this.gainNum = ByteCodec.readString(buffer);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_11021_List== { ");
		builder.append("time:").append(time).append(" | ");
		builder.append("num:").append(num).append(" | ");
		builder.append("gainNum:").append(gainNum).append(" | ");
		builder.append(" }】");
		return builder.toString();
	}
}
