/*
 * Reads one goods entry out of a Netty buffer and renders it as a single log line. decode first
 * swaps the incoming buffer for the one SizedBufferReader.readSizedBuffer returns, then pulls ten
 * fields from it through ByteCodec in a fixed order. toString then joins every field into one
 * bracketed string. Nothing here writes back to the buffer, so an instance is filled only by
 * decode.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

//礼物信息S_16000_List
public class GoodsItem {
    private long goodsId;// 商品ID
    private String goodsName;// 商品名称
    private long diamondPrice;// 钻石价格
    private long coinPrice;// 金币价格
    private int discount;//折扣
    private long exp;// 经验值
    private long displayPos;// 显示位置
    private short supportCombo;// 是否支持连送
    private String iconUrl;// 商品图标
    private String animation;//商品动画

    /**
     * Each ByteCodec call consumes bytes, so moving one read shifts every later field; unsigned
     * reads land in the next wider Java type, the way Netty's ByteBuf returns unsigned values.
     */
    public void decode(ByteBuf in) {
        in = SizedBufferReader.readSizedBuffer(in);
        // All reads use the buffer returned by readSizedBuffer, not the one the caller passed in.
        this.goodsId = ByteCodec.readUnsignedInt(in);
        this.goodsName = ByteCodec.readString(in);
        this.diamondPrice = ByteCodec.readUnsignedInt(in);
        this.coinPrice = ByteCodec.readUnsignedInt(in);
        this.discount = ByteCodec.readUnsignedShort(in);
        this.exp = ByteCodec.readUnsignedInt(in);
        this.displayPos = ByteCodec.readUnsignedInt(in);
        // supportCombo is read as an unsigned byte into a short, so it ranges over 0 to 255.
        this.supportCombo = ByteCodec.readUnsignedByte(in);
        this.iconUrl = ByteCodec.readString(in);
        this.animation = ByteCodec.readString(in);
    }

    @Override
    public String toString() {
        String goodsidInfo = "id:" + this.goodsId + " | ";
        String goodsnameInfo = "name:" + this.goodsName + " | ";
        String diamondInfo = "diamond:" + this.diamondPrice + " | ";
        String coinInfo = "coin:" + this.coinPrice + " | ";
        String discountInfo = "zhekou:" + this.discount + " | ";
        String expInfo = "exp:" + this.exp + " | ";
        String dispal_posInfo = "display_pos:" + this.displayPos + " | ";
        String supportComboInfo = "support_combo:" + this.supportCombo + " | ";
        String iconInfo = "icon:" + this.iconUrl + " | ";
        String animaInfo = "anima:" + this.animation + " | ";
        // Each part already ends with " | ", so the last field is followed by " |  }】".
        String result = "【" + "S_16000_List== { " + goodsidInfo + goodsnameInfo + diamondInfo + coinInfo + discountInfo + expInfo + dispal_posInfo + supportComboInfo + iconInfo + animaInfo + " }】";
        return result;
    }
}
