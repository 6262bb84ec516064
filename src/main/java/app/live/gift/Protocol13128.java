/*
 * Builds request message 13128, which carries an audience name string. setAudienceName fills it,
 * and encode() writes it before returning the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13128)
public class Protocol13128 extends AbstractEncodablePacket {
    private String audienceName;

    @Override
    public ByteBuf encode() {
        writeString(audienceName);
        return super.encode();
    }

    public void setAudienceName(String audienceName) {
        this.audienceName = audienceName;
    }

    public String toString() {
        String strC_13128 = "";
        // audienceName is null until it is set, and in that case this shows audienceName:null.
        strC_13128 = strC_13128 + "audienceName:" + audienceName + " | ";
        strC_13128 = "\u3010" + strC_13128 + " \u3011";
        return strC_13128;
    }
}
