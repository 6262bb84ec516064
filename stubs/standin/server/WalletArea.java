// Part of the stand-in for the app's own server (see StandInServer): the wallet (issue 11): recharge, diamonds, bill, red packets, invitations, withdrawal.
package standin.server;

import static standin.server.StandInServer.send;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.live.gift.ByteCodec;
import io.netty.channel.Channel;
import standin.pay.PayService;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.Entry;
import standin.server.StandInServer.User;

final class WalletArea {
    private static final AtomicLong ORDERS = new AtomicLong();

    private WalletArea() {
    }

    static void install(StandInServer s) {
        // A recharge order: platform 3 is WeChat Pay, 5 Alipay; money is the diamonds bought, a yuan each.
        s.mainHandlers.put(15000, (ch, user, in) -> {
            int platform = in.readUnsignedShort();
            long productId = in.readUnsignedInt();
            ByteCodec.readString(in);
            in.readUnsignedInt();
            ByteCodec.readString(in);
            long money = in.readUnsignedInt();
            if (user == null || (platform != 3 && platform != 5) || money <= 0) {
                send(ch, 15001, new Body().u8(0));
                return;
            }
            String order = "R" + user.id + "-" + ORDERS.incrementAndGet();
            PayService.open(order, () -> paid(s, user, platform, productId, order, money));
            String payment = platform == 5
                    ? "out_trade_no=\"" + order + "\"&subject=\"" + money + "钻石\"&total_fee=\"" + money + "\""
                    : "{\"prepayid\":\"" + order + "\",\"package\":\"Sign=WXPay\",\"timestamp\":\"" + System.currentTimeMillis() / 1000L + "\"}";
            send(ch, 15000, new Body().u16(platform).u32(productId).str(order).str(payment));
        });
        // The bill, newest first, a page (from 1) of the given size: income is what came in (recharges, gifts
        // received, with the giver's name), spending what went out (gifts given, draw entries) with no red packet.
        s.mainHandlers.put(11206, (ch, user, in) -> {
            Body body = new Body();
            List<Entry> page = page(s, user, in.readUnsignedByte(), in.readUnsignedByte(), true);
            body.u16(page.size());
            for (Entry e : page) {
                User from = e.kind.equals("gift") ? s.user(e.userId) : null;
                body.rec(new Body().str(e.title).u32(e.time).str(from == null ? "" : from.nick).u32(e.amount));
            }
            send(ch, 11206, body);
        });
        s.mainHandlers.put(11207, (ch, user, in) -> {
            Body body = new Body();
            List<Entry> page = page(s, user, in.readUnsignedByte(), in.readUnsignedByte(), false);
            body.u16(page.size());
            for (Entry e : page) {
                body.rec(new Body().str(e.title).u32(e.time).u32(0).u32(e.amount));
            }
            send(ch, 11207, body);
        });
        s.mainHandlers.put(11013, (ch, user, in) -> {
            if (user != null) {
                send(ch, 11013, balances(user));
            }
        });
    }

    /** The payment service's notice of a paid order: the diamonds go in, the ledger records it, the app hears of it. */
    private static void paid(StandInServer s, User user, int platform, long productId, String order, long money) {
        synchronized (user) {
            user.diamond += money;
        }
        record(s, user.id, 0, "payment", money, platform == 5 ? "支付宝充值" : "微信充值");
        for (Channel ch : s.channelsOf(user)) {
            send(ch, 15003, new Body().u32(productId).str(order));
            send(ch, 11013, balances(user));
        }
    }

    /** 11013: the user's diamonds (type 3), gifts given (12) and charged points (13). */
    static Body balances(User u) {
        return new Body().u16(3).rec(new Body().u8(3).u32(u.diamond)).rec(new Body().u8(12).u32(u.giveDonate))
                .rec(new Body().u8(13).u32(u.chargeFen));
    }

    /** One page of the user's income or spending in the ledger, newest first. */
    private static List<Entry> page(StandInServer s, User user, int index, int size, boolean income) {
        List<Entry> mine = new ArrayList<>();
        for (Entry e : s.ledger) {
            boolean in = e.kind.equals("payment") && e.userId == user.id || e.kind.equals("gift") && e.otherId == user.id;
            boolean out = (e.kind.equals("gift") || e.kind.equals("entry")) && e.userId == user.id;
            if (income ? in : out) {
                mine.add(0, e);
            }
        }
        int from = Math.min(mine.size(), Math.max(0, index - 1) * size);
        return mine.subList(from, Math.min(mine.size(), from + size));
    }

    static Entry record(StandInServer s, long userId, long otherId, String kind, long amount, String title) {
        Entry e = new Entry();
        e.userId = userId;
        e.otherId = otherId;
        e.kind = kind;
        e.amount = amount;
        e.title = title;
        s.ledger.add(e);
        return e;
    }
}
