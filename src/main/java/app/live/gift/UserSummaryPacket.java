/*
 * Decodes a ten-field user summary from a sized buffer and exposes eight of the fields through
 * getters.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserSummaryPacket {
	private long id;
	private short level;
	private String  name;
	private String avatar;
	private long score;

	private int count;
	private String desc;
	private  short status;
	private  long total;

	private int rank;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);

		// The read order is fixed: id, level, name, avatar, score, count, desc, status, total,
		// rank; a single misplaced read shifts every later field.
		this.id = ByteCodec.readUnsignedInt(buffer);
		// level is an unsigned byte held in a short here, unlike the unsigned short level of the
		// profile packets.
		this.level = ByteCodec.readUnsignedByte(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);

		this.score = ByteCodec.readUnsignedInt(buffer);

		this.count = ByteCodec.readUnsignedShort(buffer);
		this.desc = ByteCodec.readString(buffer);
		this.status = ByteCodec.readUnsignedByte(buffer);
		this.total = ByteCodec.readUnsignedInt(buffer);
		this.rank = ByteCodec.readUnsignedShort(buffer);
	}

	public long getId() {
		return id;
	}

	public short getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public long getScore() {
		return score;
	}

	public int getCount() {
		return count;
	}

	public short getStatus() {
		return status;
	}

	public long getTotal() {
		return total;
	}
}
