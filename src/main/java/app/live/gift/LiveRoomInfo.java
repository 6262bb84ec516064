/*
 * Decodes one live-room record of twenty fields from a sized buffer and offers read-only getters
 * for most of them. Until decode runs, the numeric fields are 0 and the strings are null, so the
 * getters mean nothing before it. The fields are read one after another from the same buffer, so
 * the order of the reads in decode is the record layout. Inserting, removing or reordering a read
 * shifts every later field onto the wrong bytes. toString prints all twenty fields in that same
 * order for logging.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class LiveRoomInfo {

    private long roomId;
    private long productId;
    private String productName;
    private String roomName;
    private long onePiecePrice;
    private long pieceNum;
    private long curSchedule;
    private long userId;
    private String nickName;
    private String txcloudAccname;
    private String avatar;
    private String pic1;
    private long audiencesNum;
    private short living;
    private String productPicBig;
    private String productPicSmall;
    private long special;
    private String statusDsp;
    private String roomBgPic;
    private String productDesc;

    public void decode(ByteBuf body) {

        // Every read below comes from the sub-buffer that SizedBufferReader takes from body, not
        // from body directly, so the reads stay within this record.
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // Unsigned ints are kept in long fields, so a value above Integer.MAX_VALUE, such as
        // 3000000000, stays positive instead of wrapping negative.
        this.roomId = ByteCodec.readUnsignedInt(buf);
        this.productId = ByteCodec.readUnsignedInt(buf);
        this.productName = ByteCodec.readString(buf);
        this.roomName = ByteCodec.readString(buf);
        // onePiecePrice, pieceNum, curSchedule and userId are four unsigned ints in a row.
        // Swapping two of these reads would still decode without error but would put the values in
        // the wrong fields.
        this.onePiecePrice = ByteCodec.readUnsignedInt(buf);
        this.pieceNum = ByteCodec.readUnsignedInt(buf);
        this.curSchedule = ByteCodec.readUnsignedInt(buf);
        this.userId = ByteCodec.readUnsignedInt(buf);
        this.nickName = ByteCodec.readString(buf);
        this.txcloudAccname = ByteCodec.readString(buf);
        this.avatar = ByteCodec.readString(buf);
        this.pic1 = ByteCodec.readString(buf);
        this.audiencesNum = ByteCodec.readUnsignedInt(buf);
        // living is a single unsigned byte kept in a short, so it ranges from 0 to 255 rather than
        // a signed byte's -128 to 127.
        this.living = ByteCodec.readUnsignedByte(buf);
        this.productPicBig = ByteCodec.readString(buf);
        this.productPicSmall = ByteCodec.readString(buf);
        // special is read as a full unsigned int, not as a byte, even though toString labels it
        // isSpecial.
        this.special = ByteCodec.readUnsignedInt(buf);
        this.statusDsp = ByteCodec.readString(buf);
        this.roomBgPic = ByteCodec.readString(buf);
        // productDesc is the last read, so every earlier read must take exactly its own field for
        // this string to come out right.
        this.productDesc = ByteCodec.readString(buf);
    }

    @Override
    public String toString() {
        // The prefix and labels use a different style from the other records' toString, and
        // several labels differ from the field names, such as rRoomId for roomId and isLiving for
        // living. Anything that scans these log lines must match the printed labels.
        StringBuilder sb = new StringBuilder("S_13201_List{");

        sb.append("rRoomId=").append(roomId).append(", ")
                .append("rProductId=").append(productId).append(", ")
                .append("rProductName='").append(productName).append('\'').append(", ")
                .append("rRoomName='").append(roomName).append('\'').append(", ")
                .append("rOnePiecePrice=").append(onePiecePrice).append(", ")
                .append("rPieceNum=").append(pieceNum).append(", ")
                .append("rCurSchedule=").append(curSchedule).append(", ")
                .append("rUserId=").append(userId).append(", ")
                .append("rNickName='").append(nickName).append('\'').append(", ")
                .append("rTxcloudAccname='").append(txcloudAccname).append('\'').append(", ")
                .append("rAvatar='").append(avatar).append('\'').append(", ")
                .append("rPic1='").append(pic1).append('\'').append(", ")
                .append("rAudiencesNum=").append(audiencesNum).append(", ")
                .append("isLiving=").append(living).append(", ")
                .append("productPicBig='").append(productPicBig).append('\'').append(", ")
                .append("productPicSmall='").append(productPicSmall).append('\'').append(", ")
                .append("isSpecial=").append(special).append(", ")
                .append("statusDsp='").append(statusDsp).append('\'').append(", ")
                .append("roomBgPic='").append(roomBgPic).append('\'').append(", ")
                .append("productDesc='").append(productDesc).append('\'')
                .append('}');

        return sb.toString();
    }

    public long getRoomId() {
        return roomId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getOnePiecePrice() {
        return onePiecePrice;
    }

    public long getPieceNum() {
        return pieceNum;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    public long getUserId() {
        return userId;

    }

    public String getNickName() {
        return nickName;
    }

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getAudiencesNum() {
        return audiencesNum;
    }

    /**
     * Returns the raw byte value, 0 to 255, with no mapping to a boolean.
     */
    public short getLiving() {
        return living;
    }

    public String getProductPicBig() {
        return productPicBig;
    }

    public String getProductPicSmall() {
        return productPicSmall;
    }

    public String getStatusDsp() {
        return statusDsp;
    }

    public String getRoomBgPic() {
        return roomBgPic;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
