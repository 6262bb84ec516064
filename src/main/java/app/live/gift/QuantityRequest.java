/*
 * Request 11031 carrying one quantity, held as a short and written through writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11031)
public class QuantityRequest extends AbstractEncodablePacket {
	private short num;

	public void setNum(short num) {
		this.num = num;
	}

	@Override
	public ByteBuf encode() {
		this.writeByte(num);
		return super.encode();
	}

	@Override
	public String toString() {
		// For example, num 5 gives "【num:5 |  】".
		String numInfo = "num:" + this.num + " | ";
		String result = "【" + numInfo + " 】";
		return result;
	}
}
