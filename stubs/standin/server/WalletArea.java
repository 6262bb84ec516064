// Part of the stand-in for the app's own server (see StandInServer): the wallet: recharge, diamonds, bill, red packets, invitations, withdrawal.
package standin.server;

import static standin.server.StandInServer.send;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.live.gift.ByteCodec;
import io.netty.channel.Channel;
import standin.pay.PayService;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.Entry;
import standin.server.StandInServer.User;

/**
 * Diamonds are bought a yuan each. A user who invited others earns {@link #RATIO} percent of what they recharge;
 * those earnings (kept in fen) are withdrawn to an Alipay account or exchanged for diamonds.
 */
final class WalletArea {
    static final int RATIO = 10;
    private static final AtomicLong ORDERS = new AtomicLong();
    /** Ledger kinds that put diamonds in (recharges, room red packets claimed, red packets used, prizes taken as gold) or take them out. */
    private static final List<String> IN = List.of("payment", "claim", "coupon", "gold"), OUT = List.of("gift", "redpacket", "barrage");

    /** A user another brought in (time in seconds), and the commission earned from them so far, in fen. */
    public static class Invite {
        public long inviterId, inviteeId, time, income;
    }

    /** An exchange offer: earnings in yuan for diamonds. */
    public static class Offer {
        public long itemId, money, diamonds;
    }

    private final StandInServer s;
    private final List<Invite> invites = new CopyOnWriteArrayList<>();
    private final List<Offer> offers = new CopyOnWriteArrayList<>();
    /** The Alipay account and name each user withdraws to, by user id. */
    private final Map<Long, String[]> accounts = new ConcurrentHashMap<>();

    private WalletArea(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        WalletArea w = new WalletArea(s);
        s.loaders.put("invite", r -> w.invites.add(StandInServer.fill(new Invite(), r)));
        s.loaders.put("offer", r -> w.offers.add(StandInServer.fill(new Offer(), r)));
        // A recharge order: platform 3 is WeChat Pay, 5 Alipay; money is the diamonds bought.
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
            PayService.open(order, () -> w.paid(user, platform, productId, order, money));
            String payment = platform == 5
                    ? "out_trade_no=\"" + order + "\"&subject=\"" + money + "钻石\"&total_fee=\"" + money + "\""
                    : "{\"prepayid\":\"" + order + "\",\"package\":\"Sign=WXPay\",\"timestamp\":\"" + System.currentTimeMillis() / 1000L + "\"}";
            send(ch, 15000, new Body().u16(platform).u32(productId).str(order).str(payment));
        });
        s.mainHandlers.put(11013, (ch, user, in) -> send(ch, 11013, balances(user)));
        // The bill, newest first, a page (from 1) of the given size: income is the diamonds that came in and the gifts
        // received (with the giver's name), spending the diamonds that went out, with no red packet taken off.
        s.mainHandlers.put(11206, (ch, user, in) -> {
            List<Entry> page = w.bill(user, in.readUnsignedByte(), in.readUnsignedByte(), true);
            Body body = new Body().u16(page.size());
            for (Entry e : page) {
                User from = e.kind.equals("gift") ? s.user(e.userId) : null;
                body.rec(new Body().str(e.title).u32(e.time).str(from == null ? "" : from.nick).u32(e.amount));
            }
            send(ch, 11206, body);
        });
        s.mainHandlers.put(11207, (ch, user, in) -> {
            List<Entry> page = w.bill(user, in.readUnsignedByte(), in.readUnsignedByte(), false);
            Body body = new Body().u16(page.size());
            for (Entry e : page) {
                body.rec(new Body().str(e.title).u32(e.time).u32(0).u32(e.amount));
            }
            send(ch, 11207, body);
        });
        // Who gave the user gifts, most first, from a start (from 1), with the total the user was given.
        s.mainHandlers.put(13001, (ch, user, in) -> {
            long start = in.readLong();
            int length = in.readUnsignedShort();
            Map<Long, Long> given = new LinkedHashMap<>();
            s.ledger.stream().filter(e -> e.kind.equals("gift") && e.otherId == user.id).forEach(e -> given.merge(e.userId, e.amount, Long::sum));
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(given.entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map.Entry<Long, Long>> page = slice(ranked, start - 1, length);
            Body body = new Body().u32(given.values().stream().mapToLong(Long::longValue).sum()).u16(page.size());
            for (Map.Entry<Long, Long> g : page) {
                User u = s.user(g.getKey());
                body.rec(new Body().u32(g.getValue()).u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.level).u8(0).u8(u.certState));
            }
            send(ch, 13001, body);
        });
        // The user's diamonds in and out, newest first, from an index (from 1).
        s.mainHandlers.put(11021, (ch, user, in) -> {
            long index = in.readUnsignedInt();
            int length = in.readUnsignedByte();
            List<Entry> mine = new ArrayList<>();
            for (Entry e : s.ledger) {
                if (e.userId == user.id && (IN.contains(e.kind) || OUT.contains(e.kind))) {
                    mine.add(0, e);
                }
            }
            List<Entry> page = slice(mine, index - 1, length);
            Body body = new Body().u16(page.size());
            for (Entry e : page) {
                body.rec(new Body().u32(e.time).u32(OUT.contains(e.kind) ? -e.amount : e.amount).str(e.title));
            }
            send(ch, 11021, body);
        });
        // Exchange: the offers, then one taken with the user's earnings.
        s.mainHandlers.put(16001, (ch, user, in) -> {
            Body body = new Body().u16(w.offers.size());
            for (Offer o : w.offers) {
                body.rec(new Body().u16(o.itemId).u32(o.money).u32(o.diamonds));
            }
            send(ch, 16001, body);
        });
        s.mainHandlers.put(11020, (ch, user, in) -> {
            int item = in.readUnsignedShort();
            Offer offer = w.offers.stream().filter(o -> o.itemId == item).findFirst().orElse(null);
            synchronized (user) {
                if (offer == null || w.earnings(user.id) < offer.money * 100) {
                    send(ch, 11020, new Body().u8(0).u32(0).u32(0));
                    return;
                }
                user.diamond += offer.diamonds;
                record(s, user.id, 0, "exchange", offer.money * 100, offer.diamonds + "钻石");
            }
            send(ch, 11020, new Body().u8(1).u32(offer.money).u32(offer.diamonds));
            send(ch, 11013, balances(user));
        });
        s.httpHandlers.put("incomeStatisticsUrl", p -> {
            long id = Long.parseLong(p.get("user_id"));
            long total = w.invitesOf(id).stream().mapToLong(i -> i.income).sum();
            return json("accumulated_income", total / 100.0, "income_balance", w.earnings(id) / 100.0, "income_ratio", RATIO);
        });
        s.httpHandlers.put("incomeListUrl", p -> {
            List<Invite> mine = w.invitesOf(Long.parseLong(p.get("user_id")));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Invite i : page(mine, p)) {
                User u = s.user(i.inviteeId);
                items.add(map("nickname", u.nick, "avatar", u.avatar, "invite_time", i.time * 1000, "income_amount", i.income / 100.0));
            }
            return json("incomeList", map("totalCount", mine.size(), "items", items));
        });
        // Income from each invitee (type 0), then money paid out: withdrawals (1) and exchanges (2).
        s.httpHandlers.put("incomeDetailListUrl", p -> {
            long id = Long.parseLong(p.get("user_id"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Invite i : w.invitesOf(id)) {
                User u = s.user(i.inviteeId);
                all.add(map("nickname", u.nick, "avatar", u.avatar, "time", String.valueOf(i.time * 1000), "type", 0, "amount_money", i.income / 100.0));
            }
            for (Entry e : s.ledger) {
                if (e.userId == id && (e.kind.equals("withdraw") || e.kind.equals("exchange"))) {
                    all.add(map("nickname", e.title, "avatar", "", "time", String.valueOf(e.time * 1000),
                            "type", e.kind.equals("withdraw") ? 1 : 2, "amount_money", e.amount / 100.0));
                }
            }
            all.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("time")), Long.parseLong((String) a.get("time"))));
            return json("detailList", map("totalCount", all.size(), "items", page(all, p)));
        });
        s.httpHandlers.put("getInviteAlipayInfoUrl", p -> {
            String[] account = w.accounts.get(Long.parseLong(p.get("user_id")));
            return json("name", account == null ? "" : account[1]);
        });
        // Keeps the account and pays the whole balance out to it.
        s.httpHandlers.put("inviteAlipayInfoUrl", p -> {
            User user = s.user(Long.parseLong(p.get("user_id")));
            String account = p.getOrDefault("alipay_account", "").trim();
            String name = p.getOrDefault("name", "").trim();
            if (user == null || account.isEmpty() || name.isEmpty()) {
                return "{\"code\":1}";
            }
            w.accounts.put(user.id, new String[]{account, name});
            synchronized (user) {
                long balance = w.earnings(user.id);
                if (balance > 0) {
                    record(s, user.id, 0, "withdraw", balance, "支付宝 " + account);
                }
            }
            return "{\"code\":0}";
        });
    }

    /** The payment service's notice of a paid order: the diamonds go in, the inviter earns, the app hears of it. */
    private void paid(User user, int platform, long productId, String order, long money) {
        synchronized (user) {
            user.diamond += money;
        }
        record(s, user.id, 0, "payment", money, platform == 5 ? "支付宝充值" : "微信充值");
        for (Invite i : invites) {
            if (i.inviteeId == user.id) {
                i.income += money * RATIO;
            }
        }
        for (Channel ch : s.channelsOf(user)) {
            send(ch, 15003, new Body().u32(productId).str(order));
            send(ch, 11013, balances(user));
        }
    }

    private List<Invite> invitesOf(long inviterId) {
        List<Invite> mine = new ArrayList<>();
        for (Invite i : invites) {
            if (i.inviterId == inviterId) {
                mine.add(0, i);
            }
        }
        return mine;
    }

    /** Commission earned less what was withdrawn or exchanged, in fen. */
    private long earnings(long userId) {
        long total = invitesOf(userId).stream().mapToLong(i -> i.income).sum();
        for (Entry e : s.ledger) {
            if (e.userId == userId && (e.kind.equals("withdraw") || e.kind.equals("exchange"))) {
                total -= e.amount;
            }
        }
        return total;
    }

    /** One page of the user's income or spending in the ledger, newest first. */
    private List<Entry> bill(User user, int index, int size, boolean income) {
        List<Entry> mine = new ArrayList<>();
        for (Entry e : s.ledger) {
            boolean in = IN.contains(e.kind) && e.userId == user.id || e.kind.equals("gift") && e.otherId == user.id;
            boolean out = OUT.contains(e.kind) && e.userId == user.id;
            if (income ? in : out) {
                mine.add(0, e);
            }
        }
        return page(mine, index, size);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        return page(all, Integer.parseInt(p.get("pageIndex")), Integer.parseInt(p.get("pageSize")));
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        return slice(all, (long) (index - 1) * size, size);
    }

    private static <T> List<T> slice(List<T> all, long from, int size) {
        int start = (int) Math.max(0, Math.min(all.size(), from));
        return all.subList(start, Math.min(all.size(), start + size));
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

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** A code-0 reply with these fields. */
    private static String json(Object... pairs) {
        Map<String, Object> m = map("code", 0);
        m.putAll(map(pairs));
        return new Gson().toJson(m);
    }
}
