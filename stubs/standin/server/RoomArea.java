// Part of the stand-in for the app's own server (see StandInServer): the live room: watch, chat, gifts, red packets, user card, management, share.
package standin.server;

import static standin.server.StandInServer.send;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import app.live.gift.ByteCodec;
import io.netty.channel.Channel;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.Room;
import standin.server.StandInServer.User;

final class RoomArea {
    /** Audience entries a page of 13117/13118 holds. */
    static final int PAGE = 10;
    /** The diamonds a barrage costs. */
    static final int BARRAGE_PRICE = 1;

    /** A gift of the room's gift panel (data file kind "gift"); one with shares is a red packet for the room. */
    public static class Gift {
        public long id, price;
        public int type, location, shares;
        public String name, icon1 = "", icon3 = "";
    }

    /** A red packet sent in a room: its diamonds split into shares, claimed one share a user. */
    static class Packet {
        int id;
        User sender;
        Gift gift;
        final Map<Long, Long> claims = new java.util.LinkedHashMap<>();
    }

    private final StandInServer s;
    final List<Gift> gifts = new java.util.concurrent.CopyOnWriteArrayList<>();
    final Map<Integer, Packet> packets = new ConcurrentHashMap<>();
    /** How often each user has shared a room. */
    final Map<Long, Long> shares = new ConcurrentHashMap<>();
    /** The room's chat line for a share (type 7: the sharer's name, then this). */
    static final String SHARED = " 分享了直播间";
    /** Reports of users: reporter, reported user, type. */
    final List<long[]> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each room's viewers (user ids, in order of entry), managers, gagged and kicked users. */
    final Map<Long, Set<Long>> viewers = new ConcurrentHashMap<>(), managers = new ConcurrentHashMap<>(),
            gagged = new ConcurrentHashMap<>(), kicked = new ConcurrentHashMap<>();
    /** The room each anchor ended last, whose totals 13102 still reports. */
    final Map<Long, Room> ended = new ConcurrentHashMap<>();
    /** The room each user watches, and the main-socket channel they entered it on. */
    final Map<Long, Room> roomOfUser = new ConcurrentHashMap<>();
    final Map<Long, Channel> enteredOn = new ConcurrentHashMap<>();
    /** The chat socket's channels: the user and room that 17001 entered. */
    final Map<Channel, long[]> chatters = new ConcurrentHashMap<>();

    /** Each server's room area, for the anchor's area (AnchorArea) that opens and closes rooms. */
    private static final Map<StandInServer, RoomArea> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private RoomArea(StandInServer s) {
        this.s = s;
    }

    static RoomArea of(StandInServer s) {
        return AREAS.get(s);
    }

    static void install(StandInServer s) {
        RoomArea a = new RoomArea(s);
        AREAS.put(s, a);
        s.loaders.put("gift", rec -> a.gifts.add(StandInServer.fill(new Gift(), rec)));
        // A room's manager: roomId, userId.
        s.loaders.put("manager", rec -> a.managers.computeIfAbsent(num(rec.get("roomId")), k -> ConcurrentHashMap.newKeySet())
                .add(num(rec.get("userId"))));
        // 13015 {id:I}: claims a share of the room's red packet → {amount (0: none left or claimed before), shares, total, claimers}.
        s.mainHandlers.put(13015, (ch, user, in) -> {
            Packet p = a.packets.get((int) in.readUnsignedInt());
            if (p == null) {
                send(ch, 13015, new Body().u16(0).u16(0).u16(0).u16(0));
                return;
            }
            long got = 0;
            synchronized (p) {
                if (!p.claims.containsKey(user.id) && p.claims.size() < p.gift.shares) {
                    int i = p.claims.size();
                    got = p.gift.price / p.gift.shares + (i < p.gift.price % p.gift.shares ? 1 : 0);
                    p.claims.put(user.id, got);
                }
            }
            if (got > 0) {
                a.credit(user, got, "claim", p.sender.id, p.gift.name);
            }
            long top = p.claims.values().stream().mapToLong(Long::longValue).max().orElse(0);
            Body b = new Body().u16(got).u16(p.gift.shares).u16(p.gift.price).u16(p.claims.size());
            p.claims.forEach((id, n) -> {
                User u = s.user(id);
                b.rec(new Body().str(u.avatar).str(u.nick).u8(u.sex).u16(u.level).str(u.desc).u16(n).u8(n == top ? 1 : 0).u8(u.certState));
            });
            send(ch, 13015, b);
        });
        // 13601 {pId:I, issueId:Q, type:B}: the room that sells the product → {anchorId, txCloudId, roomId, issue, living, bg (its cover)}.
        s.mainHandlers.put(13601, (ch, user, in) -> {
            long productId = in.readUnsignedInt();
            long issue = in.readLong();
            Room r = a.roomOfProduct(productId);
            DrawArea.Product p = s.draws.products.get(productId);
            if (p != null && p.open != null) {
                issue = p.open.id;
            }
            Body b = new Body().u32(r == null ? 0 : r.anchorId).str(r == null ? "" : "tx" + r.anchorId).u32(r == null ? 0 : r.roomId);
            b.buf.writeLong(issue);
            send(ch, 13601, b.u8(r == null ? 0 : 1).str(r == null ? "" : r.cover));
        });
        // 13111 {anchorId:L}: enters the anchor's room → RoomDetailResponse; the others see the newcomer (13115, 13117).
        s.mainHandlers.put(13111, (ch, user, in) -> a.enter(ch, user, a.roomOfAnchor(in.readLong())));
        // 13140: the product and draw of the user's room.
        s.mainHandlers.put(13140, (ch, user, in) -> {
            Room r = a.roomOfUser.get(user.id);
            send(ch, 13140, r == null ? new Body().u8(0).u32(0).u32(0).u32(0).str("").u32(0).u32(0).u32(0).u16(0).u8(0).u32(0)
                    : new Body().u8(1).u32(r.roomId).u32(r.audience).u32(r.productId).str(r.productName).u32(r.pieces)
                    .u32(r.progress).u32(System.currentTimeMillis() / 1000L).u16(0).u8(0).u32(a.coin(r)));
        });
        // 13010 {anchorId:L}: the gift panel's gifts.
        s.mainHandlers.put(13010, (ch, user, in) -> {
            Body b = new Body().u16(a.gifts.size());
            a.gifts.forEach(g -> b.rec(new Body().u32(g.id).str(g.name).u32(g.price).u8(g.type).u8(g.location).str(g.icon1).str(g.icon3)));
            send(ch, 13010, b);
        });
        // 13011 {target:L, giftId:L, num:I, combo:I, last:L}: the sender pays num × price to the anchor → {result:I};
        // everyone in the room gets the gift (13012).
        s.mainHandlers.put(13011, (ch, user, in) -> {
            long target = in.readLong(), giftId = in.readLong(), num = in.readUnsignedInt(), combo = in.readUnsignedInt();
            Room r = a.roomOfUser.get(user.id);
            Gift g = a.gifts.stream().filter(x -> x.id == giftId).findFirst().orElse(null);
            if (r == null || g == null || target != r.anchorId || !a.spend(user, g.price * num, g.shares > 0 ? "redpacket" : "gift", g.shares > 0 ? 0 : r.anchorId, g.name)) {
                send(ch, 13011, new Body().u32(0));
                return;
            }
            send(ch, 13011, new Body().u32(1));
            if (g.shares > 0) {
                // A red packet: everyone in the room may claim a share (13014 → 13015).
                Packet p = new Packet();
                p.id = a.packets.size() + 1;
                p.sender = user;
                p.gift = g;
                a.packets.put(p.id, p);
                a.toRoom(r, -1, 13014, () -> new Body().u16(p.id).str(user.avatar).str(user.nick).u32(user.id).u16(user.level)
                        .u32(g.id).u8(0).u8(user.certState));
                return;
            }
            // What the gift is worth buys numbers of the room's product draw, one a piece price (DrawArea).
            s.draws.join(user, r.productId, g.price * num / Math.max(1, r.price), System.currentTimeMillis());
            // The room's product line follows its draw (13126).
            a.toRoom(r, -1, 13126, () -> new Body().u32(r.productId).str(r.productName).str("").str("").u32(r.progress).u32(r.pieces).u32(r.price));
            a.toRoom(r, -1, 13012, () -> new Body().u32(user.id).str(user.nick).str(user.avatar).str("").u32(g.id).u16(num).u16(combo)
                    .u32(g.price).u16(user.level).str(g.icon1).str(g.icon3).u32(g.id).u8(0).u8(user.certState)
                    .u32(r.pieces).u32(r.progress).u32(r.roomId));
        });
        // 13107 {whose:H}: the managers of the user's room.
        s.mainHandlers.put(13107, (ch, user, in) -> send(ch, 13107, a.users(a.managers, user,
                u -> new Body().u32(u.id).str(u.avatar).str(u.nick).u16(u.level).u8(0).u8(u.certState))));
        // 13120: the gagged users of the user's room.
        s.mainHandlers.put(13120, (ch, user, in) -> send(ch, 13120, a.users(a.gagged, user,
                u -> new Body().u32(u.id).str(u.avatar).str(u.nick).u16(u.level))));
        // 13121/13122 {userId:I}: the anchor makes a viewer a manager of the room or takes it back; the room hears of it.
        for (int id : new int[]{13121, 13122}) {
            s.mainHandlers.put(id, (ch, user, in) -> {
                Room r = a.roomOfUser.get(user.id);
                User target = s.user(in.readUnsignedInt());
                if (r == null || r.anchorId != user.id || target == null) {
                    return;
                }
                if (id == 13121) {
                    of(a.managers, r).add(target.id);
                    a.toRoom(r, -1, id, () -> new Body().u32(target.id).str(target.nick).u16(target.level).u8(1));
                } else {
                    of(a.managers, r).remove(target.id);
                    a.toRoom(r, -1, id, () -> new Body().u32(target.id));
                }
            });
        }
        // 13108 {userId:L} gags a viewer, 13109 {userId:L} lifts it: the anchor or a manager → {userId, nick, level} / {userId}.
        for (int id : new int[]{13108, 13109}) {
            s.mainHandlers.put(id, (ch, user, in) -> {
                Room r = a.roomOfUser.get(user.id);
                User target = s.user(in.readLong());
                if (r == null || !a.manages(user, r) || target == null) {
                    return;
                }
                if (id == 13108) {
                    of(a.gagged, r).add(target.id);
                    send(ch, id, new Body().u32(target.id).str(target.nick).u16(target.level));
                } else {
                    of(a.gagged, r).remove(target.id);
                    send(ch, id, new Body().u32(target.id));
                }
            });
        }
        // 13127 {page:I} and 13128 {name:S}: the viewers the anchor or a manager may put out, a page of 10 or those whose
        // name holds the text.
        s.mainHandlers.put(13127, (ch, user, in) -> {
            long page = Math.max(1, in.readUnsignedInt());
            send(ch, 13127, a.viewers(user, u -> true, (page - 1) * PAGE));
        });
        s.mainHandlers.put(13128, (ch, user, in) -> {
            String name = ByteCodec.readString(in);
            send(ch, 13128, a.viewers(user, u -> u.nick.contains(name), 0));
        });
        // 13104 {ids:S, comma separated}: puts viewers out of the room for good → {reason: 1 done, 0 not allowed}; each is
        // told (10532 result 2) and leaves.
        s.mainHandlers.put(13104, (ch, user, in) -> {
            Room r = a.roomOfUser.get(user.id);
            if (r == null || !a.manages(user, r)) {
                send(ch, 13104, new Body().u8(0));
                return;
            }
            for (String id : ByteCodec.readString(in).split(",")) {
                User target = s.user(num(id.trim()));
                // A manager puts out viewers; the anchor anyone but themselves.
                if (target != null && target.id != r.anchorId && (r.anchorId == user.id || !of(a.managers, r).contains(target.id))) {
                    of(a.kicked, r).add(target.id);
                    if (r.equals(a.roomOfUser.get(target.id))) {
                        s.channelsOf(target).forEach(c -> send(c, 10532, new Body().u8(2).str("")));
                        a.leave(target);
                    }
                }
            }
            send(ch, 13104, new Body().u8(1));
        });
        // 13118 {page:L}: a page of the audience strip.
        s.mainHandlers.put(13118, (ch, user, in) -> {
            Room r = a.roomOfUser.get(user.id);
            send(ch, 13118, a.audience(r, (int) Math.max(1, in.readLong())));
        });
        // 13701 {roomId:I}: the heartbeat; 1 while the user is still in that room.
        s.mainHandlers.put(13701, (ch, user, in) -> {
            Room r = a.roomOfUser.get(user.id);
            send(ch, 13701, new Body().u8(r != null && r.roomId == in.readUnsignedInt() ? 1 : 0));
        });
        // 10531: leaves the room.
        s.mainHandlers.put(10531, (ch, user, in) -> send(ch, 10531, new Body().u8(a.leave(user) ? 1 : 0)));

        // 13123 {type:B, msg:S}: a paid barrage → {result:B}; everyone in the room gets it as a queued 13124.
        s.mainHandlers.put(13123, (ch, user, in) -> {
            short type = in.readUnsignedByte();
            String msg = ByteCodec.readString(in);
            Room r = a.roomOfUser.get(user.id);
            if (r == null || !a.spend(user, BARRAGE_PRICE, "barrage", r.anchorId, msg)) {
                send(ch, 13123, new Body().u8(0));
                return;
            }
            send(ch, 13123, new Body().u8(1));
            a.toRoom(r, -1, 13124, () -> new Body().u8(type).u32(user.id).str(user.nick).str(user.avatar).str("").str(msg)
                    .u16(user.level).u8(0).u8(1).u8(user.certState).u32(r.pieces).u32(r.progress));
        });

        // 13301 {platform:B}: the user shared the room → {result, how often they have}; the room is told in its chat (13124).
        s.mainHandlers.put(13301, (ch, user, in) -> {
            in.readUnsignedByte();
            Room r = a.roomOfUser.get(user.id);
            if (r == null) {
                send(ch, 13301, new Body().u8(0).u32(0));
                return;
            }
            long times = a.shares.merge(user.id, 1L, Long::sum);
            send(ch, 13301, new Body().u8(1).u32(times));
            a.toRoom(r, -1, 13124, () -> new Body().u8(7).u32(user.id).str(user.nick).str(user.avatar).str("").str(SHARED)
                    .u16(user.level).u8(0).u8(0).u8(user.certState).u32(r.pieces).u32(r.progress));
        });
        // liveReportUrl {user_id, tar_id, type}: a user reports another → {ret: "1" kept, "0" no such user}.
        s.httpHandlers.put("liveReportUrl", p -> {
            User from = s.user(num(p.get("user_id"))), target = s.user(num(p.get("tar_id")));
            if (from == null || target == null) {
                return "{\"ret\":\"0\"}";
            }
            a.reports.add(new long[]{from.id, target.id, num(p.get("type"))});
            return "{\"ret\":\"1\"}";
        });

        // Chat socket. 17001 {userId:I, roomId:I} enters the room's chat.
        s.chatHandlers.put(17001, (ch, user, in) -> {
            a.chatters.put(ch, new long[]{in.readUnsignedInt(), in.readUnsignedInt()});
            ch.closeFuture().addListener(f -> a.chatters.remove(ch));
            send(ch, 17001, new Body().u16(1));
        });
        // 17002 {nick, avatar, cert, msg, level:H, pv:B, cS:B}: a line to everyone in the room (17003); gagged users get error 1.
        s.chatHandlers.put(17002, (ch, user, in) -> {
            long[] who = a.chatters.get(ch);
            if (who == null || a.gagged.getOrDefault(who[1], Set.of()).contains(who[0])) {
                send(ch, 17002, new Body().u16(1));
                return;
            }
            String nick = ByteCodec.readString(in), avatar = ByteCodec.readString(in), cert = ByteCodec.readString(in);
            String msg = ByteCodec.readString(in);
            int level = in.readUnsignedShort(), pv = in.readUnsignedByte(), cs = in.readUnsignedByte();
            send(ch, 17002, new Body().u16(0));
            a.chatters.forEach((c, w) -> {
                if (w[1] == who[1]) {
                    send(c, 17003, new Body().u16(1).rec(new Body().u32(who[0]).str(nick).str(avatar).str(cert).str(msg)
                            .u16(level).u8(pv).u8(cs).u8(1)));
                }
            });
        });
        // 17004: leaves the room's chat.
        s.chatHandlers.put(17004, (ch, user, in) -> {
            a.chatters.remove(ch);
            send(ch, 17004, new Body().u16(1));
        });
        installRedPackets(s);
    }

    static long num(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    Room roomOfProduct(long productId) {
        for (Room r : s.rooms) {
            if (r.productId == productId) {
                return r;
            }
        }
        return null;
    }

    Room roomOfAnchor(long anchorId) {
        for (Room r : s.rooms) {
            if (r.anchorId == anchorId) {
                return r;
            }
        }
        return null;
    }

    static Set<Long> of(Map<Long, Set<Long>> sets, Room r) {
        return sets.computeIfAbsent(r.roomId, k -> ConcurrentHashMap.newKeySet());
    }

    void enter(Channel ch, User user, Room r) {
        if (r == null || of(kicked, r).contains(user.id)) {
            send(ch, 13111, new Body().u8(0).u32(0).u32(0).u32(0).u32(0).u8(0).u8(0).u32(0).str("").u32(0).u32(0).u8(0)
                    .str("").str("").u8(0).u32(0).u16(0).u8(0).u32(0).u8(0));
            return;
        }
        leave(user);
        // The room's state changes and its pushes go out together, under its lock (so too in leave).
        synchronized (r) {
            roomOfUser.put(user.id, r);
            enteredOn.put(user.id, ch);
            if (user.id != r.anchorId) {
                of(viewers, r).add(user.id);
                r.came.add(user.id);
            }
            r.audience = of(viewers, r).size();
            // A dropped connection leaves the room, unless the user has entered again since on another one.
            ch.closeFuture().addListener(f -> {
                if (enteredOn.remove(user.id, ch)) {
                    leave(user);
                }
            });
            User anchor = s.user(r.anchorId);
            send(ch, 13111, new Body().u8(1).u32(r.roomId).u32(r.anchorId).u32(r.audience).u32(0)
                    .u8(user.follows.contains(r.anchorId) ? 1 : 0).u8(of(managers, r).contains(user.id) ? 1 : 0)
                    .u32(r.productId).str(r.productName).u32(r.pieces).u32(r.progress).u8(1)
                    .str(r.anchorNick).str(anchor == null ? "" : anchor.avatar).u8(0).u32(coin(r)).u16(0).u8(0).u32(r.price).u8(0));
            toRoom(r, user.id, 13115, () -> new Body().u32(user.id).str(user.nick).str(user.avatar).str("").u16(user.level)
                    .u32(r.audience).u8(0).u8(0).u8(user.certState));
            toRoom(r, -1, 13117, () -> audience(r, 1));
        }
    }

    /**
     * Takes diamonds from the user into the ledger (kind, to the other user, titled) and tells the user's app the
     * new balance; false when the user has too few.
     */
    boolean spend(User user, long diamonds, String kind, long otherId, String title) {
        synchronized (user) {
            if (user.diamond < diamonds) {
                return false;
            }
            user.diamond -= diamonds;
        }
        record(user, diamonds, kind, otherId, title);
        return true;
    }

    /** Gives the user diamonds into the ledger (kind, from the other user) and tells the user's app the new balance. */
    void credit(User user, long diamonds, String kind, long otherId, String title) {
        synchronized (user) {
            user.diamond += diamonds;
        }
        record(user, diamonds, kind, otherId, title);
    }

    private void record(User user, long diamonds, String kind, long otherId, String title) {
        StandInServer.Entry e = new StandInServer.Entry();
        e.kind = kind;
        e.userId = user.id;
        e.otherId = otherId;
        e.amount = diamonds;
        e.title = title;
        s.ledger.add(e);
        // 11013 with type 3: the user's diamonds now.
        s.channelsOf(user).forEach(c -> send(c, 11013, new Body().u16(1).rec(new Body().u8(3).u32(user.diamond))));
    }

    /** The room ends: it leaves the home list, and who watched it, was put out or gagged starts afresh next time. */
    void close(Room r) {
        s.rooms.remove(r);
        ended.put(r.anchorId, r);
        for (Long id : new ArrayList<>(of(viewers, r))) {
            User u = s.user(id);
            if (u != null) {
                leave(u);
            }
        }
        roomOfUser.remove(r.anchorId);
        for (Map<Long, Set<Long>> sets : List.of(viewers, kicked, gagged)) {
            sets.remove(r.roomId);
        }
        r.audience = 0;
    }

    /** The diamonds given to the room's anchor. */
    long coin(Room r) {
        return s.ledger.stream().filter(e -> "gift".equals(e.kind) && e.otherId == r.anchorId).mapToLong(e -> e.amount).sum();
    }

    /** Takes the user out of the room they watch; the others get the new count (13106) and strip (13117). */
    boolean leave(User user) {
        Room r = user == null ? null : roomOfUser.remove(user.id);
        if (r == null) {
            return false;
        }
        synchronized (r) {
            of(viewers, r).remove(user.id);
            r.audience = of(viewers, r).size();
            toRoom(r, user.id, 13106, () -> new Body().u32(r.roomId).u32(user.id).u32(r.audience));
            toRoom(r, user.id, 13117, () -> audience(r, 1));
        }
        return true;
    }

    /** The anchor and the room's managers manage it. */
    boolean manages(User user, Room r) {
        return r.anchorId == user.id || of(managers, r).contains(user.id);
    }

    /** Up to a page of the viewers of the user's room (if they manage it) that match, from the skipped on, as AudienceDetail. */
    Body viewers(User user, java.util.function.Predicate<User> match, long skip) {
        Room r = user == null ? null : roomOfUser.get(user.id);
        List<Body> recs = new ArrayList<>();
        if (r != null && manages(user, r)) {
            of(viewers, r).stream().map(s::user).filter(u -> u.id != user.id && match.test(u)).skip(skip).limit(PAGE).forEach(u ->
                    recs.add(new Body().u32(u.id).str(u.nick).str(u.avatar).str("").u16(u.level).u8(u.sex).u8(0).u8(u.certState).str(u.desc)));
        }
        Body b = new Body().u16(recs.size());
        recs.forEach(b::rec);
        return b;
    }

    /** A page of the room's viewers as AudienceInfo records. */
    Body audience(Room r, int page) {
        List<Body> recs = new ArrayList<>();
        if (r != null) {
            of(viewers, r).stream().skip((long) (page - 1) * PAGE).limit(PAGE).map(s::user).forEach(u -> recs.add(
                    new Body().u32(u.id).str(u.nick).str(u.avatar).str("").u16(u.level).u8(0).u8(u.certState)));
        }
        Body b = new Body().u16(recs.size());
        recs.forEach(b::rec);
        return b;
    }

    /** The users of one of the user's room's sets, as records. */
    Body users(Map<Long, Set<Long>> sets, User user, Function<User, Body> rec) {
        Room r = user == null ? null : roomOfUser.get(user.id);
        List<Body> recs = new ArrayList<>();
        if (r != null) {
            of(sets, r).stream().map(s::user).forEach(u -> recs.add(rec.apply(u)));
        }
        Body b = new Body().u16(recs.size());
        recs.forEach(b::rec);
        return b;
    }

    /** Sends a fresh body to everyone in the room (viewers and the anchor) but the user skipped. */
    void toRoom(Room r, long skip, int id, java.util.function.Supplier<Body> body) {
        List<Long> ids = new ArrayList<>(of(viewers, r));
        ids.add(r.anchorId);
        for (long id2 : ids) {
            User u = s.user(id2);
            if (id2 != skip && u != null && r.equals(roomOfUser.get(id2))) {
                s.channelsOf(u).forEach(c -> send(c, id, body.get()));
            }
        }
    }

    /**
     * A red packet a user owns (data file kind "redpacket", times in seconds): status 1 usable, 3 used, 4 expired;
     * level 4 and 5 hide the amount. My red packets and the gift panel's red packet list show them.
     */
    public static class RedPacket {
        public long id, userId, amount, level, start, end, status = 1;
        public String name = "", usage = "", desc = "";
    }

    private static void installRedPackets(StandInServer s) {
        List<RedPacket> packets = new CopyOnWriteArrayList<>();
        s.loaders.put("redpacket", r -> packets.add(StandInServer.fill(new RedPacket(), r)));
        // 11201 {type:B 1 usable / 2 used or expired, page:H from 1 (an offset)} → {type, total, n × packet}.
        s.mainHandlers.put(11201, (ch, user, in) -> {
            int type = in.readUnsignedByte();
            int from = in.readUnsignedShort();
            long now = System.currentTimeMillis() / 1000L;
            List<RedPacket> mine = new ArrayList<>();
            for (RedPacket p : packets) {
                if (p.userId == user.id && (type == 1) == (p.status == 1 && now <= p.end)) {
                    mine.add(p);
                }
            }
            List<RedPacket> page = mine.subList(Math.min(mine.size(), Math.max(0, from - 1)), Math.min(mine.size(), Math.max(0, from - 1) + 15));
            Body b = new Body().u8(type).u16(mine.size()).u16(page.size());
            for (RedPacket p : page) {
                b.rec(new Body().u32(p.id).u8(p.level).str(p.name).str(p.usage).u32(p.end).u16(p.amount).str(p.desc)
                        .u8(p.status == 1 && now > p.end ? 4 : p.status).u32(p.start).u16(0));
            }
            StandInServer.send(ch, 11201, b);
        });
        // 11202 {id:I}: using a packet puts its amount into the user's diamonds → {ret:B 1 used, 0 not usable, 2 out of its time, name, num}.
        s.mainHandlers.put(11202, (ch, user, in) -> {
            long id = in.readUnsignedInt();
            long now = System.currentTimeMillis() / 1000L;
            RedPacket p = packets.stream().filter(x -> x.id == id && x.userId == user.id).findFirst().orElse(null);
            int ret;
            synchronized (user) {
                ret = p == null || p.status != 1 ? 0 : now < p.start || now > p.end ? 2 : 1;
                if (ret == 1) {
                    p.status = 3;
                    user.diamond += p.amount;
                    WalletArea.record(s, user.id, 0, "coupon", p.amount, p.name);
                }
            }
            StandInServer.send(ch, 11202, new Body().u8(ret).str(p == null ? "" : p.name).u16(p == null ? 0 : p.amount));
            if (ret == 1) {
                StandInServer.send(ch, 11013, WalletArea.balances(user));
            }
        });
    }
}
