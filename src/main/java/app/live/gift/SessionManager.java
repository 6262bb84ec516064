/*
 * Keeps user sessions in a concurrent map keyed by id, behind one eager singleton. createSession
 * also makes the new session TaskManager's current one, which both queue consumers check before
 * sending or dispatching.
 */
package app.live.gift;

import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionManager {
    public static String defaultPassword = "123456";
    private static SessionManager instance;
    private Map<String, UserSession> sessions = new ConcurrentHashMap();

    static {
        instance = new SessionManager();
    }

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void createSession(String id, ConnectState connectState) {
        // The session starts with a null channel context, and that null is what
        // RequestQueueConsumer hands to SendRunnable until setContext is called.
        UserSession session = new UserSession(null);
        session.setConnectState(connectState);
        this.sessions.put(id, session);
        TaskManager.getInstance().setUserSession(session);
    }

    public void putSession(String id, UserSession session) {
        // An existing id keeps its first session, so putSession never replaces one; createSession
        // does overwrite.
        if (!this.sessions.containsKey(id)) {
            this.sessions.put(id, session);
        }
    }

    public void clear() {
        this.sessions.clear();
    }

    public UserSession getSession(String id) {
        return (UserSession) this.sessions.get(id);
    }
}
