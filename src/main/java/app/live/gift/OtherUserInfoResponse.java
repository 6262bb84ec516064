/*
 * Decodes response 10021, a long fixed-order profile of another user, into fields read once by
 * parseBody. Most fields are exposed through getters, and fansNum and relation also have setters.
 * parseBody reads ids and levels, then name and media strings, counters, profile strings,
 * broadcast stats, and finally a trailing block with productId last. toString follows that same
 * order for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10021)
public class OtherUserInfoResponse extends BasePacket {
    /**
     * These four fields are declared apart from the rest but read near the end of the body. Only
     * parseBody fixes the wire order, never the declaration order.
     */
    private String thumbImage;
    private short alterPicNum;
    private short certificationState;
    private long productId;

    /**
     * result, level, exp and vipLevel come from unsigned-short reads held in int, so none of them
     * is negative.
     */
    private int result;
    private long userId;
    private int level;
    private int exp;
    private int vipLevel;
    private String nickName;
    private String avatarUrl;
    private String extraInfo;
    private short sex;
    private long lastLogoutTime;
    private long luckyTimes;
    private long giveDonate;
    private long concernNum;
    private long fansNum;
    private String desc;
    private String certification;
    private String birthday;
    private String location1;
    private String location2;

    private int liveBcNum;
    private long liveBcTimeLen;

    private short relation;
    private short isLiving;

    private String txcloudAccname;
    private short privilege;
    /**
     * The default is zero, built from a single zero byte, so getVideoId and toString see a value
     * before parseBody replaces it.
     */
    private BigInteger videoId = new BigInteger(new byte[]{0x00});

    @Override
    public boolean parseBody(ByteBuf buffer) {

        // Every read continues where the previous one stopped. Inserting, dropping or reordering
        // any line misaligns every field after it.
        result = readUnsignedShort();
        userId = readUnsignedInt();
        level = readUnsignedShort();
        exp = readUnsignedShort();
        vipLevel = readUnsignedShort();

        // extraInfo is parsed here and has a getter, but toString leaves it out.
        nickName = readString();
        avatarUrl = readString();
        extraInfo = readString();
        sex = readShort();

        // Five unsigned-int reads in a row, each stored in a long field.
        lastLogoutTime = readUnsignedInt();
        luckyTimes = readUnsignedInt();
        giveDonate = readUnsignedInt();
        concernNum = readUnsignedInt();
        fansNum = readUnsignedInt();

        // Five strings in a fixed order; swapping location1 and location2 would silently exchange
        // their values.
        desc = readString();
        certification = readString();
        birthday = readString();
        location1 = readString();
        location2 = readString();

        // The broadcast count is an unsigned short and the broadcast time an unsigned int,
        // followed by relation and isLiving as plain shorts.
        liveBcNum = readUnsignedShort();
        liveBcTimeLen = readUnsignedInt();
        relation = readShort();
        isLiving = readShort();
        txcloudAccname = readString();

        // readByte yields a byte, and the cast sign-extends it. A privilege byte of 0xFF becomes
        // -1, and 0x7F stays 127.
        privilege = (short) readByte();
        thumbImage = readString();
        // readBigInteger replaces the zero default set at construction.
        videoId = readBigInteger();
        alterPicNum = readShort();
        certificationState = readShort();
        // productId is the last read; any bytes after it stay unconsumed by this class.
        productId = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        String s_res = "res:" + result + " | ";
        String s_userId = "userId:" + userId + " | ";
        String s_lv = "lv:" + level + " | ";
        String s_exp = "exp:" + exp + " | ";
        String s_vipLv = "vipLv:" + vipLevel + " | ";
        String s_nickName = "nickName:" + nickName + " | ";
        String s_avatarUrl = "avatarUrl:" + avatarUrl + " | ";
        String s_sex = "sex:" + sex + " | ";
        String s_lastLogoutTime = "lastLogoutTime:" + lastLogoutTime + " | ";
        String s_luckyTimes = "luckyTimes:" + luckyTimes + " | ";
        String s_giveDonate = "giveDonate:" + giveDonate + " | ";
        String s_concernNum = "concernNum:" + concernNum + " | ";
        String s_fansNum = "fansNum:" + fansNum + " | ";
        String s_desc = "desc:" + desc + " | ";
        String s_certification = "certification:" + certification + " | ";
        String s_birthday = "birthday:" + birthday + " | ";
        String s_location1 = "location1:" + location1 + " | ";
        String s_location2 = "location2:" + location2 + " | ";
        String s_liveBcNum = "liveBcNum:" + liveBcNum + " | ";
        String s_liveBcTimeLen = "liveBcTimeLen:" + liveBcTimeLen + " | ";
        String s_relation = "relation:" + relation + " | ";
        String s_isLiving = "isLiving:" + isLiving + " | ";
        String s_txcloudAccname = "txcloudAccname:" + txcloudAccname + " | ";

        String s_privilege = "privilege:" + privilege + " | ";
        String s_thumbImage = "thumbImage:" + thumbImage + " | ";
        String s_videoId = "videoId:" + videoId + " | ";
        String s_alterPicNum = "alterPicNum:" + alterPicNum + " | ";
        String s_certificationState = "certificationState:" + certificationState + " | ";
        String s_product_id = "product_id:" + productId + " | ";

        // The fields appear in parse order, each as name:value followed by a separator, inside 【
        // 】, with extraInfo absent.
        return "【" + s_res + s_userId + s_lv + s_exp + s_vipLv + s_nickName + s_avatarUrl + s_sex + s_lastLogoutTime
                + s_luckyTimes + s_giveDonate + s_concernNum + s_fansNum + s_desc + s_certification + s_birthday
                + s_location1 + s_location2 + s_liveBcNum + s_liveBcTimeLen + s_relation + s_isLiving + s_txcloudAccname
                + s_privilege + s_thumbImage + s_videoId + s_alterPicNum + s_certificationState
                + s_product_id + " 】";
    }

    public short getAlterPicNum() {
        return alterPicNum;
    }

    public int getResult() {
        return result;
    }

    public long getUserId() {
        return userId;
    }

    /** The product the user's room sells, or 0. */
    public long getProductId() {
        return productId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public short getSex() {
        return sex;
    }

    public long getLuckyTimes() {
        return luckyTimes;
    }

    public long getGiveDonate() {
        return giveDonate;
    }

    public long getConcernNum() {
        return concernNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    /**
     * Overwrites the parsed fan count in this object only; a later parseBody call replaces it
     * again.
     */
    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public String getDesc() {
        return desc;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation1() {
        return location1;
    }

    public String getLocation2() {
        return location2;
    }

    public short getRelation() {
        return relation;
    }

    /**
     * Overwrites the parsed relation in this object only; a later parseBody call replaces it
     * again.
     */
    public void setRelation(short relation) {
        this.relation = relation;
    }

    public short getIsLiving() {
        return isLiving;
    }

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public BigInteger getVideoId() {
        return videoId;
    }

    public short getCertificationState() {
        return certificationState;
    }

}
