/*
 * Builds each new channel's pipeline for SocketClient: idle detection, then frame decoding, then
 * ClientChannelHandler.
 */
package app.live.gift;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

class SocketChannelInitializer extends ChannelInitializer {

    final SocketClient client;

    SocketChannelInitializer(SocketClient gatewayClient) {
        this.client = gatewayClient;
    }

    @Override
    public void initChannel(Channel channel) throws Exception {
        SocketChannel socketChannel = (SocketChannel) channel;
        initPipeline(socketChannel);
    }

    public void initPipeline(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        // Idle events fire after 30 s without reads, 20 s without writes or 60 s without either;
        // ClientChannelHandler passes them on unchanged.
        pipeline.addLast(new IdleStateHandler(30, 20, 60));
        pipeline.addLast(new FrameDecoder());
        // Added last so that it receives what FrameDecoder emits.
        pipeline.addLast(new ClientChannelHandler());
    }
}
