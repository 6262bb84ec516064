/*
 * Sends a comment or a type-2 action to the circle comment endpoint as a signed POST. The result
 * is returned through ResultCallback.
 */
package app.live.gift;

import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

public class CommentRequest {
    public interface ResultCallback {
        void onResult(boolean isPublish);
    }

    public static void postComment(long circleId, long parentId, long userId, long tarId, int type, String content, ResultCallback callback) {
        // A LinkedHashMap keeps the parameters in the order they are put, from circleId through
        // type.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("circleId", String.valueOf(circleId));
        params.put("parentId", String.valueOf(parentId));
        params.put("userId", String.valueOf(userId));
        params.put("tarId", String.valueOf(tarId));
        params.put("type", String.valueOf(type));
        // When type is 2 the content parameter is left out entirely, so content may be null in
        // that case.
        if (type != 2) {
            params.put("content", content);
        }
        // CommentCallback turns the response into a boolean for callback, which may be null.
        HttpUtil.postSignedRequest(HttpUtil.circleCommentUrl, params, new CommentCallback(callback));
    }

}
