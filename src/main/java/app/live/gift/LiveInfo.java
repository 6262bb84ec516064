/*
 * Plain holder for a code, title, URL and content text. The code is a short, and the fields are
 * null or zero until set.
 */
package app.live.gift;

public class LiveInfo {
	private short code;
	private String title;
	private String url;
	private String content;

	public short getCode() {
		return this.code;
	}

	public void setCode(short code) {
		this.code = code;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
