/*
 * Immutable pair of a short code and a message string; the empty constructor leaves them zero and
 * null.
 */
package app.live.gift;

public class CodeMessageBean {

    private short code;
    private String message;

    public short getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CodeMessageBean() {
    }

    public CodeMessageBean(short code, String message) {
        this.code = code;
        this.message = message;
    }
}
