/*
 * Collects an applicant's real name, ID number, province, education, QQ and job, plus photos, then
 * uploads the photos one by one and posts everything in one signed request. The grid adapter holds
 * photo paths followed by one trailing null placeholder that draws as the add cell, so the item
 * count minus one is the photo count. Photos come from the camera through onActivityResult, or
 * from PhotoSelectActivity as an EventBus event. Listener and callback classes in app.live.gift
 * reach private state through the static accessors, and uploadPhotos is re-entered with a growing
 * URL list until every file is uploaded.
 */
package com.torrizo.shop.live.activity.live;

import android.app.Dialog;
import android.content.Context;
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
import com.torrizo.shop.live.circleofmiao.activity.PhotoSelectActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.customcountimage.NineGridView;
import com.torrizo.shop.live.view.refresh.NoScrollGridView;
import com.torrizo.shop.live.view.window.AddChooseWindow;
import com.torrizo.shop.live.view.window.EducationWindow;
import com.torrizo.shop.live.view.window.ProvinceWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.AdapterAddPhotoClickListener;
import app.live.gift.AdapterDeletePhotoClickListener;
import app.live.gift.AppConstants;
import app.live.gift.CitySureClickListener;
import app.live.gift.DensityUtil2;
import app.live.gift.EducationSureClickListener;
import app.live.gift.IdCardKeyListener;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.Md5Util;
import app.live.gift.PhotoPreviewClickListener;
import app.live.gift.PhotoSourceClickListener;
import app.live.gift.PhotoThumbs;
import app.live.gift.PhotoUploadCallback;
import app.live.gift.ScreenUtils;
import app.live.gift.SubmitCancelListener;
import app.live.gift.SubmitDataCallback;
import app.live.gift.SubmittedActivityRunnable;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class SubmittedPersonalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also passed as the request tag to HttpUtil.postSignedObjects in submitInfo.
     */
    private static String TAG = "SubmittedPersonalDataActivity";

    private ProvinceWindow provinceWindow;
    private EducationWindow educationWindow;
    /**
     * Written by the window listeners through setSelectedProvince, but submitInfo sends the text
     * of provinceView instead of this field.
     */
    private String selectedProvince;
    private String selectedEducation;
    private View maskView;
    private TextView provinceView;
    private TextView educationView;
    private TextView submitButton;
    private NoScrollGridView photoGridView;
    private PhotoGridAdapter photoAdapter;
    private AddChooseWindow addChooseWindow;
    private EditText nameEdit;
    private EditText idEdit;
    private EditText qqEdit;
    private EditText jobEdit;
    /**
     * Output file handed to the camera intent in takePhoto; onActivityResult adds its path when
     * the capture succeeds.
     */
    private File capturedPhotoFile;
    /**
     * Comes from the "userPhoneNum" intent extra and is sent unchanged as "phone"; it is null if
     * the caller did not supply it.
     */
    private String userPhone;
    /**
     * A new dialog is created by every startSubmit call, so this always refers to the latest
     * submission's dialog.
     */
    private Dialog loadingDialog2;

    /**
     * Built during field initialisation with this activity, before onCreate runs; the windows that
     * use them are created lazily on first click.
     */
    private View.OnClickListener provinceClickListener = new CitySureClickListener(this);
    private View.OnClickListener educationClickListener = new EducationSureClickListener(this);
    private View.OnClickListener addChooseClickListener = new PhotoSourceClickListener(this);

    // Accessors used by the listener and callback classes
    public static ProvinceWindow getProvinceWindow(SubmittedPersonalDataActivity activity) {
        return activity.provinceWindow;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the province in one expression.
     */
    public static String setSelectedProvince(SubmittedPersonalDataActivity activity, String province) {
        activity.selectedProvince = province;
        return province;
    }

    /**
     * Lets the upload callback re-enter the private upload loop with the URL list it has extended.
     */
    public static void uploadPhotos(SubmittedPersonalDataActivity activity, List files, List photoUrls) {
        activity.uploadPhotos(files, photoUrls);
    }

    public static String getSelectedProvince(SubmittedPersonalDataActivity activity) {
        return activity.selectedProvince;
    }

    public static String setSelectedEducation(SubmittedPersonalDataActivity activity, String education) {
        activity.selectedEducation = education;
        return education;
    }

    public static TextView getProvinceView(SubmittedPersonalDataActivity activity) {
        return activity.provinceView;
    }

    public static EducationWindow getEducationWindow(SubmittedPersonalDataActivity activity) {
        return activity.educationWindow;
    }

    public static String getSelectedEducation(SubmittedPersonalDataActivity activity) {
        return activity.selectedEducation;
    }

    public static TextView getEducationView(SubmittedPersonalDataActivity activity) {
        return activity.educationView;
    }

    public static Dialog getLoadingDialog(SubmittedPersonalDataActivity activity) {
        return activity.loadingDialog2;
    }

    /**
     * Starts the upload chain from the first photo, with an empty URL list.
     */
    public static void submitData(SubmittedPersonalDataActivity activity) {
        activity.collectPhotosAndUpload();
    }

    public static AddChooseWindow getAddChooseWindow(SubmittedPersonalDataActivity activity) {
        return activity.addChooseWindow;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_personal_data);
        userPhone = getIntent().getStringExtra("userPhoneNum");
        initViews();
        initData();
        // Registration allows onEventMainThread to receive PhotoSelectActivity results; it must be
        // matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The NineGridView loader is shared, so it is set only when no loader has been installed
        // yet.
        if (NineGridView.getImageLoader() == null) {
            NineGridView.setImageLoader(new NineGridImageLoader());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        //设置顶部栏
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

        maskView = findViewById(R.id.set_pet_view);
        submitButton = (TextView) findViewById(R.id.submit_btn);
        nameEdit = (EditText) findViewById(R.id.submit_name);
        idEdit = (EditText) findViewById(R.id.submit_id);
        qqEdit = (EditText) findViewById(R.id.submit_qq_num);
        jobEdit = (EditText) findViewById(R.id.submit_job);
        provinceView = (TextView) findViewById(R.id.submit_province);
        educationView = (TextView) findViewById(R.id.submit_education);
        photoGridView = (NoScrollGridView) findViewById(R.id.submit_grid_view);

        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.submit_data_title));
        photoAdapter = new PhotoGridAdapter();
        // placeholder item for the "add photo" cell
        photoAdapter.addItem(0, null);
        photoGridView.setAdapter(photoAdapter);
        // Replaces the ID field's key listener, which limits what can be typed into the ID number.
        idEdit.setKeyListener(new IdCardKeyListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.submit_btn:
                // Submission starts only when the inputs are valid and the throttle does not
                // report a call within the last 2000 ms.
                if (validateInput() && !Throttle.isRateLimited(2000)) {
                    startSubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The window is created once and reused; maskView is made visible before it is shown and is
     * passed to the window.
     */
    public void onProvinceClick(View v) {
        if (provinceWindow == null) {
            provinceWindow = new ProvinceWindow(this, provinceClickListener, maskView);
        }
        maskView.setVisibility(View.VISIBLE);
        provinceWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void onEducationClick(View v) {
        if (educationWindow == null) {
            educationWindow = new EducationWindow(this, educationClickListener, maskView);
        }
        maskView.setVisibility(View.VISIBLE);
        educationWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Checks the ID number first when the ID field has focus, and the name first otherwise, so the
     * toast names the field being edited. The ID must be 15 to 18 characters after trimming. The
     * photo check uses size <= 1 because the null placeholder is always counted, so at least one
     * real photo is needed.
     */
    private boolean validateInput() {
        String id = getTrimmedText(idEdit);
        if (idEdit.isFocused()) {
            if (TextUtils.isEmpty(id) || id.length() < 15 || id.length() > 18) {
                ToastUtil.showToast(this, getString(R.string.submit_please_input_id));
                return false;
            }
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.submit_please_input_name));
                return false;
            }
        } else {
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.submit_please_input_name));
                return false;
            }
            if (TextUtils.isEmpty(id) || id.length() < 15 || id.length() > 18) {
                ToastUtil.showToast(this, getString(R.string.submit_please_input_id));
                return false;
            }
        }
        if (photoAdapter.getItems().size() <= 1) {
            ToastUtil.showToast(this, getString(R.string.submit_please_upload_photo));
            return false;
        }
        return true;
    }

    private void collectPhotosAndUpload() {
        // The placeholder is always the last item, since addPhoto inserts before it; every other
        // item is a path string.
        List<Object> photoList = photoAdapter.getItems();
        List<File> files = new ArrayList<File>();
        for (Object obj : photoList) {
            // Skips the last item, the null placeholder, so that only real paths become files. It
            // finds positions with indexOf, which works here because addUniquePhoto rejects paths
            // that are already in the grid.
            if (photoList.indexOf(obj) != photoList.size() - 1) {
                files.add(new File((String) obj));
            }
        }
        uploadPhotos(files, new ArrayList<String>());
    }

    /**
     * Each call uploads the file at index photoUrls.size(), so the list of URLs received so far
     * doubles as the cursor. For example, with 3 files and 1 URL, files.get(1) is uploaded. Once
     * the counts are equal, submitInfo posts the form.
     */
    private void uploadPhotos(List<File> files, List<String> photoUrls) {
        if (files.size() > photoUrls.size()) {
            // compressPhoto always writes to the same temp file, so only one upload can be in
            // progress at a time; this is why the files go one after another.
            File compressedFile = compressPhoto(files.get(photoUrls.size()));
            // Unix time in seconds; it is sent as the timestamp parameter and is also hashed into
            // the md5 parameter.
            final String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            String md5 = Md5Util.md5("YOUR_UPLOAD_SALT" + timestamp);
            String url = HttpUtil.anchorLifePhotoUploadUrl + "?timestamp=" + timestamp + "&md5=" + md5;
            HttpUtil.uploadFile(url, compressedFile, null,
                    new PhotoUploadCallback(this, photoUrls, files));
        } else {
            submitInfo(photoUrls);
        }
    }

    /**
     * Returns "" for a null view, blank text, or the literal text "null"; otherwise returns the
     * trimmed text.
     */
    private String getTrimmedText(TextView tv) {
        return tv == null ? "" : (TextUtils.isEmpty(tv.getText()
                .toString().trim()) || "null".equals(tv.getText().toString().trim()) ? "" : tv.getText().toString().trim());
    }

    /**
     * Province and education are read from their TextViews, so whatever the views display is sent.
     * lifePhotos carries the URLs in upload order.
     */
    private void submitInfo(List<String> photoUrls) {
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        args.put("anchorId", MyApplication.userID + "");
        args.put("phone", userPhone);
        args.put("province", getTrimmedText(provinceView));
        args.put("realName", getTrimmedText(nameEdit));
        args.put("idCard", getTrimmedText(idEdit));
        args.put("qq", getTrimmedText(qqEdit));
        args.put("occupation", getTrimmedText(jobEdit));
        args.put("educationLevel", getTrimmedText(educationView));
        args.put("lifePhotos", photoUrls);
        HttpUtil.postSignedObjects(TAG, HttpUtil.anchorApplyAttestationUrl, args,
                new SubmitDataCallback(this));
    }

    /**
     * The dialog's cancel listener and the runnable both get this activity; workHandler is not
     * declared here.
     */
    private void startSubmit() {
        loadingDialog2 = ToastUtil.createProgressDialog(
                this, getString(R.string.submit_ing)).create();
        loadingDialog2.setOnCancelListener(new SubmitCancelListener(this));
        workHandler
                .post(new SubmittedActivityRunnable(this));
    }

    /**
     * Decodes the image at full resolution (inSampleSize 1) and writes it as JPEG to a fixed temp
     * file. If writing fails, the original file is returned unchanged.
     */
    public File compressPhoto(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Quality stays 70 unless byteCount / 8 exceeds 5 MiB. In that case quality scales to 3.5
        // MiB / size. For example, byteCount 50331648 gives size 6291456, and 3670016 / 6291456 *
        // 100 gives quality 58.
        int size = bitmap.getByteCount() / 8;
        int quality = 70;
        if (size > 5 * 1024 * 1024) {
            quality = (int) ((3.5F * 1024 * 1024) / size * 100.0F);
        }
        File dir = new File(AppConstants.showDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fixedFile = new File(dir, "submit_temp_photo.jpg");
        try {
            // Any earlier temp photo is deleted first, so each compression overwrites the same
            // path.
            if (fixedFile.exists()) {
                fixedFile.delete();
            }
            fixedFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(fixedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            file = fixedFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public void showAddChooser(View v, int position) {
        if (addChooseWindow == null) {
            addChooseWindow = new AddChooseWindow(this, addChooseClickListener);
        }
        addChooseWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void takePhoto() {
        File dir = new File(AppConstants.showDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamped name gives each capture its own file, unlike the shared temp file used
        // for uploads.
        capturedPhotoFile = new File(
                AppConstants.showDir, "show" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedPhotoFile));
        startActivityForResult(intent, AppConstants.typeOne);
    }

    public void pickPhotos() {
        Intent intent = new Intent(this, PhotoSelectActivity.class);
        // Requests as many photos as are left of the five; for example, 2 photos give getCount()
        // 3, so count is 5 - 2 = 3.
        int count = 5 - (photoAdapter.getCount() - 1);
        intent.putExtra("count", count);
        intent.putExtra("single", false);
        startActivity(intent);
    }

    /**
     * Inserts at getCount() - 1, just before the placeholder. For example, [a, null] becomes [a,
     * b, null].
     */
    private void addPhoto(String path) {
        int addAtPos = photoAdapter.getCount();
        photoAdapter.addItem(addAtPos - 1, path);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Only paths not already in the grid are added; a repeat shows a toast instead.
     */
    private void addUniquePhoto(String path) {
        int index = photoAdapter.getItems().indexOf(path);
        if (index == -1) {
            addPhoto(path);
        } else {
            ToastUtil.showToast(this, getString(R.string.mbq_release_repeat_photo_toast));
        }
    }

    /**
     * Delivered through EventBus on the main thread; each path goes through the duplicate check.
     */
    public void onEventMainThread(PhotoSelectActivity.PhotoSelectResult photoSelectResult) {
        if (photoSelectResult == null || photoSelectResult.paths == null) {
            return;
        }
        for (String path : photoSelectResult.paths) {
            addUniquePhoto(path.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera request with a known output file adds a photo.
        if (requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne) {
            if (resultCode == RESULT_OK) {
                if (requestCode == AppConstants.typeOne && capturedPhotoFile != null) {
                    addPhoto(capturedPhotoFile.getAbsolutePath());
                }
            }
        }
    }

    public class PhotoGridAdapter extends NoScrollGridView.BaseGridAdapter {

        /** The host activity, read by the cell listeners in app.live.gift. */
        public final SubmittedPersonalDataActivity activity = SubmittedPersonalDataActivity.this;

        PhotoGridAdapter() {
            super(SubmittedPersonalDataActivity.this);
            setItems(new ArrayList<Object>());
        }

        /**
         * Both containers are hidden first because views are reused; then only the one that fits
         * this position is shown.
         */
        @Override
        public void bindItem(View view, Object item, final int position) {
            view.findViewById(R.id.submit_add_containner).setVisibility(View.GONE);
            view.findViewById(R.id.image_containner).setVisibility(View.GONE);
            // Divides the screen's short side, less 30 dp, by five, so five cells fit in a row.
            int width = (ScreenUtils.screenShortSide - DensityUtil2.dipToPx(SubmittedPersonalDataActivity.this, 30.0F)) / 5;
            // the last cell is the "add photo" button
            if (getCount() - 1 == position) {
                view.findViewById(R.id.submit_add_containner).setVisibility(View.VISIBLE);
                TextView countView = (TextView) view.findViewById(R.id.submit_count);
                ImageView addChooseImg = (ImageView) view.findViewById(R.id.submit_add_choose_img);
                ViewGroup.LayoutParams layoutParams = addChooseImg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = DensityUtil2.dipToPx(SubmittedPersonalDataActivity.this, 40.0F);
                // A count of 1 means only the placeholder exists, so the add cell shows the
                // add-photo text instead of a count such as "2/5".
                if (getCount() == 1) {
                    countView.setText(getString(R.string.submit_add_photo));
                } else {
                    countView.setText((getCount() - 1) + "/5");
                }
                addChooseImg.setOnClickListener(new AdapterAddPhotoClickListener(this, position));
            } else {
                view.findViewById(R.id.image_containner).setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                View deImg = view.findViewById(R.id.image_delete);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                deImg.setVisibility(View.VISIBLE);
                layoutParams.width = width;
                layoutParams.height = width;
                final String photo = (String) item;
                int x = imageView.getLayoutParams().width;
                int y = imageView.getLayoutParams().height;
                // The thumbnail is requested at the size just assigned to the cell, which is
                // square at the computed width.
                imageView.setImageBitmap(PhotoThumbs.getThumbnail(photo, x, y));
                deImg.setOnClickListener(new AdapterDeletePhotoClickListener(this, photo));
                imageView.setOnClickListener(new PhotoPreviewClickListener(this, imageView, position));
            }
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_submit_grid;
        }
    }

    class NineGridImageLoader implements NineGridView.ImageLoader {
        @Override
        public void displayImage(Context context, ImageView imageView, String url) {
            DisplayOptions displayOptions = ImageLoaderHelper
                    .createDisplayOptions(true, R.drawable.shop_home_default);
            imProxy = ImageLoader.getInstance();
            ImageLoaderHelper.displayImage(imProxy,
                    url, imageView, displayOptions);
        }

        @Override
        public Bitmap getCachedBitmap(String url) {
            // Memory cache keys are read as the URL, an underscore, and a suffix; the text after
            // the last underscore is dropped and the rest is compared with url. The first match is
            // returned. Keys with no underscore are skipped, and null is returned when nothing
            // matches.
            Bitmap bitmap = null;
            for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
                int index = key.lastIndexOf("_");
                if (-1 == index) {
                    continue;
                }
                String imageUrl = key.substring(0, index);
                if (imageUrl.equals(url)) {
                    bitmap = ImageLoader.getInstance().getMemoryCache().get(key);
                    break;
                }
            }
            return bitmap;
        }
    }
}
