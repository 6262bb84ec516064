/*
 * Builds request message 13215, which carries the privacy word string from setPrivacyWord.
 * encode() writes it and then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 暗号
 */
@ProtocolMeta(type=ProtocolType.REQUSET, id=13215)
public class Protocol13215 extends AbstractEncodablePacket {
    private String privacyWord;

    public void setPrivacyWord(String privacyWord) {
        this.privacyWord = privacyWord;
    }

    @Override
    public ByteBuf encode() {
        writeString(privacyWord);
        return super.encode();
    }

    public String toString() {
        String strC_13215 = "";
        // The word appears verbatim in this string: abc gives privacyWord:abc.
        strC_13215 = strC_13215 + "privacyWord:" + privacyWord + " | ";
        strC_13215 = "\u3010" + strC_13215 + " \u3011";
        return strC_13215;
    }
}
