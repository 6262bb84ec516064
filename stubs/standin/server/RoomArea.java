// Part of the stand-in for the app's own server (see StandInServer): the live room (issue 7): watch, chat, gifts, red packets, user card, management, share.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        installRedPackets(s);
    }

    Room roomOfProduct(long productId) {
        for (Room r : s.rooms) {
            if (r.productId == productId) {
                return r;
            }
        }
        return null;
    }

    /**
     * A user's red packet (times in seconds): status 1 usable, 3 used, 4 expired; level 4 and 5 hide the amount.
     * (Written by the wallet helper for My red packets, issue 11, before the room's red packets were in.)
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
                }
            }
            StandInServer.send(ch, 11202, new Body().u8(ret).str(p == null ? "" : p.name).u16(p == null ? 0 : p.amount));
            if (ret == 1) {
                StandInServer.send(ch, 11013, WalletArea.balances(user));
            }
        });
    }
}
