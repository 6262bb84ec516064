package com.torrizo.shop.live.activity.main;

import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.dto.MessageDTO;

import java.math.BigInteger;

import app.live.gift.IntentNavigator;
import app.live.gift.ProtocolRegistry;
import app.live.gift.Protocol13301;
import app.live.gift.TaskManager;

/**
 * The live room, entered through IntentNavigator.startLiveRoom*. This part holds the room's state
 * that other screens read and write, the share report and the room's title; the room's video,
 * chat, gifts and management come with the live-room jobs.
 */
public class LiveRoomActivity extends BaseActivity {

    /** "1" while this user is live as the host. */
    public static String liveState;
    /** A room to enter next, set by the screens that hand the user over to another room; 0 for none. */
    public static BigInteger pendingRoomId = BigInteger.ZERO;
    /** The room to restore after a relogin. */
    public static BigInteger restoreRoomId = BigInteger.ZERO;

    private long roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        roomId = getIntent().getLongExtra("roomId", 0);
        ((TextView) findViewById(R.id.live_room_name)).setText(getIntent().getStringExtra("name"));
    }

    /** Reports a share of this room (13301, the share channel). */
    public void sendShareRequest(short shareId) {
        Protocol13301 request = (Protocol13301) ProtocolRegistry.createRequest(13301);
        request.setShareId(shareId);
        TaskManager.getInstance().addRequest(request);
    }

    /** Enters the room another screen left pending, once the user card is closed. */
    public void schedulePendingEnter() {
        if (pendingRoomId != null && pendingRoomId.signum() > 0 && pendingRoomId.longValue() != roomId) {
            long next = pendingRoomId.longValue();
            pendingRoomId = BigInteger.ZERO;
            IntentNavigator.startLiveRoom(this, "", false, true, 0, "", next, 0, false);
            finish();
        }
    }

    /** Opens the user's own messages. */
    public void openMessageWin(long userId) {
        IntentNavigator.startMessage(this);
    }

    /** Opens a private chat with the user the card shows. */
    public void openPrivateChat(boolean fromRoom, MessageDTO message) {
        ChatActivity.start(this, message);
    }

    /** Puts "@nick " into the room's message input. */
    public void loadBlackOrderRequest(String text) {
        ((TextView) findViewById(R.id.live_room_input)).setText(text);
    }
}
