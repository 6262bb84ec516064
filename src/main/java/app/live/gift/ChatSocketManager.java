/*
 * Runs the chat socket's life cycle. connect builds a Netty client, starts the heartbeat on
 * success and then blocks until the channel closes. Whether connect fails or the channel closes,
 * the finally block stops the heartbeat and frees the event loop. While running is true, it also
 * schedules a reconnect two seconds later on this class's handler thread. reconnect first
 * registers a CONNECT_CL placeholder session for the inbound handler to take over. connected and
 * SwitchStates.secondaryFlag track whether a connection is up.
 */
package app.live.gift;

import android.os.Handler;
import android.os.HandlerThread;

import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.net.usersession.ConnectState;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSocketManager
{
  /**
   * Nothing in this class sets running. Whoever sets it to true turns on the automatic reconnect
   * in connect's finally block.
   */
  public AtomicBoolean running = new AtomicBoolean(false);
  public AtomicBoolean connected = new AtomicBoolean(false);
  /**
   * Started in the constructor, this thread runs the posted reconnect tasks one after another.
   */
  private HandlerThread handlerThread = new HandlerThread("ChatSocketManager");
  private Handler handler;
  private EventLoopGroup group;
  private Timer timer;
  private TimerTask heartbeatTask;
  private static ChatSocketManager INSTANCE = new ChatSocketManager();
  
  public static ChatSocketManager getInstance()
  {
    return INSTANCE;
  }
  
  private ChatSocketManager()
  {
    this.handlerThread.start();
    this.handler = new Handler(this.handlerThread.getLooper());
  }
  
  public void connect(String host, int port)
  {
    try
    {
      this.group = new NioEventLoopGroup();
      Bootstrap boot = new Bootstrap();
      boot.group(group).channel(NioSocketChannel.class);
      boot.handler(new LoggingHandler(LogLevel.INFO));
      
      ChatChannelInitializer trinitor = new ChatChannelInitializer(this);
      boot.handler(trinitor);
      
      // sync blocks until the connect attempt completes and rethrows a failure, which leads to the
      // catch block.
      ChannelFuture future = boot.connect(host, port).sync();
      
      if (future.isSuccess())
      {
        startHeartbeat();
        this.connected.set(true);
        SwitchStates.secondaryFlag.setValue(Boolean.valueOf(true));
        Logger.infoFrom("Live_CHAT", "chat server Socket连接成功");
      }
      
      // connect blocks here for the life of the connection. Returning means the channel has
      // closed, and the finally block then cleans up and may retry.
      future.channel().closeFuture().sync();
    }
    catch (Exception e)
    {
    	Logger.errorFrom("Live_CHAT", "chat server 连接服务器失败");
        
        this.connected.set(false);
        SwitchStates.secondaryFlag.setValue(Boolean.valueOf(false));
      e.printStackTrace();
    }
    finally
    {
    	Logger.errorFrom("Live_CHAT", "chat server Socket finally");
        
      this.connected.set(false);
      SwitchStates.secondaryFlag.setValue(Boolean.valueOf(false));
      stopHeartbeat();
      if (this.group != null)
      {
        this.group.shutdownGracefully();
        this.group = null;
      }
      if (this.running.get()) {
        // The retry comes 2000 ms later. Because the retry calls connect on the handler thread,
        // that thread stays blocked for the whole life of each new connection.
        this.handler.postDelayed(new ChatReconnectTask(this, host, port), 2000L);
      }
    }
  }
  
  public void reconnect(String host, int port)
  {
    Logger.errorFrom("Live_CHAT", "chat server 重连");
      
    // The placeholder gives ChatInboundHandler a session to bind when the new channel becomes
    // active.
    ChatSessionRegistry.getInstance().createSession(ChatSessionRegistry.defaultKey, ConnectState.CONNECT_CL);
    connect(host, port);
  }
  
  public void close()
  {
    // With a live group, the shutdown ends the blocked connect, whose finally block may schedule a
    // reconnect. With no group, close connects straight away on the calling thread.
    if (this.group != null) {
      this.group.shutdownGracefully();
    } else {
      reconnect(HttpUtil.chatHostName, HttpUtil.chatPort);
    }
    Logger.errorFrom("Live_CHAT", "chat server closeClientServer");
  }
  
  public void startHeartbeat()
  {
    if (this.timer == null) {
      this.timer = new Timer();
    }
    if (this.heartbeatTask == null) {
      this.heartbeatTask = new ChatHeartbeatTask(this);
    }
    // The first heartbeat runs after 5 s, then every 30 s. A cancelled Timer or TimerTask cannot
    // be scheduled again, so stopHeartbeat nulls both and the next start creates new ones.
    this.timer.schedule(this.heartbeatTask, 5000L, 30000L);
  }
  
  public void stopHeartbeat()
  {
    if (this.heartbeatTask != null)
    {
      this.heartbeatTask.cancel();
      this.heartbeatTask = null;
    }
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
  }
}
