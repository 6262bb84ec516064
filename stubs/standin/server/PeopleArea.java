// Part of the stand-in for the app's own server (see StandInServer): me, profile and people (issue 12): profile, photos, fans and follows, other users, settings.
package standin.server;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.User;

import static standin.server.StandInServer.send;

final class PeopleArea {
    private PeopleArea() {
    }

    static void install(StandInServer s) {
        // 10021 another user's info, in the order OtherUserInfoResponse.parseBody reads it; result 0 for no such user.
        s.mainHandlers.put(10021, (ch, me, in) -> {
            long id = in.readUnsignedInt();
            User u = s.user(id);
            User shown = u == null ? new User() : u;
            shown.id = id;
            StandInServer.Room room = s.rooms.stream().filter(r -> r.anchorId == id).findFirst().orElse(null);
            send(ch, 10021, new Body().u16(u == null ? 0 : 1).u32(id).u16(shown.level).u16(0).u16(0).str(shown.nick)
                    .str(shown.avatar).str("").u8(shown.sex).u32(0).u32(0).u32(shown.giveDonate).u32(shown.follows.size())
                    .u32(fans(s, shown)).str(shown.desc).str("").str(shown.birthday).str(shown.location1).str(shown.location2)
                    .u16(0).u32(0).u8(relation(me, shown)).u8(room == null ? 0 : 1).str("tx" + id).u8(0).str("")
                    .u32(0).u32(0).u8(0).u8(shown.certState).u32(room == null ? 0 : room.productId));
        });
        // 12002 follow and 12005 unfollow: {ret, userId, relation}; the followed user is told of a new (12003)
        // or lost (12006) fan.
        s.mainHandlers.put(12002, (ch, me, in) -> follow(s, ch, me, in.readUnsignedInt(), true));
        s.mainHandlers.put(12005, (ch, me, in) -> follow(s, ch, me, in.readUnsignedInt(), false));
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
    }

    /** The users that pass the test, by id. */
    static List<User> sorted(StandInServer s, Predicate<User> test) {
        return s.usersByAccount.values().stream().filter(test).sorted(Comparator.comparingLong(u -> u.id))
                .collect(Collectors.toList());
    }

    /** The rows from a request's {u32 startIndex (from 1), u8 length} as a counted array. */
    static Body page(List<User> list, ByteBuf in, Function<User, Body> row) {
        int from = (int) Math.max(0, in.readUnsignedInt() - 1), to = Math.min(list.size(), from + in.readUnsignedByte());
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
        return (me.follows.contains(other.id) ? 1 : 0) + (other.follows.contains(me.id) ? 2 : 0);
    }

    static long fans(StandInServer s, User u) {
        return s.usersByAccount.values().stream().filter(o -> o.follows.contains(u.id)).count();
    }
}
