// Part of the stand-in for the app's own server (see StandInServer): the home and discovery jobs (issue 5): rooms, banners, product detail, search, info pages, update.
package standin.server;

import static standin.server.StandInServer.fill;
import static standin.server.StandInServer.send;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONObject;

import app.live.gift.ByteCodec;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;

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

    /** A web page, served as plain HTML at its name. */
    public static class Page {
        public String name = "", title = "", body = "";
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

    private HomeArea() {
    }

    static void install(StandInServer s) {
        HomeArea h = new HomeArea();
        s.home = h;
        s.loaders.put("home", r -> fill(h, r));
        s.loaders.put("banner", r -> h.banners.add(fill(new Banner(), r)));
        s.loaders.put("push", r -> h.pushes.add(fill(new Push(), r)));
        s.loaders.put("page", r -> {
            Page page = fill(new Page(), r);
            s.httpHandlers.put(page.name, p -> html(page.title, page.body));
        });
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
                    StandInServer.User anchor = s.user(r.anchorId);
                    String a = String.valueOf(r.anchorId);
                    data.append(data.length() == 0 ? "" : ",").append(json("id", String.valueOf(push.id), "pushSwitch", "1",
                            "name", encode(r.anchorNick), "avatar", encode(anchor == null ? "" : anchor.avatar),
                            "content", encode(push.content), "room_id", a, "tar_id", a, "txcloud_id", a, "video_id", String.valueOf(r.roomId)));
                }
            }
            return "{\"ret\":\"1\",\"data\":[" + data + "]}";
        });
        s.httpHandlers.put("consumeDescriptionUrl", p -> "{\"code\":0,\"consumePosition\":"
                + json("demarcateMoney", h.consumeMoney, "demarcateExplain", h.consumeNote) + "}");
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
