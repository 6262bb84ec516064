/*
 * Collects a feedback message, an optional contact and up to four attached images (photos or a
 * recorded video's cover), then uploads the attachments before posting the feedback. The grid
 * adapter's list ends with a null placeholder that draws the add cell, and new paths are inserted
 * just before it. Paths arrive from three places: photo-selection results delivered on the
 * EventBus, camera captures and video-recorder results. Submitting posts AdviceRunnable to
 * workHandler, and the static accessors let helper classes in app.live.gift reach the private
 * upload chain and state. uploadFiles takes the next file at the index given by the number of
 * beans already collected, and it posts the feedback once each file has a bean.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.video.MediaRecorderActivity;
import com.torrizo.shop.live.circleofmiao.activity.PhotoSelectActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UpdateAdviceFileBean;
import com.torrizo.shop.live.view.refresh.NoScrollGridView;
import com.torrizo.shop.live.view.window.AddChooseWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mabeijianxi.camera.model.MediaRecorderConfig;

import app.live.gift.AdviceCancelListener;
import app.live.gift.AdviceImageClickListener;
import app.live.gift.AdviceImageDeleteListener;
import app.live.gift.AdviceOptionClickListener;
import app.live.gift.AdvicePreviewClickListener;
import app.live.gift.AdviceRunnable;
import app.live.gift.AdviceSubmitCallback;
import app.live.gift.AdviceUploadListener;
import app.live.gift.AppConstants;
import app.live.gift.DensityUtil2;
import app.live.gift.DeviceUtils;
import app.live.gift.Md5Util;
import app.live.gift.PhotoThumbs;
import app.live.gift.ScreenUtils;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;

public class WoDeAdviceActivity extends BaseActivity implements View.OnClickListener {

    private View leftLayout3;
    private View rightLayout2;
    private NoScrollGridView photoGrid;
    private PhotoGridAdapter adapter;
    private static String TAG = WoDeAdviceActivity.class.getSimpleName();
    private Dialog loadingDialog6;
    private EditText adviceEdit;
    private AddChooseWindow chooseWindow;
    /**
     * Built once per activity and handed to the choose window when that window is first created.
     */
    private View.OnClickListener chooseListener = new AdviceOptionClickListener(this);
    /**
     * Target file for the camera capture; onActivityResult reads its path back when the capture
     * succeeds.
     */
    private File cameraFile;
    /**
     * Set to 1 by openCamera and pickPhotos and to 2 by registerModelTypes; bindView reads it to
     * decide whether the add cell is drawn.
     */
    private int pickType;
    private EditText contactEdit;
    /**
     * Set together with videoUri and videoScreenshot from the recorder result; only the screenshot
     * is put in the grid.
     */
    private String outputDirectory;
    private String videoUri;
    /**
     * 视频封面地址
     */
    private String videoScreenshot;

    /**
     * Static accessors for the upload chain, the option window and the photo grid listeners.
     */
    public static String getTag() {
        return TAG;
    }

    public static Dialog getLoadingDialog(WoDeAdviceActivity activity) {
        return activity.loadingDialog6;
    }

    public static AddChooseWindow getChooseWindow(WoDeAdviceActivity activity) {
        return activity.chooseWindow;
    }

    public static int getPickType(WoDeAdviceActivity activity) {
        return activity.pickType;
    }

    public static String getOutputDirectory(WoDeAdviceActivity activity) {
        return activity.outputDirectory;
    }

    public static String getVideoUri(WoDeAdviceActivity activity) {
        return activity.videoUri;
    }

    public static String getVideoScreenshot(WoDeAdviceActivity activity) {
        return activity.videoScreenshot;
    }

    /**
     * Gives outside helpers a way into the private collectAndUpload.
     */
    public static void invokeUpload(WoDeAdviceActivity activity) {
        activity.collectAndUpload();
    }

    /**
     * The raw lists are passed on unchecked, so callers must supply File items and
     * UpdateAdviceFileBean items respectively.
     */
    public static void invokeUploadFiles(WoDeAdviceActivity activity, List files, List uploadedBeans) {
        activity.uploadFiles(files, uploadedBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_advice);
        // Registered before any picker can be opened so that PhotoSelectResult events reach
        // onEventMainThread; onDestroy unregisters it so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        titleRight = (TextView) findViewById(R.id.title_btn_right);
        leftLayout3 = findViewById(R.id.title_btn_left_layout);
        rightLayout2 = findViewById(R.id.title_btn_right_layout);
        photoGrid = (NoScrollGridView) findViewById(R.id.release_grid_view);
        adviceEdit = (EditText) findViewById(R.id.wode_advice_div);
        contactEdit = (EditText) findViewById(R.id.wode_advice_lxfs);
    }

    @Override
    protected void initData() {
        rightLayout2.setVisibility(View.VISIBLE);
        rightLayout2.setOnClickListener(this);
        leftLayout3.setOnClickListener(this);
        titleCenter.setText(getString(R.string.wode_advice_title));
        titleRight.setText(getString(R.string.wode_advice_right));
        adapter = new PhotoGridAdapter();
        // Seeds the null placeholder at index 0, so an empty form shows only the add cell and
        // getCount() minus one is the number of attachments.
        adapter.addItem(0, null);
        photoGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;
        case R.id.title_btn_right_layout:
            // Input is checked first, and the && skips the rate check when the text is empty; a
            // rate-limited tap does nothing.
            if (checkInput() && !Throttle.isRateLimited(3000)) {
                submit();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private boolean checkInput() {
        // The text is trimmed, so whitespace alone counts as empty; the contact field is not
        // checked.
        if (TextUtils.isEmpty(adviceEdit.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.wode_advice_input_advice));
            return false;
        }
        return true;
    }

    public void onEventMainThread(PhotoSelectActivity.PhotoSelectResult pR) {
        // A null result or a null path list is ignored; otherwise each path goes through the
        // duplicate check.
        if ((pR != null) && (pR.paths != null)) {
            for (String path : pR.paths) {
                loadBlackOrderRequest(path.toString());
            }
        }
    }

    private void loadBlackOrderRequest(String path) {
        // indexOf compares with equals against the stored paths, and the null placeholder never
        // matches, so only a path already attached is refused.
        if (adapter.getList().indexOf(path) == -1) {
            isLoginValid(path);
        } else {
            ToastUtil.showToast(WoDeAdviceActivity.this, getString(R.string.mbq_release_repeat_photo_toast));
        }
    }

    private void isLoginValid(String path) {
        // Inserts just before the placeholder: with [a, null] the count is 2, so the new path goes
        // to index 1, giving [a, new, null]. Camera and recorder results come here directly and
        // skip the duplicate check.
        int position = adapter.getCount();
        adapter.addItem(position - 1, path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cells for the attachment grid: every position except the last shows a thumbnail with delete
     * and preview listeners, and the last position is the add cell.
     */
    public class PhotoGridAdapter extends NoScrollGridView.GridAdapter {

        /** The host activity, read by the cell listeners in app.live.gift. */
        public final WoDeAdviceActivity activity = WoDeAdviceActivity.this;
        private int mode = 0;

        PhotoGridAdapter() {
            super(WoDeAdviceActivity.this);
            setList(new ArrayList());
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_release_grid;
        }

        @Override
        public void bindView(View view, Object item, final int position) {
            // Views are reused, so both containers are hidden first and each branch reveals only
            // its own.
            view.findViewById(R.id.release_add_containner).setVisibility(View.GONE);
            view.findViewById(R.id.image_containner).setVisibility(View.GONE);
            // Square cell side in pixels, using integer division: a short side of 1080 px with 35
            // dp equal to 105 px gives (1080 - 105) / 4 = 243.
            int w = (ScreenUtils.screenShortSide - DensityUtil2.dp2px(WoDeAdviceActivity.this, 35.0F)) / 4;
            if (this.getCount() - 1 == position) {
                // After a recording (pickType 2), once an item sits before the placeholder, the
                // last cell stays blank because both containers were hidden above.
                if ((getPickType() == 2) && (position > 0)) {
                    // a recorded video leaves no slot for the add button
                } else {
                    view.findViewById(R.id.release_add_containner).setVisibility(View.VISIBLE);
                    TextView text = (TextView) view.findViewById(R.id.release_num_img);
                    ImageView addImg = (ImageView) view.findViewById(R.id.release_add_choose_img);
                    ViewGroup.LayoutParams adlp = addImg.getLayoutParams();
                    adlp.width = w;
                    adlp.height = w;

                    // A count of 1 means only the placeholder exists, so the prompt shows; with
                    // two photos the count is 3 and the label reads "2/4".
                    if (this.getCount() == 1) {
                        text.setText(getString(R.string.wode_advice_add_photo));
                    } else {
                        text.setText((this.getCount() - 1) + "/4");
                    }
                    addImg.setOnClickListener(new AdviceImageClickListener(this, position));
                }
            } else {
                view.findViewById(R.id.image_containner).setVisibility(View.VISIBLE);
                ImageView img = (ImageView) view.findViewById(R.id.image);
                ImageView delteImg = (ImageView) view.findViewById(R.id.image_delete);
                if (mode == 1) {
                    delteImg.setVisibility(View.VISIBLE);
                } else {
                    delteImg.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                lp.width = w;
                lp.height = w;
                String path = (String) item;
                img.setImageBitmap(PhotoThumbs.getThumbnail(path, img.getLayoutParams().width, img.getLayoutParams().height));
                // The delete listener gets the path rather than the position, so it identifies the
                // item by value.
                delteImg.setOnClickListener(new AdviceImageDeleteListener(this, path));
                img.setOnClickListener(new AdvicePreviewClickListener(this));
            }
        }

    }

    private void submit() {
        // The dialog is kept in a field so helpers can reach it through getLoadingDialog.
        loadingDialog6 = ToastUtil.loadingDialog(this, getString(R.string.mbq_release_releaseing)).create();
        loadingDialog6.setOnCancelListener(new AdviceCancelListener(this));
        // The upload work is posted to workHandler instead of running inside the click handler.
        workHandler.post(new AdviceRunnable(this));

    }

    /**
     * Turns every attached path into a File and starts the chain with an empty bean list; with no
     * attachments, uploadFiles goes straight to submitAdvice.
     */
    private void collectAndUpload() {
        List<Object> list = adapter.getList();
        List<File> files = new ArrayList<File>();
        for (Object o : list) {
            // Skips the last element, the null placeholder: for [a, b, null], the indexes 0 and 1
            // are taken and index 2 equals size - 1.
            if (list.indexOf(o) != list.size() - 1) {
                File file = new File((String) o);
                files.add(file);
            }
        }
        List<UpdateAdviceFileBean> beans = new ArrayList<UpdateAdviceFileBean>();
        uploadFiles(files, beans);
    }

    private void uploadFiles(List<File> files, final List<UpdateAdviceFileBean> hasUploadBeans) {
        final UpdateAdviceFileBean updateAdviceFileBean = new UpdateAdviceFileBean();
        // The number of beans already collected is the index of the next file: with 3 files and 1
        // bean, files.get(1) is uploaded. When the counts are equal, the feedback is posted.
        if (files.size() > hasUploadBeans.size()) {
            File file = files.get(hasUploadBeans.size());
            file = compressImage(file);
            updateAdviceFileBean.setType(1);
            // The request is signed with an MD5 of a fixed app string followed by the Unix time in
            // seconds, and that same timestamp is sent with it.
            String timeStr = String.valueOf(System.currentTimeMillis() / 1000);
            String md5 = Md5Util.md5("YOUR_APP_SECRET" + timeStr);
            String url = HttpUtil.feedbackImgUploadUrl;
            // The new bean and both lists are passed to AdviceUploadListener, so the chain carries
            // on from that listener.
            HttpUtil.uploadCircleImage(TAG, url, file, 1 + "", md5, timeStr,
                    new AdviceUploadListener(this, updateAdviceFileBean, hasUploadBeans, files));
        } else {
            submitAdvice(hasUploadBeans);
        }
    }

    private void submitAdvice(List<UpdateAdviceFileBean> fileBeans) {
        String content2Send;
        String contactsStr = "" + contactEdit.getText().toString().trim();
        String adviceStr = adviceEdit.getText().toString().trim();
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", "" + MyApplication.userID);
        params.put("app_version", "" + DeviceUtils.getVersionName());
        // Combined as the device model, a comma, then "android" followed by the OS version.
        params.put("system_version", DeviceUtils.getDeviceModel() + "," + "android" + DeviceUtils.getOsVersion());
        params.put("relationWays", contactsStr);
        params.put("content", adviceStr);
        // The list of upload beans, in the order the files were uploaded; it is empty when nothing
        // was attached.
        params.put("res", fileBeans);
        content2Send = HttpUtil.feedbackUploadUrl;
        HttpUtil.postSignedObjects(TAG, content2Send, params, new AdviceSubmitCallback(this));
    }

    public void showChooseWindow(View v, int type) {
        // Created lazily and then reused; the window's video entry is hidden before every showing.
        if (chooseWindow == null) {
            chooseWindow = new AddChooseWindow(this, chooseListener);
        }
        chooseWindow.showVideoView(View.GONE);
        chooseWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    public void registerModelTypes() {
        // Marks the pick as a video, which bindView uses to hide the add cell once the cover
        // appears.
        pickType = 2;
        MediaRecorderConfig mediaRecorderConfig = new MediaRecorderConfig.Builder()
                .a(true)
                .g(480)
                .f(360)
                .d(6000)
                .b(20)
                .c(8)
                .a(1)
                .e(1500)
                .a();
        // The recorder is given this class's name, and its result comes back to onActivityResult
        // with request and result code 0x111.
        MediaRecorderActivity.startRecorder(this, WoDeAdviceActivity.class.getName(), mediaRecorderConfig);
    }

    public void openCamera() {
        pickType = 1;
        File dir = new File(AppConstants.mbqDir);
        // Makes sure the capture directory exists before the camera app is asked to write into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp in the name gives each capture its own file.
        cameraFile = new File(AppConstants.mbqDir, "phono" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, AppConstants.typeOne);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are accepted, but only a successful typeOne capture adds a path; the
        // null check covers a result that arrives when no capture file is set.
        if (requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne) {
            if (resultCode == RESULT_OK && requestCode == AppConstants.typeOne) {
                if (cameraFile != null) {
                    String path = cameraFile.getAbsolutePath();
                    isLoginValid(path);
                }
            }
        } else if ((requestCode == 0x111) && (resultCode == 0x111)) {
            outputDirectory = data.getStringExtra("output_directory");
            videoUri = data.getStringExtra("video_uri");
            videoScreenshot = data.getStringExtra("video_screenshot");
            if (!TextUtils.isEmpty(videoScreenshot)) {
                isLoginValid(videoScreenshot);
            }
        }
    }

    public int getPickType() {
        return pickType;
    }

    public void pickPhotos() {
        pickType = 1;
        Intent intent = new Intent(this, PhotoSelectActivity.class);
        int max = 4;
        // The free slots are 4 minus the current attachments: one photo gives a count of 2, so n
        // is 1 and at most 3 more can be picked. The selection comes back over the EventBus, so
        // startActivity is used here.
        int n = adapter.getCount() - 1;
        int maxCount = max - n;
        intent.putExtra("count", maxCount);
        intent.putExtra("single", false);
        startActivity(intent);
    }

    public File compressImage(File file) {
        File imageFile = file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // If the file cannot be decoded as a bitmap, it is uploaded unchanged.
        if (bm == null) {
            return imageFile;
        }
        // The quality is 70 unless this figure passes 5 MiB. For example, a byte count of
        // 48,000,000 gives 6,000,000, and 3,670,016 / 6,000,000 * 100 truncates to 61.
        final int originSize = bm.getByteCount() / 8;
        int targetQuality = 70;
        if (originSize > 5 * 1024 * 1024) {
            int targetSize = (int) (3.5 * 1024 * 1024);
            targetQuality = (int) ((float) targetSize / originSize * 100);
        }
        File dir = new File(AppConstants.mbqDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A fixed file name, deleted and recreated on each call, so it holds only the most recent
        // compression.
        File targetFile = new File(dir, "release_temp_photo");
        try {
            if (targetFile.exists()) {
                targetFile.delete();
            }
            targetFile.createNewFile();
            FileOutputStream output = new FileOutputStream(targetFile);
            bm.compress(Bitmap.CompressFormat.JPEG, targetQuality, output);
            output.flush();
            output.close();
            // imageFile is reassigned only after a complete write, so if any step throws, the
            // original file is returned.
            imageFile = targetFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

}
