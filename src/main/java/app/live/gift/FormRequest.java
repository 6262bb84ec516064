/*
 * Request 11033 that sends a kind code followed by three strings; callers fill it through the four
 * setters before encode runs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11033)
public class FormRequest extends AbstractEncodablePacket {
	private short kind;
	private String title;
	private String content;
	private String remark;

	@Override
	public ByteBuf encode() {
		// kind is held as a short but passed to writeByte, then title, content and remark follow
		// in that fixed order, which sets the body layout.
		this.writeByte(kind);
		this.writeString(title);
		this.writeString(content);
		this.writeString(remark);
		return super.encode();
	}

	public void setKind(short kind) {
		this.kind = kind;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
