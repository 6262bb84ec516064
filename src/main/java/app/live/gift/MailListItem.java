/*
 * Decodes one mail entry: a BigInteger id, the sender id, the sender name, an unsigned int time
 * and the content string. The constructor seeds id so that it is not null, and readFromBuffer then
 * replaces every field.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class MailListItem {
	private BigInteger id;
	private long fromUserId;
	private String name;
	private long time;
	private String content;

	public MailListItem() {
		// A one-byte array holding 0 gives BigInteger zero, so getId returns 0 rather than null
		// before readFromBuffer runs.
		this.id = new BigInteger(new byte[] { 0 });
	}

	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		// id is the only value read with readBigInteger, and each of the later reads starts where
		// the one before it stopped.
		this.id = ByteCodec.readBigInteger(buffer);
		this.fromUserId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.time = ByteCodec.readUnsignedInt(buffer);
		this.content = ByteCodec.readString(buffer);
	}

	@Override
	public String toString() {

		String sId = "id:" + id + " | ";
		String sFromUserId = "fromUserId:" + fromUserId + " | ";
		String sName = "name:" + name + " | ";
		String sTime = "time:" + time + " | ";
		String sContent = "content:" + content + " | ";

		String allString = "【S_12020_List_MailList== { " + sId + sFromUserId + sName + sTime + sContent + " }】";

		return allString;
	}

	public BigInteger getId() {
		return id;
	}


	public long getFromUserId() {
		return fromUserId;
	}


	public String getName() {
		return name;
	}


	public long getTime() {
		return time;
	}


	public String getContent() {
		return content;
	}

}
