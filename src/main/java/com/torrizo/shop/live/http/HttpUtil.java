/*
 * Builds every server URL as a public static string from one base, which useServer later rewrites
 * in place, and funnels all requests through a few private helpers. Signed calls pass their map
 * through sign, which turns values to text with toFields and adds timestamp and md5, then hand the
 * fields to post or a query builder; both end in send, which gives the request and callback to
 * OkHttpUtils. Uploads build a multipart body with multipart and wrap the callback in upload
 * before send. The synchronous calls share execute, which runs the request on OkHttpUtils' client
 * on the calling thread. useServer must run before any URL field is read and kept elsewhere, since
 * a copied string does not follow later rewrites.
 */
package com.torrizo.shop.live.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.JsonResponseCallback;
import app.live.gift.Md5Util;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Server addresses and the HTTP calls of the app.
 * <p>
 * Settings pick the server: the Java system properties {@code live.host} (default
 * "localhost"), {@code live.http.port} (8080), {@code live.socket.port} (9000) and
 * {@code live.chat.port} (9001); {@code live.release.host} names the other preset (see
 * SocketHostParams), which ChangeServerActivity can choose for the next start. Every URL is
 * "http://host:httpPort/" followed by the constant's own name, e.g. {@code bannerUrl} is
 * ".../bannerUrl"; aliases share their target's path.
 * <p>
 * Signed calls send the parameters as form fields (query parameters for GET) after adding
 * {@code timestamp} (seconds) when absent and {@code md5 = md5(SIGN_SECRET + values in order)}.
 * Values that are not strings are sent as JSON. Async calls go through OkHttpUtils and report to
 * the given callback on the main thread.
 */
public class HttpUtil {

    /** Placeholder signing secret of the signed calls. */
    private static final String SIGN_SECRET = "YOUR_SIGN_SALT";

    /**
     * Read once at class load; changing the property afterwards has no effect on any address.
     */
    private static final String HOST = System.getProperty("live.host", "localhost");

    private static final int HTTP_PORT = Integer.getInteger("live.http.port", 8080);

    /**
     * Not final because useServer replaces it. It must stay declared above the URL fields: static
     * fields initialize in textual order, so a URL field placed earlier would read BASE as null
     * and become e.g. "nullbannerUrl".
     */
    private static String BASE = "http://" + HOST + ":" + HTTP_PORT + "/";

    private static final Gson GSON = new Gson();

    /**
     * Content type of every uploaded file part, whatever the file holds.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Used only by the synchronous post, which sends its text as given, so that text must already
     * be form-encoded.
     */
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    //------------------------ sockets ---------------------------------------------------------------
    public static String socketHostName = HOST;
    /**
     * Final, like chatPort: useServer moves hosts but never ports.
     */
    public static final int socketPort = Integer.getInteger("live.socket.port", 9000);
    /**
     * Starts on the same host as the socket; useServer always sets both to the chosen preset.
     */
    public static String chatHostName = HOST;
    public static final int chatPort = Integer.getInteger("live.chat.port", 9001);
    /** The socket host in use; compared by reference with SocketHostParams.Release_Socket_Host. */
    public static String socketHost = HOST;

    /**
     * The server presets, in the order of R.array.change_server_list: the test server live.host
     * and the release server live.release.host, this machine's loopback address unless set.
     */
    public static final class SocketHostParams {
        /**
         * Equal to HOST, so choosing the test preset returns the hosts to their start values.
         */
        public static final String Test_Socket_Host = HOST;
        /**
         * Not final: useServer re-reads it on each call, so a changed live.release.host is picked
         * up.
         */
        public static String Release_Socket_Host = releaseHost();

        /**
         * Falls back to the loopback address, as text, when the property is unset.
         */
        private static String releaseHost() {
            return System.getProperty("live.release.host", InetAddress.getLoopbackAddress().getHostAddress());
        }
    }

    /**
     * At each start, points the sockets at the stored socket preset and every address of this
     * class at the stored HTTP preset; -1 (none stored) is the test server.
     */
    public static void useServer(int socketPreset, int httpPreset) {
        // Refreshed first so that socketHost, set next, refers to this very string object, which
        // the reference comparison noted on socketHost relies on.
        SocketHostParams.Release_Socket_Host = SocketHostParams.releaseHost();
        // Any preset other than 1, including -1 and 0, selects the test host.
        socketHost = socketPreset == 1 ? SocketHostParams.Release_Socket_Host : SocketHostParams.Test_Socket_Host;
        socketHostName = socketHost;
        chatHostName = socketHost;
        // The HTTP preset is chosen on its own, so sockets and HTTP may point at different
        // servers; the port stays HTTP_PORT either way.
        String base = "http://" + (httpPreset == 1 ? SocketHostParams.Release_Socket_Host : HOST) + ":" + HTTP_PORT + "/";
        try {
            // getFields lists only this class's public fields, so the nested SocketHostParams
            // fields and the private BASE are never touched.
            for (Field field : HttpUtil.class.getFields()) {
                // Every public field here is static, so null is a valid receiver.
                Object url = field.get(null);
                if (!Modifier.isFinal(field.getModifiers()) && url instanceof String && ((String) url).startsWith(BASE)) {
                    field.set(null, base + ((String) url).substring(BASE.length()));
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so that a failure part-way through the loop, with some URLs
            // already rewritten, stops the caller instead of passing silently.
            throw new IllegalStateException(e);
        }
        // Updated only after the loop: the loop matches on the old base, and the next call must
        // match on the new one. A second call with the same presets rewrites each URL to the text
        // it already has.
        BASE = base;
    }

    //------------------------ home, orders, goods ---------------------------------------------------
    public static String bannerUrl = BASE + "bannerUrl";
    public static String buriedPointUrl = BASE + "buriedPointUrl";
    public static String submitOrderRecordUrl = BASE + "submitOrderRecordUrl";
    public static String goodsByIdUrl = BASE + "goodsByIdUrl";
    public static String publishedOrderPageUrl = BASE + "publishedOrderPageUrl";
    public static String appVersionUrl = BASE + "appVersionUrl";
    /**
     * Holds the same text as appVersionUrl, not a link to it, so assigning appVersionUrl later
     * leaves this alias unchanged.
     */
    public static String CHECK_VERSION_URL = appVersionUrl;
    public static String consumeDescriptionUrl = BASE + "consumeDescriptionUrl";
    public static String shareContentUrl = BASE + "shareContentUrl";
    public static String liveReportUrl = BASE + "liveReportUrl";
    public static String loadingImgUrl = BASE + "loadingImgUrl";
    public static String loginPageSwitchUrl = BASE + "loginPageSwitchUrl";
    public static String adsStatisticsUrl = BASE + "adsStatisticsUrl";
    public static String adsRegisterStatisticsUrl = BASE + "adsRegisterStatisticsUrl";
    public static String CHANNEL_SUBMIT_URL = adsRegisterStatisticsUrl;
    public static String EXCHANGE_INFO_URL = BASE + "EXCHANGE_INFO_URL";
    public static String EXCHANGE_GOLD_URL = BASE + "EXCHANGE_GOLD_URL";
    public static String EXCHANGE_CARD_URL = BASE + "EXCHANGE_CARD_URL";
    public static String anchorGoodsUrl = BASE + "anchorGoodsUrl";
    public static String golGoodsPrizeUrl = BASE + "golGoodsPrizeUrl";
    public static String luckyOrderConfirmUrl = BASE + "luckyOrderConfirmUrl";
    public static String showCardsUrl = BASE + "showCardsUrl";
    public static String luckyOrderByGainerOrTypeUrl = BASE + "luckyOrderByGainerOrTypeUrl";
    public static String batchTransferUrl = BASE + "batchTransferUrl";
    public static String submitOrderAddressUrl = BASE + "submitOrderAddressUrl";
    public static String promptMessageUrl = BASE + "promptMessageUrl";
    public static String roomNoticeUrl = BASE + "roomNoticeUrl";
    public static String pushUrl = BASE + "pushUrl";
    public static String usersigUrl = BASE + "usersigUrl";
    public static String uploadHeadImgUrl = BASE + "uploadHeadImgUrl";

    //------------------------ invitation income ------------------------------------------------------
    public static String incomeListUrl = BASE + "incomeListUrl";
    public static String incomeDetailListUrl = BASE + "incomeDetailListUrl";
    public static String incomeStatisticsUrl = BASE + "incomeStatisticsUrl";
    public static String getInviteAlipayInfoUrl = BASE + "getInviteAlipayInfoUrl";
    public static String inviteAlipayInfoUrl = BASE + "inviteAlipayInfoUrl";

    //------------------------ circle -----------------------------------------------------------------
    public static String pageFindCircleUrl = BASE + "pageFindCircleUrl";
    public static String circleOrderQuantityUrl = BASE + "circleOrderQuantityUrl";
    public static String commentRemindUrl = BASE + "commentRemindUrl";
    public static String findCommentsUrl = BASE + "findCommentsUrl";
    public static String findNewestCommentsUrl = BASE + "findNewestCommentsUrl";
    /** Comments and likes (type 2) of a circle post. */
    public static String circleCommentUrl = BASE + "circleCommentUrl";
    public static String deleteCircleUrl = BASE + "deleteCircleUrl";
    public static String deleteCommentUrl = BASE + "deleteCommentUrl";
    public static String pageFindCircleOrderUrl = BASE + "pageFindCircleOrderUrl";
    public static String circlePublishedLimitUrl = BASE + "circlePublishedLimitUrl";
    public static String releaseUrl = BASE + "releaseUrl";
    public static String uploadFileUrl = BASE + "uploadFileUrl";

    //------------------------ me, feedback, anchor ---------------------------------------------------
    public static String feedbackImgUploadUrl = BASE + "feedbackImgUploadUrl";
    public static String feedbackUploadUrl = BASE + "feedbackUploadUrl";
    public static String candidatesImgUploadUrl = BASE + "candidatesImgUploadUrl";
    public static String anchorAttestationStateUrl = BASE + "anchorAttestationStateUrl";
    public static String anchorApplyAttestationUrl = BASE + "anchorApplyAttestationUrl";
    public static String anchorLifePhotoUploadUrl = BASE + "anchorLifePhotoUploadUrl";
    public static String anchorBackgroundUploadUrl = BASE + "anchorBackgroundUploadUrl";
    public static String sendCaptchaUrl = BASE + "sendCaptchaUrl";
    public static String validCaptchaUrl = BASE + "validCaptchaUrl";

    //------------------------ pages opened in a WebView or shared ------------------------------------
    public static String ABOUT_URL = BASE + "ABOUT_URL";
    public static String PROTOCOL_URL = BASE + "PROTOCOL_URL";
    public static String userProtocolUrl = BASE + "userProtocolUrl";
    public static String USER_PROTOCOL_URL = userProtocolUrl;
    public static String contactUpUrl = BASE + "contactUpUrl";
    public static String attestationMainUrl = BASE + "attestationMainUrl";
    public static String feedbackUrl = BASE + "feedbackUrl";
    public static String luckyHistoryUrl = BASE + "luckyHistoryUrl";
    public static String publishedOrderUrl = BASE + "publishedOrderUrl";
    public static String shareUrl = BASE + "shareUrl";
    /** Callers append an id. */
    public static String countDetailUrl = BASE + "countDetailUrl/";
    /**
     * The trailing slash, like the trailing "?" below, survives a useServer rewrite, since only
     * the base prefix is replaced.
     */
    public static String BOX_RULE_URL = BASE + "BOX_RULE_URL/";
    public static String circleShareUrl = BASE + "circleShareUrl/";
    public static String inviteIndexUrl = BASE + "inviteIndexUrl/";
    public static String BASE_USER_LIVE_URL = BASE + "BASE_USER_LIVE_URL/";
    /** Callers append "goodsId=..&id=..&roomId=..". */
    public static String BASE_SEARCHLIVE_URL = BASE + "BASE_SEARCHLIVE_URL?";

    /** Reports an upload's reply body, failure text and progress. */
    public interface UploadCallbackListener {
        void onSuccess(String response);

        void onError(String error);

        void onProgress(float progress, long total);
    }

    /** What the upload calls take; the same three reports as UploadCallbackListener. */
    public interface UploadCallback extends UploadCallbackListener {
    }

    //------------------------ signed calls -----------------------------------------------------------

    /** Signed POST: the parameters as form fields plus timestamp and md5. */
    public static void postSigned(Object tag, String url, Map<String, String> params, Callback<?> callback) {
        // sign builds a new map, so the caller's params is left unchanged.
        post(tag, url, sign(params), callback);
    }

    /** Signed POST whose reply is parsed into clazz and posted on the event bus. */
    public static void postSignedTyped(Object tag, String url, Map<String, String> params, Class<?> clazz) {
        postSigned(tag, url, params, new JsonResponseCallback(clazz));
    }

    /** Signed POST of values that need not be strings; the others are sent as JSON. */
    public static void postSignedObjects(Object tag, String url, Map<String, Object> params, Callback<?> callback) {
        // Takes the same path as postSigned, but toFields turns each value that is not a string
        // into JSON before signing, so the md5 covers the JSON text. Example: {id: 5, tags: ["a"]}
        // is signed over "5" then "[\"a\"]", then the timestamp.
        post(tag, url, sign(params), callback);
    }

    /**
     * Thin alias of postSigned; the overload below sends with a null tag.
     */
    public static void postSignedRequest(Object tag, String url, Map<String, String> params, Callback<?> callback) {
        postSigned(tag, url, params, callback);
    }

    public static void postSignedRequest(String url, Map<String, String> params, Callback<?> callback) {
        postSigned(null, url, params, callback);
    }

    /** Signed GET: the parameters plus timestamp and md5 as query parameters. */
    public static void getSignedRequest(Object tag, String url, Map<String, String> params, Callback<?> callback) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before anything
        // is sent; a query already in url is kept, and the signed parameters are appended after
        // it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : sign(params).entrySet()) {
            // addQueryParameter encodes each value, so values are passed in raw, not pre-encoded.
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        send(tag, new Request.Builder().url(builder.build()).build(), callback);
    }

    /** Same as getSignedRequest. */
    public static void request(Object tag, String url, Map<String, String> params, Callback<?> callback) {
        getSignedRequest(tag, url, params, callback);
    }

    //------------------------ unsigned calls ---------------------------------------------------------

    /** POST to a URL that already carries its query (and its own md5), with an empty body. */
    public static void postRequest(String url, Callback<?> callback) {
        // OkHttp's post requires a non-null body, hence the empty form.
        send(null, new Request.Builder().url(url).post(new FormBody.Builder().build()).build(), callback);
    }

    /** Unsigned POST of the parameters as form fields; values that are not strings go as JSON. */
    public static void postRequest(Object tag, String url, Map<String, Object> params, Callback<?> callback) {
        // Neither timestamp nor md5 is added here, unlike the signed calls.
        post(tag, url, toFields(params), callback);
    }

    /** GET with a JSON request (signed by the caller) as the query parameter param. */
    public static void getRequest(String url, String json, Callback<?> callback) {
        // The JSON goes as one query value, and HttpUrl encodes its quotes and braces.
        HttpUrl target = HttpUrl.get(url).newBuilder().addQueryParameter("param", json).build();
        send(null, new Request.Builder().url(target).build(), callback);
    }

    /** POST with a JSON request (signed by the caller) as the form field param. */
    public static void postWithParam(String url, String json, Callback<?> callback) {
        // FormBody encodes the JSON text as the value of param.
        RequestBody body = new FormBody.Builder().add("param", json).build();
        send(null, new Request.Builder().url(url).post(body).build(), callback);
    }

    //------------------------ uploads: multipart with the file as part "file" -----------------------

    /** Upload with form fields type, sign and timestamp. */
    public static void uploadFile(Object tag, String url, File file, String type, String sign, String timestamp,
            UploadCallback callback) {
        // The file part comes first, then the form fields in the order they are added.
        MultipartBody.Builder body = multipart(file).addFormDataPart("type", type)
                .addFormDataPart("sign", sign).addFormDataPart("timestamp", timestamp);
        upload(tag, url, body, callback);
    }

    /** Upload to a URL that carries its own query; param, when not null, goes as form field param. */
    public static void uploadFile(String url, File file, String param, UploadCallback callback) {
        MultipartBody.Builder body = multipart(file);
        // With a null param, the body holds only the file part.
        if (param != null) {
            body.addFormDataPart("param", param);
        }
        upload(null, url, body, callback);
    }

    /** Upload with a JSON request (signed by the caller) as form field param. */
    public static void uploadImage(String url, File file, String json, UploadCallback callback) {
        upload(null, url, multipart(file).addFormDataPart("param", json), callback);
    }

    /** Upload with form field userId. */
    public static void uploadAnchorFile(String url, File file, String userId, UploadCallback callback) {
        upload(null, url, multipart(file).addFormDataPart("userId", userId), callback);
    }

    /** Upload with form fields type, md5 and timestamp. */
    public static void uploadCircleImage(Object tag, String url, File file, String type, String md5, String timestamp,
            UploadCallback callback) {
        // Same layout as the first uploadFile, but the signature field is named md5 instead of
        // sign.
        MultipartBody.Builder body = multipart(file).addFormDataPart("type", type)
                .addFormDataPart("md5", md5).addFormDataPart("timestamp", timestamp);
        upload(tag, url, body, callback);
    }

    //------------------------ synchronous calls, for worker threads ----------------------------------

    /** POST of a ready "k=v&..." form body; returns the reply body, or "" when the call fails. */
    public static String post(String url, String params) {
        // RequestBody.create sends params exactly as given, so the caller must encode keys and
        // values, e.g. "a=1&b=x%20y".
        Request request = new Request.Builder().url(url).post(RequestBody.create(FORM_TYPE, params)).build();
        try {
            return execute(request);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** GET of url?params, params being "k=v&..."; returns the reply body, or "" when the call fails. */
    public static String getUrlContent(String url, String params) {
        // params is appended after a "?" as given, without encoding, so url must carry no query of
        // its own.
        Request request = new Request.Builder().url(url + "?" + params).build();
        try {
            return execute(request);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** POST of the pairs as form fields; returns the reply body. */
    public String postForm(String url, List<NameValuePair> params) throws IOException {
        // Unlike the rest, this is an instance method, and failures are thrown to the caller
        // instead of becoming ""; FormBody encodes names and values.
        FormBody.Builder body = new FormBody.Builder();
        for (NameValuePair pair : params) {
            body.add(pair.getName(), pair.getValue());
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    /** GET with the pairs as query parameters; returns the reply body. */
    public String getWithParams(String url, List<NameValuePair> params) throws IOException {
        // Keeps any query already in url and appends the pairs, encoded, after it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (NameValuePair pair : params) {
            builder.addQueryParameter(pair.getName(), pair.getValue());
        }
        return execute(new Request.Builder().url(builder.build()).build());
    }

    //------------------------ helpers ----------------------------------------------------------------

    /** The parameters as text, then timestamp (seconds) if absent, then md5 over the values in order. */
    private static LinkedHashMap<String, String> sign(Map<String, ?> params) {
        // toFields keeps the caller's iteration order, which decides the md5: a HashMap argument
        // is signed in its hash order, a LinkedHashMap in insertion order.
        LinkedHashMap<String, String> fields = toFields(params);
        // A caller-supplied timestamp is kept at its own position and signed as given; otherwise
        // the current time in whole seconds is added last.
        if (!fields.containsKey("timestamp")) {
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        // Only values are hashed, never keys. Example: params a=1 and b=x at time T give the md5
        // of SIGN_SECRET + "1" + "x" + T.
        StringBuilder source = new StringBuilder(SIGN_SECRET);
        for (String value : fields.values()) {
            source.append(value);
        }
        // Added after hashing, so md5 is never part of its own input.
        fields.put("md5", Md5Util.md5(source.toString()));
        return fields;
    }

    private static LinkedHashMap<String, String> toFields(Map<String, ?> params) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object value = e.getValue();
            // Strings pass unchanged, so "5" and the Integer 5 both send 5; any other value,
            // collections and beans included, becomes its Gson JSON text.
            fields.put(e.getKey(), value instanceof String ? (String) value : GSON.toJson(value));
        }
        return fields;
    }

    private static void post(Object tag, String url, Map<String, String> fields, Callback<?> callback) {
        // Fields are added in map order, which for signed calls is the order that was hashed.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        send(tag, new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static MultipartBody.Builder multipart(File file) {
        // OkHttp reads the file only when the body is written, so the file must still exist when
        // the upload runs.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file));
    }

    /** Sends the upload; app.live.gift.UploadCallback passes body, failure and progress on. */
    private static void upload(Object tag, String url, MultipartBody.Builder body, UploadCallback callback) {
        send(tag, new Request.Builder().url(url).post(body.build()).build(),
                new app.live.gift.UploadCallback(callback));
    }

    private static void send(Object tag, Request request, Callback<?> callback) {
        // Every asynchronous call, signed, unsigned or upload, ends here.
        OkHttpUtils.getInstance().execute(tag, request, callback);
    }

    private static String execute(Request request) throws IOException {
        // try-with-resources closes the response and its body on every path.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            // Non-2xx replies become IOException, so the synchronous callers treat them like
            // network failures.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The body is read in full, into memory, before the response closes.
            return response.body().string();
        }
    }
}
