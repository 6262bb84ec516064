/*
 * Request 11004 carrying one description string: setDesc stores it, encode writes it before the
 * base encoding, and toString shows it for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11004)
public class DescriptionRequest extends AbstractEncodablePacket {
    private String desc;//描述

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public ByteBuf encode() {
        this.writeString(this.desc);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, desc "hi" yields "【desc:hi |  】", and an unset desc prints as "desc:null"
        // because string concatenation turns null into "null".
        String descInfo = "desc:" + this.desc + " | ";
        String result = "【"
                + descInfo
                + " 】";
        return result;
    }
}
