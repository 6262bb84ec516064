// Part of the stand-in for the app's own server (see StandInServer): prizes: delivery address, redeem for gold or a card, give to a friend.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.live.gift.ByteCodec;
import standin.server.DrawArea.Issue;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.User;

/**
 * The prizes of DrawArea's draws as their holders take them: goods are shipped to a delivery address (and
 * marked shipped shipDelayMs later, for the holder to confirm), a card is taken as its card or as gold, and a
 * prize not yet taken can be given to a friend, who then holds it. Each prize is taken once.
 */
public final class PrizeArea {

    /** A delivery address; its id is its number among the user's (a byte on the wire). */
    public static class Address {
        public int id;
        public String name, phone, address;
    }

    /** A user's addresses by user id, the first the default. */
    public final Map<Long, List<Address>> addresses = new ConcurrentHashMap<>();
    /** How long goods wait to be shipped once their address is in. */
    public volatile long shipDelayMs = 60_000L;
    private final StandInServer s;
    private final Timer timer = new Timer("prizes", true);

    private PrizeArea(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        PrizeArea a = new PrizeArea(s);
        s.prizes = a;
        // 11032: the user's addresses {id:B, name, phone, address}.
        s.mainHandlers.put(11032, (ch, user, in) -> {
            List<Address> list = a.of(user);
            Body body = new Body().u16(list.size());
            list.forEach(x -> body.rec(new Body().u8(x.id).str(x.name).str(x.phone).str(x.address)));
            StandInServer.send(ch, 11032, body);
        });
        // 11033 {id:B (0 new), name, phone, address}: saves the address → {ret:B} 1 saved, 0 not (a blank field,
        // an unknown id or a tenth address).
        s.mainHandlers.put(11033, (ch, user, in) -> {
            int id = in.readUnsignedByte();
            String name = ByteCodec.readString(in), phone = ByteCodec.readString(in), address = ByteCodec.readString(in);
            StandInServer.send(ch, 11033, new Body().u8(a.save(user, id, name, phone, address) ? 1 : 0));
        });
        // 11034 {id:B}: deletes the address → {ret:B} 1 deleted, 0 no such address.
        s.mainHandlers.put(11034, (ch, user, in) -> {
            int id = in.readUnsignedByte();
            StandInServer.send(ch, 11034, new Body().u8(a.of(user).removeIf(x -> x.id == id) ? 1 : 0));
        });
        // 11035: the default address {id:B (0 none), name, phone, address}.
        s.mainHandlers.put(11035, (ch, user, in) -> {
            List<Address> list = a.of(user);
            Address x = list.isEmpty() ? new Address() : list.get(0);
            StandInServer.send(ch, 11035, new Body().u8(x.id).str(x.name).str(x.phone).str(x.address));
        });
        s.httpHandlers.put("submitOrderAddressUrl", a::ship);
        s.httpHandlers.put("EXCHANGE_INFO_URL", p -> {
            Issue i = s.draws.issue(Long.parseLong(p.getOrDefault("orderId", "0")));
            return i == null ? "{\"code\":1}" : DrawArea.json(DrawArea.obj("code", 0, "gold", i.product.price, "goodsImg", i.product.img));
        });
        s.httpHandlers.put("EXCHANGE_GOLD_URL", p -> s.draws.takeAsGold(s.draws.prizeOf(p.get("orderId"), p.get("userId")), 1));
        s.httpHandlers.put("EXCHANGE_CARD_URL", a::takeCard);
        s.httpHandlers.put("batchTransferUrl", a::give);
    }

    List<Address> of(User user) {
        return addresses.computeIfAbsent(user.id, u -> new CopyOnWriteArrayList<>());
    }

    synchronized boolean save(User user, int id, String name, String phone, String address) {
        List<Address> list = of(user);
        if (name.isBlank() || phone.isBlank() || address.isBlank() || id == 0 && list.size() >= 10) {
            return false;
        }
        Address x = list.stream().filter(o -> o.id == id).findFirst().orElse(null);
        if (x == null) {
            if (id != 0) {
                return false;
            }
            x = new Address();
            x.id = list.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
            list.add(x);
        }
        x.name = name;
        x.phone = phone;
        x.address = address;
        return true;
    }

    /**
     * submitOrderAddressUrl: goods won (or given) go to the address; they ship shipDelayMs later. Code 0 with the
     * bonus as giveCoin; code 1 for a prize the user doesn't hold, that is no goods, or was taken already.
     */
    private synchronized String ship(Map<String, String> p) {
        Issue i = s.draws.prizeOf(p.get("orderId"), p.get("userId"));
        String tel = p.getOrDefault("tel", ""), name = p.getOrDefault("realName", ""), address = p.getOrDefault("address", "");
        if (i == null || i.product.kind != 0 || i.prizeState != -1 || tel.isBlank() || name.isBlank() || address.isBlank()) {
            return "{\"code\":1}";
        }
        i.prizeState = 0;
        i.address = name + " " + tel + " " + address;
        User holder = i.toUser == null ? i.winner : i.toUser;
        holder.chargeFen += i.product.bonus;
        DrawArea.balance(s, holder);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                i.prizeState = 1;
            }
        }, shipDelayMs);
        return DrawArea.json(DrawArea.obj("code", 0, "delayHour", 0, "giveCoin", i.product.bonus));
    }

    /** EXCHANGE_CARD_URL: a card prize is taken as its card (code 0 with the card), once (then code 3). */
    private synchronized String takeCard(Map<String, String> p) {
        Issue i = s.draws.prizeOf(p.get("orderId"), p.get("userId"));
        if (i == null || i.product.kind != 1) {
            return "{\"code\":1}";
        }
        if (i.prizeState != -1) {
            return "{\"code\":3}";
        }
        i.prizeState = 2;
        i.deliverMethod = 5;
        User holder = i.toUser == null ? i.winner : i.toUser;
        holder.chargeFen += i.product.bonus;
        DrawArea.balance(s, holder);
        return DrawArea.json(DrawArea.obj("code", 0, "error", "", "desc", i.product.usage, "delayHour", 0,
                "giveCoin", i.product.bonus, "cards", DrawArea.cardsOf(i)));
    }

    /**
     * batchTransferUrl: the giver's prizes not yet taken (nor given before) go to the receiver. All or none:
     * code 1 if any of them can't be given, or the receiver is the giver or unknown.
     */
    private synchronized String give(Map<String, String> p) {
        User from = s.user(Long.parseLong(p.getOrDefault("transfer_user_id", "0")));
        User to = s.user(Long.parseLong(p.getOrDefault("receive_user_id", "0")));
        List<Map<String, Object>> infos = new Gson().fromJson(p.getOrDefault("transferInfos", "[]"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        List<Issue> prizes = new ArrayList<>();
        for (Map<String, Object> info : infos) {
            Issue i = s.draws.prizeOf(String.valueOf(((Number) info.get("orderId")).longValue()), String.valueOf(from == null ? 0 : from.id));
            if (i == null || i.toUser != null || i.prizeState != -1) {
                return "{\"code\":1}";
            }
            prizes.add(i);
        }
        if (to == null || to == from || prizes.isEmpty()) {
            return "{\"code\":1}";
        }
        prizes.forEach(i -> i.toUser = to);
        return "{\"code\":0,\"giveCoin\":0}";
    }
}
