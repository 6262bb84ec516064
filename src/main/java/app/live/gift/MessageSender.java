/*
 * Builds outgoing protocol requests and queues them. Each method asks ProtocolRegistry for a fresh
 * request by message id, casts it to the matching request class, fills its fields from the
 * arguments and hands it to TaskManager.addRequest, which queues or drops it depending on network
 * state. One eager instance is shared through getInstance. fetchGoodsDetail is the exception: it
 * posts a signed HTTP request through HttpUtil instead of using the socket queue.
 */
package app.live.gift;

import com.torrizo.shop.live.common.GoodsFindByIDAsyncTask;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

public class MessageSender {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static MessageSender instance = new MessageSender();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return instance;
    }

    public void sendTextCommand(String url13105) {
        // The cast relies on ProtocolRegistry returning a UrlRequest for id 13105; any other type
        // throws ClassCastException here. The same holds for every cast below.
        UrlRequest request = (UrlRequest) ProtocolRegistry.createRequest(13105);
        request.setUrl(url13105);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendTextIntCommand(String txCloudId, int minTimeLenForSave) {
        CloudRecordConfigRequest request = (CloudRecordConfigRequest) ProtocolRegistry.createRequest(13102);
        request.setTxCloudId(txCloudId);
        request.setMinTimeLenForSave(minTimeLenForSave);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * The short argument named room is written into the request's limit field, not into any room
     * field.
     */
    public void sendRoomCommand(long productId, short room) {
        ProductLimitRequest request = (ProductLimitRequest) ProtocolRegistry.createRequest(13101);
        request.setProductId(productId);
        request.setLimit(room);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Arguments map by position: limitV goes to limit, whoseId to privacy type and finalRoomNum to
     * privacy level. Callers must pass them in that order.
     */
    public void sendDetailedCommand(long productId, short limitV, short whoseId, int finalRoomNum) {
        ProductPrivacyRequest request = (ProductPrivacyRequest) ProtocolRegistry.createRequest(13016);
        request.setProductId(productId);
        request.setLimit(limitV);
        request.setPrivacyType(whoseId);
        request.setPrivacyLevel(finalRoomNum);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Message 13140 has no fields set; the request is queued exactly as created.
     */
    public void sendRequest13140() {
        Protocol13140 request = (Protocol13140) ProtocolRegistry.createRequest(13140);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendLongCommand(long tarId) {
        TargetUserRequest request = (TargetUserRequest) ProtocolRegistry.createRequest(13111);
        request.setTarId(tarId);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendUserQuery(long userId) {
        UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendRequest13130() {
        Protocol13130 request = (Protocol13130) ProtocolRegistry.createRequest(13130);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * The long argument becomes the request's single value whatever its name; sendLongCommandC
     * reuses this method with a live id.
     */
    public void sendSingleLong(long txCloudId) {
        SingleLongRequest request = (SingleLongRequest) ProtocolRegistry.createRequest(13010);
        request.setValue(txCloudId);
        TaskManager.getInstance().addRequest(request);
    }

    /** Refreshes the room gift list: the same 13010 request, keyed by the live id. */
    public void sendLongCommandC(long liveId) {
        sendSingleLong(liveId);
    }

    /** 13121: makes the user a room manager (13120 lists them, 13122 removes one). */
    public void setManager(long userId) {
        Protocol13121 request = (Protocol13121) ProtocolRegistry.createRequest(13121);
        request.setUserIdTar(userId);
        TaskManager.getInstance().addRequest(request);
    }

    /** Same as setManager (the name the manager list uses). */
    public void addManager(long userId) {
        setManager(userId);
    }

    /** 13122: removes the user from the room managers. */
    public void cancelManager(long userId) {
        Protocol13122 request = (Protocol13122) ProtocolRegistry.createRequest(13122);
        request.setUserIdTar(userId);
        TaskManager.getInstance().addRequest(request);
    }

    /** 13501 (empty): asks for the user's anchor auth level, answered by AuthLevelResponse. */
    public void sendEmptyCommandF() {
        Protocol13501 request = (Protocol13501) ProtocolRegistry.createRequest(13501);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * The LinkedHashMap keeps goodsId before timestamp when iterated. The timestamp is whole
     * seconds, so 1234567 ms becomes 1234. The reply is parsed as
     * GoodsFindByIDAsyncTask.GoodsDetail and tied to the given tag.
     */
    public void fetchGoodsDetail(String tag, long goodsId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        HttpUtil.postSignedTyped(tag, HttpUtil.goodsByIdUrl, params, GoodsFindByIDAsyncTask.GoodsDetail.class);
    }

    public void sendUserIdRequest(long userId) {
        UserIdRequest request = (UserIdRequest) ProtocolRegistry.createRequest(10021);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendUserRequest(long userId) {
        UserRequest request = (UserRequest) ProtocolRegistry.createRequest(13108);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendWhoseRequest() {
        WhoseRequest request = (WhoseRequest) ProtocolRegistry.createRequest(13107);
        // Whose is always set to 1; callers cannot choose another value.
        request.setWhose((short) 1);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendRequest13801() {
        Protocol13801 request = (Protocol13801) ProtocolRegistry.createRequest(13801);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendUserQuery2(long userId) {
        UserQueryRequest2 request = (UserQueryRequest2) ProtocolRegistry.createRequest(13109);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void sendRoomLeave() {
        // Message 10531 carries no fields.
        RoomLeaveRequest request = (RoomLeaveRequest) ProtocolRegistry.createRequest(10531);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * The word is passed through as given; nothing here checks it for blank or null.
     */
    public void sendPrivacyWord(String privacyWord) {
        Protocol13215 request = (Protocol13215) ProtocolRegistry.createRequest(13215);
        request.setPrivacyWord(privacyWord);
        TaskManager.getInstance().addRequest(request);
    }
}
