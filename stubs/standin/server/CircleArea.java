// Part of the stand-in for the app's own server (see StandInServer): the circle, feedback and video.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Posts about won orders, their likes, comments and replies, the users' publishable orders, uploads
 * and feedback. Every reply is JSON in the shape of the app's reply beans (circleofmiao.model,
 * paramater).
 */
final class CircleArea {

    /** A show-off post; res is its files as {type, url} (1 = image, 2 = video). */
    public static class Post {
        public long id, userId, orderId, goodsId, createTime = System.currentTimeMillis();
        public String content = "", goodsName = "", goodsImg = "";
        List<Res> res = new ArrayList<>();
    }

    /** A file of a post: 1 = image, 2 = video (its URL carries "?img=" and the cover's). */
    static class Res {
        int type;
        String url;
    }

    /** A comment (type 1), a like (type 2) or a reply to a comment (type 3, parentId = the comment). */
    public static class Comment {
        public long id, circleId, parentId, userId, tarId, createTime = System.currentTimeMillis();
        public int type;
        public String content = "";
    }

    /** A won order its winner may post about; time is when it was won, in seconds. */
    public static class Order {
        public long id, userId, goodsId, time = System.currentTimeMillis() / 1000;
        public int userQuantity;
        public String goodsName = "", goodsImg = "", luckyNo = "";
    }

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private final StandInServer s;
    final List<Post> posts = new CopyOnWriteArrayList<>();
    final List<Comment> comments = new CopyOnWriteArrayList<>();
    final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Each user's count of inbox entries already listed by findNewestCommentsUrl. */
    private final Map<Long, Integer> seen = new java.util.concurrent.ConcurrentHashMap<>();
    /** Orders won within this many hours may be posted; 0 = any. */
    private int publishHours;
    private long nextId = 1;

    private CircleArea(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        CircleArea a = new CircleArea(s);
        s.loaders.put("post", r -> a.posts.add(a.keepId(StandInServer.fill(new Post(), r), r)));
        s.loaders.put("comment", r -> a.comments.add(a.keepId(StandInServer.fill(new Comment(), r), r)));
        s.loaders.put("wonorder", r -> a.orders.add(StandInServer.fill(new Order(), r)));
        s.loaders.put("publishlimit", r -> a.publishHours = Integer.parseInt(r.get("hours")));
        s.httpHandlers.put("pageFindCircleUrl", a::page);
        s.httpHandlers.put("findCommentsUrl", a::detail);
        s.httpHandlers.put("circleCommentUrl", a::comment);
        s.httpHandlers.put("deleteCircleUrl", p -> a.delete(p, "circleId"));
        s.httpHandlers.put("deleteCommentUrl", p -> a.delete(p, "id"));
        s.httpHandlers.put("commentRemindUrl", a::remind);
        s.httpHandlers.put("findNewestCommentsUrl", a::inbox);
        s.httpHandlers.put("circleOrderQuantityUrl", p -> json("code", 0, "quantity", a.publishable(num(p, "userId")).size()));
        s.httpHandlers.put("circlePublishedLimitUrl", p -> json("code", 0, "hours", a.publishHours));
        s.httpHandlers.put("pageFindCircleOrderUrl", a::orderPage);
        s.httpHandlers.put("releaseUrl", a::release);
        s.httpHandlers.put("uploadFileUrl", p -> json("code", 0, "url", s.saveUpload(p, "2".equals(p.get("type")) ? ".mp4" : ".jpg")));
        s.httpHandlers.put("feedbackImgUploadUrl", p -> json("code", 0, "url", s.saveUpload(p, ".jpg")));
        s.httpHandlers.put("feedbackUploadUrl", p -> {
            s.feedback.add(p);
            return json("code", 0);
        });
    }

    /** A loaded post or comment keeps the id the data file gives it; new ones come after. */
    private synchronized <T> T keepId(T loaded, Map<String, String> record) {
        nextId = Math.max(nextId, num(record, "id") + 1);
        return loaded;
    }

    private String page(Map<String, String> p) {
        long author = num(p, "userId");
        List<Post> found = posts.stream().filter(x -> author == 0 || x.userId == author)
                .sorted((x, y) -> Long.compare(y.id, x.id)).collect(Collectors.toList());
        int size = (int) num(p, "pageSize"), from = (int) Math.max(0, (num(p, "pageIndex") - 1) * size);
        List<Object> items = new ArrayList<>();
        for (Post post : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            Map<String, Object> item = post(post, num(p, "loginUserId"));
            List<Comment> newest = comments.stream().filter(c -> c.circleId == post.id)
                    .sorted((x, y) -> Long.compare(y.id, x.id)).limit(3).collect(Collectors.toList());
            item.put("newestThreeComment", newest.stream().map(this::comment).collect(Collectors.toList()));
            items.add(item);
        }
        return json("code", 0, "circlePage", map("totalCount", found.size(), "items", items));
    }

    private String detail(Map<String, String> p) {
        Post post = post(num(p, "circleId"));
        if (post == null) {
            return json("code", 1);
        }
        List<Object> likers = new ArrayList<>(), top = new ArrayList<>();
        for (Comment c : comments) {
            if (c.circleId == post.id && c.type == 2) {
                likers.add(0, map("id", c.userId, "img", user(c.userId).avatar));
            } else if (c.circleId == post.id && c.type == 1) {
                Map<String, Object> row = comment(c);
                row.put("childComments", comments.stream().filter(r -> r.type == 3 && r.parentId == c.id)
                        .map(this::comment).collect(Collectors.toList()));
                top.add(row);
            }
        }
        return json("code", 0, "circle", post(post, num(p, "loginUserId")), "clickUsers", likers, "comments", top);
    }

    /** A comment, a reply, or a like that a second like of the same user takes back. */
    private synchronized String comment(Map<String, String> p) {
        Post post = post(num(p, "circleId"));
        if (post == null) {
            return json("code", 1);
        }
        Comment c = StandInServer.fill(new Comment(), p.entrySet().stream()
                .filter(e -> !e.getKey().equals("timestamp") && !e.getKey().equals("md5"))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
        Comment like = comments.stream().filter(x -> c.type == 2 && x.type == 2 && x.circleId == c.circleId && x.userId == c.userId)
                .findFirst().orElse(null);
        if (like != null) {
            comments.remove(like);
        } else {
            c.id = nextId++;
            comments.add(c);
        }
        return json("code", 0);
    }

    private synchronized String delete(Map<String, String> p, String key) {
        long id = num(p, key);
        boolean post = key.equals("circleId");
        boolean gone = post ? posts.removeIf(x -> x.id == id) : comments.removeIf(x -> x.id == id);
        comments.removeIf(c -> post ? c.circleId == id : c.parentId == id && c.type == 3);
        return json("code", gone ? 0 : 1);
    }

    /** What others did on the user's posts and comments, newest first. */
    private List<Comment> inboxOf(long userId) {
        List<Comment> out = comments.stream().filter(c -> c.tarId == userId && c.userId != userId && post(c.circleId) != null)
                .collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    private String remind(Map<String, String> p) {
        List<Comment> inbox = inboxOf(num(p, "userId"));
        int fresh = Math.max(0, inbox.size() - seen.getOrDefault(num(p, "userId"), 0));
        return json("code", 0, "quantity", fresh, "img", fresh == 0 ? "" : user(inbox.get(0).userId).avatar);
    }

    private String inbox(Map<String, String> p) {
        List<Comment> inbox = inboxOf(num(p, "userId"));
        seen.put(num(p, "userId"), inbox.size());
        List<Object> rows = new ArrayList<>();
        for (Comment c : inbox) {
            Map<String, Object> row = comment(c);
            row.put("goodsImg", post(c.circleId).goodsImg);
            rows.add(row);
        }
        return json("code", 0, "comments", rows);
    }

    /** The user's won orders with no post yet, within the publish limit. */
    private List<Order> publishable(long userId) {
        long since = publishHours == 0 ? 0 : System.currentTimeMillis() / 1000 - publishHours * 3600L;
        return orders.stream().filter(o -> o.userId == userId && o.time >= since && posts.stream().noneMatch(x -> x.orderId == o.id))
                .collect(Collectors.toList());
    }

    private String orderPage(Map<String, String> p) {
        List<Order> mine = publishable(num(p, "userId"));
        int size = (int) num(p, "pageSize"), index = (int) num(p, "pageIndex"), from = Math.max(0, (index - 1) * size);
        List<Object> items = new ArrayList<>();
        for (Order o : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            items.add(map("id", o.id, "orderId", o.id, "gainerId", o.userId, "gainerName", user(o.userId).nick, "goodsId", o.goodsId,
                    "goodsName", o.goodsName, "userQuantity", o.userQuantity, "luckyNo", o.luckyNo, "goodsImg", o.goodsImg));
        }
        return json("code", 0, "message", "", "orderPage", map("items", items, "pageSize", size, "pageIndex", index,
                "nextPage", from + size < mine.size() ? index + 1 : index));
    }

    /** Code 1: the order has its post already; 2: no file; 3: not a won order of this user. */
    private synchronized String release(Map<String, String> p) {
        long userId = num(p, "userId");
        Order order = orders.stream().filter(o -> o.id == num(p, "orderId") && o.userId == userId).findFirst().orElse(null);
        List<Res> res = GSON.fromJson(p.getOrDefault("res", "[]"), new TypeToken<List<Res>>() { }.getType());
        if (order == null) {
            return json("code", 3);
        } else if (posts.stream().anyMatch(x -> x.orderId == order.id)) {
            return json("code", 1);
        } else if (res == null || res.isEmpty()) {
            return json("code", 2);
        }
        Post post = new Post();
        post.id = nextId++;
        post.userId = userId;
        post.orderId = order.id;
        post.goodsId = order.goodsId;
        post.goodsName = order.goodsName;
        post.goodsImg = order.goodsImg;
        post.content = p.getOrDefault("content", "");
        post.res = res;
        posts.add(post);
        return json("code", 0, "id", post.id);
    }

    private Post post(long id) {
        return posts.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    private Map<String, Object> post(Post x, long viewer) {
        List<Comment> of = comments.stream().filter(c -> c.circleId == x.id).collect(Collectors.toList());
        return map("id", x.id, "userId", x.userId, "userName", user(x.userId).nick, "userHeadImg", user(x.userId).avatar,
                "createTime", x.createTime, "content", x.content, "goodsId", x.goodsId, "goodsName", x.goodsName, "goodsImg", x.goodsImg,
                "orderId", x.orderId, "clickQuantity", of.stream().filter(c -> c.type == 2).count(),
                "commentQuantity", of.stream().filter(c -> c.type != 2).count(),
                "isClick", of.stream().anyMatch(c -> c.type == 2 && c.userId == viewer) ? 1 : 0, "res", x.res);
    }

    private Map<String, Object> comment(Comment c) {
        return map("id", c.id, "circleId", c.circleId, "parentId", c.parentId, "userId", c.userId, "userName", user(c.userId).nick,
                "userHeadImg", user(c.userId).avatar, "tarId", c.tarId, "tarName", user(c.tarId).nick, "createTime", c.createTime,
                "content", c.content, "type", c.type);
    }

    private StandInServer.User user(long id) {
        StandInServer.User u = s.user(id);
        return u != null ? u : new StandInServer.User();
    }

    static long num(Map<String, String> p, String key) {
        try {
            return Long.parseLong(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String json(Object... kv) {
        return GSON.toJson(map(kv));
    }
}
