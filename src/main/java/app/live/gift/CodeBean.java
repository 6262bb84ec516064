/*
 * Holds one short code fixed at construction, or zero when empty-constructed.
 */
package app.live.gift;

public class CodeBean {
    private short code;

    public CodeBean() {
    }

    public CodeBean(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
