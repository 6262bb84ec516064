/*
 * Checks the wire frame both sockets share, a big-endian u32 length that counts the whole frame,
 * then a u16 protocol id and the body. The first test builds a login through the protocol
 * registry, encodes it, and feeds it to FrameDecoder in two writes to show that the decoder waits
 * for a whole frame. The second test shows that a declared length too small to hold the header is
 * refused.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.gift.ByteCodec;
import app.live.gift.FrameDecoder;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ShopProtocols;
import app.live.gift.ThirdPartyLoginRequest;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

/** The frame rules both sockets rest on: u32 len (6 + body) | u16 id | body. */
@RunWith(RobolectricTestRunner.class)
public class FrameCodecTest {

    @Test
    public void anEncodedLoginComesOutOfTheDecoderWholeEvenWhenItArrivesInPieces() {
        // Must run before createRequest, which looks up id 10000 in the registry these calls fill.
        ShopProtocols.registerCoreProtocols();
        ThirdPartyLoginRequest login = ProtocolRegistry.createRequest(10000);
        login.setPlatform(7);
        login.setPlatformAccount("device-1");
        login.setNickName("   ");
        login.setPicAvatar("");
        login.setVerifiedInfo("");
        login.setToken("");
        login.setBirthday("");
        login.setLocation1("");
        login.setLocation2("");
        login.setUserInfo("{}");
        ByteBuf frame = login.encode();
        // The length field counts its own four bytes too, so it equals the whole buffer: 4 + 2 +
        // body, the "6 + body" of the class comment.
        assertEquals(frame.readableBytes(), frame.getInt(0));

        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder());
        // Three bytes cannot complete even the four-byte length field. The retained slice advances
        // frame's reader index, so the next write sends only the remaining bytes.
        channel.writeInbound(frame.readRetainedSlice(3));
        assertNull("a partial header makes no frame", channel.readInbound());
        channel.writeInbound(frame);
        // The decoder hands on the frame without its length field, so reading starts at the u16
        // id.
        ByteBuf body = channel.readInbound();
        assertEquals(10000, body.readUnsignedShort());
        assertEquals(7, body.readUnsignedShort());
        assertEquals("device-1", ByteCodec.readString(body));
        assertEquals("a blank nick goes out empty", "", ByteCodec.readString(body));
    }

    @Test
    public void aLengthBelowTheHeaderIsRejected() {
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder());
        try {
            // A declared length of 3 is below the 6-byte header, so the decoder must throw before
            // waiting for more bytes.
            channel.writeInbound(Unpooled.buffer().writeInt(3).writeShort(10006));
        } catch (DecoderException e) {
            assertTrue(e.getMessage().contains("Invalid frame length"));
            return;
        }
        throw new AssertionError("no error for a 3-byte frame length");
    }
}
