/*
 * Request 11105 with no body fields; encode returns the base class's encoding unchanged.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11105)
public class RechargeListRequest extends AbstractEncodablePacket {
	@Override
	public ByteBuf encode() {
		return super.encode();
	}
}
