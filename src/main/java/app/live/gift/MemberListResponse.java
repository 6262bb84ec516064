/*
 * Decodes a response holding a counted list of MgrUserSimple members. The count is read first,
 * then each member is built and filled from buf in order.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13120)
public class MemberListResponse extends BasePacket {

	private MgrUserSimple[] members;

	public MgrUserSimple[] getMembers() {
		return members;
	}

	@Override
	public boolean parseBody(ByteBuf buf) {
		// A zero count leaves members as an empty array. It is null only before parsing.
		int size = readUnsignedShort();
		members = new MgrUserSimple[size];
		for (int i = 0; i < members.length; i++) {
			MgrUserSimple mgrUserSimple = new MgrUserSimple();
			mgrUserSimple.readFromBuffer(buf);
			members[i] = mgrUserSimple;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		if (members != null) {
			sb.append("list: ");
			for (MgrUserSimple s : members) {
				sb.append(s + " | ");
			}
		}
		sb.append(" 】");
		return sb.toString();
	}
}
