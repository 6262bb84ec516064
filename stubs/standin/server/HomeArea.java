// Part of the stand-in for the app's own server (see StandInServer): the home and discovery jobs (issue 5): rooms, banners, product detail, search, info pages, update.
package standin.server;

import java.util.List;
import java.util.stream.Collectors;

import app.live.gift.ByteCodec;

import static standin.server.StandInServer.send;

import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;

final class HomeArea {
    private HomeArea() {
    }

    static void install(StandInServer s) {
        // 13201: the public rooms of the home list, as LiveRoomInfo reads them.
        s.mainHandlers.put(13201, (ch, user, in) -> {
            List<Room> rooms = s.rooms.stream().filter(r -> r.privacyWord.isEmpty()).collect(Collectors.toList());
            Body body = new Body().u16(rooms.size());
            for (Room r : rooms) {
                body.rec(new Body().u32(r.roomId).u32(r.productId).str(r.productName).str(r.roomName).u32(r.price)
                        .u32(r.pieces).u32(r.progress).u32(r.anchorId).str(r.anchorNick).str("tx" + r.anchorId).str("")
                        .str("").u32(r.audience).u8(1).str("").str("").u32(0).str("").str("").str(r.productDesc));
            }
            send(ch, 13201, body);
        });
        // 13215: the secret room a privacy word opens; result 0 when no room has the word.
        s.mainHandlers.put(13215, (ch, user, in) -> {
            String word = ByteCodec.readString(in);
            Room room = s.rooms.stream().filter(r -> !r.privacyWord.isEmpty() && r.privacyWord.equals(word)).findFirst().orElse(null);
            if (room == null) {
                send(ch, 13215, new Body().u8(0).u32(0).u32(0).str("").u32(0).str("").str(""));
            } else {
                StandInServer.User anchor = s.user(room.anchorId);
                send(ch, 13215, new Body().u8(1).u32(room.roomId).u32(room.productId).str("tx" + room.anchorId)
                        .u32(room.anchorId).str(room.anchorNick).str(anchor == null ? "" : anchor.avatar));
            }
        });
    }
}
