// Part of the stand-in for the app's own server (see StandInServer): the live room (issue 7): watch, chat, gifts, red packets, user card, management, share.
package standin.server;

final class RoomArea {
    private RoomArea() {
    }

    static void install(StandInServer s) {
        // 13601 (written for the draws' "join"; the room area may replace it): the room that sells the product.
        s.mainHandlers.put(13601, (ch, user, in) -> {
            long productId = in.readUnsignedInt();
            long issueId = in.readLong();
            StandInServer.Room r = s.rooms.stream().filter(o -> o.productId == productId).findFirst().orElse(null);
            if (r != null) {
                StandInServer.send(ch, 13601, new StandInServer.Body().u32(r.anchorId).str("tx" + r.anchorId).u32(r.roomId)
                        .u32(issueId >>> 32).u32(issueId & 0xffffffffL).u8(1).str(""));
            }
        });
    }
}
