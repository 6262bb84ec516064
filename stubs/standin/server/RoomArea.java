// Part of the stand-in for the app's own server (see StandInServer): the live room (issue 7): watch, chat, gifts, red packets, user card, management, share.
package standin.server;

import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;

final class RoomArea {
    private final StandInServer s;

    private RoomArea(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        RoomArea a = new RoomArea(s);
        // 13601 {pId:I, issueId:Q, type:B}: the room that sells the product → {anchorId, txCloudId, roomId, issue, living, bg}.
        s.mainHandlers.put(13601, (ch, user, in) -> {
            long productId = in.readUnsignedInt();
            long issue = in.readLong();
            Room r = a.roomOfProduct(productId);
            Body b = new Body().u32(r == null ? 0 : r.anchorId).str(r == null ? "" : "tx" + r.anchorId).u32(r == null ? 0 : r.roomId);
            b.buf.writeLong(issue);
            StandInServer.send(ch, 13601, b.u8(r == null ? 0 : 1).str(""));
        });
    }

    Room roomOfProduct(long productId) {
        for (Room r : s.rooms) {
            if (r.productId == productId) {
                return r;
            }
        }
        return null;
    }
}
