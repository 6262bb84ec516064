/*
 * Holds one token string set at construction and returned by getToken, otherwise null.
 */
package app.live.gift;

public class TokenBean {

    private String token;
    public String getToken() {
        return token;
    }
    public TokenBean() {
    }
    public TokenBean(String token) {
        this.token = token;
    }
}
