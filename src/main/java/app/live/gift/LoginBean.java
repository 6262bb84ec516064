/*
 * Immutable login payload with two shapes: an account plus a short type, or an account, password
 * and sign. Fields that the chosen constructor does not set stay null or zero, so readers must
 * know which shape they received.
 */
package app.live.gift;

public class LoginBean {
    private String account;
    private String password;
    private String sign;
    private short type;

    public LoginBean() {
    }

    public LoginBean(String account, short type) {
        this.account = account;
        this.type = type;
    }

    public LoginBean(String account, String password, String sign) {
        this.account = account;
        this.password = password;
        this.sign = sign;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public short getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }
}
