/*
 * Request 10002 carrying a success flag and an avatar type, both held as shorts and written
 * through writeByte before the base encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10002)
public class PicTypeRequest extends AbstractEncodablePacket {
    private short succFlag;//成功标识
    private short picType;//头像类型

    public void setSuccFlag(short succFlag) {
        this.succFlag = succFlag;
    }

    public void setPicType(short picType) {
        this.picType = picType;
    }

    @Override
    public ByteBuf encode() {
        // succFlag is written before picType, and this order sets the body layout.
        writeByte(this.succFlag);
        writeByte(this.picType);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, succFlag 1 and picType 2 give "【isSucc:1 | PicType:2 |  】"; the second
        // label is spelled "PicType".
        String succFlagInfo = "isSucc:" + this.succFlag + " | ";
        String app_lanInfo = "PicType:" + this.picType + " | ";
        String result = "【"
                + succFlagInfo
                + app_lanInfo
                + " 】";
        return result;
    }
}
