/*
 * Request 11034 carrying one status value, held as a short and written through writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11034)
public class StatusRequest extends AbstractEncodablePacket {
	private short status;

	@Override
	public ByteBuf encode() {
		this.writeByte(status);
		return super.encode();
	}

	public void setStatus(short status) {
		this.status = status;
	}
}
