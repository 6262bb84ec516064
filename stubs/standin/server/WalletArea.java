// Part of the stand-in for the app's own server (see StandInServer): the wallet (issue 11): recharge, diamonds, bill, red packets, invitations, withdrawal.
package standin.server;

import static standin.server.StandInServer.send;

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
