/*
 * Holds one connection's Netty channel context and connect state, which TaskManager's consumer
 * threads read. addResponse keeps nothing itself: it forwards each packet to the shared
 * TaskManager response queue.
 */
package app.live.gift;

import com.torrizo.shop.live.net.usersession.ConnectState;

import io.netty.channel.ChannelHandlerContext;

public class UserSession {
    private ChannelHandlerContext context;
    private ConnectState connectState;

    public UserSession(ChannelHandlerContext context) {
        this.context = context;
    }

    public void addResponse(BasePacket packet) {
        TaskManager.getInstance().addResponse(packet);
    }

    public ChannelHandlerContext getContext() {
        return this.context;
    }

    public void setContext(ChannelHandlerContext context) {
        this.context = context;
    }

    public ConnectState getConnectState() {
        return this.connectState;
    }

    public void setConnectState(ConnectState connectState) {
        this.connectState = connectState;
    }
}
