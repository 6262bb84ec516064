/*
 * Plain mutable holder for one gift record's time, name, icon, description, count, coin amount and
 * title. It has no validation or logic, so unset fields keep Java defaults: 0 for the numbers and
 * null for the strings.
 */
package app.live.gift;

public class GiftInfo2 {

	private long time;
	private String name;
	private String icon;
	private String desc;
	private int count;
	private long coin;
	private String title;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getCoin() {
		return coin;
	}

	public void setCoin(long coin) {
		this.coin = coin;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
