/*
 * Decodes response 11021, a count-prefixed list of GainRecordPacket records, into an array that
 * toString renders for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 记录列表response
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11021)
public class RecordListResponse extends BasePacket{
    private GainRecordPacket[] records;

    public GainRecordPacket[] getRecords() {
        return records;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The count comes from an unsigned read, so it is never negative. A count of 0 gives an
        // empty array, not null.
        int u_size = readUnsignedShort();
        records = new GainRecordPacket[u_size];
        for (int i = 0; i < u_size; ++i) {
            GainRecordPacket value = new GainRecordPacket();
            // Each record decodes itself from the given buffer in sequence, so record i starts
            // after record i-1. Three records mean three back-to-back decode calls.
            value.decode(buffer);
            records[i] = value;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("【");
        // records is null only before parseBody runs, and then only the brackets appear.
        if (null != records) {
            strBuilder.append("list: ");
            for (GainRecordPacket record : records) {
                strBuilder.append(record + " | ");
            }
        }
        strBuilder.append(" 】");
        return strBuilder.toString();
    }
}
