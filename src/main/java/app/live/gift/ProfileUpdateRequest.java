/*
 * Request 11002 that updates a user's profile: nickname, sex, birthday and two location strings.
 * The setters fill the fields, encode writes them in one fixed sequence, and toString lists them
 * for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11002)
public class ProfileUpdateRequest extends AbstractEncodablePacket {
    private String nickName;
    private short sex;
    private String birthday;
    private String location1;
    private String location2;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    @Override
    public ByteBuf encode() {
        // The write order is nickname, sex, birthday, location1, location2; the body is
        // positional, so moving a line shifts every later field.
        writeString(this.nickName);
        // sex is held as a short but written through writeByte, so it sits as the only non-string
        // field in the body.
        writeByte(this.sex);
        writeString(this.birthday);
        writeString(this.location1);
        writeString(this.location2);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, nickname "Ann" and sex 1 with the rest unset give "nickName:Ann | sex:1 |
        // birthday:null | " and so on, since concatenation prints null as "null".
        String nickNameInfo = "nickName:" + this.nickName + " | ";
        String sexInfo = "sex:" + this.sex + " | ";
        String birthdayInfo = "birthday:" + this.birthday + " | ";
        String location1Info = "location1:" + this.location1 + " | ";
        String location2Info = "location2:" + this.location2 + " | ";
        String result = "【"
                + nickNameInfo
                + sexInfo
                + birthdayInfo
                + location1Info
                + location2Info
                + " 】";
        return result;
    }
}
