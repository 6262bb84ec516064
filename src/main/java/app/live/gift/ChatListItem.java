/*
 * Decodes one chat conversation entry: the other user's id, name, avatar and relation, a counted
 * list of ChatMessage records, then privilege and certificationState. readFromBuffer passes its
 * own buffer to each ChatMessage, so the nested messages consume their bytes before the two
 * trailing fields are read.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class ChatListItem {
	private long tarUserId;
	private String name;
	private String avatar;
	private short relation;
	private ChatMessage[] msgList;
	private short privilege;
	private short certificationState;


	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.tarUserId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.relation = ByteCodec.readUnsignedByte(buffer);

		{
			// The count comes from the unsigned short reader, so the array holds 0 to 65535
			// messages. A count of 0 still allocates an empty array, so msgList is not null once
			// this method has run.
			int count = ByteCodec.readUnsignedShort(buffer);
			this.msgList = new ChatMessage[count];
			for (int index = 0; index < count; index++) {
				ChatMessage item = new ChatMessage();
				// Each message takes its own piece of this buffer through SizedBufferReader, and
				// must finish before the next message or the privilege byte can be read.
				item.readFromBuffer(buffer);
				msgList[index] = item;
			}
		}
		this.privilege = ByteCodec.readUnsignedByte(buffer);
		this.certificationState = ByteCodec.readUnsignedByte(buffer);
	}

	@Override
	public String toString() {

		String sTarUserId = "tarUserId:" + tarUserId + " | ";
		String sName = "name:" + name + " | ";
		String sAvatar = "avatar:" + avatar + " | ";
		String sRelation = "relation:" + relation + " | ";
		// Concatenating the array gives its default Object text (type and hash), so the messages
		// themselves do not appear here.
		String sMsgList = "msgList:" + msgList + " | ";
		String sPrivilege = "privilege:" + privilege + " | ";
		String sCertificationState = "certificationState:" + certificationState + " | ";

		String allString = "【S_12030_List== { " + sTarUserId + sName + sAvatar + sRelation + sMsgList + sPrivilege + sCertificationState + " }】";

		return allString;
	}

	public long getTarUserId() {
		return tarUserId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getRelation() {
		return relation;
	}

	/**
	 * Returns the internal array itself, so changes made to its slots show up in this item. The
	 * value is null before readFromBuffer runs.
	 */
	public ChatMessage[] getMsgList() {
		return msgList;
	}
}
