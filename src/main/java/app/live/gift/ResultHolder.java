package app.live.gift;

public class ResultHolder {

    public interface ResultInfo {
        int getCode();
        String getMessage();
        ResponseData getPayload();
    }

    /**
     * Marker has no methods. PushHandler.onPush takes one as its first argument.
     */
    public interface Marker {
    }
}
