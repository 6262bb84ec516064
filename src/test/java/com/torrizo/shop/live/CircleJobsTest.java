/*
 * Robolectric tests of the circle feed, post details and comments, publishing won orders with a
 * photo or a video, My circle and feedback. Each test starts the app with tabs and seeds extra
 * posts, comments or won orders into the shared server state through record. Results are checked
 * on screen and by calling the server's HTTP handlers directly with call. Rows are bound fresh
 * through the adapters' getView, and new screens are followed with followNextActivity. Seeded
 * records use distinct ids, and the paging test deletes its own afterwards.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.circleofmiao.activity.CircleOfMaoXQActivity;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The circle feed, a post and its comments, publishing, feedback and video. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends StandInTestBase {

    /**
     * Post 1 comes with the server's data. Its like count is checked in the feed text and in the
     * findCommentsUrl reply: clickQuantity 1 and isClick 0 become 2 and 1, then go back.
     */
    @Test
    public void theCircleTabListsPostsAndALikeCountsOnScreenAndOnTheServer() throws Exception {
        TabCircleOfMiaoActivity tab = circleTab();
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains("一元中了华为手机"), 5000));
        String before = call("findCommentsUrl", "circleId", "1", "loginUserId", me());
        // The row is bound fresh from the adapter, so its buttons act on post 1 whatever the
        // list's scroll state.
        View row = row(feed(tab), position(feed(tab), 1));
        row.findViewById(R.id.iv_zan).performClick();
        String liked = tab.getString(R.string.circle_num_favor_format, "2");
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(liked), 5000));
        assertTrue(before, before.contains("\"clickQuantity\":1") && before.contains("\"isClick\":0"));
        String after = call("findCommentsUrl", "circleId", "1", "loginUserId", me());
        assertTrue(after, after.contains("\"clickQuantity\":2") && after.contains("\"isClick\":1"));
        // A second tap takes the like back.
        row(feed(tab), position(feed(tab), 1)).findViewById(R.id.iv_zan).performClick();
        String unliked = tab.getString(R.string.circle_num_favor_format, "1");
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(unliked), 5000));
        assertTrue(call("findCommentsUrl", "circleId", "1", "loginUserId", me()).contains("\"isClick\":0"));
        // The row bound before the likes still carries post 1, so its share button opens the
        // feed's share window.
        row.findViewById(R.id.iv_share).performClick();
        assertTrue(feed(tab).shareWindow.isShowing());
    }

    /**
     * Sixteen posts with ids 901 to 916 overflow a 15-item page, so post 901 arrives only with the
     * second page.
     */
    @Test
    public void theFeedComesInPagesOf15AndScrollingToTheEndLoadsTheNext() throws Exception {
        TabBaseActivity host = tabs();
        for (int i = 0; i < 16; i++) {
            record("post", "id", String.valueOf(901 + i), "userId", "9401", "goodsName", "水杯", "content", "第" + i + "条");
        }
        try {
            TabCircleOfMiaoActivity tab = circleTab(host);
            assertTrue(waitFor(() -> feed(tab).items.size() == 15, 5000));
            assertEquals(-1, position(feed(tab), 901));
            ListView list = feed(tab).listView;
            // The pull-to-refresh wrapper is the list's scroll listener, so the test drives paging
            // through it.
            android.widget.AbsListView.OnScrollListener scrolled = (android.widget.AbsListView.OnScrollListener) feed(tab).refreshable;
            // A first visible item of 0 and a visible count equal to the total is the state of
            // having scrolled to the end. The idle state that follows asks for the next page.
            scrolled.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
            scrolled.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The new page is appended, so post 901 lands at index 15, right after the first page.
            assertTrue(waitFor(() -> position(feed(tab), 901) == 15, 5000));
            assertTrue(visibleText(tab.getWindow().getDecorView()).contains("第0条"));
        } finally {
            // The sixteen posts are deleted even on failure, so other tests see the feed's usual
            // pages.
            for (int i = 0; i < 16; i++) {
                call("deleteCircleUrl", "circleId", String.valueOf(901 + i));
            }
        }
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesACommentAndAReply() throws Exception {
        TabCircleOfMiaoActivity tab = circleTab();
        assertTrue(waitFor(() -> position(feed(tab), 1) >= 0, 5000));
        row(feed(tab), position(feed(tab), 1)).performClick();
        Activity detail = followNextActivity(3000);
        assertEquals(CircleOfMaoXQActivity.class, detail.getClass());
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("恭喜恭喜！"), 5000));

        // tap is used because the id text_msg may repeat in the layout; only the visible clickable
        // view is tapped.
        tap(detail, R.id.text_msg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending an empty reply shows the empty-comment toast and sends nothing.
        dialog.findViewById(R.id.send_msg).performClick();
        assertToast(R.string.mbq_msg_pl_null);
        ((EditText) dialog.findViewById(R.id.reply)).setText("我也想要");
        dialog.findViewById(R.id.send_msg).performClick();
        assertTrue(waitFor(() -> call("findCommentsUrl", "circleId", "1").contains("我也想要"), 5000));
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("我也想要"), 5000));

        // A reply to the first comment, then the user's own comment taken back by a long press.
        View comment = listRow(detail, 1);
        // Row 0 of the detail list is the post itself, so row 1 is its first comment. That
        // comment's huifu button opens a reply dialog addressed to it.
        comment.findViewById(R.id.huifu).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply)).setText("谢谢");
        dialog.findViewById(R.id.send_msg).performClick();
        // The server must store the answer with type 3, the type this test expects for a reply.
        assertTrue(waitFor(() -> call("findCommentsUrl", "circleId", "1").contains("\"content\":\"谢谢\",\"type\":3"), 5000));
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("谢谢"), 5000));
        // Back on the feed the post shows the new comment; opened again, the comment can be taken back.
        detail.onBackPressed();
        // The feed shows the new comment as soon as the detail is left.
        assertTrue(visibleText(tab.getWindow().getDecorView()).contains("我也想要"));
        row(feed(tab), position(feed(tab), 1)).performClick();
        Activity again = followNextActivity(3000);
        assertTrue(waitFor(() -> visibleText(again.getWindow().getDecorView()).contains("我也想要"), 5000));
        // Row 2 of the reopened detail is taken as the user's own comment. A long press on its
        // text offers the delete action.
        View mine = listRow(again, 2);
        mine.findViewById(R.id.tv_content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.circle_delete).performClick();
        // The comment must be gone from the server's reply for post 1.
        assertTrue(waitFor(() -> !call("findCommentsUrl", "circleId", "1").contains("我也想要"), 5000));
    }

    /** Taps the shown view of this id that reacts to taps (layouts repeat some ids). */
    private static void tap(Activity activity, int id) {
        assertTrue("nothing to tap", tap(activity.getWindow().getDecorView(), id));
    }

    private static boolean tap(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only a view with a click listener counts, so a same-id view that ignores taps is passed
        // over for a later match.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view.performClick();
        }
        // Children are searched depth-first, and the first performClick that returns true ends the
        // search.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tap(((android.view.ViewGroup) view).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Post 721 belongs to the user and 722 to user 9401, so only the first can be deleted from its
     * detail.
     */
    @Test
    public void theUsersOwnPostIsDeletedFromItsDetailAndAPostGoneMeanwhileLeavesTheFeed() throws Exception {
        TabBaseActivity host = tabs();
        record("post", "id", "721", "userId", me(), "goodsName", "耳机", "content", "不想要这条了");
        record("post", "id", "722", "userId", "9401", "goodsName", "背包", "content", "很快就删");
        TabCircleOfMiaoActivity tab = circleTab(host);
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains("很快就删"), 5000));

        row(feed(tab), position(feed(tab), 721)).performClick();
        Activity detail = followNextActivity(3000);
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("不想要这条了"), 5000));
        View post = listRow(detail, 0);
        // The delete button is visible because the post is the user's own.
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_delete).getVisibility());
        post.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        // Confirming the delete closes the detail, shows the toast and removes the post from the
        // feed without a reload.
        assertTrue(waitFor(detail::isFinishing, 5000));
        assertToast(R.string.delete_success);
        assertEquals(-1, position(feed(tab), 721));
        assertTrue(call("findCommentsUrl", "circleId", "721").contains("\"code\":1"));

        // Its author deleted this one elsewhere: the detail says so and the feed drops it.
        call("deleteCircleUrl", "circleId", "722");
        // This feed row is stale. Opening it makes the detail report the deletion and the feed
        // drop post 722.
        row(feed(tab), position(feed(tab), 722)).performClick();
        Activity gone = followNextActivity(3000);
        String deleted = gone.getString(R.string.mbq_xq_delete);
        assertTrue(waitFor(() -> visibleText(gone.getWindow().getDecorView()).contains(deleted), 5000));
        assertEquals(-1, position(feed(tab), 722));
    }

    /** The i-th row of a screen's list fragment, as its list binds it. */
    private static View listRow(Activity activity, int i) {
        // The list lives inside the fragment's pull-to-refresh wrapper, and header rows come
        // first, so row i is bound at header count plus i.
        ListView list = (ListView) ((com.torrizo.ark.ui.PullListFragment<?>) fragment(activity)).refreshable.getRefreshableView();
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Where the feed lists the post, or -1. */
    private static int position(CircleOfMiaoFragment feed, long postId) {
        // A linear scan of the loaded items by post id: with only the first page of 916 to 902
        // loaded, 901 gives -1.
        for (int i = 0; i < feed.items.size(); i++) {
            if (feed.items.get(i).getId() == postId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void othersCommentsOnTheUsersPostShowAsAReminderThatOpensTheInbox() throws Exception {
        TabBaseActivity host = tabs();
        // A post of the user's, plus another user's comment on it aimed at the user, make one
        // unread reminder.
        record("post", "id", "701", "userId", me(), "goodsName", "手表", "content", "我的手表");
        record("comment", "id", "702", "circleId", "701", "parentId", "701", "userId", "9001", "tarId", me(), "type", "1", "content", "真好看");
        TabCircleOfMiaoActivity tab = circleTab(host);
        String reminder = tab.getString(R.string.circle_new_format_tips, "1");
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(reminder), 5000));

        tab.findViewById(R.id.rl_notify).performClick();
        Activity inbox = followNextActivity(3000);
        assertTrue(waitFor(() -> visibleText(inbox.getWindow().getDecorView()).contains("真好看"), 5000));
        // Opening the inbox must bring the server's reminder count back to 0.
        assertTrue(call("commentRemindUrl", "userId", me()).contains("\"quantity\":0"));
        // A row opens its post.
        listRow(inbox, 0).performClick();
        Activity post = followNextActivity(3000);
        assertTrue(waitFor(() -> visibleText(post.getWindow().getDecorView()).contains("我的手表"), 5000));
    }

    /**
     * A won order is what lets the user publish; its goods name identifies it on the order list
     * and on the release screen.
     */
    @Test
    public void aWonOrderIsPostedWithAPhotoAndTheNewPostTopsTheFeed() throws Exception {
        TabBaseActivity host = tabs();
        record("wonorder", "id", "801", "userId", me(), "goodsId", "2", "goodsName", "智能手表", "luckyNo", "10000007", "userQuantity", "50");
        // gallery makes the picker find exactly one photo.
        gallery("watch.jpg");
        TabCircleOfMiaoActivity tab = circleTab(host);
        Activity release = releaseScreen(tab, "智能手表");

        // Text and a photo are both needed.
        tap(release, R.id.title_btn_right_layout);
        // Sending with no text shows the no-input toast first; with text but no photo, the
        // no-photo toast follows.
        assertToast(R.string.mbq_release_noinput_toast);
        ((EditText) release.findViewById(R.id.release_div)).setText("手表到手了");
        tap(release, R.id.title_btn_right_layout);
        assertToast(R.string.mbq_release_nophoto_toast);
        android.widget.GridView grid = release.findViewById(R.id.release_grid_view);
        // Cell 0 of the release grid is the add button while no photo is chosen.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.release_add_choose_img).performClick();
        ReleaseActivity.getChooseWindow((ReleaseActivity) release)
                .getContentView().findViewById(R.id.local_photo).performClick();
        Activity picker = followNextActivity(3000);
        android.widget.GridView photos = (android.widget.GridView) ((com.torrizo.ark.ui.PullGridFragment<?>) fragment(picker)).refreshable.getRefreshableView();
        assertTrue(waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1, 5000));
        // Picking the single photo and confirming returns it to the release screen. Its grid then
        // holds the photo and the add cell.
        photos.performItemClick(null, 0, 0);
        tap(picker, R.id.title_btn_right_layout);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2, 3000));

        tap(release, R.id.title_btn_right_layout);
        // Publishing uploads the photo and opens the share success screen, within 10 seconds.
        Activity shared = followNextActivity(10000);
        assertEquals(com.torrizo.shop.live.circleofmiao.activity.ShareSuccessActivity.class, shared.getClass());
        String mine = call("pageFindCircleUrl", "loginUserId", me(), "userId", me(), "pageIndex", "1", "pageSize", "15");
        assertTrue(mine, mine.contains("手表到手了") && mine.contains("/files/"));
        // The photo URL runs from the first http after the res key to the end of .jpg. Its last
        // path segment is the name under which the server keeps the file.
        String url = mine.substring(mine.indexOf("http", mine.indexOf("\"res\"")), mine.indexOf(".jpg") + 4);
        byte[] uploaded = server.files.get(url.substring(url.lastIndexOf('/') + 1));
        // FF D8 is the JPEG start-of-image marker, so the server got the encoded photo.
        assertTrue((uploaded[0] & 0xff) == 0xFF && (uploaded[1] & 0xff) == 0xD8);
        // Posting the only won order leaves none to post.
        assertTrue(call("circleOrderQuantityUrl", "userId", me()).contains("\"quantity\":0"));

        // Back on the circle tab the new post is at the top and there is nothing left to post.
        tap(shared, R.id.title_btn_left_layout);
        assertTrue(waitFor(() -> "手表到手了".equals(feed(tab).items.get(0).getContent()), 5000));
        assertTrue(visibleText(tab.getWindow().getDecorView()).contains("手表到手了"));
        // The order count that hides the publish button is a reply of its own.
        waitFor(() -> tab.rightLayout.getVisibility() == View.GONE, 5000);
        // The wait's result is not asserted, so a timeout fails here and shows the actual
        // visibility.
        assertEquals(View.GONE, tab.rightLayout.getVisibility());
        // Its photo opens large.
        ((android.view.ViewGroup) row(feed(tab), 0).findViewById(R.id.ngv_pic)).getChildAt(0).performClick();
        // Tapping the first picture in the post's grid opens the image preview.
        assertEquals(com.torrizo.shop.live.view.customcountimage.preview.ImagePreviewActivity.class, followNextActivity(3000).getClass());
    }

    /**
     * Video posts follow the same won-order flow, using the choose window's video entry instead of
     * a photo.
     */
    @Test
    public void aRecordedVideoPlaysBackAndIsPostedWithItsCover() throws Exception {
        TabBaseActivity host = tabs();
        record("wonorder", "id", "802", "userId", me(), "goodsId", "3", "goodsName", "运动相机", "luckyNo", "10000009", "userQuantity", "20");
        TabCircleOfMiaoActivity tab = circleTab(host);
        ReleaseActivity release = (ReleaseActivity) releaseScreen(tab, "运动相机");
        android.widget.GridView grid = release.findViewById(R.id.release_grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.release_add_choose_img).performClick();
        View video = ReleaseActivity.getChooseWindow(release).getContentView().findViewById(R.id.look_video_container);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Activity recorder = followNextActivity(3000);

        // Held for two seconds, the take is kept; its cover joins the grid.
        View button = recorder.findViewById(R.id.record_button);
        // Press and release go straight to the record button, two seconds apart, a hold long
        // enough for the recorder to keep the take.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> false, 2000);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(recorder.isFinishing());
        android.content.Intent taken = shadowOf(recorder).getResultIntent();
        // The recorder's result is handed to the release screen as onActivityResult would. Its
        // video_uri extra is the recorded file's path.
        shadowOf(release).receiveResult(recorder.getIntent(), shadowOf(recorder).getResultCode(), taken);
        assertEquals(2, grid.getAdapter().getCount());
        String path = taken.getStringExtra("video_uri");
        // The bytes are kept to compare with the upload, since the file is deleted once posted.
        byte[] recorded = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));

        // The cover plays the take.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        // The media player shadow needs media info for the path, here 2000 ms long, before it can
        // play it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity player = followNextActivity(3000);
        mabeijianxi.camera.views.SurfaceVideoView screen = player.findViewById(R.id.videoview);
        // The fake surface holder's callbacks are fired by hand, so the video view gets a surface
        // and starts playing.
        for (android.view.SurfaceHolder.Callback c : shadowOf(screen).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(screen.getHolder());
        }
        assertTrue(waitFor(screen::isPlaying, 3000));
        // A playing video hides the loading view.
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());

        ((EditText) release.findViewById(R.id.release_div)).setText("看我的视频");
        tap(release, R.id.title_btn_right_layout);
        Activity shared = followNextActivity(10000);
        assertEquals(com.torrizo.shop.live.circleofmiao.activity.ShareSuccessActivity.class, shared.getClass());
        String mine = call("pageFindCircleUrl", "loginUserId", me(), "userId", me(), "pageIndex", "1", "pageSize", "1");
        // The posted res must be the mp4 URL with the cover's URL in its img parameter, and the
        // post type must be 2.
        assertTrue(mine, mine.contains("看我的视频") && mine.contains(".mp4?img=http") && mine.contains("\"type\":2"));
        String url = mine.substring(mine.indexOf("http", mine.indexOf("\"res\"")), mine.indexOf(".mp4") + 4);
        // The uploaded file must equal the recording byte for byte.
        assertTrue(java.util.Arrays.equals(recorded, server.files.get(url.substring(url.lastIndexOf('/') + 1))));
        // The recording is dropped once it is posted.
        assertTrue(!new java.io.File(path).exists());

        // In the feed the post's cover plays the posted video.
        tap(shared, R.id.title_btn_left_layout);
        assertTrue(waitFor(() -> "看我的视频".equals(feed(tab).items.get(0).getContent()), 5000));
        android.view.ViewGroup pictures = row(feed(tab), 0).findViewById(R.id.ngv_pic);
        pictures.getChildAt(0).performClick();
        android.content.Intent play = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the start of path is compared, so anything appended after the video URL is allowed.
        assertEquals(url, play.getStringExtra("path").substring(0, url.length()));
    }

    /**
     * My circle shows only the user's posts, so post 1 of the server's data, which is not the
     * user's, must be absent.
     */
    @Test
    public void myCircleListsOnlyTheUsersPostsAndWithNothingToPostOffersTheHomeTab() throws Exception {
        TabBaseActivity host = tabs();
        record("post", "id", "711", "userId", me(), "goodsName", "耳机", "content", "我的第一条");
        Activity mine = meEntry(host, R.id.wode_my_circle);
        assertTrue(waitFor(() -> visibleText(mine.getWindow().getDecorView()).contains("我的第一条"), 5000));
        assertTrue(!visibleText(mine.getWindow().getDecorView()).contains("一元中了华为手机"));
        // The count of orders still to post is 0 here, formatted into send_circle_num_format.
        String none = mine.getString(R.string.send_circle_num_format, 0);
        assertTrue(waitFor(() -> visibleText(mine.getWindow().getDecorView()).contains(none), 5000));

        mine.findViewById(R.id.rl_circle_fabu).performClick();
        Activity nothing = followNextActivity(3000);
        // With nothing to publish, the empty screen shows its text, and its button starts the tab
        // host on the home page.
        assertTrue(visibleText(nothing.getWindow().getDecorView()).contains(nothing.getString(R.string.miaobang_empty_none_success)));
        nothing.findViewById(R.id.tv_fabu).performClick();
        android.content.Intent home = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabBaseActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("current_home_page_tag", false));
    }

    /**
     * Feedback needs text first; a photo goes through the same picker as a post.
     */
    @Test
    public void feedbackWithAPhotoIsSentAndThanked() throws Exception {
        TabBaseActivity host = tabs();
        gallery("screen.jpg");
        Activity advice = meEntry(host, R.id.wode_advice);
        tap(advice, R.id.title_btn_right_layout);
        assertToast(R.string.wode_advice_input_advice);

        ((EditText) advice.findViewById(R.id.wode_advice_div)).setText("直播间卡顿");
        ((EditText) advice.findViewById(R.id.wode_advice_lxfs)).setText("13900000000");
        android.widget.GridView grid = advice.findViewById(R.id.release_grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.release_add_choose_img).performClick();
        com.torrizo.shop.live.activity.wode.WoDeAdviceActivity.getChooseWindow((com.torrizo.shop.live.activity.wode.WoDeAdviceActivity) advice)
                .getContentView().findViewById(R.id.local_photo).performClick();
        Activity picker = followNextActivity(3000);
        android.widget.GridView photos = (android.widget.GridView) ((com.torrizo.ark.ui.PullGridFragment<?>) fragment(picker)).refreshable.getRefreshableView();
        assertTrue(waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1, 5000));
        photos.performItemClick(null, 0, 0);
        tap(picker, R.id.title_btn_right_layout);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2, 3000));

        // The new entry lands at the index of the size taken before sending, so entries left by
        // earlier tests do not matter.
        int sent = server.feedback.size();
        tap(advice, R.id.title_btn_right_layout);
        assertEquals(com.torrizo.shop.live.activity.wode.WoDeAdviceSuccessActivity.class, followNextActivity(10000).getClass());
        Map<String, String> feedback = server.feedback.get(sent);
        assertEquals("直播间卡顿", feedback.get("content"));
        assertEquals("13900000000", feedback.get("relationWays"));
        assertEquals(me(), feedback.get("userId"));
        // The photo is sent as a res value pointing under the server's /files/ path.
        assertTrue(feedback.get("res"), feedback.get("res").contains("/files/"));
    }

    /** Opens the "me" tab and taps one of its entries; returns the screen it opens. */
    private static Activity meEntry(TabBaseActivity host, int entry) throws InterruptedException {
        host.findViewById(R.id.btn_user_layout).performClick();
        // After the tap, the Me tab is the tab host's current embedded activity; the tapped entry
        // opens a screen.
        host.getLocalActivityManager().getCurrentActivity().findViewById(entry).performClick();
        return followNextActivity(3000);
    }

    /** From the circle tab's publish button, past the order list, to the release screen of the order. */
    private static Activity releaseScreen(TabCircleOfMiaoActivity tab, String goods) throws InterruptedException {
        // The publish button shows only once the user has a won order to post.
        assertTrue(waitFor(() -> tab.rightLayout.getVisibility() == View.VISIBLE, 5000));
        tab.rightLayout.performClick();
        Activity select = followNextActivity(3000);
        // The order list must show the limit text: 720, followed by the hour and record strings.
        String limit = "720" + select.getString(R.string.hour_tips) + select.getString(R.string.win_record_tips);
        assertTrue(waitFor(() -> visibleText(select.getWindow().getDecorView()).contains(goods)
                && visibleText(select.getWindow().getDecorView()).contains(limit), 5000));
        ListView orders = (ListView) ((com.torrizo.ark.ui.PullListFragment<?>) fragment(select)).refreshable.getRefreshableView();
        // Position header count selects the first order, the only one the user has.
        orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
        Activity release = followNextActivity(3000);
        assertTrue(visibleText(release.getWindow().getDecorView()).contains(goods));
        return release;
    }

    /** A photo in the device's gallery, which the picker reads from MediaStore. */
    private static void gallery(String name) throws java.io.IOException {
        // A 40 by 30 JPEG at quality 90 is written to external storage, where the picker's path
        // points.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A provider registered for the media authority answers every MediaStore query the picker
        // makes.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
                // Every query gets one row holding the file path and 1. MatrixCursor rejects a row
                // whose length differs from the projection, so the picker must ask for two
                // columns.
                cursor.addRow(new Object[]{file.getAbsolutePath(), 1});
                return cursor;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "image/jpeg";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Waits for the toast the app shows (it posts toasts). */
    private static void assertToast(int text) throws InterruptedException {
        String expected = MyApplication.gContext.getString(text);
        // The wait's result is ignored so that a timeout fails the assertEquals with both texts
        // shown.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The screen's first fragment. */
    private static android.support.v4.app.Fragment fragment(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    /** Puts a record of the data file's kinds into the stand-in's state. */
    private static void record(String kind, String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        // Arguments are key then value, e.g. record("post", "id", "721") gives {id=721}. An odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        // The loader registered for kind adds the record to the server's state.
        server.loaders.get(kind).accept(r);
    }

    private static String me() {
        // The signed-in user id as a decimal string, the form the seeded records and calls use.
        return String.valueOf(MyApplication.getUserID());
    }

    /** A reply of the stand-in to an HTTP call, as the app would get it. */
    private static String call(String endpoint, String... kv) {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // The handler is called directly, with no HTTP, and its return value is the reply body.
        return server.httpHandlers.get(endpoint).handle(p);
    }

    /** Starts the app and follows it to the tab host. */
    private static TabBaseActivity tabs() throws InterruptedException {
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static TabCircleOfMiaoActivity circleTab() throws InterruptedException {
        return circleTab(tabs());
    }

    private static TabCircleOfMiaoActivity circleTab(TabBaseActivity host) {
        host.findViewById(R.id.btn_circle_layout).performClick();
        return (TabCircleOfMiaoActivity) host.getLocalActivityManager().getCurrentActivity();
    }

    private static CircleOfMiaoFragment feed(android.support.v4.app.FragmentActivity activity) {
        // The feed is the circle tab's first support fragment.
        return (CircleOfMiaoFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The feed's row of the i-th post, as the list binds it. */
    private static View row(CircleOfMiaoFragment feed, int i) {
        ListView list = feed.listView;
        // Header rows come first, so post i is at header count plus i. A null convertView forces a
        // new binding.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }
}
