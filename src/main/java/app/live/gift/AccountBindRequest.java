/*
 * Builds the account-bind request (id 10003): encode writes the account string and then the
 * credential string, and the base class finishes the packet.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10003)
public class AccountBindRequest extends AbstractEncodablePacket {
	private String account;// 账号ID
	private String credential;// 验证信息

	@Override
	public ByteBuf encode() {
		// Account goes first and credential second, so swapping these two lines changes the body
		// the peer receives.
		this.writeString(account);
		this.writeString(credential);
		return super.encode();
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

}
