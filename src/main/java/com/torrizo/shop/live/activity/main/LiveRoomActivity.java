/*
 * Hosts one live room, either for the anchor (isCreateRoom) or for a viewer. onCreate reads the
 * intent, registers this activity on both event buses and builds the views and helpers; joinRoom
 * then sends the entry requests. Replies come back to the onEventMainThread overloads, which
 * switch on the message id and update the product, the audience strip, the chat and the manager
 * and gagged sets. Chat lines, red packets, win banners and tips are posted as messages to
 * mainHandler rather than drawn at once. leaveRoom is the single way out of the room: because it
 * nulls the heartbeat, every later call does nothing, so close, back, quit and onDestroy can each
 * call it.
 */
package com.torrizo.shop.live.activity.main;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.dto.RoomChatDTO;
import com.torrizo.shop.live.gift.LiveGiftFragment;
import com.torrizo.shop.live.paramater.LiveTipListRes;
import com.torrizo.shop.live.room.BaseLivingFragment;
import com.torrizo.shop.live.room.LivingFragment;
import com.torrizo.shop.live.view.FixKeyBoardLayout;
import com.torrizo.shop.live.view.HelpTipsView;
import com.torrizo.shop.live.view.dialog.InputMsgView;
import com.torrizo.shop.live.view.giftview.WinAnimView;
import com.torrizo.shop.live.view.heartview.HeartLayout;
import com.torrizo.shop.live.view.horizontalView.HorizontalListView;
import com.torrizo.shop.live.view.window.LiveFinishWindow;
import com.torrizo.shop.live.view.window.LivingManagerWindow;
import com.torrizo.shop.live.view.window.LivingShareWindow;
import com.torrizo.shop.live.view.window.ManagementWindow;
import com.torrizo.shop.live.view.window.MessageDetailWindow;
import com.torrizo.shop.live.view.window.MessageWindow;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;
import com.torrizo.shop.live.view.window.WinPersonWindow;
import com.torrizo.shop.live.view.window.WinRedPacketMXWindow;
import com.torrizo.shop.live.view.window.WinRedPacketWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.live.gift.AccountDetailResponse;
import app.live.gift.ActionMessageResponse;
import app.live.gift.AmountListResponse;
import app.live.gift.AudienceCountResponse;
import app.live.gift.AudienceInfo;
import app.live.gift.BannerQueue;
import app.live.gift.BarrageMessage;
import app.live.gift.BarrageQueueManager;
import app.live.gift.ChatBean;
import app.live.gift.ChatMessageItem;
import app.live.gift.ChatMessageListResponse;
import app.live.gift.ChatRoomMessenger;
import app.live.gift.EventBusHelper;
import app.live.gift.EventDispatcher;
import app.live.gift.GiftAnimationManager;
import app.live.gift.GiftInfo;
import app.live.gift.GiftNotifyResponse;
import app.live.gift.InputHideClickListener;
import app.live.gift.InputMessageListener;
import app.live.gift.IntentNavigator;
import app.live.gift.ItemArrayResponse2;
import app.live.gift.ItemBatchResponse;
import app.live.gift.ItemListResponse2;
import app.live.gift.KeyboardHideListener;
import app.live.gift.ListTypeResponse;
import app.live.gift.LiveHeartbeat;
import app.live.gift.LiveHornAdapter;
import app.live.gift.LiveRoomBalanceListener;
import app.live.gift.LiveRoomAnimationListener;
import app.live.gift.LiveRoomClickListener;
import app.live.gift.LiveRoomClosingClickListener;
import app.live.gift.LiveRoomCancelClickListener;
import app.live.gift.LiveRoomDialogClickListener;
import app.live.gift.LiveRoomDismissListener;
import app.live.gift.LiveRoomDismissTask;
import app.live.gift.LiveRoomEndClickListener;
import app.live.gift.LiveRoomExitClickListener;
import app.live.gift.LiveRoomGiftListener;
import app.live.gift.LiveRoomHorizontalListener;
import app.live.gift.LiveRoomItemClickListener;
import app.live.gift.LiveRoomMessageHandler;
import app.live.gift.LiveRoomResultCallback;
import app.live.gift.LiveRoomSureClickListener;
import app.live.gift.LiveRoomToolbarClickListener;
import app.live.gift.LoadChatMessagesTask;
import app.live.gift.MemberListResponse;
import app.live.gift.MessageDetailResponse;
import app.live.gift.MessageSender;
import app.live.gift.MgrUserInfo;
import app.live.gift.MgrUserListResponse;
import app.live.gift.MgrUserSimple;
import app.live.gift.OtherUserInfoResponse;
import app.live.gift.PrimaryRegistry;
import app.live.gift.PrivilegeBanner;
import app.live.gift.ProductInfoResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.Protocol13123;
import app.live.gift.Protocol13301;
import app.live.gift.RedPaperRequest2;
import app.live.gift.RedPaperResponse;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.ResponseHolder;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultMessageResponse;
import app.live.gift.RoomAudienceResponse;
import app.live.gift.RoomChatAdapter;
import app.live.gift.RoomChatEvent;
import app.live.gift.RoomChatQueue;
import app.live.gift.RoomCloseResponse;
import app.live.gift.RoomDetailResponse;
import app.live.gift.RoomProductResponse;
import app.live.gift.SendMessageRequest2;
import app.live.gift.SendMessageResponse;
import app.live.gift.SendMessageResponse2;
import app.live.gift.ShowInputTask;
import app.live.gift.StatusResponse2;
import app.live.gift.SwitchStates;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserInfoResponse2;
import app.live.gift.UserTargetIdResponse;
import app.live.gift.UserTargetResponse;
import app.live.gift.VideoSaveResponse;
import app.live.gift.VideoStats;
import cn.iwgang.countdownview.CountdownView;

/**
 * The live room, entered through IntentNavigator.startLiveRoom* (viewers) and startLiveAsHost
 * (the anchor). The room is entered over the main socket (13111 room detail, 13107 managers,
 * 13120 gagged members, 13118 audience pages, 13701 heartbeat) and the chat socket (17001); the
 * video goes through LivingFragment and the Tencent stand-ins. Main-socket replies arrive as
 * ResponseHolderBean events, chat-socket ones as ResponseHolder events. The extracted listeners
 * in app.live.gift reach the room's state through the static accessors below.
 */
public class LiveRoomActivity extends BaseActivity implements View.OnClickListener, BaseLivingFragment.LivingListener {

    /** "1" while this user is live as the host. */
    public static String liveState;
    /** A room to enter next, set by the screens that hand the user over to another room; 0 for none. */
    public static BigInteger pendingRoomId = BigInteger.ZERO;
    /** The room to restore after a relogin. */
    public static BigInteger restoreRoomId = BigInteger.ZERO;
    /** True while the input dialog is open: the notice background then stays hidden. */
    public static boolean hideNoticeBg;
    /** The anchor's beauty filter, kept across rooms like the stored preference it starts from. */
    private static boolean beautyEnabled = userPrefs.isBeauty();

    /** Runs the room's message codes (tips, chat lines, red packets, win banners). */
    public Handler mainHandler = new LiveRoomMessageHandler(this);
    /** Enters the room left pending once scrolling or the panel animation has settled. */
    public Runnable enterRoomRunnable = new PendingEnterTask();

    // the room, from the intent and 13111
    private long roomId;
    /**
     * The anchor's user id from the "userId" extra; the gift panel, the strip's user taps and the
     * live-end screen all key on it.
     */
    private long liveUserId;
    /**
     * Starts from the intent and is replaced by 13126 and by any non-zero product id in 13111.
     */
    private long productId;
    private String headUrl;
    private String nickname;
    private String thumbImage;
    /**
     * Null when the extra is absent; showShareWindow passes "" in that case.
     */
    private String privacyWord;
    /**
     * Decides anchor or viewer for the whole room; nothing here changes it after readIntent.
     */
    private boolean isCreateRoom;
    /** Set by a "join" (isOpenGift): the gift panel opens once the room is entered. */
    private boolean openGift;
    /**
     * Null until a successful 13111; isCurrentRoomLive and onQuitRoom read null as not live and
     * not followed.
     */
    private RoomDetailResponse roomDetail;
    /**
     * The last name shown by showProduct; onQuitRoom passes it to the live-end screen.
     */
    private String productName;
    /** The anchor ended the live (13103), as a viewer learnt it. */
    private RoomCloseResponse closedRoom;
    /**
     * Recomputed by updateSchedule on every reply that carries a schedule, and read through
     * isShopHidden.
     */
    private boolean shopHidden;

    // state the listeners read and write
    private final AtomicBoolean networkStable = new AtomicBoolean(false);
    /**
     * Like networkStable and animating, a final flag whose one instance the accessors hand out, so
     * a change made by a listener is seen here and by every other listener.
     */
    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);
    /**
     * Read by the RoomChatEvent handler to choose between playing an entry line now and leaving it
     * to the callback of the animation that is running.
     */
    private final AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Tip settings keyed by tip number; startTips reads keys 1 and 2.
     */
    private Map<Integer, LiveTipListRes.PromptMessageBean> promptMap;
    /**
     * Filled by onRedPaper; each 320 message takes the next packet from it.
     */
    private final Queue<RedPaperResponse> redPaperQueue = new LinkedBlockingQueue<RedPaperResponse>();
    /**
     * Filled by onWinner; each 321 message plays the next winner.
     */
    private final Queue<AccountDetailResponse> userQueue = new LinkedBlockingQueue<AccountDetailResponse>();
    /**
     * Lines of the private chat that is open: ChatBean pushes and confirmed sends append to it,
     * and setChatDtoList replaces it.
     */
    private List<ChatDTO> chatDtoList = new ArrayList<ChatDTO>();
    private RoomChatDTO lastChatDto;
    /**
     * Entry lines in arrival order; dispatchChatText walks the list by index and clears it once
     * the last line has played.
     */
    private final List<RoomChatDTO> entryNotices = new ArrayList<RoomChatDTO>();
    /**
     * Rebuilt from every 13107 reply and read by managesRoom and getAdminRole.
     */
    private final Set<Long> managerIds = new HashSet<Long>();
    /**
     * Arrays.asList view of the last 13107 array; the management window gets a copy of it.
     */
    private List<MgrUserInfo> managers = new ArrayList<MgrUserInfo>();
    /**
     * Rebuilt from 13120, and changed at once by sendGagRequest and sendUngagRequest before the
     * server confirms.
     */
    private final Set<Long> gaggedIds = new HashSet<Long>();
    /**
     * True from joinRoom until the 13111 reply or onEnterRoomComplete; read through
     * isEnterPending.
     */
    private boolean enterPending;
    /**
     * The audience page last asked for; 13117 resets it to 1 and the strip's listeners advance it
     * through setCurrentPage.
     */
    private int currentPage = 1;
    private short roleLevel;
    /**
     * Holds the gag state of the user last tapped in the strip, written by setMessageVisible.
     */
    private boolean messageVisible;
    private boolean horListFull;
    private boolean orderNumVisible;
    private boolean texiaoEnabled;
    /** Width the audience strip's overlay animates from when it closes. */
    private int animTargetWidth;
    /**
     * Delays in milliseconds (1 s and 0.5 s) that the listeners read through getEnterDelay and
     * getAnimDelay.
     */
    private long enterDelay = 1000L;
    private long animDelay = 500L;
    /**
     * The partner of the private chat last opened or written to; ChatBean pushes and storeSent go
     * by it.
     */
    private MessageDTO chatTarget;
    /**
     * Client-side id for private sends; sendMessage masks it to 16 bits, so after 65535 the next
     * id sent is 0.
     */
    private int nextClientId;
    /**
     * The sender of the red packet last opened by sendRedPacketRequest, kept until its 13015 reply
     * fills the detail window.
     */
    private String redSenderName;
    private String redSenderAvatar;
    private int redSenderCertification;

    // views
    private View frameView;
    private View toolbarLayout;
    private View bottomLayout;
    private View bottomCloseLayout;
    private View tipsLayout;
    private HelpTipsView tipViewOne;
    private HelpTipsView haoTips;
    private HelpTipsView detailsTips;
    private HelpTipsView tipViewFour;
    private HelpTipsView tipViewFive;
    private View noticeLayout;
    private TextView noticeView;
    private View noticeBgLayout;
    private TextView firstAnimView;
    private View topBar;
    private View bottomBar;
    private View texiaoBar;
    private View texiaoTip;
    private View horAnimLayout;
    private HorizontalListView horListView;
    private ListView messageList;
    private ViewGroup balloonLayout;
    private HeartLayout heartLayout;
    private WinAnimView winTipsView;
    private CountdownView firstCountdownView;
    private CountdownView secondCountdownView;
    private View inputContainer;
    private InputMsgView inputMsgView;
    private TextView audienceText;
    private TextView productText;

    // dialogs and windows
    private Dialog goldDialog;
    private Dialog endLiveDialog;
    private Dialog loginFailDialog;
    private Dialog exitDialog;
    private Dialog enterErrorDialog;
    private Dialog toastDialog;
    private PopupWindow secondListWindow;
    private UserDetailShareWindow userDetailShareWindow;
    private LivingShareWindow livingShareWindow;
    private WinPersonWindow personWindow;
    private LivingManagerWindow managerWindow;
    private ManagementWindow managementWindow;
    private MessageDetailWindow messageDetailWindow;
    private MessageWindow messageWindow;
    private WinRedPacketWindow redPacketWindow;
    private WinRedPacketMXWindow redPacketMXWindow;

    // helpers
    private LivingFragment liveRecorder;
    private LiveGiftFragment goodsListView;
    private LiveHeartbeat heartbeat;
    private LiveHornAdapter listAdapter;
    private RoomChatAdapter chatAdapter;
    private BarrageQueueManager barrageManager;
    private BannerQueue bannerQueue;
    private GiftAnimationManager giftAnimation;
    /**
     * Entry lines from 13115 pass through this queue, whose loop hands them back as RoomChatEvent.
     */
    private final RoomChatQueue entryQueue = new RoomChatQueue();
    /**
     * Registered with SwitchStates in onCreate and removed in onDestroy, so it only hears events
     * while this room exists.
     */
    private final LiveRoomResultCallback chatReconnectListener = new LiveRoomResultCallback(this);
    private final Runnable deferredRunnable = new LiveRoomDismissTask(this);
    /**
     * Set on the first onStart, so the gift setup and the AV entry run once rather than on every
     * return to the foreground.
     */
    private boolean videoStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        // The intent is read first because initViews shows nickname and initData hands liveUserId
        // to the gift panel.
        readIntent();
        PrimaryRegistry.registerLiveClasses();
        // Both buses are registered before joinRoom sends anything; otherwise early replies would
        // find no subscriber here.
        EventDispatcher.getDefault().register(this);
        EventBusHelper.getInstance().register(this);
        SwitchStates.addSecondaryListener(chatReconnectListener);
        initViews();
        initData();
        // joinRoom comes last because it starts the heartbeat that initData creates and needs the
        // adapters already set up.
        joinRoom();
    }

    private void readIntent() {
        // Missing extras fall back to 0, false or null.
        roomId = getIntent().getLongExtra("roomId", 0);
        liveUserId = getIntent().getLongExtra("userId", 0);
        productId = getIntent().getLongExtra("product_id", 0);
        headUrl = getIntent().getStringExtra("headUrl");
        nickname = getIntent().getStringExtra("name");
        privacyWord = getIntent().getStringExtra("privacyWord");
        isCreateRoom = getIntent().getBooleanExtra("isCreateRoom", false);
        openGift = getIntent().getBooleanExtra("isOpenGift", false);
        // Only the anchor's own thumbnail is kept; a viewer, or a session with no user, gets an
        // empty string rather than null.
        thumbImage = MyApplication.userDTO != null && isCreateRoom ? MyApplication.userDTO.getThumbImage() : "";
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.live_room_name)).setText(nickname);
        frameView = findViewById(R.id.frameView);
        toolbarLayout = findViewById(R.id.live_room_toolbar);
        bottomLayout = findViewById(R.id.live_room_bottom);
        bottomCloseLayout = findViewById(R.id.live_room_bottom_close);
        tipsLayout = findViewById(R.id.live_room_tips);
        tipViewOne = (HelpTipsView) findViewById(R.id.live_room_tip_one);
        haoTips = (HelpTipsView) findViewById(R.id.live_room_tip_hao);
        detailsTips = (HelpTipsView) findViewById(R.id.live_room_tip_details);
        tipViewFour = (HelpTipsView) findViewById(R.id.live_room_tip_four);
        tipViewFive = (HelpTipsView) findViewById(R.id.live_room_tip_five);
        noticeLayout = findViewById(R.id.live_room_notice_layout);
        noticeView = (TextView) findViewById(R.id.live_room_notice);
        noticeBgLayout = findViewById(R.id.live_room_notice_bg);
        firstAnimView = (TextView) findViewById(R.id.live_room_enter_anim);
        topBar = findViewById(R.id.live_room_top);
        bottomBar = findViewById(R.id.live_room_bottom_bar);
        texiaoBar = findViewById(R.id.live_room_texiao);
        texiaoTip = findViewById(R.id.live_room_texiao_tip);
        horAnimLayout = findViewById(R.id.hor_lin_animation);
        horListView = (HorizontalListView) findViewById(R.id.hor_lv);
        messageList = (ListView) findViewById(R.id.chat_lv);
        balloonLayout = (ViewGroup) findViewById(R.id.live_room_balloon);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        winTipsView = (WinAnimView) findViewById(R.id.live_room_win);
        firstCountdownView = (CountdownView) findViewById(R.id.live_room_countdown_first);
        secondCountdownView = (CountdownView) findViewById(R.id.live_room_countdown_second);
        inputContainer = findViewById(R.id.live_room_input_layout);
        inputMsgView = (InputMsgView) findViewById(R.id.live_room_input_view);
        audienceText = (TextView) findViewById(R.id.live_room_audience);
        productText = (TextView) findViewById(R.id.live_room_product);
        // The close button goes to LiveRoomClickListener, not to onClick.
        findViewById(R.id.live_room_close).setOnClickListener(new LiveRoomClickListener(this));
        findViewById(R.id.live_room_chat).setOnClickListener(this);
        findViewById(R.id.live_room_gift).setOnClickListener(this);
        findViewById(R.id.live_room_share).setOnClickListener(this);
        findViewById(R.id.live_room_message).setOnClickListener(this);
        findViewById(R.id.live_room_more).setOnClickListener(this);
        findViewById(R.id.live_room_managers).setOnClickListener(this);
        findViewById(R.id.live_room_kick).setOnClickListener(this);
        // Before 13107 arrives managerIds is empty, so only the anchor sees both controls;
        // onManagers calls this again later.
        showManageControls();
        inputContainer.setOnClickListener(new InputHideClickListener(this));
        ((FixKeyBoardLayout) findViewById(R.id.live_room_keyboard)).setChangeListener(new KeyboardHideListener(this));
    }

    @Override
    protected void initData() {
        // Only an anchor room sets liveState; a viewer leaves the static value as it was.
        liveState = isCreateRoom ? "1" : liveState;
        promptMap = userPrefs.getLiveTips();
        // The heartbeat, adapters and loops are created here so that joinRoom and the reply
        // handlers find them non-null.
        heartbeat = new LiveHeartbeat(this);
        chatAdapter = new RoomChatAdapter(this);
        messageList.setAdapter(chatAdapter);
        listAdapter = new LiveHornAdapter(this);
        horListView.setAdapter(listAdapter);
        horListView.setOnScrollListener(new LiveRoomHorizontalListener(this));
        horListView.setOnItemClickListener(new LiveRoomItemClickListener(this));
        inputMsgView.setSendTextListener(new InputMessageListener(this));
        inputMsgView.inputIsCreateRoom(isCreateRoom);
        barrageManager = new BarrageQueueManager(this, (LinearLayout) findViewById(R.id.live_room_barrage_top),
                (LinearLayout) findViewById(R.id.live_room_barrage_bottom));
        // setRunning(true) comes before start; leaveRoom later stops this manager.
        barrageManager.setRunning(true);
        barrageManager.start();
        bannerQueue = new BannerQueue((LinearLayout) findViewById(R.id.live_room_privilege));
        giftAnimation = new GiftAnimationManager(this, (LinearLayout) findViewById(R.id.live_room_gift_left),
                (LinearLayout) findViewById(R.id.live_room_gift_right));
        giftAnimation.start();
        entryQueue.startLoop();
        liveRecorder = new LivingFragment();
        liveRecorder.setLivingListener(this);
        goodsListView = new LiveGiftFragment();
        goodsListView.setFrameView(frameView);
        goodsListView.setLiveUserId(liveUserId);
        goodsListView.setOnBackKeyPressedListener(new LiveRoomGiftListener(this));
        // Both fragments go in one transaction, and commit() is asynchronous, so they are not
        // attached yet when onCreate returns.
        getFragmentManager().beginTransaction().add(R.id.look_video_container, liveRecorder)
                .add(R.id.live_room_gift_panel, goodsListView).commit();
    }

    /**
     * One room at a time (singleTask): a start with only "open_next_queue" brings this room back with its
     * gift panel open to grab again; a start for another room leaves this one and opens that afresh.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("open_next_queue", false)) {
            onClick(findViewById(R.id.live_room_gift));
            return;
        }
        // This room is left on both sockets before the new intent starts, so its exit is sent
        // before the next room's entry.
        finishRoomActivity();
        startActivity(intent);
    }

    /**
     * The video fragment's views exist from onStart on; the AV room is entered once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!videoStarted) {
            videoStarted = true;
            goodsListView.initGift();
            liveRecorder.startEnterRoom(SwitchStates.enabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leaveRoom does nothing here when close or quit has already run it.
        leaveRoom();
        SwitchStates.removeSecondaryListener(chatReconnectListener);
        EventBusHelper.getInstance().unregister(this);
        EventDispatcher.getDefault().unregister(this);
        // Drops delayed messages such as 2304 and the tip timers, so none of them runs after
        // destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * An anchor is asked before the live ends; a viewer leaves as with the close button.
     */
    @Override
    public void onBackPressed() {
        // The gift panel gets the back key first and returns true when it used it.
        if (goodsListView.onBackKeyPressed()) {
            return;
        }
        if (isCreateRoom) {
            endLiveDialog = ToastUtil.buildConfirmDialog(true, true, this, getString(R.string.live_room_close_confirm),
                    new LiveRoomClosingClickListener(this)).create();
            endLiveDialog.show();
        } else {
            stopLiveMedia();
            finishRoomActivity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_room_chat:
                showInput();
                break;
            case R.id.live_room_gift:
                // initGift left the panel's view gone without hiding the fragment, so a show alone wouldn't bring it back.
                goodsListView.setVisible(true);
                goodsListView.showGiftView();
                // Every opening of the panel sends this request for the anchor's id, including the
                // openings from onNewIntent and 13111.
                MessageSender.getInstance().sendLongCommandC(liveUserId);
                break;
            case R.id.live_room_share:
                showShareWindow(v);
                break;
            case R.id.live_room_message:
                openMessageWin(MyApplication.getUserID());
                break;
            case R.id.live_room_managers:
                if (managementWindow == null) {
                    managementWindow = new ManagementWindow(this, frameView);
                }
                // The window gets a copy, so later 13107 replies don't change the list it is
                // showing.
                managementWindow.updateAdapter(new ArrayList<MgrUserInfo>(managers));
                managementWindow.setFrameVisiable(frameView);
                managementWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.live_room_kick:
                IntentNavigator.startKickOut(this);
                break;
            case R.id.live_room_more:
                if (livingShareWindow == null) {
                    livingShareWindow = new LivingShareWindow(this, new LiveRoomToolbarClickListener(this), frameView);
                }
                // The current beauty state is passed on each opening so the window's toggle
                // matches it.
                livingShareWindow.setBeautyBack(beautyEnabled);
                livingShareWindow.setFrameVisiable(frameView);
                livingShareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    //------------------------ entering and leaving ---------------------------------------------------

    /**
     * Enters the room on both sockets: 13111 for the room detail, the manager and gagged lists,
     * 17001 on the chat socket, and the 20 s heartbeat. The AV room follows in onStart.
     */
    private void joinRoom() {
        // Cleared by the 13111 reply or by onEnterRoomComplete, whichever comes first.
        enterPending = true;
        MessageSender.getInstance().sendLongCommand(liveUserId);
        MessageSender.getInstance().sendRequest13140();
        MessageSender.getInstance().sendWhoseRequest();
        TaskManager.getInstance().addRequest(ProtocolRegistry.createRequest(13120));
        // The chat socket enters the same room id; exitRoom in leaveRoom undoes it.
        ChatRoomMessenger.getInstance().enterRoom(roomId);
        heartbeat.setRoomId(roomId);
        heartbeat.startHeartbeat();
        if (!isCreateRoom) {
            // Viewers only: 2304 fires 15 s later unless onRemoteVideoShown removes it first, so
            // it runs only when no remote video appeared in that time.
            mainHandler.sendEmptyMessageDelayed(2304, 15000L);
        }
    }

    /**
     * Leaves the room on both sockets and stops the room's loops; safe to call twice.
     */
    private void leaveRoom() {
        // heartbeat doubles as the joined marker and is nulled below, so a second call returns
        // here. For example, a viewer's back press runs stopLiveMedia and then finishRoomActivity,
        // and onDestroy calls leaveRoom a third time; only the first call does any work.
        if (heartbeat == null) {
            return;
        }
        heartbeat.stopHeartbeat();
        heartbeat = null;
        ChatRoomMessenger.getInstance().exitRoom();
        MessageSender.getInstance().sendRoomLeave();
        barrageManager.stop();
        entryQueue.stopLoop();
        giftAnimation.setRunning(false);
        giftAnimation.clearAll();
        if (isCreateRoom) {
            // The anchor is no longer live once the room is left; isLiveAnchor reads this.
            liveState = "0";
        }
    }

    /** The pending room once things settle; see enterRoomRunnable. */
    private class PendingEnterTask implements Runnable {
        @Override
        public void run() {
            schedulePendingEnter();
        }
    }

    /**
     * The anchor ends the live: the stream stops (the record's end sends 13102) and 13103 closes
     * the room; the reply opens the live-end screen.
     */
    public void closeLiveAsAnchor() {
        // The stream stops before 13103 goes out; the 13103 reply reaches onRoomClosed, and 13102
        // later opens the end screen.
        liveRecorder.stopStream();
        TaskManager.getInstance().addRequest(ProtocolRegistry.createRequest(13103));
    }

    /**
     * A viewer leaves the AV room; the fragment reports the quit through onQuitRoom.
     */
    public void stopLiveMedia() {
        leaveRoom();
        // leaveRoom runs first, so when readyToQuit leads to onQuitRoom, its finishRoomActivity
        // finds the room already left.
        liveRecorder.readyToQuit();
    }

    public void finishRoomActivity() {
        // Leaving before finish sends the socket exits now rather than waiting for onDestroy.
        leaveRoom();
        finish();
    }

    /** Sign-in to IM failed: the room can't play, so the user is offered a fresh login. */
    @Override
    public void onLoginStateChanged(boolean succ) {
        super.onLoginStateChanged(succ);
        // Only a failure shows the dialog; a success needs nothing more here.
        if (!succ) {
            loginFailDialog = ToastUtil.buildDialog(false, false, this, getString(R.string.login_fail_tips),
                    new LiveRoomCancelClickListener(this)).create();
            loginFailDialog.show();
        }
    }

    //------------------------ LivingFragment.LivingListener -----------------------------------------

    /** The AV SDK is not set up: sign in to IM again. */
    @Override
    public void registerModelTypes() {
        // Without a logged-in user there is no account to sign, so nothing is sent.
        if (MyApplication.userDTO != null) {
            requestUserSign(MyApplication.userDTO.getTxcloudAccname());
        }
    }

    @Override
    public void onEnterRoomFailed() {
        // Also called by onRoomDetail when the result in 13111 is not 1.
        enterErrorDialog = ToastUtil.buildDialog(false, false, this, getString(R.string.enter_room_error_tips),
                new LiveRoomEndClickListener(this)).create();
        enterErrorDialog.show();
    }

    /** Once out of the AV room the room closes; a viewer of a live the anchor ended sees its end screen. */
    @Override
    public void onQuitRoom() {
        if (closedRoom != null) {
            // The follow flag is true only after a 13111 that said hasConcerned 1; before any
            // 13111 it is false.
            IntentNavigator.startLiveEnd(this, closedRoom.getRoomId(), productName, roomDetail != null && roomDetail.getHasConcerned() == 1,
                    productId, headUrl, nickname, liveUserId, closedRoom.getRoomBgPic());
        }
        // Runs for anchor and viewer alike; only a viewer who received 13103 gets the end screen
        // first.
        finishRoomActivity();
    }

    @Override
    public void onEnterRoomComplete() {
        // Either this or the 13111 reply ends the pending state.
        enterPending = false;
    }

    @Override
    public void onRemoteVideoShown() {
        // The remote video appeared, so the 15 s fallback posted by joinRoom is dropped.
        mainHandler.removeMessages(2304);
    }

    //------------------------ server replies --------------------------------------------------------

    /**
     * Main-socket replies and pushes of this room.
     */
    public void onEventMainThread(ResponseHolderBean holder) {
        // The message id decides which class each response is cast to, so a new case needs its
        // matching response type; ids not listed are ignored.
        switch (holder.getResponse().getMessageId()) {
            case 13111: onRoomDetail((RoomDetailResponse) holder.getResponse()); break;
            case 13140: onRoomProduct((RoomProductResponse) holder.getResponse()); break;
            case 13126: onProduct((ProductInfoResponse) holder.getResponse()); break;
            case 13107: onManagers(((MgrUserListResponse) holder.getResponse()).getList()); break;
            // 13121 and 13122 carry the target in different response types but lead to the same
            // refresh.
            case 13121: onManagerChanged(((UserTargetResponse) holder.getResponse()).getUserIdTar()); break;
            case 13122: onManagerChanged(((UserTargetIdResponse) holder.getResponse()).getUserIdTar()); break;
            case 13120: onGagged(((MemberListResponse) holder.getResponse()).getMembers()); break;
            // Two count replies feed the same label, and whichever arrives last is shown.
            case 13106: showAudienceNum(((RoomAudienceResponse) holder.getResponse()).getTotalAudienceNum()); break;
            case 13116: showAudienceNum(((AudienceCountResponse) holder.getResponse()).getAudienceNum()); break;
            case 13117: showAudience(((ItemListResponse2) holder.getResponse()).getItems(), true); break;
            case 13118: showAudience(((ItemBatchResponse) holder.getResponse()).getItems(), false); break;
            case 13115: onUserEntered((UserInfoResponse2) holder.getResponse()); break;
            case 13124: onRoomMessage((MessageDetailResponse) holder.getResponse()); break;
            case 13012: onGift((GiftNotifyResponse) holder.getResponse()); break;
            case 13014: onRedPaper((RedPaperResponse) holder.getResponse()); break;
            case 13015: onRedPaperAmount((AmountListResponse) holder.getResponse()); break;
            // The red-packet list goes straight to the gift panel; nothing here keeps it.
            case 11201: goodsListView.updateRedPacketList(Arrays.asList(((ListTypeResponse) holder.getResponse()).getItems())); break;
            case 11103: onWinner((AccountDetailResponse) holder.getResponse()); break;
            case 13010: onGiftList((ItemArrayResponse2) holder.getResponse()); break;
            case 13123: onBarrageResult((StatusResponse2) holder.getResponse()); break;
            case 13103: onRoomClosed((RoomCloseResponse) holder.getResponse()); break;
            case 13102: onVideoSaved((VideoSaveResponse) holder.getResponse()); break;
            case 10532: onKicked((ResultMessageResponse) holder.getResponse()); break;
            case 13119: showRoomNotice(((ActionMessageResponse) holder.getResponse()).getMsg()); break;
            case 10021: onUserCard((OtherUserInfoResponse) holder.getResponse()); break;
            case 12002: onRelation(((RelationResponse) holder.getResponse()).getRelation()); break;
            case 12005: onRelation(((RelationStatusResponse) holder.getResponse()).getRelation()); break;
            case 12031: onPrivateMessageSent((SendMessageResponse2) holder.getResponse()); break;
            default: break;
        }
    }

    /**
     * Chat-socket pushes: 17003 carries the room's chat lines, 17002 the result of a send.
     */
    public void onEventMainThread(ResponseHolder holder) {
        if (17003 == holder.getResponse().getMessageId()) {
            // Each item becomes a plain type "1" chat line appended through message 297, in the
            // push's order.
            for (ChatMessageItem item : ((ChatMessageListResponse) holder.getResponse()).getItems()) {
                RoomChatDTO dto = new RoomChatDTO();
                dto.setFromUserId(item.getUserId());
                dto.setFromName(item.getNickName());
                dto.setUserLv(item.getLevel());
                dto.setContent(item.getMsgContent());
                dto.setMsgType("1");
                sendRoomChat(this, 297, dto);
            }
        } else if (17002 == holder.getResponse().getMessageId()
                && ((SendMessageResponse) holder.getResponse()).getErrorCode() != 0) {
            // A failed send only shows a toast; a successful one needs nothing, because the line
            // comes back as 17003.
            ToastUtil.showToast(this, getString(R.string.chat_send_fail));
        }
    }

    /**
     * The next "user entered" line from the entry queue: it plays the entry animation, or waits in
     * line while another one plays.
     */
    public void onEventMainThread(RoomChatEvent event) {
        entryNotices.add(event.getRoomChat());
        if (!animating.get()) {
            dispatchChatText(this, entryNotices.size() - 1);
        }
    }

    /**
     * 13111: the room as the server has it. A failed entry shows the error dialog; otherwise the
     * chat and the tips get the room state.
     */
    private void onRoomDetail(RoomDetailResponse detail) {
        // Cleared on success and on failure alike, since either reply ends the entry.
        enterPending = false;
        if (detail.getResult() != 1) {
            onEnterRoomFailed();
            return;
        }
        roomDetail = detail;
        // Also stored app-wide for other screens to read.
        MyApplication.livIngUserDTO = detail;
        chatAdapter.setUserState(detail);
        updateSchedule(detail.getTotalSchedule(), detail.getCurSchedule());
        showAudienceNum(detail.getAudienceNum());
        if (!TextUtils.isEmpty(detail.getAuthorName())) {
            nickname = detail.getAuthorName();
            ((TextView) findViewById(R.id.live_room_name)).setText(nickname);
        }
        // A zero product id in the reply keeps the one from the intent.
        productId = detail.getProductId() != 0 ? detail.getProductId() : productId;
        showProduct(detail.getProductName(), detail.getCurSchedule(), detail.getTotalSchedule());
        startTips();
        if (openGift) {
            // Cleared before the click so that a second 13111 does not open the panel again.
            openGift = false;
            onClick(findViewById(R.id.live_room_gift));
        }
    }

    /** 13140: the room's product and draw as they stand now. */
    private void onRoomProduct(RoomProductResponse product) {
        if (product.getResult() == 1) {
            showAudienceNum(product.getAudienceNum());
            showProduct(product.getProductName(), product.getCurSchedule(), product.getTotalSchedule());
        }
    }

    /** 13126: the room's product changed or its draw moved on. */
    private void onProduct(ProductInfoResponse product) {
        productId = product.getProductId();
        showProduct(product.getProductName(), product.getCurSchedule(), product.getTotalSchedule());
    }

    /** The product on sale and how far its draw has come (pieces taken of all pieces). */
    private void showProduct(String name, long current, long total) {
        productName = name;
        updateSchedule(total, current);
        // The format string takes the name, current and total in that order.
        productText.setText(getString(R.string.live_room_product, name, current, total));
    }

    private void onManagers(MgrUserInfo[] managers) {
        managerIds.clear();
        for (MgrUserInfo info : managers) {
            managerIds.add(info.getUserId());
        }
        // Arrays.asList wraps the reply's array without copying and has a fixed size.
        this.managers = Arrays.asList(managers);
        chatAdapter.setGuardList(this.managers);
        // The kick control may now appear or vanish, since the current user's manager status is
        // known.
        showManageControls();
    }

    /** 13121/13122: the anchor made someone a manager or took it back; the manager list is fetched again. */
    private void onManagerChanged(long userId) {
        // An open management window updates the changed row at once; the 13107 fetched again then
        // rebuilds managerIds.
        if (managementWindow != null && managementWindow.isShowing()) {
            managementWindow.updateData(userId);
        }
        MessageSender.getInstance().sendWhoseRequest();
    }

    /** The anchor and the room's managers put viewers out; only the anchor appoints managers. */
    private boolean managesRoom() {
        // For example, a viewer whose id is in the last 13107 list gets true, and any viewer gets
        // false before 13107 arrives.
        return isCreateRoom || managerIds.contains(MyApplication.getUserID());
    }

    private void showManageControls() {
        findViewById(R.id.live_room_managers).setVisibility(isCreateRoom ? View.VISIBLE : View.GONE);
        findViewById(R.id.live_room_kick).setVisibility(managesRoom() ? View.VISIBLE : View.GONE);
    }

    private void onGagged(MgrUserSimple[] members) {
        gaggedIds.clear();
        for (MgrUserSimple member : members) {
            gaggedIds.add(member.getUserId());
        }
        // The chat adapter gets the same members the id set was built from.
        chatAdapter.setFansList(Arrays.asList(members));
    }

    private void showAudienceNum(long num) {
        audienceText.setText(String.valueOf(num));
    }

    /** 13117 replaces the audience strip and starts its paging again, 13118 (the next page) extends it. */
    private void showAudience(AudienceInfo[] items, boolean replace) {
        if (replace) {
            listAdapter.setItems(Arrays.asList(items));
            // Paging restarts with the replaced list, so the next page asked for follows page 1.
            currentPage = 1;
            // Invalidated rather than changed, since the whole data set was replaced.
            listAdapter.notifyDataSetInvalidated();
        } else {
            listAdapter.addItems(Arrays.asList(items));
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 13115: someone came in. A privileged user gets a banner (a tap opens their card); everyone's
     * line waits in the entry queue for its animation.
     */
    private void onUserEntered(UserInfoResponse2 user) {
        // Only users with a privilege above 0 get a banner, while every user gets the entry line.
        if (user.getPrivilege() > 0) {
            PrivilegeBanner banner = new PrivilegeBanner();
            banner.roomId = user.getId();
            banner.name = user.getNickName();
            banner.iconType = user.getLevel();
            banner.setListener(new LiveRoomBalanceListener(this));
            bannerQueue.enqueue(banner);
        }
        RoomChatDTO dto = new RoomChatDTO();
        dto.setFromUserId(user.getId());
        dto.setFromName(user.getNickName());
        dto.setUserLv(user.getLevel());
        dto.setContent(getString(R.string.live_room_user_entered));
        dto.setMsgType("5");
        // The line goes through entryQueue rather than straight into the chat, so it reaches the
        // chat only after its entry animation.
        entryQueue.enqueue(dto);
        showAudienceNum(user.getAudienceNum());
    }

    /** 13124: a room message; queued messages (paid barrage) fly over the video. */
    private void onRoomMessage(MessageDetailResponse message) {
        updateSchedule(message.getTotalSchedule(), message.getCurSchedule());
        // Queued messages are only flown as barrage and never enter the chat list.
        if (message.getIsQueue() == 1) {
            barrageManager.enqueue(new BarrageMessage(message));
            return;
        }
        RoomChatDTO dto = new RoomChatDTO();
        dto.setFromUserId(message.getFromUserId());
        dto.setFromName(message.getFromUserNickName());
        dto.setUserLv(message.getLv());
        dto.setContent(message.getMsg());
        // The server's type number becomes the line's msgType string.
        dto.setMsgType(String.valueOf(message.getType()));
        sendRoomChat(this, 297, dto);
    }

    /** 13012: a gift plays its animation and becomes a gift line in the chat (type "2" shows its icon). */
    private void onGift(GiftNotifyResponse gift) {
        updateSchedule(gift.getTotalSchedule(), gift.getCurSchedule());
        // The combo animation and the chat line both come from the same push.
        giftAnimation.updateGiftCombo(new GiftInfo(gift));
        RoomChatDTO dto = new RoomChatDTO();
        dto.setFromUserId(gift.getFromUserId());
        dto.setFromName(gift.getFromUserNickName());
        dto.setUserLv(gift.getLv());
        dto.setGiftId(gift.getGiftId());
        dto.setContent(getString(R.string.send_gift_tips));
        dto.setMsgType("2");
        sendRoomChat(this, 297, dto);
    }

    /** 13014: red packets are shown one at a time (320, and sendRedPacketHint for the next). */
    private void onRedPaper(RedPaperResponse red) {
        redPaperQueue.add(red);
        // A packet that arrives while another is shown waits in the queue until sendRedPacketHint
        // posts 320 on close.
        if (redPacketWindow == null || !redPacketWindow.isShowing()) {
            mainHandler.sendEmptyMessage(320);
        }
    }

    /** 13015: what the opened red packet gave; the detail window lists who got what. */
    private void onRedPaperAmount(AmountListResponse amount) {
        if (redPacketWindow != null && redPacketWindow.isShowing()) {
            redPacketWindow.dismiss();
        }
        if (redPacketMXWindow == null) {
            redPacketMXWindow = new WinRedPacketMXWindow(this);
        }
        // The sender shown is the one saved by the last sendRedPacketRequest.
        redPacketMXWindow.setShowDate(redSenderName, redSenderAvatar, redSenderCertification,
                amount.getAmount(), amount.getAllNum(), amount.getAll(), Arrays.asList(amount.getList()));
        redPacketMXWindow.showAtLocation(frameView, Gravity.CENTER, 0, 0);
    }

    /** 11103: a winner; the win banner plays them one by one (321). */
    private void onWinner(AccountDetailResponse winner) {
        userQueue.add(winner);
        // One 321 is posted per winner, so each queued winner gets its own turn.
        mainHandler.sendEmptyMessage(321);
    }

    private void onGiftList(ItemArrayResponse2 response) {
        // Diamonds count as 0 when no user is logged in.
        long diamond = MyApplication.userDTO != null ? MyApplication.userDTO.getDiamond() : 0;
        goodsListView.loadGiftFromManager(diamond, Arrays.asList(response.getList()));
    }

    private void onBarrageResult(StatusResponse2 status) {
        // Any result other than 1 is shown as not enough diamonds.
        if (status.getResult() != 1) {
            showGoldNotEnough();
        }
    }

    /**
     * 13103: the room closed. The anchor sees the live finished and waits for 13102 (the live's
     * totals); a viewer is told the live ended and leaves with either button.
     */
    private void onRoomClosed(RoomCloseResponse close) {
        if (isCreateRoom) {
            // The anchor is told the live is over while its totals (13102) come.
            new LiveFinishWindow(this).showLiveFinishWindow((RelativeLayout) frameView, true);
            return;
        }
        // Kept so that onQuitRoom, reached after either button, can open the end screen.
        closedRoom = close;
        endLiveDialog = ToastUtil.buildDialog(false, false, this, getString(R.string.live_room_ended),
                new LiveRoomExitClickListener(this)).create();
        endLiveDialog.show();
    }

    /** 13102: the anchor's totals go to the live-end screen. */
    private void onVideoSaved(VideoSaveResponse saved) {
        VideoStats stats = new VideoStats();
        stats.setRes(saved.getRes());
        stats.setCurrentCoin(saved.getCurrentCoin());
        stats.setTotalCoin(saved.getTotalCoin());
        stats.setTotalAudienceNum(saved.getTotalAudienceNum());
        stats.setNiceTimes(saved.getNiceTimes());
        stats.setTime(saved.getTime());
        stats.setIsSaveAsOurVideo(saved.getIsSaveAsOurVideo());
        stats.setVideoId(saved.getVideoId());
        // canSave is true only when the reply's flag is 1.
        startActivity(new Intent(this, LiveEndActivity.class).putExtra("dto", stats)
                .putExtra("canSave", saved.getIsSaveAsOurVideo() == 1).putExtra("roomId", roomId)
                .putExtra("product_id", productId));
        // The room is left and finished right after the end screen starts.
        finishRoomActivity();
    }

    /** 10532 with result 2 (the only one the dispatcher forwards): the user was put out of the room. */
    private void onKicked(ResultMessageResponse result) {
        // An empty message falls back to the stock kick text.
        String msg = TextUtils.isEmpty(result.getMsg()) ? getString(R.string.kick_off_by_admin) : result.getMsg();
        // The kick dialog is kept in goldDialog, the same field as the diamonds dialog, so
        // getGoldDialog returns whichever was built last.
        goldDialog = ToastUtil.buildDialog(false, false, this, msg, new LiveRoomSureClickListener(this)).create();
        goldDialog.show();
    }

    /** 13119: a notice from the room's staff, shown until closed. */
    private void showRoomNotice(String msg) {
        // At most one notice stays open, because a newer one replaces it.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        toastDialog = ToastUtil.buildDialog(true, true, this, msg, new LiveRoomDismissListener(this)).create();
        toastDialog.show();
    }

    private void onUserCard(OtherUserInfoResponse friend) {
        // A reply for a closed card, or for a user other than the one the card shows, is ignored.
        if (personWindow != null && personWindow.isShowing() && personWindow.getUserId() == friend.getUserId()) {
            personWindow.setViewData(friend);
        }
    }

    private void onRelation(short relation) {
        if (personWindow != null && personWindow.isShowing()) {
            // The relation updates only the follow button of the open card.
            personWindow.checkGzBtn(relation);
        }
    }

    //------------------------ chat ------------------------------------------------------------------

    /**
     * Type 2 is a paid barrage over the video (13123 on the main socket); other text goes to the
     * room chat (17002 on the chat socket), which broadcasts it back as 17003.
     */
    public void sendChatMessage(String content, short type) {
        // The 13123 reply for type 2 reaches onBarrageResult; other types get only a failure toast
        // from 17002.
        if (type == 2) {
            Protocol13123 request = (Protocol13123) ProtocolRegistry.createRequest(13123);
            request.setType(type);
            request.setMsg(content);
            TaskManager.getInstance().addRequest(request);
        } else {
            ChatRoomMessenger.getInstance().sendMessage(content);
        }
    }

    /** The inline input's send; the same as the input dialog's. */
    public void sendTypedText(String text, short type) {
        sendChatMessage(text, type);
    }

    /** Adds a line to the room chat: isAdmin lines go on top, the rest at the end. */
    public void addChatMessage(RoomChatDTO dto, boolean isAdmin) {
        chatAdapter.addMessage(dto, isAdmin);
    }

    /** Hands a chat line to the main handler: 297 appends it, 307 puts it on top. */
    public static void sendRoomChat(LiveRoomActivity activity, int what, RoomChatDTO dto) {
        // obtainMessage carries dto as obj, so the line is added when the handler runs the
        // message, in posting order, not here.
        activity.mainHandler.obtainMessage(what, dto).sendToTarget();
    }

    /**
     * Plays the entry line at index over the notice background; LiveRoomAnimationListener calls
     * back with index when it ends. The finished line goes into the chat and the next one plays.
     */
    public static void dispatchChatText(LiveRoomActivity activity, int index) {
        // index points one past the line that just finished, so the line at index - 1 moves into
        // the chat; index 0 is the first call, with nothing finished yet.
        if (index > 0) {
            sendRoomChat(activity, 297, activity.entryNotices.get(index - 1));
        }
        // Past the end, every line has played, and the list starts empty for the next arrivals.
        if (index >= activity.entryNotices.size()) {
            activity.entryNotices.clear();
            return;
        }
        RoomChatDTO dto = activity.entryNotices.get(index);
        activity.firstAnimView.setText(dto.getFromName() + dto.getContent());
        activity.firstAnimView.setVisibility(View.VISIBLE);
        // While the input dialog is open, the background is invisible but keeps its layout space.
        activity.noticeBgLayout.setVisibility(hideNoticeBg ? View.INVISIBLE : View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tequan_left_in);
        // The listener carries index + 1, so its callback plays the next line.
        animation.setAnimationListener(new LiveRoomAnimationListener(activity, index + 1));
        activity.firstAnimView.startAnimation(animation);
    }

    /** Opens the inline input and its keyboard. */
    private void showInput() {
        inputContainer.setVisibility(View.VISIBLE);
        // ShowInputTask runs 200 ms after the container is made visible.
        MyApplication.runAsyncDelay(new ShowInputTask(this), 200L);
    }

    /** Puts "@nick " into the room's message input. */
    public void loadBlackOrderRequest(String text) {
        inputMsgView.setContent(text);
        showInput();
    }

    /** Reports a share of this room (13301, the share channel). */
    public void sendShareRequest(short shareId) {
        Protocol13301 request = (Protocol13301) ProtocolRegistry.createRequest(13301);
        request.setShareId(shareId);
        TaskManager.getInstance().addRequest(request);
    }

    private void showShareWindow(View anchor) {
        if (userDetailShareWindow == null) {
            // Built once with the head, name and thumbnail known at that point; each opening
            // refreshes the ids, the background and the privacy word.
            userDetailShareWindow = new UserDetailShareWindow(this, frameView, true, headUrl, nickname, thumbImage);
        }
        userDetailShareWindow.setGoodId(productId, liveUserId, roomId);
        userDetailShareWindow.setBGimg(headUrl);
        userDetailShareWindow.setBgViewVisible(frameView);
        userDetailShareWindow.setPrivacyWord(privacyWord == null ? "" : privacyWord);
        userDetailShareWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //------------------------ users -----------------------------------------------------------------

    /** Whether the user is on the room's gagged list (13120). */
    public boolean isGagged(long userId) {
        return gaggedIds.contains(userId);
    }

    /** 1 for a manager of this room (13107), 0 for anyone else. */
    public short getAdminRole(long userId) {
        // For example, a user in the last 13107 list gives 1 and everyone else gives 0, the anchor
        // included unless listed.
        return (short) (managerIds.contains(userId) ? 1 : 0);
    }

    /**
     * The user's card (10021 fills it in). isAudience cards enter the pending room when they close.
     */
    public void showUserDetail(long userId, boolean isLive, short roleLevel, boolean gagged, boolean isAnchor, boolean isAudience) {
        if (personWindow == null) {
            // Built once with the first isLive; later openings pass it in through setLive.
            personWindow = new WinPersonWindow(this, isCreateRoom, isLive, frameView);
        }
        personWindow.setUserId(userId);
        personWindow.setmyUserId(MyApplication.getUserID());
        personWindow.setLive(isLive);
        personWindow.setIsmgr(roleLevel);
        personWindow.setIsjinyan(gagged);
        personWindow.setGoneSB(isAnchor);
        personWindow.setIsAudience(isAudience);
        personWindow.setFrameVisiable(frameView);
        personWindow.showAtLocation(frameView, Gravity.CENTER, 0, 0);
        // The card opens at once, and the reply fills it in through onUserCard.
        MessageSender.getInstance().sendUserIdRequest(userId);
    }

    /**
     * The audience strip and the privilege banners open a user: those who manage the room get the viewer's
     * management menu (gag, and for the anchor managers), others the user's card as the chat does.
     */
    public void enterRoom(long userId, boolean isLive, short roleLevel, boolean gagged, boolean isAnchor, boolean isAudience) {
        // The viewer's own id and the anchor's id always get the card, even when a manager taps
        // them.
        if (!managesRoom() || userId == MyApplication.getUserID() || userId == liveUserId) {
            showUserDetail(userId, isLive, roleLevel, gagged, isAnchor, isAudience);
            return;
        }
        if (managerWindow == null) {
            managerWindow = new LivingManagerWindow(this);
        }
        managerWindow.setData(userId, isCreateRoom, frameView);
        managerWindow.setIsmgr(roleLevel);
        managerWindow.setIsjinyan(gagged);
        managerWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** 13108: gags the user in this room. */
    public void sendGagRequest(long userId) {
        MessageSender.getInstance().sendUserRequest(userId);
        // The local set changes at once; the next 13120 replaces it with the server's list.
        gaggedIds.add(userId);
    }

    /** 13109: lifts the user's gag. */
    public void sendUngagRequest(long userId) {
        MessageSender.getInstance().sendUserQuery2(userId);
        gaggedIds.remove(userId);
    }

    /** Enters the room another screen left pending, once the user card is closed. */
    public void schedulePendingEnter() {
        // For example, pendingRoomId 0 does nothing, and a pending id equal to this room stays set
        // without the room being left.
        if (pendingRoomId != null && pendingRoomId.signum() > 0 && pendingRoomId.longValue() != roomId) {
            long next = pendingRoomId.longValue();
            // Reset before leaving, so a second run from the card or the strip finds nothing
            // pending.
            pendingRoomId = BigInteger.ZERO;
            // This room is left first, so its chat-socket exit can't follow the next room's enter.
            leaveRoom();
            IntentNavigator.startLiveRoom(this, "", false, true, 0, "", next, 0, false);
            finish();
        }
    }

    //------------------------ private messages ------------------------------------------------------

    /** Opens the user's conversations over the room. */
    public void openMessageWin(long userId) {
        if (messageWindow == null) {
            messageWindow = new MessageWindow(this, frameView);
        }
        messageWindow.setData(userId, frameView);
        messageWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Opens a private chat with the user the card shows, over the room. */
    public void openPrivateChat(boolean fromRoom, MessageDTO message) {
        showMessageDetail(fromRoom, message);
    }

    /**
     * A private line or a sender's summary that arrived (ProtocolDispatcher, 12033): an open chat with
     * its sender shows the line; an open conversation list takes the summary, read if that chat is open.
     */
    public void onEventMainThread(ChatBean bean) {
        // chatOpen also needs chatTarget, which showMessageDetail and sendMessage set.
        boolean chatOpen = messageDetailWindow != null && messageDetailWindow.isShowing() && chatTarget != null;
        if (bean.getChat() != null) {
            // A line from anyone but the open chat's partner is dropped here.
            if (chatOpen && bean.getChat().getUserId() == chatTarget.getFriendUserId()) {
                chatDtoList.add(bean.getChat());
                messageDetailWindow.updateAdapter(chatDtoList);
            }
        } else if (messageWindow != null && messageWindow.isShowing()) {
            MessageDTO dto = bean.getMessage();
            // Relations 1 and 3 go to the list the code calls followed, and any other value goes
            // to the other list.
            boolean followed = dto.getRelation() == 1 || dto.getRelation() == 3;
            // The summary from the open chat's partner goes through addDtoToAdapterList or
            // addDtoToAdapterNoList; other summaries go through addDtoToAdapter or
            // addDtoToAdapterNo.
            if (chatOpen && dto.getFriendUserId() == chatTarget.getFriendUserId()) {
                if (followed) {
                    messageWindow.addDtoToAdapterList(dto);
                } else {
                    messageWindow.addDtoToAdapterNoList(dto);
                }
            } else if (followed) {
                messageWindow.addDtoToAdapter(dto);
            } else {
                messageWindow.addDtoToAdapterNo(dto);
            }
        }
    }

    /**
     * The private chat with dto's user over the room; its stored lines load in the background
     * (LoadChatMessagesTask, then 296).
     */
    public void showMessageDetail(boolean isAbout, MessageDTO dto) {
        if (messageDetailWindow == null) {
            messageDetailWindow = new MessageDetailWindow(this);
        }
        // Set before the async load, so pushes and sends in the meantime match this partner.
        chatTarget = dto;
        messageDetailWindow.setMessageDTO(isAbout, dto);
        messageDetailWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        MyApplication.runAsync(new LoadChatMessagesTask(this, dto.getFriendUserId()));
    }

    /** 12031: sends a private line; the server's copy comes back as the 12031 reply. */
    public void sendMessage(MessageDTO dto, String msg) {
        chatTarget = dto;
        SendMessageRequest2 request = (SendMessageRequest2) ProtocolRegistry.createRequest(12031);
        // For example, nextClientId 65535 sends 65535, and the next send gives 65536 & 0xFFFF = 0;
        // the mask also keeps ids within 0..65535 after the int overflows.
        request.setIdFromClient(nextClientId++ & 0xFFFF);
        request.setToUserId(dto.getFriendUserId());
        request.setContent(msg);
        TaskManager.getInstance().addRequest(request);
    }

    /** A line confirmed while the room's conversation window is open is stored and shown there. */
    private void onPrivateMessageSent(SendMessageResponse2 response) {
        // Replies that arrive while the conversation is closed, or that carry a result other than
        // 1, are not stored here.
        if (messageDetailWindow == null || !messageDetailWindow.isShowing() || response.getResultCode() != 1) {
            return;
        }
        // Stored against chatTarget, the partner of the last send.
        ChatDTO chat = ChatActivity.storeSent(chatTarget, response);
        chatDtoList.add(chat);
        messageDetailWindow.updateAdapter(chatDtoList);
    }

    //------------------------ gifts, red packets and tips -------------------------------------------

    /** Not enough diamonds: the dialog's confirm opens the recharge screen. */
    public void showGoldNotEnough() {
        goldDialog = ToastUtil.buildDialog(true, true, this, getString(R.string.diamand_null),
                new LiveRoomDialogClickListener(this)).create();
        goldDialog.show();
    }

    /** A red packet closed: the next queued one shows (320). */
    public void sendRedPacketHint() {
        mainHandler.sendEmptyMessage(320);
    }

    /** 13015: opens the red packet; the sender is kept for the detail window. */
    public void sendRedPacketRequest(int redPaperId, String name, String avatar, int certificationState) {
        redSenderName = name;
        redSenderAvatar = avatar;
        redSenderCertification = certificationState;
        // The reply comes back as 13015, and onRedPaperAmount opens the detail window.
        RedPaperRequest2 request = (RedPaperRequest2) ProtocolRegistry.createRequest(13015);
        request.setRedPaperId(redPaperId);
        TaskManager.getInstance().addRequest(request);
    }

    public static void showRedPacketWindow(LiveRoomActivity activity, int redPaperId, String nickName, String avatar, short certificationState) {
        // Built once and reused for every packet.
        if (activity.redPacketWindow == null) {
            activity.redPacketWindow = new WinRedPacketWindow(activity);
        }
        activity.redPacketWindow.setShowDate(redPaperId, nickName, avatar, certificationState);
        activity.redPacketWindow.showAtLocation(activity.frameView, Gravity.CENTER, 0, 0);
    }

    /**
     * Starts the tip chains: tip 1 (then 3, 4, 5 through the handler) and tip 2, each after its
     * own disappear delay.
     */
    private void startTips() {
        if (promptMap.get(1) != null) {
            // disappear_seconds is multiplied by 1000L in long arithmetic, so 5 s gives 5000 ms; a
            // missing tip key posts nothing.
            mainHandler.sendEmptyMessageDelayed(322, promptMap.get(1).getDisappear_seconds() * 1000L);
        }
        if (promptMap.get(2) != null) {
            mainHandler.sendEmptyMessageDelayed(323, promptMap.get(2).getDisappear_seconds() * 1000L);
        }
    }

    /** A full product schedule means the product is about to be drawn: the shop closes. */
    private void updateSchedule(long total, long current) {
        // For example, total 100 with current 100 hides the shop, while total 0 never does,
        // whatever current is.
        shopHidden = total > 0 && current >= total;
    }

    public boolean isShopHidden() {
        return shopHidden;
    }

    //------------------------ the audience strip's animation ----------------------------------------

    /** Each frame sets the strip overlay's width, while opening (full) and closing alike. */
    public static void animateHorizontal(LiveRoomActivity activity, boolean full, ValueAnimator animator) {
        ViewGroup.LayoutParams params = activity.horAnimLayout.getLayoutParams();
        // The animated value is cast to Integer, so the animator must be built from int values.
        params.width = (Integer) animator.getAnimatedValue();
        activity.horAnimLayout.setLayoutParams(params);
    }

    /** The finished balloon is gone: the layer hides once it holds no more balloons. */
    public static void hideBalloonLayer(LiveRoomActivity activity) {
        // Called for each finished balloon; the layer stays visible while any child remains.
        if (activity.balloonLayout.getChildCount() == 0) {
            activity.balloonLayout.setVisibility(View.GONE);
        }
    }

    /** Balloons left in the layer keep it shown. */
    public static void updateBalloonState(LiveRoomActivity activity) {
        activity.balloonLayout.setVisibility(activity.balloonLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    //------------------------ accessors for the extracted listeners ---------------------------------

    public static boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public static void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public static long getRoomId(LiveRoomActivity activity) {
        return activity.roomId;
    }

    public static long getLiveUserId(LiveRoomActivity activity) {
        return activity.liveUserId;
    }

    /** The live whose gift list 13010 refreshes: the anchor's. */
    public static long getLiveId(LiveRoomActivity activity) {
        // Returns liveUserId, the same as getLiveUserId.
        return activity.liveUserId;
    }

    public static long getProductId(LiveRoomActivity activity) {
        return activity.productId;
    }

    public static String getHeadUrl(LiveRoomActivity activity) {
        return activity.headUrl;
    }

    public static String getNickname(LiveRoomActivity activity) {
        return activity.nickname;
    }

    public static String getThumbImage(LiveRoomActivity activity) {
        return activity.thumbImage;
    }

    /** This user hosts the room. */
    public static boolean isAnchorRole(LiveRoomActivity activity) {
        return activity.isCreateRoom;
    }

    /** This user is live as the host right now. */
    public static boolean isLiveAnchor(LiveRoomActivity activity) {
        // A viewer always gets false, whatever liveState holds.
        return activity.isCreateRoom && "1".equals(liveState);
    }

    public static boolean isCurrentRoomLive(LiveRoomActivity activity) {
        // False before a successful 13111.
        return activity.roomDetail != null && activity.roomDetail.getIsLiving() == 1;
    }

    public static boolean isEnterPending(LiveRoomActivity activity) {
        return activity.enterPending;
    }

    public static long getEnterDelay(LiveRoomActivity activity) {
        return activity.enterDelay;
    }

    public static long getAnimDelay(LiveRoomActivity activity) {
        return activity.animDelay;
    }

    public static int getAnimTargetWidth(LiveRoomActivity activity) {
        return activity.animTargetWidth;
    }

    public static int getCurrentPage(LiveRoomActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(LiveRoomActivity activity, int page) {
        activity.currentPage = page;
    }

    /** Role level of the user just tapped in the strip, which enterRoom passes on. */
    public static short getRoomName(LiveRoomActivity activity) {
        return activity.roleLevel;
    }

    public static void setRoleLevel(LiveRoomActivity activity, short roleLevel) {
        activity.roleLevel = roleLevel;
    }

    /** Gag state of the user just tapped in the strip, which enterRoom passes on. */
    public static boolean getRoomStatus(LiveRoomActivity activity) {
        return activity.messageVisible;
    }

    public static void setMessageVisible(LiveRoomActivity activity, boolean gagged) {
        activity.messageVisible = gagged;
    }

    public static void setHorListFull(LiveRoomActivity activity, boolean full) {
        activity.horListFull = full;
    }

    public static void setOrderNumVisible(LiveRoomActivity activity, boolean visible) {
        activity.orderNumVisible = visible;
    }

    public static boolean isTexiaoEnabled(LiveRoomActivity activity) {
        return activity.texiaoEnabled;
    }

    /** The gift panel is open, so tip 4 waits. */
    public static boolean isGiftTipPending(LiveRoomActivity activity) {
        return activity.goodsListView.isVisible();
    }

    public static AtomicBoolean getNetworkStable(LiveRoomActivity activity) {
        return activity.networkStable;
    }

    public static AtomicBoolean getPendingFlag(LiveRoomActivity activity) {
        return activity.pendingFlag;
    }

    public static AtomicBoolean getAnimating(LiveRoomActivity activity) {
        return activity.animating;
    }

    public static Map<Integer, LiveTipListRes.PromptMessageBean> getPromptMap(LiveRoomActivity activity) {
        return activity.promptMap;
    }

    /**
     * Returns the live queue, not a copy, so polling it removes the packet for the activity as
     * well.
     */
    public static Queue<RedPaperResponse> getRedPaperQueue(LiveRoomActivity activity) {
        return activity.redPaperQueue;
    }

    public static Queue<AccountDetailResponse> getUserQueue(LiveRoomActivity activity) {
        return activity.userQueue;
    }

    /**
     * Returns the live list, not a copy, so additions made through it show in the conversation's
     * next update.
     */
    public static List<ChatDTO> getChatDtoList(LiveRoomActivity activity) {
        return activity.chatDtoList;
    }

    /**
     * After a replacement, later ChatBean pushes and confirmed sends append to the new list.
     */
    public static void setChatDtoList(LiveRoomActivity activity, List<ChatDTO> list) {
        activity.chatDtoList = list;
    }

    public static RoomChatDTO getLastChatDto(LiveRoomActivity activity) {
        return activity.lastChatDto;
    }

    /**
     * lastChatDto is read and written only through these two accessors.
     */
    public static void setLastChatDto(LiveRoomActivity activity, RoomChatDTO dto) {
        activity.lastChatDto = dto;
    }

    /**
     * Always the same LiveRoomDismissTask instance, so a listener can post and remove the same
     * Runnable.
     */
    public static Runnable getDeferredRunnable(LiveRoomActivity activity) {
        return activity.deferredRunnable;
    }

    public static View getLiveRoomView(LiveRoomActivity activity) {
        return activity.frameView;
    }

    public static View getToolbarLayout(LiveRoomActivity activity) {
        return activity.toolbarLayout;
    }

    public static View getBottomLayout(LiveRoomActivity activity) {
        return activity.bottomLayout;
    }

    public static View getBottomCloseLayout(LiveRoomActivity activity) {
        return activity.bottomCloseLayout;
    }

    public static View getTipsLayout(LiveRoomActivity activity) {
        return activity.tipsLayout;
    }

    public static HelpTipsView getTipViewOne(LiveRoomActivity activity) {
        return activity.tipViewOne;
    }

    public static HelpTipsView getHaoTips(LiveRoomActivity activity) {
        return activity.haoTips;
    }

    public static HelpTipsView getDetailsTips(LiveRoomActivity activity) {
        return activity.detailsTips;
    }

    public static HelpTipsView getTipViewFour(LiveRoomActivity activity) {
        return activity.tipViewFour;
    }

    public static HelpTipsView getTipViewFive(LiveRoomActivity activity) {
        return activity.tipViewFive;
    }

    public static View getNoticeLayout(LiveRoomActivity activity) {
        return activity.noticeLayout;
    }

    public static TextView getNoticeView(LiveRoomActivity activity) {
        return activity.noticeView;
    }

    public static View getNoticeBgLayout(LiveRoomActivity activity) {
        return activity.noticeBgLayout;
    }

    public static TextView getFirstAnimView(LiveRoomActivity activity) {
        return activity.firstAnimView;
    }

    public static View getTopBar(LiveRoomActivity activity) {
        return activity.topBar;
    }

    public static View getBottomBar(LiveRoomActivity activity) {
        return activity.bottomBar;
    }

    public static View getTexiaoBar(LiveRoomActivity activity) {
        return activity.texiaoBar;
    }

    public static View getTexiaoTip(LiveRoomActivity activity) {
        return activity.texiaoTip;
    }

    public static View getHorAnimLayout(LiveRoomActivity activity) {
        return activity.horAnimLayout;
    }

    public static HorizontalListView getHorListView(LiveRoomActivity activity) {
        return activity.horListView;
    }

    public static LiveHornAdapter getListAdapter(LiveRoomActivity activity) {
        return activity.listAdapter;
    }

    public static ListView getMessageList(LiveRoomActivity activity) {
        return activity.messageList;
    }

    public static ViewGroup getBalloonLayout(LiveRoomActivity activity) {
        return activity.balloonLayout;
    }

    public static HeartLayout getHeartLayout(LiveRoomActivity activity) {
        return activity.heartLayout;
    }

    public static WinAnimView getWinTipsView(LiveRoomActivity activity) {
        return activity.winTipsView;
    }

    public static CountdownView getFirstCountdownView(LiveRoomActivity activity) {
        return activity.firstCountdownView;
    }

    public static CountdownView getSecondCountdownView(LiveRoomActivity activity) {
        return activity.secondCountdownView;
    }

    public static View getInputContainer(LiveRoomActivity activity) {
        return activity.inputContainer;
    }

    public static InputMsgView getInputMsgView(LiveRoomActivity activity) {
        return activity.inputMsgView;
    }

    public static LivingFragment getLiveRecorder(LiveRoomActivity activity) {
        return activity.liveRecorder;
    }

    public static LiveGiftFragment getGoodsListView(LiveRoomActivity activity) {
        return activity.goodsListView;
    }

    /**
     * Null until the first private chat opens.
     */
    public static MessageDetailWindow getMessageDetailWindow(LiveRoomActivity activity) {
        return activity.messageDetailWindow;
    }

    /**
     * Null until the more button is first tapped.
     */
    public static LivingShareWindow getLivingShareWindow(LiveRoomActivity activity) {
        return activity.livingShareWindow;
    }

    public static UserDetailShareWindow getUserDetailShareWindow(LiveRoomActivity activity) {
        return activity.userDetailShareWindow;
    }

    /**
     * showShareWindow reuses whatever window is set here, and null makes it build a new one.
     */
    public static void setUserDetailShareWindow(LiveRoomActivity activity, UserDetailShareWindow window) {
        activity.userDetailShareWindow = window;
    }

    /**
     * secondListWindow is only ever set through this accessor.
     */
    public static PopupWindow getSecondListWindow(LiveRoomActivity activity) {
        return activity.secondListWindow;
    }

    public static void setSecondListWindow(LiveRoomActivity activity, PopupWindow window) {
        activity.secondListWindow = window;
    }

    public static Dialog getGoldDialog(LiveRoomActivity activity) {
        return activity.goldDialog;
    }

    /**
     * Holds either the anchor's end confirmation or the viewer's ended dialog, whichever was built
     * last.
     */
    public static Dialog getEndLiveDialog(LiveRoomActivity activity) {
        return activity.endLiveDialog;
    }

    public static Dialog getLoginFailDialog(LiveRoomActivity activity) {
        return activity.loginFailDialog;
    }

    public static Dialog getEnterErrorDialog(LiveRoomActivity activity) {
        return activity.enterErrorDialog;
    }

    public static Dialog getToastDialog(LiveRoomActivity activity) {
        return activity.toastDialog;
    }

    /**
     * exitDialog is assigned only through setExitDialog and stays null until a listener sets it.
     */
    public static Dialog getExitDialog(LiveRoomActivity activity) {
        return activity.exitDialog;
    }

    public static void setExitDialog(LiveRoomActivity activity, Dialog dialog) {
        activity.exitDialog = dialog;
    }
}
