/*
 * Drives the avatar and the candidate photos of the Me tab. A popup's camera item starts a capture
 * intent and then a crop intent. answer writes a JPEG of one colour to the path each intent names
 * and returns RESULT_OK. The app then uploads, and the tests check the bytes and counts the server
 * ends with. clearPhotos runs before the Me tab is opened so the tab sees no candidates, and the
 * capture answer must come before the crop answer because each takes the next started intent.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.AppConstants;
import standin.server.StandInServer;

/** The avatar and the candidate photos on the Me tab; a picture file stands for the camera and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest extends StandInTestBase {

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        StandInServer.User me = MeTabJobsTest.me();
        TabMeActivity tab = MeTabJobsTest.meTab(host);
        tab.findViewById(R.id.wo_icon).performClick();
        takePhoto(tab, TabMeActivity.getUserImgWindow(tab), Color.RED);

        // The upload is stored under avatar plus the user id.
        assertTrue(waitFor(() -> server.files.containsKey("avatar" + me.id + ".jpg"), 5000));
        // The server holds exactly the bytes of the cropped file in the app's head directory.
        assertArrayEquals(Files.readAllBytes(new File(AppConstants.headDir, me.id + ".jpg").toPath()), server.files.get("avatar" + me.id + ".jpg"));
        assertTrue(waitFor(() -> me.avatar.endsWith("/files/avatar" + me.id + ".jpg"), 5000));
        // The tab must show the new picture: the pixel at (10, 10) must be clearly red. JPEG at
        // quality 90 shifts values a little, so ranges are tested rather than exactly 255, 0, 0.
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) tab.findViewById(R.id.wo_icon)).getDrawable()).getBitmap();
        int pixel = shown.getPixel(10, 10);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    @Test
    public void aCandidatePhotoIsAddedMadeTheAvatarAndDeleted() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        StandInServer.User me = MeTabJobsTest.me();
        clearPhotos(me);
        TabMeActivity tab = MeTabJobsTest.meTab(host);
        LinearLayout photos = tab.findViewById(R.id.choose_icon_layout);
        // Children are counted before the add, so the new photo's view is the one at index shown.
        int shown = photos.getChildCount();
        tab.findViewById(R.id.add_choose_img).performClick();
        takePhoto(tab, TabMeActivity.getAddChooseWindow(tab), Color.BLUE);
        assertTrue(waitFor(() -> photos.getChildCount() == shown + 1, 5000));
        assertEquals(1, me.photos);
        // The first candidate slot is stored as avatar<id>_101.jpg.
        byte[] candidate = server.files.get("avatar" + me.id + "_101.jpg");
        assertNotNull(candidate);

        photos.getChildAt(shown).performClick();
        TabMeActivity.getChooseWindow(tab).getContentView().findViewById(R.id.choose_icon).performClick();
        assertTrue(waitFor(() -> tab.getString(R.string.icon_update_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Making a candidate the avatar copies its bytes to the avatar file unchanged.
        assertArrayEquals(candidate, server.files.get("avatar" + me.id + ".jpg"));
        assertTrue(me.avatar.contains("/files/avatar" + me.id + ".jpg"));

        // A second tap on the same photo opens the choose window again, this time to delete it.
        photos.getChildAt(shown).performClick();
        TabMeActivity.getChooseWindow(tab).getContentView().findViewById(R.id.choose_delete).performClick();
        assertTrue(waitFor(() -> photos.getChildCount() == shown, 5000));
        assertEquals(0, me.photos);
    }

    @Test
    public void aPhotoForASlotTheServerAlreadyFilledIsRefusedWithTheCodesMessage() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        StandInServer.User me = MeTabJobsTest.me();
        clearPhotos(me);
        TabMeActivity tab = MeTabJobsTest.meTab(host);
        // Another device added a photo since this one last signed in.
        me.photos = 1;
        tab.findViewById(R.id.add_choose_img).performClick();
        takePhoto(tab, TabMeActivity.getAddChooseWindow(tab), Color.GREEN);
        assertTrue(waitFor(() -> tab.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused upload leaves the server count at 1.
        assertEquals(1, me.photos);
        me.photos = 0;
    }

    /** Taps the window's camera item, then answers the camera and the crop screen with pictures of one colour. */
    private static void takePhoto(TabMeActivity tab, PopupWindow window, int colour) throws Exception {
        // look_photo is the window's camera item.
        window.getContentView().findViewById(R.id.look_photo).performClick();
        answer(tab, MediaStore.ACTION_IMAGE_CAPTURE, colour);
        answer(tab, "com.android.camera.action.CROP", colour);
    }

    /** Writes a picture where the started intent asks for it and returns it, as the device part would. */
    static void answer(Activity screen, String action, int colour) throws Exception {
        // getNextStartedActivity removes the intent it returns, which is why the capture and crop
        // answers must come in that order.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The app chose the output file; the picture must be written there, as the result carries
        // no data intent.
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        // Try-with-resources closes the file before the result is delivered, so the app reads a
        // complete JPEG.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result is matched to the screen's request by the started intent itself.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null);
        // The condition never holds, so this only waits its full 200 ms for the app to handle the
        // result.
        waitFor(() -> false, 200);
    }

    private static void clearPhotos(StandInServer.User me) {
        me.photos = 0;
        // Only candidate files avatar<id>_… are removed; the avatar file itself stays.
        server.files.keySet().removeIf(name -> name.startsWith("avatar" + me.id + "_"));
    }
}
