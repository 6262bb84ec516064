// Part of the stand-in for the app's own server (see StandInServer): me, profile and people: profile, photos, fans and follows, other users, settings.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.live.gift.ByteCodec;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.User;

import static standin.server.StandInServer.send;

final class PeopleArea {
    /** A recorded live show, as the replay lists show it. */
    public static class Replay {
        public long id, userId, createTime, timeLen, watchTimes, coins, niceTimes;
        public String roomName = "", bgPic = "", videoUrl = "";
    }

    private PeopleArea() {
    }

    static void install(StandInServer s) {
        // 10021 another user's info, in the order OtherUserInfoResponse.parseBody reads it; result 0 for no such user.
        // Their cover is the one they uploaded, the draws they won and the diamonds they gave in gifts are counted.
        s.mainHandlers.put(10021, (ch, me, in) -> {
            long id = in.readUnsignedInt();
            User u = s.user(id);
            User shown = u == null ? new User() : u;
            shown.id = id;
            StandInServer.Room room = s.rooms.stream().filter(r -> r.anchorId == id).findFirst().orElse(null);
            String cover = s.files.containsKey("bg" + id + ".jpg") ? fileUrl("bg" + id + ".jpg") : "";
            long won = s.draws.issues.stream().filter(i -> i.winner == shown).count();
            long gave = s.ledger.stream().filter(e -> "gift".equals(e.kind) && e.userId == id).mapToLong(e -> e.amount).sum();
            send(ch, 10021, new Body().u16(u == null ? 0 : 1).u32(id).u16(shown.level).u16(0).u16(0).str(shown.nick)
                    .str(shown.avatar).str(cover).u8(shown.sex).u32(0).u32(won).u32(gave).u32(shown.follows.size())
                    .u32(fans(s, shown)).str(shown.desc).str("").str(shown.birthday).str(shown.location1).str(shown.location2)
                    .u16(0).u32(0).u8(relation(me, shown)).u8(room == null ? 0 : 1).str("tx" + id).u8(0).str("")
                    .u32(0).u32(0).u8(shown.photos).u8(shown.certState).u32(room == null ? 0 : room.productId));
        });
        // 12002 follow and 12005 unfollow: {ret, userId, relation}; the followed user is told of a new (12003)
        // or lost (12006) fan.
        s.mainHandlers.put(12002, (ch, me, in) -> follow(s, ch, me, in.readUnsignedInt(), true));
        s.mainHandlers.put(12005, (ch, me, in) -> follow(s, ch, me, in.readUnsignedInt(), false));
        // 11002 profile: {nick, sex, birthday, location1, location2} -> {result, the same}; result 0 for a blank nick,
        // 2 for one over 15 characters, 3 for one another user has, 1 once kept.
        s.mainHandlers.put(11002, (ch, me, in) -> {
            String nick = ByteCodec.readString(in).trim();
            int sex = in.readUnsignedByte();
            String birthday = ByteCodec.readString(in), location1 = ByteCodec.readString(in), location2 = ByteCodec.readString(in);
            int result = me == null || nick.isEmpty() ? 0 : nick.length() > 15 ? 2
                    : s.usersByAccount.values().stream().anyMatch(u -> u != me && nick.equals(u.nick)) ? 3 : 1;
            if (result == 1) {
                me.nick = nick;
                me.sex = sex;
                me.birthday = birthday;
                me.location1 = location1;
                me.location2 = location2;
            }
            send(ch, 11002, new Body().u8(result).str(nick).u8(sex).str(birthday).str(location1).str(location2));
        });
        // 11004 signature: {desc} -> {result, desc}.
        s.mainHandlers.put(11004, (ch, me, in) -> {
            String desc = ByteCodec.readString(in);
            if (me != null) {
                me.desc = desc;
            }
            send(ch, 11004, new Body().u8(me == null ? 0 : 1).str(desc));
        });
        // Pictures, kept in the server's files as avatar<id>.jpg, avatar<id>_<slot>.jpg (the photos, slots from 101,
        // the names the app builds from its avatar's) and bg<id>.jpg.
        s.httpHandlers.put("uploadHeadImgUrl", p -> {
            StandInServer.json(p.getOrDefault("param", "{}"), p);
            User u = s.user(Long.parseLong(p.getOrDefault("user_id", "0")));
            if (u == null || p.getOrDefault("file", "").isEmpty()) {
                return "{\"ret\":\"0\"}";
            }
            boolean avatar = "userImg".equals(p.get("type"));
            String name = (avatar ? "avatar" : "bg") + u.id + ".jpg";
            s.files.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
            String url = fileUrl(name);
            if (avatar) {
                u.avatar = url;
            }
            return "{\"ret\":\"1\",\"data\":[{\"head_url\":\"" + url + "\"}]}";
        });
        // candidatesImgUploadUrl: {user_id, type (a slot), op_type} with op 0 adding the file as the next slot, 1 making
        // the slot's picture the avatar (the old one takes its place), 2 the background, 3 deleting it.
        s.httpHandlers.put("candidatesImgUploadUrl", p -> {
            StandInServer.json(p.getOrDefault("param", "{}"), p);
            User u = s.user(Long.parseLong(p.getOrDefault("user_id", "0")));
            int slot = Integer.parseInt(p.getOrDefault("type", "0")), op = Integer.parseInt(p.getOrDefault("op_type", "-1"));
            String url = "";
            if (u == null || (op == 0 ? slot != u.photos + 101 || u.photos >= 5 || p.getOrDefault("file", "").isEmpty()
                    : slot < 101 || slot > u.photos + 100 || op > 3)) {
                return "{\"ret\":\"0\"}";
            }
            String name = "avatar" + u.id + "_" + slot + ".jpg";
            if (op == 0) {
                s.files.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                u.photos++;
                url = fileUrl(name);
            } else if (op == 1) {
                byte[] old = s.files.put("avatar" + u.id + ".jpg", s.files.get(name));
                if (old != null) {
                    s.files.put(name, old);
                }
                u.avatar = url = fileUrl("avatar" + u.id + ".jpg") + "?v=" + System.nanoTime();
            } else if (op == 2) {
                s.files.put("bg" + u.id + ".jpg", s.files.get(name));
                url = fileUrl("bg" + u.id + ".jpg");
            } else {
                for (int i = slot; i < u.photos + 100; i++) {
                    s.files.put("avatar" + u.id + "_" + i + ".jpg", s.files.get("avatar" + u.id + "_" + (i + 1) + ".jpg"));
                }
                s.files.remove("avatar" + u.id + "_" + (u.photos + 100) + ".jpg");
                u.photos--;
            }
            return "{\"ret\":\"1\",\"candidate_count\":" + u.photos + ",\"imgUrl\":\"" + url + "\"}";
        });
        // 10002 an upload's end {succFlag, picType 0 avatar or 1 background} -> {status 1 when that picture is kept}.
        s.mainHandlers.put(10002, (ch, me, in) -> {
            in.readUnsignedByte();
            String name = (in.readUnsignedByte() == 0 ? "avatar" : "bg") + (me == null ? 0 : me.id) + ".jpg";
            send(ch, 10002, new Body().u8(s.files.containsKey(name) ? 1 : 0));
        });
        // 11031 the photos the app shows {num} -> {ret 1 when the server keeps that many}.
        s.mainHandlers.put(11031, (ch, me, in) -> send(ch, 11031, new Body().u8(me != null && me.photos == in.readUnsignedByte() ? 1 : 0)));
        // Starting relations: a "follow" record's user follows the other.
        s.loaders.put("follow", r -> s.user(Long.parseLong(r.get("from"))).follows.add(Long.parseLong(r.get("to"))));
        // 10023 my fan count: {fansNum, videoNum}.
        s.mainHandlers.put(10023, (ch, me, in) -> send(ch, 10023, new Body().u32(me == null ? 0 : fans(s, me)).u16(0)));
        // 12000 whom a user follows and 12001 their fans: {uid, startIndex (from 1), length} -> a page of rows.
        s.mainHandlers.put(12000, (ch, me, in) -> {
            User owner = s.user(in.readUnsignedInt());
            List<User> list = owner == null ? List.of() : sorted(s, u -> owner.follows.contains(u.id));
            send(ch, 12000, page(list, in, u -> new Body().u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.level)
                    .str(u.desc).str("").u8(0).u8(u.certState)));
        });
        s.mainHandlers.put(12001, (ch, me, in) -> {
            User owner = s.user(in.readUnsignedInt());
            List<User> list = owner == null ? List.of() : sorted(s, u -> u.follows.contains(owner.id));
            send(ch, 12001, page(list, in, u -> new Body().u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.level)
                    .str(u.desc).str("").u8(owner.follows.contains(u.id) ? 1 : 0).u8(0).u8(u.certState)));
        });
        // Blacklist: 12010 whom I blocked, 12011 block, 12013 unblock.
        s.mainHandlers.put(12010, (ch, me, in) -> send(ch, 12010, page(me == null ? List.<User>of() : sorted(s, u -> me.blocks.contains(u.id)),
                1, 255, u -> new Body().u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.level).str(u.desc).str("").u8(0).u8(u.certState))));
        s.mainHandlers.put(12011, (ch, me, in) -> block(s, ch, me, in.readLong(), true));
        s.mainHandlers.put(12013, (ch, me, in) -> block(s, ch, me, in.readLong(), false));
        // Reminders: 12007 the anchors I follow with their switch (in the sex slot, as UserInfoEntry.setRemind
        // says), 12008 my switch for all, 12009 one anchor's switch.
        s.mainHandlers.put(12007, (ch, me, in) -> {
            User owner = s.user(in.readLong());
            List<User> list = owner == null ? List.of() : sorted(s, u -> owner.follows.contains(u.id));
            send(ch, 12007, page(list, in.readLong(), in.readUnsignedShort(),
                    u -> new Body().u32(u.id).str(u.nick).str(u.avatar).u8(owner.muted.contains(u.id) ? 0 : 1).u8(0).u8(u.certState)));
        });
        s.mainHandlers.put(12008, (ch, me, in) -> {
            User u = s.user(in.readLong());
            int remind = in.readUnsignedShort();
            if (u != null && u == me) {
                u.remind = remind;
            }
            send(ch, 12008, new Body().u8(u != null && u == me ? 1 : 0));
        });
        s.mainHandlers.put(12009, (ch, me, in) -> {
            User u = s.user(in.readLong());
            long anchor = in.readLong();
            boolean ok = u != null && u == me && u.follows.contains(anchor);
            if (ok && in.readUnsignedShort() == 0) {
                u.muted.add(anchor);
            } else if (ok) {
                u.muted.remove(anchor);
            }
            send(ch, 12009, new Body().u8(ok ? 1 : 0));
        });
        // 13000 who gave a user the most ("gift" entries of the ledger): {u64 userId, u64 start (from 1), u16 length}
        // -> {total, rows, my rank (0 for none), my amount}.
        s.mainHandlers.put(13000, (ch, me, in) -> {
            long target = in.readLong();
            Map<Long, Long> given = new HashMap<>();
            s.ledger.stream().filter(e -> "gift".equals(e.kind) && e.otherId == target).forEach(e -> given.merge(e.userId, e.amount, Long::sum));
            List<Long> givers = given.keySet().stream().filter(id -> s.user(id) != null)
                    .sorted(Comparator.comparing((Long id) -> -given.get(id)).thenComparing(id -> id)).collect(Collectors.toList());
            long mine = me == null ? 0 : given.getOrDefault(me.id, 0L);
            Body body = new Body().u32(given.values().stream().mapToLong(Long::longValue).sum());
            body.buf.writeBytes(page(givers, in.readLong(), in.readUnsignedShort(), id -> {
                User u = s.user(id);
                return new Body().u32(given.get(id)).u32(id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.level).u8(0).u8(u.certState);
            }).buf);
            send(ch, 13000, body.u32(me == null ? 0 : givers.indexOf(me.id) + 1).u32(mine));
        });
        // Replays: "replay" records; 13210 a user's, newest first (order 1) or by coins (2); 13212 deletes one of mine.
        List<Replay> replays = new CopyOnWriteArrayList<>();
        s.loaders.put("replay", r -> replays.add(StandInServer.fill(new Replay(), r)));
        s.mainHandlers.put(13210, (ch, me, in) -> {
            long target = in.readUnsignedInt();
            Comparator<Replay> order = in.readUnsignedByte() == 2 ? Comparator.comparingLong(r -> -r.coins) : Comparator.comparingLong(r -> -r.createTime);
            List<Replay> list = replays.stream().filter(r -> r.userId == target).sorted(order).collect(Collectors.toList());
            send(ch, 13210, page(list, 1, list.size(), r -> new Body().u32(0).u32(r.id).str(r.roomName).u32(r.createTime).u32(r.timeLen)
                    .u32(r.watchTimes).u32(r.coins).str(r.bgPic).str(r.videoUrl).u32(r.niceTimes)));
        });
        s.mainHandlers.put(13212, (ch, me, in) -> {
            long id = in.readLong();
            boolean ok = me != null && replays.removeIf(r -> r.id == id && r.userId == me.id);
            send(ch, 13212, new Body().u8(ok ? 1 : 0).u32(0).u32(id));
        });
    }

    /** 12011 block (on) and 12013 unblock: {u64 userId} -> {ret, userId, relation}. */
    private static void block(StandInServer s, Channel ch, User me, long id, boolean on) {
        User u = s.user(id);
        boolean ok = me != null && u != null && u != me;
        if (ok && on) {
            me.blocks.add(id);
        } else if (ok) {
            me.blocks.remove(id);
        }
        send(ch, on ? 12011 : 12013, new Body().u8(ok ? 1 : 0).u32(id).u8(relation(me, u)));
    }

    /** The users that pass the test, by id. */
    static List<User> sorted(StandInServer s, Predicate<User> test) {
        return s.usersByAccount.values().stream().filter(test).sorted(Comparator.comparingLong(u -> u.id))
                .collect(Collectors.toList());
    }

    /** The rows from a request's {u32 startIndex (from 1), u8 length} as a counted array. */
    static <T> Body page(List<T> list, ByteBuf in, Function<T, Body> row) {
        return page(list, in.readUnsignedInt(), in.readUnsignedByte(), row);
    }

    static <T> Body page(List<T> list, long start, int length, Function<T, Body> row) {
        int from = (int) Math.min(list.size(), Math.max(0, start - 1)), to = Math.min(list.size(), from + length);
        Body body = new Body().u16(Math.max(0, to - from));
        for (int i = from; i < to; i++) {
            body.rec(row.apply(list.get(i)));
        }
        return body;
    }

    private static void follow(StandInServer s, Channel ch, User me, long id, boolean on) {
        User u = s.user(id);
        boolean ok = me != null && u != null && u != me;
        boolean changed = ok && (on ? me.follows.add(id) : me.follows.remove(id));
        send(ch, on ? 12002 : 12005, new Body().u8(ok ? 1 : 0).u32(id).u8(relation(me, u)));
        if (changed) {
            for (Channel c : s.channelsOf(u)) {
                send(c, on ? 12003 : 12006, new Body().u32(me.id));
            }
        }
    }

    /** The other user as the app's relation codes see them from me: 1 I follow, 2 follows me, 3 both. */
    static int relation(User me, User other) {
        if (me == null || other == null) {
            return 0;
        }
        if (me.blocks.contains(other.id)) {
            return 4;
        }
        return (me.follows.contains(other.id) ? 1 : 0) + (other.follows.contains(me.id) ? 2 : 0);
    }

    static String fileUrl(String name) {
        return "http://" + StandInServer.host() + ":" + StandInServer.port("live.http.port", 8080) + "/files/" + name;
    }

    static long fans(StandInServer s, User u) {
        return s.usersByAccount.values().stream().filter(o -> o.follows.contains(u.id)).count();
    }
}
