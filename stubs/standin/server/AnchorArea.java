// Part of the stand-in for the app's own server (see StandInServer): going live and becoming an anchor.
package standin.server;

import static standin.server.StandInServer.send;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;
import standin.server.StandInServer.User;

/**
 * Rooms opened by anchors (13101 public, 13016 secret), their stream (13105) and end (13103), the cover and goods
 * of the start screen, and the application to become an anchor: SMS check, life photos, the application itself,
 * kept with its state, which the state page shows.
 */
final class AnchorArea {
    /** An application to become an anchor; state 1 while it waits for review. */
    static class Application {
        final Map<String, String> fields = new java.util.LinkedHashMap<>();
        int state = 1;
    }

    private final StandInServer s;
    private final RoomArea rooms;
    /** Each open room's stream. */
    final Map<Long, String> streams = new ConcurrentHashMap<>();
    /** The cover each anchor uploaded last, which the rooms they open then show. */
    final Map<Long, String> covers = new ConcurrentHashMap<>();
    /** The applications by user id. */
    final Map<Long, Application> applications = new ConcurrentHashMap<>();

    private AnchorArea(StandInServer s) {
        this.s = s;
        this.rooms = RoomArea.of(s);
    }

    static void install(StandInServer s) {
        AnchorArea a = new AnchorArea(s);
        // 13101 {productId:L, limit:H}: an anchor opens a public room selling the product → {res (1 open, 2 no such
        // product, 4 not an anchor), roomId}.
        s.mainHandlers.put(13101, (ch, user, in) -> {
            long productId = in.readLong();
            in.readUnsignedShort();
            Room r = a.open(user, productId, "");
            send(ch, 13101, new Body().u8(a.res(user, r)).u32(r == null ? 0 : r.roomId));
        });
        // 13016 {productId:L, limit:H, privacyType:H, privacyLevel:I}: the same for a secret room, entered with the
        // word the reply carries: "mbang" and 16 letters or digits, the form the app reads from a shared text.
        s.mainHandlers.put(13016, (ch, user, in) -> {
            long productId = in.readLong();
            String word = "mbang" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            Room r = a.open(user, productId, word);
            send(ch, 13016, new Body().u8(a.res(user, r)).u32(r == null ? 0 : r.roomId).str(r == null ? "" : r.privacyWord));
        });
        // 13105 {url:S}: the anchor's stream is up → {res}.
        s.mainHandlers.put(13105, (ch, user, in) -> {
            Room r = a.rooms.roomOfAnchor(user.id);
            if (r != null) {
                a.streams.put(r.roomId, app.live.gift.ByteCodec.readString(in));
            }
            send(ch, 13105, new Body().u8(r == null ? 0 : 1));
        });
        // 13103: the anchor ends the live → everyone in the room gets {closeType, roomId, viewers in all, seconds, bg};
        // the room leaves the home list.
        s.mainHandlers.put(13103, (ch, user, in) -> {
            Room r = a.rooms.roomOfUser.get(user.id);
            if (r == null || r.anchorId != user.id) {
                return;
            }
            long seconds = (System.currentTimeMillis() - r.since) / 1000L;
            a.rooms.toRoom(r, -1, 13103, () -> new Body().u8(1).u32(r.roomId).u32(r.came.size()).u32(seconds).str(""));
            a.rooms.close(r);
            a.streams.remove(r.roomId);
        });
        // anchorBackgroundUploadUrl {file, userId}: the cover of the user's rooms → {code "0", url}; the app also hears
        // of it as the room background (13502).
        s.httpHandlers.put("anchorBackgroundUploadUrl", p -> {
            User u = s.user(RoomArea.num(p.get("userId")));
            if (u == null || p.getOrDefault("file", "").isEmpty()) {
                return HomeArea.json("code", "1");
            }
            String url = s.saveUpload(p, ".jpg");
            a.covers.put(u.id, url);
            s.channelsOf(u).forEach(c -> send(c, 13502, new Body().str(url)));
            return HomeArea.json("code", "0", "url", url);
        });
        // anchorGoodsUrl {anchor_id}: the products an anchor may sell, which are the draws' products.
        s.httpHandlers.put("anchorGoodsUrl", p -> {
            StringBuilder goods = new StringBuilder();
            for (DrawArea.Product product : s.draws.products.values()) {
                goods.append(goods.length() == 0 ? "" : ",").append(HomeArea.json("goods_id", product.id, "goods_name", product.name,
                        "is_limited", 0, "limited_num", 0));
            }
            return "{\"code\":0,\"anchorGoods\":[" + goods + "]}";
        });
        // anchorAttestationStateUrl {anchorId}: {code 0, state: 0 no application, 1 waiting for review}.
        s.httpHandlers.put("anchorAttestationStateUrl", p -> {
            Application app = a.applications.get(RoomArea.num(p.get("anchorId")));
            return HomeArea.json("code", 0, "state", app == null ? 0 : app.state);
        });
        // sendCaptchaUrl {phone}: an SMS code to the phone (the SMS the user reads is AccountArea.smsCodes) → {code 0, 1 no phone}.
        s.httpHandlers.put("sendCaptchaUrl", p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return HomeArea.json("code", 1);
            }
            AccountArea.smsCodes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return HomeArea.json("code", 0);
        });
        // validCaptchaUrl {phone, captcha}: {code 0 and the phone when the code is the one sent, 1 otherwise}.
        s.httpHandlers.put("validCaptchaUrl", p -> AccountArea.takeCode(p.getOrDefault("phone", ""), p.getOrDefault("captcha", ""))
                ? HomeArea.json("code", 0, "phone", p.get("phone")) : HomeArea.json("code", 1));
        // anchorLifePhotoUploadUrl {file}: a life photo of an application → {code 0, url}.
        s.httpHandlers.put("anchorLifePhotoUploadUrl", p -> p.getOrDefault("file", "").isEmpty() ? HomeArea.json("code", 1)
                : HomeArea.json("code", 0, "url", s.saveUpload(p, ".jpg")));
        // anchorApplyAttestationUrl {anchorId, phone, province, realName, idCard, qq, occupation, educationLevel, lifePhotos}:
        // {code 0 kept, 1 already applied, 2 no photos, 3 already an anchor}.
        s.httpHandlers.put("anchorApplyAttestationUrl", p -> {
            User u = s.user(RoomArea.num(p.get("anchorId")));
            String photos = p.getOrDefault("lifePhotos", "");
            int code = u == null ? 4 : u.authLv == 1 ? 3 : a.applications.containsKey(u.id) ? 1
                    : photos.replaceAll("[\\[\\]\" ,]", "").isEmpty() ? 2 : 0;
            if (code == 0) {
                Application app = new Application();
                for (String k : new String[]{"phone", "province", "realName", "idCard", "qq", "occupation", "educationLevel", "lifePhotos"}) {
                    app.fields.put(k, p.getOrDefault(k, ""));
                }
                a.applications.put(u.id, app);
            }
            return HomeArea.json("code", code);
        });
        // attestationMainUrl: the state page; the app's init(userId, token) reloads it for the user, whose application it shows.
        s.httpHandlers.put("attestationMainUrl", p -> {
            Application app = a.applications.get(RoomArea.num(p.get("anchorId")));
            String body = p.get("anchorId") == null
                    ? "<script>function init(id, token) { location.replace('?anchorId=' + id); }</script>"
                    : app == null ? "<p>" + NONE + "</p>"
                    : "<p>" + WAITING + "</p><p>" + app.fields.get("realName") + " " + app.fields.get("phone") + "</p>";
            return HomeArea.html(TITLE, body);
        });
    }

    static final String TITLE = "主播认证", NONE = "尚未申请", WAITING = "申请已提交，等待审核";
    /** 1 when the room is open, 4 when the user is no anchor, 2 when the product is unknown. */
    int res(User user, Room r) {
        return user == null || user.authLv != 1 ? 4 : r == null ? 2 : 1;
    }

    /**
     * Opens the anchor's room selling the product (or turns the one still open to it, telling its viewers,
     * 13126); the room then shows in the home list. Null when the user is no anchor or the product unknown.
     */
    Room open(User user, long productId, String privacyWord) {
        DrawArea.Product p = s.draws.products.get(productId);
        if (user == null || user.authLv != 1 || p == null) {
            return null;
        }
        Room r = rooms.roomOfAnchor(user.id);
        if (r == null) {
            r = new Room();
            r.roomId = s.rooms.stream().mapToLong(x -> x.roomId).max().orElse(0) + 1;
            r.anchorId = user.id;
            r.anchorNick = user.nick;
            r.roomName = user.nick;
            s.rooms.add(r);
        }
        Room room = r;
        room.productId = p.id;
        room.productName = p.name;
        room.price = p.price;
        room.pieces = p.pieces;
        room.progress = p.open == null ? 0 : p.open.sold;
        room.privacyWord = privacyWord;
        room.cover = covers.getOrDefault(user.id, room.cover);
        rooms.toRoom(room, user.id, 13126, () -> new Body().u32(room.productId).str(room.productName).str("").str("")
                .u32(room.progress).u32(room.pieces).u32(room.price));
        return room;
    }
}
