/*
 * Decodes one room-and-product entry of nineteen fields: room and product ids and names, numeric
 * values such as onePiecePrice, pieceNum and curSchedule, the owner's userId, names and avatar,
 * several picture strings, audiencesNum, and status values. readFromBuffer reads all nineteen in
 * one fixed sequence from the buffer SizedBufferReader returns, and toString prints them in the
 * same order under the 【S_12042_List label. Getters expose most of the fields, and each one holds
 * 0 or null until readFromBuffer runs.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class RoomProductInfo {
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
    private short isLiving;
    private String productPicBig;
    private String productPicSmall;
    private long isSpecial;
    private String statusDsp;
    private String roomBgPic;
    
    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);

        // The reads below mix unsigned ints kept in longs with strings and one unsigned byte
        // (isLiving). No call passes an offset, so inserting or moving a line shifts every later
        // field.
        this.roomId = ByteCodec.readUnsignedInt(buffer);
        this.productId = ByteCodec.readUnsignedInt(buffer);
        this.productName = ByteCodec.readString(buffer);
        this.roomName = ByteCodec.readString(buffer);
        // onePiecePrice, pieceNum and curSchedule are three unsigned ints in a row. Swapping them
        // would raise no error but would mix up the values, e.g. a price of 100 would be read as
        // pieceNum.
        this.onePiecePrice = ByteCodec.readUnsignedInt(buffer);
        this.pieceNum = ByteCodec.readUnsignedInt(buffer);
        this.curSchedule = ByteCodec.readUnsignedInt(buffer);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.nickName = ByteCodec.readString(buffer);
        this.txcloudAccname = ByteCodec.readString(buffer);
        this.avatar = ByteCodec.readString(buffer);
        this.pic1 = ByteCodec.readString(buffer);
        this.audiencesNum = ByteCodec.readUnsignedInt(buffer);
        // isLiving is the only unsigned byte read in this record, held in a short so that 0 to 255
        // stay positive.
        this.isLiving = ByteCodec.readUnsignedByte(buffer);
        this.productPicBig = ByteCodec.readString(buffer);
        this.productPicSmall = ByteCodec.readString(buffer);
        // isSpecial uses the unsigned int reader, unlike isLiving, so it takes the same width as
        // the ids and is kept in a long.
        this.isSpecial = ByteCodec.readUnsignedInt(buffer);
        this.statusDsp = ByteCodec.readString(buffer);
        // roomBgPic is the last value read, and this method reads nothing after it.
        this.roomBgPic = ByteCodec.readString(buffer);
    }

    @Override
    public String toString() {

        String sRRoomId = "rRoomId:" + roomId + " | ";
        String sRProductId = "rProductId:" + productId + " | ";
        String sRProductName = "rProductName:" + productName + " | ";
        String sRRoomName = "rRoomName:" + roomName + " | ";
        String sROnePiecePrice = "rOnePiecePrice:" + onePiecePrice + " | ";
        String sRPieceNum = "rPieceNum:" + pieceNum + " | ";
        String sRCurSchedule = "rCurSchedule:" + curSchedule + " | ";
        String sRUserId = "rUserId:" + userId + " | ";
        String sRNickName = "rNickName:" + nickName + " | ";
        String sRTxcloudAccname = "rTxcloudAccname:" + txcloudAccname + " | ";
        String sRAvatar = "rAvatar:" + avatar + " | ";
        String sRPic1 = "rPic1:" + pic1 + " | ";
        String sRAudiencesNum = "rAudiencesNum:" + audiencesNum + " | ";
        String sRIsLiving = "rIsLiving:" + isLiving + " | ";
        String sProductPicBig = "productPicBig" + productPicBig + " | ";
        String sProductPicSmall = "productPicSmall" + productPicSmall + " | ";
        String sIsSpecial = "isSpecial" + isSpecial + " | ";
        String sStatusDsp = "statusDsp" + statusDsp + " | ";
        String sRoomBgPic = "roomBgPic" + roomBgPic + " | ";
        // The text is built in the same order as the reads, so the output and the wire order match
        // field by field.
        String allString = "【S_12042_List== { " + sRRoomId + sRProductId + sRProductName + sRRoomName + sROnePiecePrice
                + sRPieceNum + sRCurSchedule + sRUserId + sRNickName + sRTxcloudAccname + sRAvatar + sRPic1 + sRAudiencesNum
                + sRIsLiving + sProductPicBig + sProductPicSmall + sIsSpecial + sStatusDsp + sRoomBgPic + " }】";
        return allString;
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

    public short getIsLiving() {
        return isLiving;
    }

    public String getProductPicBig() {
        return productPicBig;
    }

    public String getStatusDsp() {
        return statusDsp;
    }

    public String getRoomBgPic() {
        return roomBgPic;
    }
}
