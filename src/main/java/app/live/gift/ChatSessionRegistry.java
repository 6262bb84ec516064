/*
 * Singleton map from string keys to ChatSession, backed by a ConcurrentHashMap so the handler
 * thread and Netty threads can use it at once. createSession stores a placeholder session with no
 * context and also makes it the ChatTaskManager callback.
 */
package app.live.gift;

import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatSessionRegistry
{
  private Map<String, ChatSession> sessions = new ConcurrentHashMap();
  private static ChatSessionRegistry INSTANCE = new ChatSessionRegistry();
  /**
   * reconnect stores its placeholder session under this key.
   */
  public static String defaultKey = "123456";
  
  private ChatSessionRegistry() {}
  
  public static ChatSessionRegistry getInstance()
  {
    return INSTANCE;
  }
  
  public void createSession(String key, ConnectState state)
  {
    // The context stays null until ChatInboundHandler binds one on connect.
    ChatSession defaultSession = new ChatSession(null);
    defaultSession.setState(state);
    this.sessions.put(key, defaultSession);
    ChatTaskManager.getInstance().setCallback(defaultSession);
  }
  
  public void putSession(String sessionKey, ChatSession session)
  {
    // The first write wins: a second session under the same key is ignored, so callers clear the
    // map before replacing an entry.
    if (!this.sessions.containsKey(sessionKey)) {
      this.sessions.put(sessionKey, session);
    }
  }
  
  public void clear()
  {
    this.sessions.clear();
  }
  
  public ChatSession getSession(String sessionKey)
  {
    return (ChatSession)this.sessions.get(sessionKey);
  }
}
