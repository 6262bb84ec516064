/*
 * Request packet with id 13102 that encodes a String followed by an int, both taken from fields
 * that the two setters fill.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13102)
public class CloudRecordConfigRequest extends AbstractEncodablePacket {
    private String txCloudId;
    /**
     * Stays 0 if setMinTimeLenForSave is never called, and 0 is then what gets written.
     */
    private int minTimeLenForSave;

    public void setTxCloudId(String txCloudId) {
        this.txCloudId = txCloudId;
    }

    public void setMinTimeLenForSave(int minTimeLenForSave) {
        this.minTimeLenForSave = minTimeLenForSave;
    }

    @Override
    public ByteBuf encode() {
        // The string is written first and the int second; toString lists the fields in the same
        // order but labels the first one txCloudID.
        writeString(txCloudId);
        writeInt(minTimeLenForSave);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "txCloudID" + ":" + txCloudId + " | ";
        requestString += "minTimeLenForSave" + ":" + minTimeLenForSave + " | ";

        return "【" + requestString + " 】";
    }
}
