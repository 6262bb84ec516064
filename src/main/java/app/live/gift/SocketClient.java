/*
 * Holds the single socket client. connect blocks its calling thread for the whole life of one
 * connection, then always schedules a fresh attempt through ReconnectTask while retryCount is at
 * most maxRetryCount. A successful connect resets retryCount and starts the heartbeat timer, and
 * each failure increments it. The static connected flag, SwitchStates and
 * MyApplication.netWorkState are updated both on success and on teardown.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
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

/**
* socket客户端，连接断开后自动重连。
*/
public class SocketClient{

	private EventLoopGroup eventLoopGroup;//多线程处理
	public static AtomicBoolean connected = new AtomicBoolean(false);
	public static int retryCount = 0;
	public static int maxRetryCount = 30;

	public void resetRetryCount() {
		retryCount = 0;
	}

	/**
	 * Setting the count to maxRetryCount still allows one more reconnect after the next close,
	 * since the check is <=; a failure on that attempt raises it to 31 and stops the chain.
	 */
	public void setRetryCountToMax() {
		retryCount = maxRetryCount;
	}

	private SocketClient() {
	}

	private static SocketClient instance = new SocketClient(); // 单例模式

	public static SocketClient getInstance() {
		return instance;
	}
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;


    public void connect(String host, int port) {
        try {
              
              eventLoopGroup = new NioEventLoopGroup();//多线程处理
              Bootstrap bootstrap = new Bootstrap();//服务器端是ServerBootstrap ，客户端是Bootstrap
              bootstrap.group(eventLoopGroup).channel(NioSocketChannel.class);//指定NIO通信类型
              bootstrap.handler( new LoggingHandler(LogLevel.INFO));
              bootstrap.handler(new SocketChannelInitializer(this));//客户端与服务器端一样，使用的是管道流设计模式
              ChannelFuture f = bootstrap.connect(host, port).sync();//建立客户端和远程服务器端连接
              if (f.isSuccess()) {
            	  resetRetryCount();
            	  startHeartbeat();
            	  Logger.infoFrom("Live_Video_Prefix::", "socket 连接成功");
            	  connected.set(true);

            	  SwitchStates.primaryFlag.setValue(true);
            	  if (listener!= null)
            		  listener.onConnected();
              }
              // Blocks until the channel closes, so the finally block runs only after the
              // connection ends or the connect fails.
              f.channel().closeFuture().sync();//阻塞当前线程，释放 NIO 线程(关闭操作结束之前阻塞当前线程)
            } catch (Exception e) {
              SwitchStates.enabled = false;
            connected.set(false);
			SwitchStates.primaryFlag.setValue(false);
			retryCount++;
			Logger.errorFormatFrom("Live_Video_Prefix::", "%d 连接服务器失败:%s", retryCount, e
					.toString());
            e.printStackTrace();
          } finally {
              Logger.errorFrom("Live_Video_Prefix::", "socket finally");
              SwitchStates.enabled = false;
              connected.set(false);
			SwitchStates.primaryFlag.setValue(false);
			stopHeartbeat();
			MyApplication.netWorkState = "CONNECT_YC";
              if (eventLoopGroup != null) {
            	  eventLoopGroup.shutdownGracefully();
            	  eventLoopGroup = null;
          	}
              // Trace: 30 consecutive failures leave retryCount at 30, which still retries; the
              // 31st failure makes it 31, and no ReconnectTask is started.
              if (retryCount <= maxRetryCount) {
            	  new Thread(new ReconnectTask(this, host, port)).start();
              }
          }
	}
	private ConnectListener listener;

	public interface ConnectListener{
		void onConnected();
	}
	public void setListener(ConnectListener listener) {
		this.listener = listener;
	}

	public void clearListener() {
		this.listener = null;
	}

	public void reconnect(String host, int port) {
		Logger.errorFrom("Live_Video_Prefix::", "reconnectClientServer");
		// A new session in state CONNECT_CL is created under the default key before connecting;
		// channelActive later fetches it.
		SessionManager.getInstance().createSession(SessionManager.defaultPassword, ConnectState.CONNECT_CL);
		connect(host, port);
	}

	/**
	 * With a live group, shutting it down closes the channel, which unblocks connect and lets its
	 * finally block decide on reconnecting. With no group, a reconnect starts directly on the
	 * calling thread, which then blocks inside connect.
	 */
	public void close() {
		MyApplication.netWorkState = "CONNECT_YC";
		if (eventLoopGroup != null){
			eventLoopGroup.shutdownGracefully();	
		}else{
			reconnect(HttpUtil.socketHostName, HttpUtil.socketPort);
		}
        Logger.errorFrom("Live_Video_Prefix::", "closeClientServer");
	}


	
	public void startHeartbeat() {
		if (heartbeatTimer == null)
			heartbeatTimer = new Timer();
		if (heartbeatTask == null) 
			heartbeatTask = new HeartbeatTask(this);
	
		// The first beat comes after 5 s, then every 30 s.
		heartbeatTimer.schedule(heartbeatTask, 5000, 30000);
	}

	public void stopHeartbeat() {
		if (heartbeatTask != null) {
			// Both fields are nulled because a cancelled Timer or TimerTask cannot be scheduled
			// again; startHeartbeat then builds new ones.
			heartbeatTask.cancel();
			heartbeatTask = null;
		}
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
	}

}
