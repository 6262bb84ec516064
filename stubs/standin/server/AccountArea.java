// Part of the stand-in for the app's own server (see StandInServer): sign-in and account: log in, bind, log out, splash ad.
package standin.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.live.gift.ByteCodec;
import standin.server.StandInServer.Body;
import standin.server.StandInServer.User;

/**
 * SMS codes for phone sign-in and binding (10001), binding a platform account to the signed-in
 * user (10004), the new-user report (adsRegisterStatisticsUrl) and the start-up ad
 * (loadingImgUrl).
 */
public final class AccountArea {

    /** A start-up ad: its picture (a name in the server's files), seconds on screen and link. */
    public static class Ad {
        public String image = "", title = "", link = "";
        public int playTime = 3;
    }

    /** The last code sent to each phone number, as the SMS the user reads; a sign-in or bind uses it up. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Platform accounts ("platform:account") bound to a user who signed up another way; they sign that user in. */
    public static final Map<String, User> bindings = new ConcurrentHashMap<>();
    /** The register way reported for each new user id. */
    public static final Map<Long, String> registered = new ConcurrentHashMap<>();
    /** The ad loadingImgUrl hands out, or null for none. */
    public static volatile Ad ad;

    private static final SecureRandom random = new SecureRandom();

    private AccountArea() {
    }

    static void install(StandInServer s) {
        // 10001 {phone} -> {code:B}: 1 sent, 0 not a phone number.
        s.mainHandlers.put(10001, (ch, user, in) -> {
            String phone = ByteCodec.readString(in);
            boolean valid = phone.matches("1\\d{10}");
            if (valid) {
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            }
            StandInServer.send(ch, 10001, new Body().u8(valid ? 1 : 0));
        });
        // 10004 {platform:H, account, verifiedInfo, token} -> {result:B}: 1 bound, 2 the account is
        // another user's, 0 refused (not signed in, or a phone with a wrong code).
        s.mainHandlers.put(10004, (ch, user, in) -> {
            int platform = in.readUnsignedShort();
            String account = ByteCodec.readString(in);
            String code = ByteCodec.readString(in);
            User owner = owner(s, platform + ":" + account);
            int result;
            if (user == null || account.isEmpty() || platform == 1 && !takeCode(account, code)) {
                result = 0;
            } else if (owner != null && owner != user) {
                result = 2;
            } else {
                bindings.put(platform + ":" + account, user);
                if (platform == 1) {
                    user.phone = account;
                } else if (platform == 2) {
                    user.qq = account;
                } else if (platform == 3) {
                    user.weixin = account;
                } else {
                    user.weibo = account;
                }
                result = 1;
            }
            StandInServer.send(ch, 10004, new Body().u8(result));
        });
        s.httpHandlers.put("adsRegisterStatisticsUrl", p -> {
            registered.put(Long.valueOf(p.getOrDefault("userId", "0")), p.getOrDefault("registerWay", ""));
            return "{\"code\":0}";
        });
        s.httpHandlers.put("loadingImgUrl", p -> {
            Ad a = ad;
            return a == null ? "{\"code\":0,\"loadingImg\":{\"state\":0}}"
                    : "{\"code\":0,\"loadingImg\":{\"state\":1,\"android_img\":\"http://" + StandInServer.host() + ":"
                    + StandInServer.port("live.http.port", 8080) + "/files/" + a.image + "\",\"play_time\":" + a.playTime
                    + ",\"tar_title\":\"" + a.title + "\",\"tar_link\":\"" + a.link + "\"}}";
        });
    }

    /** The user who signed up with the platform account ("platform:account") or bound it, or null. */
    static User owner(StandInServer s, String key) {
        User user = s.usersByAccount.get(key);
        return user != null ? user : bindings.get(key);
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    static boolean takeCode(String phone, String code) {
        return smsCodes.remove(phone, code);
    }
}
