/*
 * Decodes response 11002, a short result followed by a nickname, sex, birthday and two location
 * strings. toString renders all of these fields for logs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11002)
public class UserProfileResponse extends BasePacket{
    private short result;
    private String nickName;
    private short sex;
    private String birthday;
    private String location1;
    private String location2;

    public short getResult() {
        return result;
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

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The strings are read in this order, with the sex short between nickname and birthday.
        // Moving any read misaligns all those after it.
        result = readShort();
        nickName = readString();
        sex = readShort();
        birthday = readString();
        location1 = readString();
        location2 = readString();
        return true;
    }

    @Override
    public String toString() {
        // Every parsed field appears in parse order, including nickName and sex, which have no
        // getters here.
        String s_result = "result:" + result + " | ";
        String s_nickName = "nickName:" + nickName + " | ";
        String s_sex = "sex:" + sex + " | ";
        String s_birthday = "birthday:" + birthday + " | ";
        String s_location1 = "location1:" + location1 + " | ";
        String s_location2 = "location2:" + location2 + " | ";
        return "【" + s_result + s_nickName + s_sex + s_birthday + s_location1 + s_location2 + " 】";
    }
}
