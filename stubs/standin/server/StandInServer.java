// Stand-in for the app's own server, which can't be had: the main socket, the chat socket and the HTTP
// endpoints on this machine. It keeps users, sessions and rooms and computes every reply from them.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.gift.ByteCodec;
import app.live.gift.FrameDecoder;
import app.live.gift.Md5Util;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

/**
 * Run with the same system properties the app reads (live.host, live.http.port, live.socket.port,
 * live.chat.port). Each frame is {@code u32 len | u16 id | body} with len = 6 + body, as
 * AbstractEncodablePacket writes and FrameDecoder reads.
 */
public class StandInServer {

    /** A signed-up user; visitors are keyed by platform and platform account. */
    public static class User {
        public long id;
        public String nick;
        public String cookie;
        public long createTime;
        public int platform;
        public String account;
        boolean isNew = true;
        public int level = 1, sex, authLv, certState;
        public long diamond, giveDonate, chargeFen;
        public String avatar = "", desc = "", birthday = "", location1 = "", location2 = "";
        public String qq = "", phone = "", weixin = "", weibo = "";
        /** The ids of the users this one follows. */
        public final java.util.Set<Long> follows = ConcurrentHashMap.newKeySet();
        /** People area: whom this user blocked, the reminders switch (1 on), the anchors muted, the photos kept. */
        public final java.util.Set<Long> blocks = ConcurrentHashMap.newKeySet(), muted = ConcurrentHashMap.newKeySet();
        public int remind = 1, photos;
    }

    /** One movement of value: a gift, a payment, a prize, a draw entry; the bill and the rankings read them. */
    public static class Entry {
        public long userId, otherId, amount, time = System.currentTimeMillis() / 1000L;
        public String kind, title = "";
    }

    /** A main- or chat-socket request: its channel, the channel's signed-in user (or null) and its body. */
    public interface SocketHandler {
        void handle(Channel ch, User user, ByteBuf in);
    }

    /** An HTTP endpoint: the request's fields in, the JSON reply out (null for 404). */
    public interface HttpHandler {
        String handle(Map<String, String> params);
    }

    /** A live-shopping room as the home list shows it. */
    public static class Room {
        public long roomId, productId, price, pieces, progress, anchorId, audience;
        public String productName, roomName, anchorNick, productDesc = "";
        /** The word that opens a secret room (13215); blank for a public room. */
        public String privacyWord = "";
        /** Its cover, the one its anchor uploaded on the start screen; blank for none. */
        public String cover = "";
        /** When it went live (ms), and everyone who has watched it since: its end's totals (13103, 13102). */
        public long since = System.currentTimeMillis();
        public final java.util.Set<Long> came = ConcurrentHashMap.newKeySet();
    }

    public final Map<String, User> usersByAccount = new ConcurrentHashMap<>();
    public final Map<String, User> usersByCookie = new ConcurrentHashMap<>();
    public final Map<Channel, User> sessions = new ConcurrentHashMap<>();
    public final List<Room> rooms = new CopyOnWriteArrayList<>();
    public final List<String> activations = new CopyOnWriteArrayList<>();
    /** Every Entry, oldest first. */
    public final List<Entry> ledger = new CopyOnWriteArrayList<>();
    /** Handlers by message id or endpoint name, filled by the areas' install methods. */
    public final Map<Integer, SocketHandler> mainHandlers = new ConcurrentHashMap<>();
    public final Map<Integer, SocketHandler> chatHandlers = new ConcurrentHashMap<>();
    public final Map<String, HttpHandler> httpHandlers = new ConcurrentHashMap<>();
    /** Readers of the data file's records by kind, filled by the areas. */
    public final Map<String, java.util.function.Consumer<Map<String, String>>> loaders = new ConcurrentHashMap<>();
    /** Home and discovery (HomeArea): banners, web pages, the app's release. */
    public HomeArea home;
    /** The login page switch that loginPageSwitchUrl reports: 1 closes the login page. */
    public volatile int loginPageState = 0;
    /** Cleared to leave logins unanswered, as a server that doesn't answer. */
    public volatile boolean answerLogins = true;
    public volatile int cookieLogins;
    /** The draws (DrawArea): products, their issues and entries, and the prizes drawn. */
    public DrawArea draws;
    /** The prizes as they are taken (PrizeArea): delivery addresses, shipping, cards, gifts to friends. */
    public PrizeArea prizes;
    /** Uploaded files by name, served at /files/name (the uploads of every area). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The fields of each feedback sent through feedbackUploadUrl. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private long nextUserId = 10001;
    private final String signSecret = UUID.randomUUID().toString();
    private final NioEventLoopGroup group = new NioEventLoopGroup(2);
    private HttpServer http;

    static String host() {
        return System.getProperty("live.host", "localhost");
    }

    static int port(String key, int def) {
        return Integer.getInteger(key, def);
    }

    public StandInServer() {
        loaders.put("user", r -> {
            User u = fill(new User(), r);
            u.isNew = false;
            usersByAccount.put(u.platform + ":" + u.account, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        });
        loaders.put("room", r -> rooms.add(fill(new Room(), r)));
        HomeArea.install(this);
        AccountArea.install(this);
        RoomArea.install(this);
        AnchorArea.install(this);
        DrawArea.install(this);
        PrizeArea.install(this);
        WalletArea.install(this);
        PeopleArea.install(this);
        MessageArea.install(this);
        CircleArea.install(this);
    }

    /**
     * Loads the starting state from the data file: a record a line, {@code kind<TAB>field=value<TAB>...},
     * read by the loader of its kind; blank lines and lines starting with # are skipped.
     */
    public void load(java.nio.file.Path file) throws java.io.IOException {
        for (String line : java.nio.file.Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int eq = cells[i].indexOf('=');
                record.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
            }
            loaders.get(cells[0]).accept(record);
        }
    }

    /** Sets the target's public fields named in the record (String, int, long or boolean). */
    public static <T> T fill(T target, Map<String, String> record) {
        try {
            for (Map.Entry<String, String> e : record.entrySet()) {
                java.lang.reflect.Field f = target.getClass().getField(e.getKey());
                String v = e.getValue();
                Class<?> t = f.getType();
                f.set(target, t == int.class ? Integer.valueOf(v) : t == long.class ? Long.valueOf(v)
                        : t == boolean.class ? Boolean.valueOf(v) : v);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(record.toString(), e);
        }
    }

    /** The user with this id, or null. */
    public User user(long id) {
        for (User u : usersByAccount.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The main-socket channels the user is signed in on. */
    public List<Channel> channelsOf(User user) {
        List<Channel> out = new ArrayList<>();
        sessions.forEach((ch, u) -> {
            if (u == user) {
                out.add(ch);
            }
        });
        return out;
    }

    public void start() throws Exception {
        listen(port("live.socket.port", 9000), false);
        listen(port("live.chat.port", 9001), true);
        http = HttpServer.create(new InetSocketAddress(host(), port("live.http.port", 8080)), 0);
        http.createContext("/", this::onHttp);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.MILLISECONDS).syncUninterruptibly();
    }

    private void listen(int port, boolean chat) throws InterruptedException {
        new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new FrameDecoder(), new SimpleChannelInboundHandler<ByteBuf>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
                                int id = frame.readUnsignedShort();
                                if (chat) {
                                    onChat(ctx.channel(), id, frame);
                                } else {
                                    onMain(ctx.channel(), id, frame);
                                }
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                sessions.remove(ctx.channel());
                            }
                        });
                    }
                }).bind(host(), port).sync();
    }

    /** Builds a reply body with the app's own codec. */
    static class Body {
        final ByteBuf buf = Unpooled.buffer();

        Body u8(long v) { ByteCodec.writeByte(buf, (short) v); return this; }
        Body u16(long v) { ByteCodec.writeShort(buf, (int) v); return this; }
        Body u32(long v) { ByteCodec.writeInt(buf, v); return this; }
        Body str(String v) { ByteCodec.writeString(buf, v == null ? "" : v); return this; }
        Body rec(Body r) { u16(r.buf.readableBytes()); buf.writeBytes(r.buf); return this; }
    }

    /**
     * Sends a frame. It is queued on the channel's own thread even from that thread, so frames leave in the order
     * send was called, whichever thread called it (a room's pushes, sent under its lock, in the order its state changed).
     */
    static void send(Channel ch, int id, Body body) {
        ByteBuf out = Unpooled.buffer();
        out.writeInt(6 + body.buf.readableBytes());
        out.writeShort(id);
        out.writeBytes(body.buf);
        ch.eventLoop().execute(() -> ch.writeAndFlush(out));
    }

    void onMain(Channel ch, int id, ByteBuf in) {
        switch (id) {
            case 10000: {
                if (!answerLogins) {
                    break;
                }
                int platform = in.readUnsignedShort();
                String account = ByteCodec.readString(in);
                String nick = ByteCodec.readString(in);
                // A phone signs in with the SMS code 10001 sent it, which follows the avatar and sex; a wrong one is result 3.
                if (platform == 1) {
                    in.skipBytes(in.readUnsignedShort() + 1);
                    if (!AccountArea.takeCode(account, ByteCodec.readString(in))) {
                        send(ch, 10000, userInfo(new User(), 3));
                        break;
                    }
                }
                User user = login(platform, account, nick);
                sessions.put(ch, user);
                send(ch, 10000, userInfo(user, 1));
                user.isNew = false;
                break;
            }
            case 10003: {
                User user = usersByCookie.get(ByteCodec.readString(in));
                if (user == null) {
                    send(ch, 10003, new Body().u8(0));
                } else {
                    cookieLogins++;
                    sessions.put(ch, user);
                    send(ch, 10000, userInfo(user, 1));
                }
                break;
            }
            case 10006:
                send(ch, 10006, new Body());
                break;
            case 10007:
                User gone = sessions.remove(ch);
                if (gone != null) {
                    usersByCookie.remove(gone.cookie);
                }
                break;
            default: {
                // Requests no area knows get no reply, as the app drops unknown ids.
                SocketHandler h = mainHandlers.get(id);
                if (h != null) {
                    h.handle(ch, sessions.get(ch), in);
                }
                break;
            }
        }
    }

    void onChat(Channel ch, int id, ByteBuf in) {
        if (id == 17005) {
            send(ch, 17005, new Body().u16(0));
            return;
        }
        SocketHandler h = chatHandlers.get(id);
        if (h != null) {
            h.handle(ch, null, in);
        }
    }

    synchronized User login(int platform, String account, String nick) {
        User user = AccountArea.owner(this, platform + ":" + account);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.platform = platform;
            user.account = account;
            user.nick = nick == null || nick.isEmpty() ? "Visitor" + user.id : nick;
            user.createTime = System.currentTimeMillis() / 1000L;
            usersByAccount.put(platform + ":" + account, user);
        }
        usersByCookie.remove(user.cookie == null ? "" : user.cookie);
        user.cookie = UUID.randomUUID().toString();
        usersByCookie.put(user.cookie, user);
        return user;
    }

    /** 10000 UserInfoResponse, in the order UserInfoResponse.parseBody reads it. */
    Body userInfo(User u, int result) {
        long fans = usersByAccount.values().stream().filter(o -> o.follows.contains(u.id)).count();
        return new Body().u16(result).u32(u.id).u16(u.level).u32(0).u32(0).u8(0).str(u.nick).str("tx" + u.id).u8(0).str(u.avatar).str("")
                .u8(u.sex).u32(0).u32(0).u32(0).u32(u.diamond).u32(u.giveDonate).u32(u.chargeFen).u32(u.follows.size()).u32(fans)
                .str(u.desc).str("").str(u.birthday).str(u.location1).str(u.location2)
                .u16(0).u32(0).str(u.cookie).u32(0).str("").u32(0).u32(u.createTime).str(u.qq).str(u.phone).str(u.weixin).str(u.weibo)
                .u8(u.remind).str("").u8(u.photos).u32(0).u8(u.certState).u8(u.authLv).u8(u.isNew ? 1 : 0).str("");
    }

    void onHttp(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = params(ex);
        String name = ex.getRequestURI().getPath().substring(1);
        if (name.startsWith("files/")) {
            // An image's ".mid" size is the image itself.
            byte[] file = files.get(name.substring(6).replace(".mid.", "."));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            ex.getResponseBody().write(file == null ? new byte[0] : file);
            ex.close();
            return;
        }
        String reply;
        switch (name) {
            case "loginPageSwitchUrl":
                reply = "{\"code\":0,\"state\":" + loginPageState + "}";
                break;
            case "adsStatisticsUrl":
                activations.add(p.getOrDefault("deviceId", ""));
                reply = "{\"code\":0,\"message\":\"activated " + activations.size() + "\"}";
                break;
            case "usersigUrl":
                reply = "{\"ret\":\"1\",\"data\":[{\"user_sig\":\"" + Md5Util.md5(signSecret + p.getOrDefault("identifier", "")) + "\"}]}";
                break;
            default: {
                // A page that takes an id in its path (countDetailUrl/7) gets it as "path".
                if (name.indexOf('/') > 0) {
                    p.put("path", name.substring(name.indexOf('/') + 1));
                    name = name.substring(0, name.indexOf('/'));
                }
                HttpHandler h = httpHandlers.get(name);
                reply = h == null ? null : h.handle(p);
            }
        }
        byte[] out = (reply == null ? "{\"code\":404}" : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (reply != null && reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Query-string and form fields; a JSON body (or a "param" field holding JSON) is flattened one level. */
    static Map<String, String> params(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = new LinkedHashMap<>();
        List<String> parts = new ArrayList<>();
        if (ex.getRequestURI().getRawQuery() != null) {
            parts.add(ex.getRequestURI().getRawQuery());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream body = ex.getRequestBody();
        body.transferTo(bytes);
        parts.add(bytes.toString(StandardCharsets.UTF_8));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9), p);
            parts.remove(parts.size() - 1);
        }
        for (String part : parts) {
            String text = part.trim();
            if (text.startsWith("{")) {
                json(text, p);
                continue;
            }
            for (String kv : text.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    String v = URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                    p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), v);
                    if (v.trim().startsWith("{")) {
                        json(v, p);
                    }
                }
            }
        }
        return p;
    }

    /**
     * The fields of a multipart body; a file part's bytes go under its field name as ISO-8859-1 text,
     * its file name under "filename".
     */
    static void multipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - 2);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                into.put("filename", file.group(1));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            into.put(name.group(1), value);
        }
    }

    /**
     * Keeps the uploaded file of a multipart request (field "file") and returns its address; the name
     * keeps the upload's extension, or takes the given one.
     */
    public String saveUpload(Map<String, String> p, String extension) {
        String fileName = p.getOrDefault("filename", "");
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : extension;
        int n = files.size() + 1;
        while (files.containsKey(n + ext)) {
            n++;
        }
        String name = n + ext;
        files.put(name, p.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1));
        return "http://" + host() + ":" + port("live.http.port", 8080) + "/files/" + name;
    }

    static void json(String text, Map<String, String> into) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(text);
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, String.valueOf(o.get(k)));
            }
        } catch (org.json.JSONException e) {
            into.put("body", text);
        }
    }
}
