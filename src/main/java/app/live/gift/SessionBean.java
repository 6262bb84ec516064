/*
 * Holds one session id string, set at construction and read by getSessionId.
 */
package app.live.gift;

public class SessionBean {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public SessionBean() {

    }

    public SessionBean(String sessionId) {
        this.sessionId = sessionId;
    }
}
