package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 11032, type = ProtocolType.REQUSET)
public class GiftListRequest extends AbstractEncodablePacket {
	@Override
	public ByteBuf encode() {
		return super.encode();
	}
}
