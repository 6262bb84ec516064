/*
 * Request 10004 that sends a platform id plus three strings: platform account, verification info
 * and token. The setters fill the fields, encode writes them in a fixed order, and toString prints
 * all four for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10004)
public class PlatformTokenRequest extends AbstractEncodablePacket {
    private int platform;// 平台ID
    private String platformAccount;// 账号
    private String verifiedInfo;// 验证信息
    private String token;//TOKEN数据

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setVerifiedInfo(String verifiedInfo) {
        this.verifiedInfo = verifiedInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public ByteBuf encode() {
        // platform is an int passed to writeShort; the strings follow in the order account,
        // verified info, token, which defines the body the peer parses.
        writeShort(this.platform);
        writeString(this.platformAccount);
        writeString(this.verifiedInfo);
        writeString(this.token);
        return super.encode();
    }

    @Override
    public String toString() {
        // Every field, the token included, appears in the output; for example platform 2 with
        // account "a" prints "platform:2 | platformAccount:a | " before the remaining parts.
        String platformInfo = "platform:" + this.platform + " | ";
        String platformAccountInfo = "platformAccount:" + this.platformAccount + " | ";
        String verifiedInfo = "verified_info:" + this.verifiedInfo + " | ";
        String tokenInfo = "token:" + this.token + " | ";
        String result = "【"
                + platformInfo
                + platformAccountInfo
                + verifiedInfo
                + tokenInfo
                + " 】";
        return result;
    }
}
