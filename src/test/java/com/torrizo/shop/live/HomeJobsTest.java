package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.dialog.LivingSecretDialog;

import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.shop.ExchangeKaMiSuccessActivity;
import com.torrizo.shop.live.activity.shop.ShopDetailsActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.http.HttpUtil;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.db.BannerDao;
import com.torrizo.shop.live.view.banner.BannerView;
import com.torrizo.shop.live.view.window.BannerShareWindow;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.ClipboardUtils;
import app.live.gift.LiveRoomInfo;
import standin.server.DrawArea;
import standin.server.HomeArea;
import standin.server.StandInServer;

/** The home tab's ways into a room, the secret room, the product detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StandInTestBase {

    @Test
    public void aSharedSecretWordInTheClipboardOffersItsRoomAndGoEntersIt() throws Exception {
        // startAgain signs in first, then sets the clip, then restarts, so the word is read on a
        // fresh start of the home tab. The assertions below expect it to resolve to room 3 and its
        // anchor 9003.
        startAgain("来看直播 &mbangSecretRoom000003& 复制打开");
        assertTrue("no secret room dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivingSecretDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("小雨主播"));

        dialog.findViewById(R.id.living_secret_go_btn).performClick();
        Intent room = shadowNext();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(3, room.getLongExtra("roomId", 0));
        assertEquals(9003, room.getLongExtra("userId", 0));
        // Going in uses the word up: the clipboard reads back empty.
        assertEquals("", ClipboardUtils.paste(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWrongSecretWordSaysTheLiveHasEnded() throws Exception {
        // No room answers to this word, so the app toasts the ended-live string and offers no
        // secret-room dialog.
        startAgain("&mbangNoSuchRoom000009&");
        String ended = RuntimeEnvironment.getApplication().getString(R.string.share_go_live_end);
        assertTrue(waitFor(() -> ended.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof LivingSecretDialog));
    }

    @Test
    public void theAdRowOpensTheProductDetailWithItsRulesPageItsDrawAndItsRoom() throws Exception {
        TabBaseActivity host = start();
        AbsListView list = rooms(host);
        View row = null;
        // getView with a null convertView builds a fresh row for the room 2 item. If several rows
        // match, the last one is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof LiveRoomInfo && ((LiveRoomInfo) item).getRoomId() == 2) {
                row = list.getAdapter().getView(i, null, list);
            }
        }
        row.findViewById(R.id.shop_home_header_rl).performClick();
        Intent detail = shadowNext();
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getLongExtra("product_id", 0));

        // Each of the three buttons is clicked on its own freshly built detail screen from the
        // same intent, so no click sees state left by an earlier one.
        Robolectric.buildActivity(ShopDetailsActivity.class, detail).setup().get().findViewById(R.id.ll_calculation_rules).performClick();
        WebViewActivity rules = (WebViewActivity) followNextActivity(5000);
        assertEquals(rules.getString(R.string.shop_detail_calculation_rules), ((TextView) rules.findViewById(R.id.title_btn_center)).getText().toString());
        // The rules address is BOX_RULE_URL with 0 appended.
        assertPageServed(rules, HttpUtil.BOX_RULE_URL + 0, "计算规则");

        Robolectric.buildActivity(ShopDetailsActivity.class, detail).setup().get().findViewById(R.id.ll_lucky).performClick();
        Intent draw = shadowNext();
        assertEquals(MyBoxcofficeActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(2, draw.getLongExtra("product_id", 0));

        Robolectric.buildActivity(ShopDetailsActivity.class, detail).setup().get().findViewById(R.id.ll_miaobang).performClick();
        Intent room = shadowNext();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getLongExtra("roomId", 0));
        assertEquals(9002, room.getLongExtra("userId", 0));
        // The room reached from the detail screen is opened with isOpenGift set.
        assertTrue(room.getBooleanExtra("isOpenGift", false));
    }

    @Test
    public void theBannersFillTheHomeBannerStayCachedAndOpenTheirPagesWhichShare() throws Exception {
        TabBaseActivity host = start();
        BannerView banner = banner(host, 2);
        // Both banners are also written to the local banner table. The cache check at the end of
        // this test rests on that.
        assertEquals(2, BannerDao.findAllBanner().size());

        // Banner 1 (tar_type 3) opens its own link, banner 2 (tar_type 2) the share page around it.
        tapBanner(banner, 0);
        WebViewActivity campaign = (WebViewActivity) followNextActivity(5000);
        assertPageServed(campaign, HomeArea.url("campaign"), "春季抢购节");
        // Its share button offers the platforms; one whose app is missing says so.
        campaign.findViewById(R.id.title_btn_right_layout).performClick();
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(platforms instanceof BannerShareWindow && platforms.isShowing());
        platforms.getContentView().findViewById(R.id.onClickWx).performClick();
        String noWeChat = campaign.getString(R.string.wechat_uninstall_tips);
        assertTrue(waitFor(() -> noWeChat.equals(ShadowToast.getTextOfLatestToast()), 2000));
        tapBanner(banner, 1);
        WebViewActivity share = (WebViewActivity) followNextActivity(5000);
        assertEquals("新人专享", ((TextView) share.findViewById(R.id.title_btn_center)).getText().toString());
        // The share page address carries the banner's own link URL-encoded as tar_link, plus its
        // title as share_title.
        assertPageServed(share, HttpUtil.shareUrl + "?tar_link=" + java.net.URLEncoder.encode(HomeArea.url("campaign"), "UTF-8") + "&share_title=新人专享", "新人专享");

        // An empty reply leaves the cached banners in place on the next start.
        List<HomeArea.Banner> banners = new ArrayList<>(server.home.banners);
        server.home.banners.clear();
        try {
            // Two banners must still show although the server now returns none; they can only come
            // from the stored copy.
            banner(restart(), 2);
        } finally {
            server.home.banners.addAll(banners);
        }
    }

    @Test
    public void theCampaignPageShowsACardsPasswordsToItsHolderOnlyAndOpensItsProductsRoom() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = MeTabJobsTest.me();
        // One prize goes to the signed-in user and one to user 9001, so the page links an order of
        // each holder.
        DrawArea.Issue mine = win(me, 1), theirs = win(server.user(9001), 1);
        // Both are taken as cards.
        mine.deliverMethod = theirs.deliverMethod = 5;
        mine.prizeState = theirs.prizeState = 2;
        tapBanner(banner(host, 2), 0);
        WebViewActivity campaign = (WebViewActivity) followNextActivity(5000);
        String url = HomeArea.url("campaign");
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("href=\"?order_id=" + mine.id + "\"") && html.contains("href=\"?order_id=" + theirs.id + "\""));

        // A tap on a link of the page: the web view hands it to the screen's client.
        WebView web = campaign.findViewById(R.id.web);
        // The client returns true, meaning the app handles the link itself instead of loading it
        // in the web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?order_id=" + mine.id));
        Intent cards = shadowNext();
        assertEquals(ExchangeKaMiSuccessActivity.class.getName(), cards.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ExchangeKaMiSuccessActivity.class, cards).setup().get();
        assertEquals(shown.getString(R.string.check_card_pwd), ((TextView) shown.findViewById(R.id.title_btn_center)).getText().toString());
        assertTrue(visibleText(shown.getWindow().getDecorView()).contains(String.valueOf(mine.id)));

        // Another user's order is refused with the check-failed toast, and no card screen opens.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?order_id=" + theirs.id);
        String fail = campaign.getString(R.string.check_card_pwd_fail);
        assertTrue(waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The page's product link opens the room that sells it.
        assertTrue(html.contains("href=\"?product_id=2\""));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?product_id=2");
        Intent room = shadowNext();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getLongExtra("roomId", 0));
        assertEquals(9002, room.getLongExtra("userId", 0));
    }

    @Test
    public void anAnchorWhoseLiveIsStillOpenIsOfferedToGoOnWithItOrToEndIt() throws Exception {
        start();
        StandInServer.User me = MeTabJobsTest.me();
        StandInServer.Room room = new StandInServer.Room();
        room.roomId = 50;
        room.productId = 1;
        room.anchorId = me.id;
        room.anchorNick = me.nick;
        room.roomName = room.productName = "我的直播";
        // The room is listed under this user as anchor, and authLv 1 marks the user as an anchor.
        // The finally block undoes both for the other tests.
        server.rooms.add(room);
        me.authLv = 1;
        try {
            // On this start the home tab finds the user's room still open and shows the continue
            // offer.
            restart();
            Dialog offer = continueOffer();
            offer.findViewById(R.id.bscd_sure).performClick();
            Intent host = shadowNext();
            assertEquals(LiveRoomActivity.class.getName(), host.getComponent().getClassName());
            assertTrue(host.getBooleanExtra("isCreateRoom", false));
            assertEquals(50, host.getLongExtra("roomId", 0));
            assertEquals(1, MyApplication.userDTO.getAuth_lv());

            // Next time the anchor ends it: the room closes.
            restart();
            continueOffer().findViewById(R.id.bscd_cannel).performClick();
            assertTrue(waitFor(() -> !server.rooms.contains(room), 5000));
        } finally {
            me.authLv = 0;
            server.rooms.remove(room);
        }
    }

    @Test
    public void aPrizeNotYetTakenShowsOnTheHomeTabAfterSignIn() throws Exception {
        start();
        DrawArea.Issue prize = win(MeTabJobsTest.me(), 0);
        // restart runs after win so that the new sign-in sees an undrawn... an untaken prize for
        // this user.
        TabHomeActivity home = (TabHomeActivity) current(restart());
        assertTrue("no prize shown", waitFor(() -> home.successWindow != null && home.successWindow.isShowing()
                && visibleText(home.successWindow.getContentView()).contains(prize.product.name), 10000));
    }

    @Test
    public void anAdminsKickShowsItsDialogAndSignsTheUserOut() throws Exception {
        start();
        server.home.kick(MeTabJobsTest.me(), 2);
        String kicked = RuntimeEnvironment.getApplication().getString(R.string.kick_off_by_admin);
        assertTrue("no kick", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(kicked), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowNext().getComponent().getClassName());
        // Confirming the dialog opens the login screen and leaves no stored login cookie.
        assertTrue(BaseActivity.userPrefs.getLoginCookie().isEmpty());
    }

    /** The offer to go on with an open live, once shown. */
    private static Dialog continueOffer() throws InterruptedException {
        // Waits up to 10 s for a showing dialog whose text holds the continue-living tips. It
        // returns that dialog, or fails the test if none appears.
        String tips = RuntimeEnvironment.getApplication().getString(R.string.continue_living_tips);
        assertTrue("no offer", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(tips), 10000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The user wins a one-piece product of the test's own (kind 0 goods, 1 a card), drawn at once; {@link #dropPrizes}
     * takes such products off again, so the other tests' draws stay as they were.
     */
    private static DrawArea.Issue win(StandInServer.User user, int kind) {
        // Ids at 900 and up mark the test's own products, and dropPrizes removes everything in
        // that range. With 3 products on the server, for example, the new id is 903.
        long id = 900 + server.draws.products.size();
        server.loaders.get("product").accept(Map.of("id", String.valueOf(id), "name", kind == 1 ? "测试话费卡" : "测试奖品",
                "price", "10", "pieces", "1", "kind", String.valueOf(kind)));
        DrawArea.Issue issue = server.draws.products.get(id).open;
        // With no delay, join draws at once, and the sole buyer of a one-piece product wins it.
        // The finally block puts back the 180 000 ms delay even if the join fails.
        server.draws.drawDelayMs = 0;
        try {
            server.draws.join(user, id, 1, System.currentTimeMillis());
            // Reads the issue again by id so the caller gets it in its drawn state.
            return server.draws.issue(issue.id);
        } finally {
            server.draws.drawDelayMs = 180_000L;
        }
    }

    @After
    public void dropPrizes() {
        server.draws.issues.removeIf(i -> i.product.id >= 900);
        // Also drops the entry and prize ledger lines whose otherId is at least 900 000, the
        // cutoff scaled by 1000.
        server.ledger.removeIf(e -> ("entry".equals(e.kind) || "prize".equals(e.kind)) && e.otherId >= 900 * 1000);
        server.draws.products.keySet().removeIf(id -> id >= 900);
    }

    /** The home banner once it shows this many banners. */
    static BannerView banner(TabBaseActivity host, int count) throws InterruptedException {
        TabHomeActivity home = (TabHomeActivity) current(host);
        // The banner sits in the fragment held by the miaobang_container of the current tab's home
        // screen.
        TabHomeActivity.MiaoBangFragment fragment = (TabHomeActivity.MiaoBangFragment) home.getSupportFragmentManager().findFragmentById(R.id.miaobang_container);
        // Polls until the banner exists, has its beans and shows exactly count of them. It fails
        // after 10 s.
        assertTrue("no banners", waitFor(() -> TabHomeActivity.MiaoBangFragment.getBannerView(fragment) != null
                && BannerView.getBeans(TabHomeActivity.MiaoBangFragment.getBannerView(fragment)) != null
                && BannerView.getBeans(TabHomeActivity.MiaoBangFragment.getBannerView(fragment)).size() == count, 10000));
        return TabHomeActivity.MiaoBangFragment.getBannerView(fragment);
    }

    /** Taps the banner page showing the banner at this index. */
    private static void tapBanner(BannerView banner, int index) {
        ViewPager pager = banner.findViewById(R.id.banner_view_pager);
        // The pager's positions repeat the banners. Subtracting the current item's remainder finds
        // the start of the current round, and index is added to it. With 2 banners and current
        // item 1001: 1001 − 1 + 1 = 1001 for index 1, and 1000 for index 0.
        int position = pager.getCurrentItem() - pager.getCurrentItem() % BannerView.getBeans(banner).size() + index;
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    /** The web view loaded the address, and the stand-in serves it as a page with this heading. */
    static void assertPageServed(WebViewActivity screen, String url, String heading) throws Exception {
        // The web view must have loaded the address exactly as given, before any encoding.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadedUrl());
        // As a web view does, characters a URL can't hold go percent-encoded.
        URL u = new URL(url);
        URL encoded = new URL(new URI(u.getProtocol(), null, u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null).toASCIIString());
        HttpURLConnection page = (HttpURLConnection) encoded.openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        // The served HTML must contain the heading inside an h1.
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + heading + "</h1>"));
    }

    /** The home list once it shows the stand-in's public rooms. */
    private static AbsListView rooms(TabBaseActivity host) throws InterruptedException {
        // Public rooms are those with an empty secret word; only they should appear as room rows.
        long rooms = server.rooms.stream().filter(r -> r.privacyWord.isEmpty()).count();
        assertTrue(waitFor(() -> {
            // The list or its adapter may not exist yet, so the loop guard treats that as zero
            // rows. Items that are not LiveRoomInfo, such as other row types, are not counted.
            AbsListView list = find(current(host).getWindow().getDecorView());
            int n = 0;
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                n += list.getAdapter().getItem(i) instanceof LiveRoomInfo ? 1 : 0;
            }
            return n == rooms;
        }, 12000));
        // Searched for again after the wait because the lambda's list is out of scope.
        return find(current(host).getWindow().getDecorView());
    }

    /** A first start: no login stored, the app signs in as the device's visitor and opens the tab host. */
    static TabBaseActivity start() throws InterruptedException {
        // With the login cleared, the app signs in as the device's visitor instead of using a
        // cookie.
        BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    /** A later start within 15 days, after the app's process ended: the home tab signs in with the stored cookie. */
    static TabBaseActivity restart() throws Exception {
        // The old connections and screens are dropped first, so only the new launch talks to the
        // server.
        processEnds();
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    /** A returning user's start with this text in the clipboard. */
    private static TabBaseActivity startAgain(String clip) throws Exception {
        start();
        // start runs first so a login is stored, and the clip is set before restart so the fresh
        // start reads it.
        ClipboardUtils.copy(RuntimeEnvironment.getApplication(), clip);
        return restart();
    }

    /** The app's process ends: its connections close and its screens hear nothing more. */
    private static void processEnds() throws Exception {
        // closeConnections belongs to an instance, so a throwaway instance is made just to call
        // it.
        new HomeJobsTest().closeConnections();
        dropScreens(false);
    }

    /** The next activity intent the app started, without starting it. */
    private static Intent shadowNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity pops the intent, so each call takes one. The one-slot array lets
        // the lambda hand the intent out. null comes back if none appears within 5 s.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    private static Activity current(TabBaseActivity host) {
        // The tab host keeps each tab as an embedded activity; this returns the one on show.
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Depth-first, children in order; returns the first list view found, or null if the tree has
     * none.
     */
    private static AbsListView find(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
