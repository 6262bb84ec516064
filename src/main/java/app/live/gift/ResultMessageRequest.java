/*
 * Request 10012 carrying one message string, written through writeString before the base encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10012)
public class ResultMessageRequest extends AbstractEncodablePacket {
	private String message;

	@Override
	public ByteBuf encode() {
		this.writeString(this.message);
		return super.encode();
	}

	@Override
	public String toString() {
		// The message is shown under the label "code", so "ok" prints as "【code:ok |  】".
		String codeInfo = "code:" + this.message + " | ";
		String result = "【" + codeInfo + " 】";
		return result;
	}
}
