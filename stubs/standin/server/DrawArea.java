// Part of the stand-in for the app's own server (see StandInServer): prize draws: box office, winners, leaderboards, my draws.
package standin.server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import standin.server.StandInServer.Body;
import standin.server.StandInServer.Entry;
import standin.server.StandInServer.User;

/**
 * Products sold in draws. Each issue of a product sells its pieces as the numbers 10000001 upward, in the
 * order they are bought (a gift in the product's room buys them: {@link #join}). When the last number is
 * sold the lucky number is fixed by the rule the count page shows (the issue's entry times of day, summed,
 * modulo the pieces, plus 10000001), the holder of that number wins once the countdown ends, and the next
 * issue opens. Entries and prizes go into the server's ledger ("entry", "prize"), which the rankings read.
 */
public final class DrawArea {

    public static final long FIRST = 10000001L;

    /**
     * A product sold in draws; kind says how its prize is taken: 0 goods sent to an address, 1 a card (or its
     * worth in gold), 2 gold. Taking the prize also gives the bonus (charge_fen); usage is a card's instructions.
     */
    public static class Product {
        public long id, price, pieces, kind, bonus;
        public String name = "", img = "", usage = "";
        public Issue open;
        int issueCount;
    }

    /** The numbers first .. first + count - 1 of an issue, bought by a user at a time in milliseconds. */
    public static class Join {
        public final User user;
        public final long count, time, first;

        Join(User user, long count, long time, long first) {
            this.user = user;
            this.count = count;
            this.time = time;
            this.first = first;
        }
    }

    /** One issue of a product, and once drawn, its prize (taken as PrizeArea records). */
    public static class Issue {
        public final long id;
        public final Product product;
        public final List<Join> joins = new CopyOnWriteArrayList<>();
        public long sold, sum, luckyNum, drawAt;
        public User winner;
        /** The prize: -1 not taken, 0 to be shipped, 1 shipped, 2 received. */
        public int prizeState = -1;
        /** How the prize was taken: 0 shipped to an address, 3 gold, 5 a card. */
        public int deliverMethod;
        /** The friend the prize was given to, or null. */
        public User toUser;
        public String address = "";

        Issue(long id, Product product) {
            this.id = id;
            this.product = product;
        }

        /** 1 selling, 2 sold out and counting down to the draw, 3 drawn. */
        public int state() {
            return sold < product.pieces ? 1 : winner == null ? 2 : 3;
        }

        /** How many numbers the user holds in this issue. */
        public long countOf(User u) {
            return joins.stream().filter(j -> j.user == u).mapToLong(j -> j.count).sum();
        }
    }

    final StandInServer s;
    public final Map<Long, Product> products = new LinkedHashMap<>();
    /** Every issue, oldest first. */
    public final List<Issue> issues = new CopyOnWriteArrayList<>();
    /** How long a sold-out issue counts down before its draw. */
    public volatile long drawDelayMs = 180_000L;
    private final Timer timer = new Timer("draws", true);

    private DrawArea(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        DrawArea d = new DrawArea(s);
        s.draws = d;
        s.loaders.put("product", r -> d.add(StandInServer.fill(new Product(), r)));
        // An entry of the starting state: count numbers of a product bought "ago" seconds before the start.
        s.loaders.put("entry", r -> d.join(s.user(Long.parseLong(r.get("userId"))), Long.parseLong(r.get("productId")),
                Long.parseLong(r.get("count")), System.currentTimeMillis() - 1000L * Long.parseLong(r.get("ago"))));
        s.mainHandlers.put(13401, (ch, user, in) -> {
            Product p = d.products.get(in.readUnsignedInt());
            List<Issue> list = p == null ? List.of() : d.issuesOf(i -> i.product == p);
            Body body = new Body().u32(p == null ? 0 : p.id).u16(list.size());
            list.forEach(i -> body.rec(u64(new Body(), i.id).u8(i.state())));
            StandInServer.send(ch, 13401, body);
        });
        s.mainHandlers.put(13402, (ch, user, in) -> {
            long productId = in.readUnsignedInt();
            Issue i = d.issue(in.readLong());
            long start = in.readUnsignedInt();
            StandInServer.send(ch, 13402, d.issueDetail(productId, i, user, start));
        });
        s.mainHandlers.put(13403, (ch, user, in) -> StandInServer.send(ch, 13403, d.productRank(in.readUnsignedInt(), in.readUnsignedInt())));
        s.mainHandlers.put(13250, (ch, user, in) -> {
            long productId = in.readUnsignedInt();
            long issueId = in.readLong();
            Issue i = d.issue(issueId);
            List<Long> numbers = new ArrayList<>();
            for (Join j : i == null ? List.<Join>of() : i.joins) {
                for (long n = 0; j.user == user && n < j.count; n++) {
                    numbers.add(j.first + n);
                }
            }
            Body body = u64(new Body().u32(productId), issueId).u16(numbers.size());
            numbers.forEach(n -> body.rec(new Body().u32(n)));
            StandInServer.send(ch, 13250, body);
        });
        s.mainHandlers.put(13405, (ch, user, in) -> {
            List<Issue> mine = d.issuesOf(i -> i.state() != 3 && i.countOf(user) > 0);
            List<Issue> page = page(mine, in.readUnsignedInt(), in.readUnsignedInt());
            Body body = new Body().u32(mine.size()).u16(page.size());
            page.forEach(i -> body.rec(u64(new Body(), i.id).u32(d.roomOf(i.product)).u32(i.product.id).str(i.product.name)
                    .str(i.product.img).u32(i.countOf(user)).u32(i.product.pieces).u32(i.sold)));
            StandInServer.send(ch, 13405, body);
        });
        s.mainHandlers.put(13406, (ch, user, in) -> {
            long start = in.readUnsignedInt();
            long num = in.readUnsignedInt();
            User who = s.user(in.readUnsignedInt());
            List<Issue> drawn = d.issuesOf(i -> i.state() == 3 && i.countOf(who) > 0);
            List<Issue> page = page(drawn, start, num);
            Body body = new Body().u32(drawn.size()).u16(page.size());
            page.forEach(i -> body.rec(u64(new Body(), i.id).u32(i.product.id).str(i.product.name).str(i.product.img)
                    .u32(i.countOf(who)).str(i.winner.nick).u32(i.countOf(i.winner)).u32(i.luckyNum)));
            StandInServer.send(ch, 13406, body);
        });
        s.mainHandlers.put(12040, (ch, user, in) -> d.rank(ch, user, 12040, in.readLong(), in.readLong(), in.readLong()));
        s.mainHandlers.put(12041, (ch, user, in) -> d.rank(ch, user, 12041, in.readLong(), in.readLong(), in.readLong()));
        s.mainHandlers.put(12042, (ch, user, in) -> {
            List<StandInServer.Room> rooms = new ArrayList<>(s.rooms);
            rooms.sort(Comparator.comparingDouble(r -> -(double) r.progress / Math.max(1, r.pieces)));
            Body body = new Body().u16(rooms.size());
            for (StandInServer.Room r : rooms) {
                Product p = d.products.get(r.productId);
                body.rec(new Body().u32(r.roomId).u32(r.productId).str(r.productName).str(r.roomName).u32(r.price).u32(r.pieces)
                        .u32(r.progress).u32(r.anchorId).str(r.anchorNick).str("tx" + r.anchorId).str("").str("").u32(r.audience)
                        .u8(1).str(p == null ? "" : p.img).str(p == null ? "" : p.img).u32(0).str("").str(""));
            }
            StandInServer.send(ch, 12042, body);
        });
        s.httpHandlers.put("publishedOrderPageUrl", d::published);
        s.httpHandlers.put("countDetailUrl", p -> d.countPage(d.issue(Long.parseLong(p.getOrDefault("path", "0")))));
        s.httpHandlers.put("luckyOrderByGainerOrTypeUrl", d::prizes);
        s.httpHandlers.put("luckyOrderConfirmUrl", p -> {
            Issue i = d.issue(Long.parseLong(p.getOrDefault("id", "0")));
            if (i == null || i.prizeState != 1) {
                return "{\"code\":1}";
            }
            i.prizeState = 2;
            return "{\"code\":0}";
        });
        s.httpHandlers.put("golGoodsPrizeUrl", p -> d.takeAsGold(d.prizeOf(p.get("orderId"), p.get("userId")), 2));
        s.httpHandlers.put("showCardsUrl", p -> {
            Issue i = d.prizeOf(p.get("order_id"), p.get("user_id"));
            return i == null || i.deliverMethod != 5 ? "{\"code\":1,\"error\":\"no card\"}" : d.cards(i);
        });
    }

    private void add(Product p) {
        products.put(p.id, p);
        open(p);
        syncRooms(p);
    }

    private void open(Product p) {
        p.open = new Issue(p.id * 1000 + ++p.issueCount, p);
        issues.add(p.open);
    }

    /**
     * The user buys count numbers of the product's open issue at the time (ms); what the issue can't hold
     * goes on into the next one. Each issue filled fixes its lucky number and is drawn drawDelayMs later.
     */
    public synchronized void join(User user, long productId, long count, long time) {
        Product p = products.get(productId);
        while (p != null && count > 0) {
            Issue i = p.open;
            long n = Math.min(count, p.pieces - i.sold);
            i.joins.add(new Join(user, n, time, FIRST + i.sold));
            i.sold += n;
            count -= n;
            record("entry", user, i, n, time / 1000);
            if (i.sold == p.pieces) {
                for (Join j : i.joins) {
                    i.sum += timeOfDay(j.time);
                }
                i.luckyNum = FIRST + i.sum % p.pieces;
                i.drawAt = time + drawDelayMs;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        settle();
                    }
                }, Math.max(0, i.drawAt - System.currentTimeMillis()));
                open(p);
            }
        }
        if (p != null) {
            syncRooms(p);
        }
        settle();
    }

    /** Draws every sold-out issue whose countdown is over: the holder of the lucky number wins. */
    synchronized void settle() {
        for (Issue i : issues) {
            if (i.state() == 2 && System.currentTimeMillis() >= i.drawAt) {
                for (Join j : i.joins) {
                    if (i.luckyNum >= j.first && i.luckyNum < j.first + j.count) {
                        i.winner = j.user;
                    }
                }
                record("prize", i.winner, i, i.product.price, i.drawAt / 1000);
                MessageArea.prize(s, i.winner.id, i.id, i.product.id, i.product.name, (int) i.product.kind, false);
            }
        }
    }

    private void record(String kind, User user, Issue i, long amount, long time) {
        Entry e = new Entry();
        e.kind = kind;
        e.userId = user.id;
        e.otherId = i.id;
        e.amount = amount;
        e.title = i.product.name;
        e.time = time;
        s.ledger.add(e);
    }

    /** The rooms that sell the product show its open issue's progress. */
    private void syncRooms(Product p) {
        for (StandInServer.Room r : s.rooms) {
            if (r.productId == p.id) {
                r.pieces = p.pieces;
                r.progress = p.open.sold;
            }
        }
    }

    long roomOf(Product p) {
        return s.rooms.stream().filter(r -> r.productId == p.id).mapToLong(r -> r.roomId).findFirst().orElse(0);
    }

    /** The issue with this id, drawn if its time has come, or null. */
    public Issue issue(long id) {
        settle();
        return issues.stream().filter(i -> i.id == id).findFirst().orElse(null);
    }

    /** The issues that match, newest first. */
    List<Issue> issuesOf(Predicate<Issue> which) {
        settle();
        List<Issue> out = issues.stream().filter(which).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** The milliseconds since midnight, written as the number HHmmssSSS. */
    static long timeOfDay(long millis) {
        LocalTime t = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalTime();
        return t.getHour() * 10000000L + t.getMinute() * 100000L + t.getSecond() * 1000L + t.getNano() / 1000000;
    }

    /** A JSON object of the keys and values given in turn. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            o.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return o;
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }

    static Body u64(Body b, long v) {
        return b.u32(v >>> 32).u32(v & 0xffffffffL);
    }

    /** The records from the 1-based start, at most n. */
    static <T> List<T> page(List<T> all, long start, long n) {
        int from = (int) Math.min(all.size(), Math.max(0, start - 1));
        return all.subList(from, (int) Math.min(all.size(), from + n));
    }

    /**
     * 13402, LuckyProductDetailResponse: the issue, the asking user's count, and its players by count (the
     * winner first once drawn). In the countdown both lastValue and lastTime carry the time left (ms);
     * otherwise lastTime is the user's last entry.
     */
    private Body issueDetail(long productId, Issue i, User user, long start) {
        if (i == null) {
            return u64(u64(u64(new Body().u32(productId).str("").u32(0).u32(0), 0).u8(0).u32(0).str("").u16(0), 0), 0);
        }
        Map<User, long[]> players = new LinkedHashMap<>();
        for (Join j : i.joins) {
            long[] v = players.computeIfAbsent(j.user, u -> new long[2]);
            v[0] += j.count;
            v[1] = j.time;
        }
        List<User> order = new ArrayList<>(players.keySet());
        order.sort(Comparator.comparing((User u) -> u != i.winner).thenComparing(u -> -players.get(u)[0]));
        long left = i.state() == 2 ? Math.max(0, i.drawAt - System.currentTimeMillis()) : 0;
        long[] mine = players.getOrDefault(user, new long[2]);
        List<User> page = page(order, start, 15);
        Body body = u64(new Body().u32(i.product.id).str(i.product.name).u32(i.luckyNum).u32(mine[0]), left).u8(i.state())
                .u32(i.winner == null ? 0 : i.winner.id).str(i.winner == null ? "" : "tx" + i.winner.id).u16(page.size());
        for (User u : page) {
            body.rec(u64(new Body().u32(u.id).str(u.nick).str(u.avatar).u32(players.get(u)[0]).str(u.location1 + u.location2)
                    .str("").u8(u.sex).u16(u.level).u8(u.certState), players.get(u)[1]));
        }
        return u64(u64(body, i.state() == 2 ? left : mine[1]), i.id);
    }

    /** 13403, PlayerRankListResponse: the product's players by wins, then by numbers bought. */
    private Body productRank(long productId, long start) {
        Map<User, long[]> players = new LinkedHashMap<>();
        for (Issue i : issuesOf(i -> i.product.id == productId)) {
            for (Join j : i.joins) {
                players.computeIfAbsent(j.user, u -> new long[2])[0] += j.count;
            }
            if (i.winner != null) {
                players.get(i.winner)[1]++;
            }
        }
        List<User> order = new ArrayList<>(players.keySet());
        order.sort(Comparator.comparing((User u) -> -players.get(u)[1]).thenComparing(u -> -players.get(u)[0]));
        Product p = products.get(productId);
        List<User> page = page(order, start, 15);
        Body body = new Body().u16(page.size());
        for (User u : page) {
            long[] v = players.get(u);
            body.rec(new Body().u32(u.id).str(u.avatar).str(u.nick).str(p.name).str("").str(u.location1 + u.location2).u8(u.sex)
                    .u16(u.level).u32(v[0]).u32(v[1]).u32(v[1] * p.price));
        }
        return body;
    }

    /**
     * 12040 (luck: prizes won and their worth) and 12041 (joins: numbers bought) over the day, week, month
     * or all time (type 0-3), from the ledger; the asking user's own rank comes first.
     */
    private void rank(io.netty.channel.Channel ch, User user, int id, long type, long start, long number) {
        settle();
        LocalDate today = LocalDate.now();
        LocalDate since = type == 0 ? today : type == 1 ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : type == 2 ? today.withDayOfMonth(1) : LocalDate.EPOCH;
        long from = since.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        String kind = id == 12040 ? "prize" : "entry";
        Map<Long, long[]> totals = new LinkedHashMap<>();
        for (Entry e : s.ledger) {
            if (kind.equals(e.kind) && e.time >= from) {
                long[] v = totals.computeIfAbsent(e.userId, u -> new long[2]);
                v[0] += id == 12040 ? 1 : e.amount;
                v[1] += e.amount;
            }
        }
        List<Long> order = new ArrayList<>(totals.keySet());
        order.sort(Comparator.comparing((Long u) -> -totals.get(u)[id == 12040 ? 1 : 0]));
        long[] mine = user == null ? new long[2] : totals.getOrDefault(user.id, new long[2]);
        Body body = new Body().u32(type).u32(user == null ? 0 : order.indexOf(user.id) + 1).u32(mine[0]);
        if (id == 12040) {
            body.u32(mine[1]);
        }
        List<Long> page = page(order, start, number);
        body.u16(page.size());
        for (Long uid : page) {
            User u = s.user(uid);
            Body r = new Body().u32(uid).str(u == null ? "" : u.nick).str(u == null ? "" : u.avatar).u32(totals.get(uid)[0]);
            body.rec(id == 12040 ? r.u32(totals.get(uid)[1]) : r);
        }
        StandInServer.send(ch, id, body);
    }

    /** publishedOrderPageUrl: the issues counting down (state 0, time left) and then the drawn ones (state 1). */
    private String published(Map<String, String> p) {
        List<Issue> list = issuesOf(i -> i.state() == 2);
        list.addAll(issuesOf(i -> i.state() == 3));
        int pageIndex = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "8"));
        List<Object> items = new ArrayList<Object>();
        for (Issue i : page(list, (long) (pageIndex - 1) * pageSize + 1, pageSize)) {
            boolean drawn = i.state() == 3;
            items.add(obj("goodsId", i.product.id, "orderId", i.id, "anchorId", anchorOf(i.product), "name", i.product.name,
                    "goodsImg", i.product.img, "state", drawn ? 1 : 0, "gainerName", drawn ? i.winner.nick : "",
                    "userQuantity", drawn ? i.countOf(i.winner) : 0, "publishedTime", String.valueOf(i.drawAt), "prompt", "正在揭晓",
                    "remainTime", drawn ? 0 : Math.max(1, i.drawAt - System.currentTimeMillis())));
        }
        return json(obj("code", 0, "userPage", obj("totalCount", list.size(), "pageIndex", pageIndex, "pageSize", pageSize, "items", items)));
    }

    long anchorOf(Product p) {
        return s.rooms.stream().filter(r -> r.productId == p.id).mapToLong(r -> r.anchorId).findFirst().orElse(0);
    }

    /** countDetailUrl/{issue}: how the issue's lucky number is worked out, entry by entry. */
    private String countPage(Issue i) {
        if (i == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>计算详情</title></head><body>")
                .append("<h3>").append(i.product.name).append(" 第").append(i.id).append("期</h3>")
                .append("<p>规则：本期 ").append(i.product.pieces).append(" 个号码从 ").append(FIRST)
                .append(" 起按参与顺序发出。号码全部发出后，取本期每次参与时间的时分秒毫秒（如 10:15:30.123 记为 101530123）求和得 A，")
                .append("幸运号码 = A 除以 ").append(i.product.pieces).append(" 的余数 + ").append(FIRST)
                .append("，持有该号码者获得本期商品。</p><table border=\"1\"><tr><th>时间</th><th>用户</th><th>人次</th><th>号码</th><th>数值</th></tr>");
        for (Join j : i.joins) {
            html.append("<tr><td>").append(Instant.ofEpochMilli(j.time).atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .append("</td><td>").append(j.user.nick).append("</td><td>").append(j.count).append("</td><td>").append(j.first)
                    .append('-').append(j.first + j.count - 1).append("</td><td>").append(timeOfDay(j.time)).append("</td></tr>");
        }
        html.append("</table>");
        if (i.state() == 1) {
            html.append("<p>已参与 ").append(i.sold).append('/').append(i.product.pieces).append("，满员后开奖。</p>");
        } else {
            html.append("<p>A = ").append(i.sum).append("</p><p>幸运号码 = ").append(i.sum).append(" % ").append(i.product.pieces)
                    .append(" + ").append(FIRST).append(" = ").append(i.luckyNum).append("</p>")
                    .append(i.winner == null ? "<p>倒计时结束后揭晓。</p>" : "<p>获得者：" + i.winner.nick + "</p>");
        }
        return html.append("</body></html>").toString();
    }

    /**
     * luckyOrderByGainerOrTypeUrl, the user's prizes: type 1 all of them; for cards, 2 those still to take,
     * 3 those given away, 4 those taken, 5 those received from a friend.
     */
    private String prizes(Map<String, String> p) {
        User u = s.user(Long.parseLong(p.getOrDefault("userId", "0")));
        int type = Integer.parseInt(p.getOrDefault("type", "1"));
        List<Issue> list = issuesOf(i -> i.winner != null && u != null && (type == 1 ? i.winner == u || i.toUser == u
                : i.product.kind == 1 && (type == 2 ? i.winner == u && i.toUser == null && i.prizeState == -1
                : type == 3 ? i.winner == u && i.toUser != null : type == 4 ? i.winner == u && i.toUser == null && i.prizeState != -1
                : i.toUser == u)));
        int pageIndex = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "15"));
        List<Object> items = new ArrayList<Object>();
        for (Issue i : page(list, (long) (pageIndex - 1) * pageSize + 1, pageSize)) {
            items.add(obj("gainerId", i.winner.id, "goodsId", i.product.id, "gainerName", i.winner.nick, "goodsName", i.product.name,
                    "luckyNo", String.valueOf(i.luckyNum), "state", i.prizeState, "deliverMethod", i.deliverMethod, "isBlackList", 0,
                    "luckyId", i.id, "id", i.id, "goodsImg", i.product.img, "iscard", i.product.kind, "orderId", i.id,
                    "userQuantity", i.countOf(i.winner), "toUserId", i.toUser == null ? 0 : i.toUser.id,
                    "receiveName", i.toUser == null ? "" : i.toUser.nick));
        }
        return json(obj("code", 0, "type", type, "luckyOrderPage", obj("totalCount", list.size(), "pageSize", pageSize,
                "pageIndex", pageIndex, "nextPage", pageIndex + 1, "items", items)));
    }

    /** The drawn issue whose prize the user holds (won, or was given), or null. */
    Issue prizeOf(String orderId, String userId) {
        Issue i = issue(Long.parseLong(orderId == null ? "0" : orderId));
        User u = s.user(Long.parseLong(userId == null ? "0" : userId));
        return i != null && u != null && i.winner != null && (i.toUser == null ? i.winner == u : i.toUser == u) ? i : null;
    }

    /**
     * Takes a prize of the kind as gold: its worth goes to the holder's diamonds and its bonus to their
     * charge_fen (code 0 with exchange_coin and giveCoin), once; a prize already taken answers code 3, one the
     * user doesn't hold or of another kind code 1.
     */
    synchronized String takeAsGold(Issue i, long kind) {
        if (i == null || i.product.kind != kind) {
            return "{\"code\":1}";
        }
        if (i.prizeState != -1) {
            return "{\"code\":3}";
        }
        User holder = i.toUser == null ? i.winner : i.toUser;
        i.prizeState = 2;
        i.deliverMethod = 3;
        holder.diamond += i.product.price;
        holder.chargeFen += i.product.bonus;
        balance(s, holder);
        Entry e = new Entry();
        e.kind = "gold";
        e.userId = holder.id;
        e.otherId = i.id;
        e.amount = i.product.price;
        e.title = i.product.name;
        s.ledger.add(e);
        return json(obj("code", 0, "exchange_coin", i.product.price, "giveCoin", i.product.bonus));
    }

    /** Tells the user's app its diamonds (11013 type 3) and charge_fen (type 13). */
    static void balance(StandInServer s, User u) {
        s.channelsOf(u).forEach(c -> StandInServer.send(c, 11013, new Body().u16(2).rec(new Body().u8(3).u32(u.diamond))
                .rec(new Body().u8(13).u32(u.chargeFen))));
    }

    /** showCardsUrl: the card numbers and passwords of a prize taken as a card. */
    String cards(Issue i) {
        return json(obj("code", 0, "error", "", "cards", cardsOf(i), "descr", i.product.usage, "goods_name", i.product.name,
                "path", i.product.img));
    }

    /** The card of a prize: its number and password, made from the issue and its lucky number. */
    static List<Object> cardsOf(Issue i) {
        return List.of(obj("card_no", String.valueOf(i.id * 100000000L + i.luckyNum),
                "card_mi", Long.toString(Math.abs((i.sum * 31 + i.luckyNum) * 2654435761L) % 1000000000000L)));
    }
}
