/*
 * Decodes a room detail response. It covers a result code, room and owner ids, audience and
 * product figures, author name and avatar, several short flags, and a coin value. In the middle it
 * also holds a counted list of TimeMessage entries. parseBody reads all of these in one fixed
 * sequence. Getters and setters then let callers read or overwrite the parsed values, and toString
 * prints every field, including the list through Arrays.toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13111)
public class RoomDetailResponse extends BasePacket {

	private short result;
	/**
	 * Several fields have setters, so values here can differ from what the server sent once a
	 * caller has changed them.
	 */
	private long roomId; // 展示房间id
	private long userIdRoom; // 展示用户id
	private long audienceNum; // 直播间观众数量
	private long niceTimes;
	private short hasConcerned;
	private short isMgr; // 是不是房间管理者
	private long productId; // 产品id
	private String productName; // 产品名字
	private long totalSchedule; // 目标
	private long curSchedule; // 当前进度
	private short isLiving;
	private String authorName; // 昵称
	private String authorAvatar; // 头像
	private short hasJoin;
	private long coin;
	private TimeMessage[] timeList;
	private short flag;
	private long onePiecePrice;
	private short privacyType;

	public short getResult() {
		return result;
	}

	/**
	 * Overwrites only this object's copy. It does not touch anything on the wire.
	 */
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public long getUserIdRoom() {
		return userIdRoom;
	}

	public void setUserIdRoom(long userIdRoom) {
		this.userIdRoom = userIdRoom;
	}

	public long getAudienceNum() {
		return audienceNum;
	}

	public void setAudienceNum(long audienceNum) {
		this.audienceNum = audienceNum;
	}

	public short getHasConcerned() {
		return hasConcerned;
	}

	public void setHasConcerned(short hasConcerned) {
		this.hasConcerned = hasConcerned;
	}

	public short getIsMgr() {
		return isMgr;
	}

	public void setIsMgr(short isMgr) {
		this.isMgr = isMgr;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public long getTotalSchedule() {
		return totalSchedule;
	}

	public void setTotalSchedule(long totalSchedule) {
		this.totalSchedule = totalSchedule;
	}

	public long getCoin() {
		return coin;
	}

	public void setCoin(long coin) {
		this.coin = coin;
	}

	public TimeMessage[] getTimeList() {
		return timeList;
	}

	public short getFlag() {
		return flag;
	}

	public void setFlag(short flag) {
		this.flag = flag;
	}

	public long getOnePiecePrice() {
		return onePiecePrice;
	}

	public void setOnePiecePrice(long onePiecePrice) {
		this.onePiecePrice = onePiecePrice;
	}

	public long getCurSchedule() {
		return curSchedule;
	}

	public void setCurSchedule(long curSchedule) {
		this.curSchedule = curSchedule;
	}

	public short getIsLiving() {
		return isLiving;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorAvatar(String authorAvatar) {
		this.authorAvatar = authorAvatar;
	}

	public short getHasJoin() {
		return hasJoin;
	}

	public short getPrivacyType() {
		return privacyType;
	}

	/**
	 * Every read is sequential, so this order is the wire layout. The scalar header comes first,
	 * then the two author strings, hasJoin and coin, then the counted list, and finally flag,
	 * onePiecePrice and privacyType.
	 */
	@Override
	public boolean parseBody(ByteBuf buf) {
		result = readShort();
		roomId = readUnsignedInt();
		userIdRoom = readUnsignedInt();
		audienceNum = readUnsignedInt();
		niceTimes = readUnsignedInt();
		hasConcerned = readShort();
		isMgr = readShort();
		productId = readUnsignedInt();
		productName = readString();
		totalSchedule = readUnsignedInt();
		curSchedule = readUnsignedInt();
		isLiving = readShort();
		authorName = readString();
		authorAvatar = readString();
		hasJoin = readShort();
		coin = readUnsignedInt();
		// The list count sits in the middle of the body. The three fields read after the loop can
		// only be found once every TimeMessage has consumed exactly its own bytes.
		int num = readUnsignedShort();
		timeList = new TimeMessage[num];
		for (int i = 0; i < num; i++) {
			TimeMessage timeMessage = new TimeMessage();
			// TimeMessage fills itself through readDataFromBuffer, not the readFromBuffer used by
			// the list elements in the other responses.
			timeMessage.readDataFromBuffer(buf);
			timeList[i] = timeMessage;
		}
		// These trailing fields come after the list. A zero count skips the loop and goes straight
		// to them.
		flag = readShort();
		onePiecePrice = readUnsignedInt();
		privacyType = readShort();
		return true;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for timeList before parsing and "[]" for an empty list, so
		// the call is safe either way.
		return "S_13111{" + "res=" + result + ", roomId=" + roomId
				+ ", userIdRoom=" + userIdRoom + ", audienceNum=" + audienceNum
				+ ", niceTimes=" + niceTimes + ", hasConcerned=" + hasConcerned
				+ ", isMgr=" + isMgr + ", productId=" + productId
				+ ", productName='" + productName + '\'' + ", totalSchedule="
				+ totalSchedule + ", curSchedule=" + curSchedule + ", isLiving="
				+ isLiving + ", authorName='" + authorName + '\''
				+ ", authorAvatar='" + authorAvatar + '\'' + ", hasJoin="
				+ hasJoin + ", coin=" + coin + ", timeList="
				+ Arrays.toString(timeList) + ", flag=" + flag
				+ ", onePiecePrice=" + onePiecePrice + ", privacyType="
				+ privacyType + '}';
	}
}
