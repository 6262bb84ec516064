// Part of the stand-in for the app's own server (see StandInServer): going live and becoming an anchor (issue 8).
package standin.server;

import static standin.server.StandInServer.send;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;

final class AnchorArea {
    private final StandInServer s;
    private final RoomArea rooms;
    /** When each open room went live (ms). */
    final Map<Long, Long> since = new ConcurrentHashMap<>();

    private AnchorArea(StandInServer s) {
        this.s = s;
        this.rooms = RoomArea.of(s);
    }

    static void install(StandInServer s) {
        AnchorArea a = new AnchorArea(s);
        // 13103: the anchor ends the live → everyone in the room gets {closeType, roomId, viewers in all, seconds, bg};
        // the room leaves the home list.
        s.mainHandlers.put(13103, (ch, user, in) -> {
            Room r = a.rooms.roomOfAnchor(user.id);
            if (r == null) {
                return;
            }
            long seconds = (System.currentTimeMillis() - a.since.getOrDefault(r.roomId, System.currentTimeMillis())) / 1000L;
            long came = RoomArea.of(a.rooms.came, r).size();
            a.rooms.toRoom(r, -1, 13103, () -> new Body().u8(1).u32(r.roomId).u32(came).u32(seconds).str(""));
            a.rooms.close(r);
            a.since.remove(r.roomId);
        });
    }
}
