/*
 * Pairs a title string with a GiftNotifyResponse detail, both set at construction; getDetail
 * returns the detail.
 */
package app.live.gift;

public class NamedInfoBean {

    private String title;
    private GiftNotifyResponse detail;
    public NamedInfoBean() {
    }
    public NamedInfoBean(String title, GiftNotifyResponse detail) {
        this.title = title;
        this.detail = detail;
    }
    public GiftNotifyResponse getDetail() {
        return detail;
    }
}
