// Part of the stand-in for the app's own server (see StandInServer): messages, notices and private chat.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.live.gift.ByteCodec;
import io.netty.channel.Channel;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.User;

/**
 * Keeps the notices (12020 by id, 12021 pushed) and the private lines between users (12031 in, 12033 out).
 * A line or a user's own notice is held until its user is signed in, then handed on once; a notice to user 0
 * is for everyone and is fetched by id. The state is the process's, as one stand-in runs per process.
 */
public final class MessageArea {

    /** A notice or a private line. For a notice, from is its type (101 system, 102 anchor, 103 recharge, 104 withdraw). */
    public static class Note {
        public long id, to, from, time = System.currentTimeMillis() / 1000L;
        public String name = "", content = "";
        public volatile boolean delivered;
    }

    public static final List<Note> notices = new CopyOnWriteArrayList<>();
    public static final List<Note> lines = new CopyOnWriteArrayList<>();
    private static final AtomicLong nextId = new AtomicLong(1);

    private MessageArea() {
    }

    static void install(StandInServer s) {
        s.loaders.put("notice", r -> {
            Note n = StandInServer.fill(new Note(), r);
            n.id = nextId.getAndIncrement();
            notices.add(n);
        });
        // 12020: the notices for everyone newer than the client's last id, then what waited for this user.
        s.mainHandlers.put(12020, (ch, user, in) -> {
            if (user == null) {
                return;
            }
            long beginId = in.readLong();
            List<Note> out = new ArrayList<>();
            for (Note n : notices) {
                if (n.to == 0 ? n.id > beginId : n.to == user.id && !n.delivered) {
                    n.delivered |= n.to != 0;
                    out.add(n);
                }
            }
            Body body = new Body().u16(out.size());
            out.forEach(n -> body.rec(notice(n)));
            StandInServer.send(ch, 12020, body);
            deliver(s, user);
        });
        // 12031: a line to another user; the sender gets the stored copy, the other user gets it as 12033.
        s.mainHandlers.put(12031, (ch, user, in) -> {
            int clientId = (int) in.readUnsignedInt();
            User target = s.user(in.readLong());
            String content = ByteCodec.readString(in);
            int relation = PeopleArea.relation(user, target);
            Note line = new Note();
            // Refused to or from a user on the other's black list (4: the sender blocked the target).
            boolean ok = user != null && target != null && target != user && !content.trim().isEmpty() && relation != 4
                    && !target.blocks.contains(user.id);
            if (ok) {
                line.id = nextId.getAndIncrement();
                line.from = user.id;
                line.to = target.id;
                line.content = content;
                lines.add(line);
            }
            StandInServer.send(ch, 12031, new Body().u8(ok ? 1 : 0).u16(clientId).u32(line.time).str(content).u8(relation));
            if (ok) {
                deliver(s, target);
            }
        });
    }

    /** Adds a notice (to 0: everyone) and pushes it as 12021 to whoever it is for and is signed in. */
    public static Note notice(StandInServer s, long to, int type, String name, String content) {
        Note n = new Note();
        n.id = nextId.getAndIncrement();
        n.to = to;
        n.from = type;
        n.name = name;
        n.content = content;
        notices.add(n);
        s.sessions.forEach((ch, u) -> {
            if (to == 0 || u.id == to) {
                n.delivered |= to != 0;
                StandInServer.send(ch, 12021, notice(n));
                unread(ch, u);
            }
        });
        return n;
    }

    /** A message from the server shown as a dialog (10030); result 2 ends the session on the client. */
    public static void tell(StandInServer s, long userId, int result, String msg) {
        for (Channel ch : s.channelsOf(s.user(userId))) {
            StandInServer.send(ch, 10030, new Body().u8(result).str(msg));
        }
    }

    /** A short tip of a module (11205), shown as a toast. */
    public static void tip(StandInServer s, long userId, int module, String text) {
        for (Channel ch : s.channelsOf(s.user(userId))) {
            StandInServer.send(ch, 11205, new Body().u16(module).str(text));
        }
    }

    /**
     * A won order (11101): kind 1 takes a card, 2 is paid out at once, any other is sent to an address;
     * a user on the black list gets the order closed. Pushed to the user's sessions.
     */
    public static void prize(StandInServer s, long userId, long orderId, long goodsId, String name, int kind, boolean black) {
        for (Channel ch : s.channelsOf(s.user(userId))) {
            StandInServer.send(ch, 11101, new Body().str(name).u32(orderId >>> 32).u32(orderId).u32(goodsId).str(name)
                    .u8(kind).u8(black ? 1 : 0));
        }
    }

    /** Hands the user's waiting lines on, one 12033 per sender, and the new unread total (11204). */
    static synchronized void deliver(StandInServer s, User user) {
        List<Channel> channels = s.channelsOf(user);
        if (channels.isEmpty()) {
            return;
        }
        Map<Long, List<Note>> bySender = new LinkedHashMap<>();
        for (Note line : lines) {
            if (line.to == user.id && !line.delivered) {
                line.delivered = true;
                bySender.computeIfAbsent(line.from, k -> new ArrayList<>()).add(line);
            }
        }
        bySender.forEach((from, list) -> {
            User sender = s.user(from);
            for (Channel ch : channels) {
                Body body = new Body().u32(from).str(sender.nick).str(sender.avatar).u8(PeopleArea.relation(user, sender)).u16(list.size());
                list.forEach(line -> body.rec(new Body().u32(line.time).str(line.content)));
                StandInServer.send(ch, 12033, body.u8(0).u8(sender.certState));
            }
        });
        if (!bySender.isEmpty()) {
            channels.forEach(ch -> unread(ch, user));
        }
    }

    /** 11204 type 1: how many lines and notices of the user's own have reached the user. */
    static void unread(Channel ch, User user) {
        long count = lines.stream().filter(l -> l.to == user.id && l.delivered).count()
                + notices.stream().filter(n -> n.to == user.id && n.delivered).count();
        StandInServer.send(ch, 11204, new Body().u8(1).u16(count));
    }

    private static Body notice(Note n) {
        return new Body().u32(n.id >>> 32).u32(n.id).u32(n.from).str(n.name).u32(n.time).str(n.content);
    }
}
