/*
 * Holds one BufferPayload given at construction, or null with the empty constructor.
 */
package app.live.gift;

public class PayloadBean {
    private BufferPayload payload;

    public PayloadBean() {
    }

    public PayloadBean(BufferPayload payload) {
        this.payload = payload;
    }
}
