/*
 * Decodes response 11014, a single short certification state read through the inherited reader.
 * toString renders it for logs as 【certificationState:N |  】.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11014)
public class CertificationStateResponse extends BasePacket{
    private short certificationState;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        certificationState = readShort();
        return true;
    }

    public short getCertificationState() {
        return certificationState;
    }

    @Override
    public String toString() {
        String s_certificationState = "certificationState:" + certificationState + " | ";
        return "【" + s_certificationState + " 】";
    }
}
