// Part of the stand-in for the app's own server (see StandInServer): the home and discovery jobs: rooms, banners, product detail, search, info pages, update.
package standin.server;

import static standin.server.StandInServer.fill;
import static standin.server.StandInServer.send;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONObject;

import app.live.gift.ByteCodec;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;
import standin.server.StandInServer.User;

/**
 * The home list and the secret rooms, the banners, the web pages the app opens (each a "page" record of the
 * data file, served as plain HTML under its name), the release the server offers and its package.
 */
public final class HomeArea {

    /** A home banner: tar_type 2 opens its link inside the share page, 3 opens the link itself. */
    public static class Banner {
        public long id;
        public int type;
        public String img = "", link = "", title = "", shareTitle = "", shareIcon = "", shareContent = "";
    }

    /** A web page, served as plain HTML at its name; a campaign page also lists the cards won, each with its passwords' link. */
    public static class Page {
        public String name = "", title = "", body = "";
        public boolean cardsWon;
    }

    /** A notice pushUrl hands to one user, or to everyone (userId 0): a room that is live. */
    public static class Push {
        public long id, userId, roomId;
        public String content = "";
    }

    public final List<Banner> banners = new CopyOnWriteArrayList<>();
    public final List<Push> pushes = new CopyOnWriteArrayList<>();
    /** The release appVersionUrl reports; apk/ serves its package. */
    public volatile int versionCode;
    public volatile String versionName = "", versionNote = "";
    /** The coin consumption note consumeDescriptionUrl hands out ("||" breaks its lines). */
    public volatile String consumeNote = "";
    public volatile int consumeMoney;

    private final StandInServer s;

    private HomeArea(StandInServer s) {
        this.s = s;
    }

    /** The server takes the user off (a 10007 push with its flag: 2 an admin's kick, 9 the server closes). */
    public void kick(User user, int flag) {
        for (io.netty.channel.Channel c : s.channelsOf(user)) {
            send(c, 10007, new Body().u8(flag));
        }
    }

    static void install(StandInServer s) {
        HomeArea h = new HomeArea(s);
        s.home = h;
        s.loaders.put("home", r -> fill(h, r));
        s.loaders.put("banner", r -> h.banners.add(fill(new Banner(), r)));
        s.loaders.put("push", r -> h.pushes.add(fill(new Push(), r)));
        s.loaders.put("page", r -> {
            Page page = fill(new Page(), r);
            s.httpHandlers.put(page.name, p -> html(page.title, page.body + (page.cardsWon ? cardsWon(s) : "")));
        });
        // 13201: the public rooms of the home list, as LiveRoomInfo reads them, with the anchor's avatar and the room's cover.
        s.mainHandlers.put(13201, (ch, user, in) -> {
            List<Room> rooms = s.rooms.stream().filter(r -> r.privacyWord.isEmpty()).collect(Collectors.toList());
            Body body = new Body().u16(rooms.size());
            for (Room r : rooms) {
                User anchor = s.user(r.anchorId);
                body.rec(new Body().u32(r.roomId).u32(r.productId).str(r.productName).str(r.roomName).u32(r.price)
                        .u32(r.pieces).u32(r.progress).u32(r.anchorId).str(r.anchorNick).str("tx" + r.anchorId).str(anchor == null ? "" : anchor.avatar)
                        .str("").u32(r.audience).u8(1).str("").str("").u32(0).str("").str(r.cover).str(r.productDesc));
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
                User anchor = s.user(room.anchorId);
                send(ch, 13215, new Body().u8(1).u32(room.roomId).u32(room.productId).str("tx" + room.anchorId)
                        .u32(room.anchorId).str(room.anchorNick).str(anchor == null ? "" : anchor.avatar));
            }
        });
        // 14001: the anchors to follow, most fans first, as UserCard rows.
        s.mainHandlers.put(14001, (ch, me, in) -> {
            List<User> anchors = PeopleArea.sorted(s, u -> u.authLv == 1 && u != me);
            anchors.sort(Comparator.comparingLong(u -> -PeopleArea.fans(s, u)));
            send(ch, 14001, PeopleArea.page(anchors, 1, anchors.size(), u -> new Body().u32(u.id).str(u.nick).u8(u.sex)
                    .str(u.avatar).u16(u.level).str(u.desc).u8(PeopleArea.relation(me, u)).u32(PeopleArea.fans(s, u)).u8(0).u8(u.certState)));
        });
        // 14000 {query, index from 1}: ten users whose nick holds the query (or whose id it is), then the rooms they host.
        s.mainHandlers.put(14000, (ch, me, in) -> {
            String query = ByteCodec.readString(in).trim();
            List<User> found = PeopleArea.sorted(s, u -> u.nick != null && u.nick.contains(query) || String.valueOf(u.id).equals(query));
            Body body = PeopleArea.page(found, in.readUnsignedByte(), 10, u -> new Body().u32(u.id).str(u.nick).u8(u.sex).str(u.avatar)
                    .u16(u.level).str(u.desc).u8(PeopleArea.relation(me, u)).u32(PeopleArea.fans(s, u)).u8(0).u32(0).u8(0).u8(0).u8(u.certState));
            List<Room> live = s.rooms.stream().filter(r -> r.privacyWord.isEmpty() && found.contains(s.user(r.anchorId))).collect(Collectors.toList());
            body.u16(live.size());
            for (Room r : live) {
                User a = s.user(r.anchorId);
                body.rec(new Body().u32(a.id).str("tx" + a.id).str(a.nick).u8(a.sex).str(a.avatar).str("").str(r.roomName)
                        .u32(r.audience).u8(0).u32(0).u8(0).u8(0).u8(a.certState));
            }
            send(ch, 14000, body);
        });
        // 13501: the user's anchor level; an anchor whose room is still open is offered to go on with it (13702).
        s.mainHandlers.put(13501, (ch, me, in) -> {
            send(ch, 13501, new Body().u8(me == null ? 0 : me.authLv));
            Room room = roomOf(s, me);
            if (room != null) {
                send(ch, 13702, new Body().u32(room.productId).u32(room.roomId).u8(room.privacyWord.isEmpty() ? 0 : 1).str(room.privacyWord));
            }
        });
        // 13112: whether the live the user left at the last sign-out is still open.
        s.mainHandlers.put(13112, (ch, me, in) -> send(ch, 13112, new Body().u8(roomOf(s, me) == null ? 0 : 1)));
        // 13102 {txCloudId, minTimeLenForSave}: the user's live ends: the room closes (if 13103 has not) and the
        // totals come back from its record (or that of the room 13103 ended): the diamonds given to the user, how
        // many watched it, the seconds it was live.
        s.mainHandlers.put(13102, (ch, me, in) -> {
            Room room = roomOf(s, me);
            s.rooms.remove(room);
            if (room == null && me != null) {
                room = RoomArea.of(s).ended.get(me.id);
            }
            long coin = me == null ? 0 : s.ledger.stream().filter(e -> "gift".equals(e.kind) && e.otherId == me.id).mapToLong(e -> e.amount).sum();
            Body body = new Body().u8(me == null ? 0 : 1).u32(coin).u32(coin).u32(room == null ? 0 : room.came.size()).u32(0)
                    .u32(room == null ? 0 : (System.currentTimeMillis() - room.since) / 1000L).u8(0);
            body.buf.writeLong(0);
            send(ch, 13102, body);
        });
        s.httpHandlers.put("bannerUrl", p -> {
            StringBuilder list = new StringBuilder();
            for (Banner b : h.banners) {
                list.append(list.length() == 0 ? "" : ",").append(json("id", b.id, "img", url(b.img), "tar_link", url(b.link),
                        "tar_type", b.type, "tar_title", b.title, "start_time", "", "end_time", "", "share_title", b.shareTitle,
                        "share_icon", url(b.shareIcon), "share_content", b.shareContent));
            }
            return "{\"code\":0,\"banners\":[" + list + "]}";
        });
        // The share page wraps a banner's link under its title.
        s.httpHandlers.put("shareUrl", p -> html(p.getOrDefault("share_title", ""),
                "<a href=\"" + p.getOrDefault("tar_link", "") + "\">" + p.getOrDefault("share_title", "") + "</a>"));
        s.httpHandlers.put("appVersionUrl", p -> "{\"code\":\"0\",\"appVersion\":" + json("code", h.versionCode, "available", 1,
                "content", encode(h.versionNote), "down_url", url(h.packageName()),
                "channel", "") + "}");
        s.httpHandlers.put("apk", p -> ("apk/" + p.get("path")).equals(h.packageName()) ? h.packageBody() : null);
        // pushUrl: the user's notices, laid out as a room push: the anchor as room_id, tar_id and txcloud_id, the room as video_id.
        s.httpHandlers.put("pushUrl", p -> {
            StringBuilder data = new StringBuilder();
            long userId = Long.parseLong(p.getOrDefault("user_id", "0"));
            for (Push push : h.pushes) {
                Room r = s.rooms.stream().filter(room -> room.roomId == push.roomId).findFirst().orElse(null);
                if (r != null && (push.userId == 0 || push.userId == userId)) {
                    User anchor = s.user(r.anchorId);
                    String a = String.valueOf(r.anchorId);
                    data.append(data.length() == 0 ? "" : ",").append(json("id", String.valueOf(push.id), "pushSwitch", "1",
                            "name", encode(r.anchorNick), "avatar", encode(anchor == null ? "" : anchor.avatar),
                            "content", encode(push.content), "room_id", a, "tar_id", a, "txcloud_id", a, "video_id", String.valueOf(r.roomId)));
                }
            }
            return "{\"ret\":\"1\",\"data\":[" + data + "]}";
        });
        // submitOrderRecordUrl: the prizes the gainer won and has not taken yet (a card prize is taken as a card).
        s.httpHandlers.put("submitOrderRecordUrl", p -> {
            StringBuilder items = new StringBuilder();
            for (DrawArea.Issue i : s.draws.issues) {
                if (i.winner != null && i.toUser == null && i.prizeState == -1
                        && String.valueOf(i.winner.id).equals(p.get("gainerId"))) {
                    items.append(items.length() == 0 ? "" : ",").append(json("name", i.product.name, "goodsId", i.product.id,
                            "orderId", i.id, "isCard", i.product.kind == 1 ? 1 : 0, "isBlack", 0));
                }
            }
            return "{\"code\":0,\"submitOrderRecord\":{\"items\":[" + items + "]}}";
        });
        // goodsByIdUrl: the product's pictures for its detail screen.
        s.httpHandlers.put("goodsByIdUrl", p -> {
            DrawArea.Product product = s.draws.products.get(Long.parseLong(p.getOrDefault("goodsId", "0")));
            return product == null ? "{\"code\":1}" : "{\"code\":0,\"goodsDetail\":{\"imgs\":["
                    + (product.img.isEmpty() ? "" : JSONObject.quote(url(product.img))) + "]}}";
        });
        s.httpHandlers.put("consumeDescriptionUrl", p -> "{\"code\":0,\"consumePosition\":"
                + json("demarcateMoney", h.consumeMoney, "demarcateExplain", h.consumeNote) + "}");
    }

    /** The room the user hosts, or null. */
    static Room roomOf(StandInServer s, User user) {
        return user == null ? null : s.rooms.stream().filter(r -> r.anchorId == user.id).findFirst().orElse(null);
    }

    /** The prizes taken as a card, newest first, each linking its order for the card passwords. */
    static String cardsWon(StandInServer s) {
        StringBuilder list = new StringBuilder("<ul>");
        for (int i = s.draws.issues.size() - 1; i >= 0; i--) {
            DrawArea.Issue issue = s.draws.issues.get(i);
            if (issue.winner != null && issue.deliverMethod == 5) {
                list.append("<li>").append(issue.winner.nick).append(" 抢中 ").append(issue.product.name)
                        .append(" <a href=\"?order_id=").append(issue.id).append("\">查看卡密</a></li>");
            }
        }
        return list.append("</ul>").toString();
    }

    /** Where the release's package is served. */
    public String packageName() {
        return "apk/live-" + versionName + ".apk";
    }

    /** The release's package: its name and note, repeated to a size whose download shows progress. */
    String packageBody() {
        return ("live " + versionName + " " + versionNote + "\n").repeat(2000);
    }

    /** A link of the data file, absolute on this server unless it is already a full address. */
    public static String url(String link) {
        return link.isEmpty() || link.startsWith("http") ? link
                : "http://" + StandInServer.host() + ":" + StandInServer.port("live.http.port", 8080) + "/" + link;
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    /** A JSON object of the names and values given in turn. */
    static String json(Object... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            out.append(i == 0 ? "" : ",").append(JSONObject.quote((String) pairs[i])).append(':')
                    .append(v instanceof String ? JSONObject.quote((String) v) : v);
        }
        return out.append('}').toString();
    }
}
