/*
 * Decodes inbound frames through ProtocolRegistry and queues each response on the UserSession
 * keyed by this channel's id. channelActive must run before any read: it clears SessionManager and
 * registers the default session under that key, which dispatchPacket then looks up. Type 10530
 * frames carry several length-prefixed sub-packets, and each one is queued separately. Pipeline
 * exceptions close the channel and clear all sessions.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.net.usersession.ConnectState;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * socket客户端事件
 * 
 */
public class ClientChannelHandler extends SimpleChannelInboundHandler {

    public ClientChannelHandler() {}

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        dispatchPacket(ctx, (ByteBuf) msg);
    }

    protected void dispatchPacket(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
        // The first two bytes of each frame select the packet class, and createResponse parses the
        // rest; a null result drops the frame.
        int packetType = buf.readUnsignedShort();
        BasePacket response = ProtocolRegistry.createResponse(packetType, buf);
        if (response != null) {
            String shortText = ctx.channel().id().asShortText();
            // The channel id short text is read as hexadecimal and stored as decimal, e.g.
            // "0000001f" becomes "31", matching the key written in channelActive.
            long longValue = Long.parseLong(shortText, 16);
            UserSession userSession = SessionManager.getInstance().getSession("" + longValue);
            if (packetType == 10530) {
                //批量返回
                BinaryDataResponse res = (BinaryDataResponse) response;
                ByteBuf data = res.getData();
                if (data != null) {
                    while (data.isReadable()) {
                        int contentLen = data.readInt();
                        int pt = data.readUnsignedShort();
                        int bodyLen = contentLen - 4 - 2;//原来长度减去length本身占用4个字节，减去type个占2字节
                        // For example, a contentLen of 10 leaves a body of 4 bytes. A negative or
                        // overlong body is rejected before any read, and the thrown exception
                        // reaches exceptionCaught.
                        if (bodyLen < 0 || bodyLen > data.readableBytes()) {
                            throw new IndexOutOfBoundsException("invalid sub packet length: " + contentLen);
                        }
                        // A fresh buffer with exactly bodyLen writable bytes makes readBytes copy
                        // one sub-packet and no more, leaving data positioned at the next length
                        // field.
                        ByteBuf tmp = Unpooled.buffer(bodyLen);
                        data.readBytes(tmp);
                        BasePacket subResponse = ProtocolRegistry.createResponse(pt, tmp);
                        userSession.addResponse(subResponse);
                    }
                }
            } else {
                userSession.addResponse(response);
            }
        }
    }

    // connected status : CONNECT_ZC
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The default session is fetched before clear() and registered again under this channel's
        // key afterwards.
        UserSession client_session = SessionManager.getInstance().getSession(SessionManager.defaultPassword);
        client_session.setConnectState(ConnectState.CONNECT_ZC);
        client_session.setContext(ctx);

        SessionManager.getInstance().clear();
        String shortText = ctx.channel().id().asShortText();
        long longValue = Long.parseLong(shortText, 16);
        SessionManager.getInstance().putSession("" + longValue, client_session);
        TaskManager.getInstance().setUserSession(client_session);
        MyApplication.netWorkState = "CONNECT_ZC";
        System.out.println("-----------------------channelActive客户端连接服务器后被调用-----");
        
        EventBus.getDefault().post(new NameBean("CONNECT_ZC"));
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {

        super.userEventTriggered(ctx, evt);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        MyApplication.netWorkState = "CONNECT_YC";
        ctx.close();
        SessionManager.getInstance().clear();
    }
}
