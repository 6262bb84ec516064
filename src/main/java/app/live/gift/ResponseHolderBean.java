/*
 * Wraps one BasePacket; getResponse and getData both return it, and it stays null when built with
 * the empty constructor.
 */
package app.live.gift;

public class ResponseHolderBean {
    private BasePacket response;

    public ResponseHolderBean() {
    }

    public ResponseHolderBean(BasePacket response) {
        this.response = response;
    }

    public BasePacket getResponse() {
        return response;
    }

    /** Same as getResponse (the name some screens use). */
    public BasePacket getData() {
        return response;
    }
}
