/*
 * Builds a post of text plus media about one order, uploads the media and then submits the post.
 * The grid adapter's item list holds photo paths with a null add slot kept last. Paths arrive from
 * PhotoSelectActivity through EventCenter, from the camera, and from a recorded video's
 * screenshot. The right title button checks the input and starts the release by posting a
 * ReleaseStateRunnable on workHandler. Uploads send one file per request, each signed with an MD5
 * over app key, type and timestamp, and submitRelease then posts the text with the collected
 * results. Listener and callback classes from app.live.gift reach private fields and upload steps
 * through the static get* and call* methods.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.video.MediaRecorderActivity;
import com.torrizo.shop.live.circleofmiao.model.OrderPageBean;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileBean;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.refresh.NoScrollGridView;
import com.torrizo.shop.live.view.window.AddChooseWindow;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mabeijianxi.camera.model.MediaRecorderConfig;

import app.live.gift.AppConstants;
import app.live.gift.BitmapUtils;
import app.live.gift.DensityUtil2;
import app.live.gift.EventCenter;
import app.live.gift.FileUtils;
import app.live.gift.ImageLoader;
import app.live.gift.IntentNavigator;
import app.live.gift.Md5Util;
import app.live.gift.PhotoThumbs;
import app.live.gift.ReleaseAdapterPhotoClickListener;
import app.live.gift.ReleaseAdapterPreviewListener;
import app.live.gift.ReleaseAdapterRemoveListener;
import app.live.gift.ReleaseCancelListener;
import app.live.gift.ReleaseFileUploadCallback;
import app.live.gift.ReleaseMenuClickListener;
import app.live.gift.ReleaseStateRunnable;
import app.live.gift.ReleaseSubmitCallback;
import app.live.gift.ReleaseUploadCallback;
import app.live.gift.ScreenUtils;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.ToastUtil2;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener{
	private static String TAG = ReleaseActivity.class.getSimpleName();
	private OrderPageBean.OrderPageItem orderItem;
	private EditText contentInput;
	private View leftLayout,rightLayout;

	private RoundImageView goodsImage;
	private TextView goodsNameView,orderIdView;

	private ReleaseGridAdapter photoAdapter;
	/**
	 * Passed as the file name to every compressImageFile call, so each compressed photo gets this
	 * same name in AppConstants.mbqDir.
	 */
	private final String tempPhotoName = "release_temp_photo";
	/**
	 * mediaType is 1 after a photo choice and 2 after video recording starts; the adapter reads it
	 * to decide whether to show the add tile.
	 */
	private int enterTag,mediaType;

	private NoScrollGridView photoGrid;
	private AddChooseWindow chooseWindow;
	private File cameraFile;
	private String videoPath,videoScreenshot;
	private Dialog loadingDialog;

	/**
	 * Directory of the recording as reported back by the recorder; it is removed on back press and
	 * on the left title button.
	 */
	private String outputDirectory;


	/**
	 * Handed to AddChooseWindow when the window is first built, so one listener serves every
	 * showing.
	 */
	private View.OnClickListener addClickListener = new ReleaseMenuClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		// Registered here and dropped in onDestroy, so PhotoSelectResult posts reach
		// onEventMainThread while this screen is alive.
		EventCenter.getDefault().register(this);
		// initData reads this item's image, name and id, so the extra must be present.
		orderItem = (OrderPageBean.OrderPageItem) getIntent().getSerializableExtra("OrderPageItem");
		enterTag = getIntent().getIntExtra("ENTER_TAG",0);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		titleLeft = (TextView) findViewById(R.id.title_btn_right);
		leftLayout = findViewById(R.id.title_btn_left_layout);
		rightLayout = findViewById(R.id.title_btn_right_layout);

		photoGrid = (NoScrollGridView) findViewById(R.id.release_grid_view);
		goodsImage = (RoundImageView) findViewById(R.id.release_img_round);
		goodsNameView = (TextView) findViewById(R.id.release_good_name);
		orderIdView = (TextView) findViewById(R.id.release_order_id);
		contentInput = (EditText) findViewById(R.id.release_div);
	}

	@Override
	protected void initData() {
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		titleCenter.setText(getString(R.string.mbq_release_title));
		titleLeft.setText(getString(R.string.mbq_release_right_text));

		ImageLoader.getInstance().displayImage(orderItem.getGoodsImg(), goodsImage);
		goodsNameView.setText(orderItem.getGoodsName());
		orderIdView.setText("# "+orderItem.getOrderId());

		photoAdapter = new ReleaseGridAdapter();
		// One null entry is the add tile's slot; addPhoto inserts before it, so it stays last.
		photoAdapter.addItem(0,null);

		photoGrid.setAdapter(photoAdapter);
	}

	public void onOrderIdClick(View v){
		// The order id goes through String.valueOf into a BigInteger for the navigator.
		IntentNavigator.startBoxOfficeIssue(this, orderItem.getGoodsId(), new BigInteger(String.valueOf(orderItem.getOrderId())));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Deletes the recording directory after the back press is handled; the field is set only
		// once a recording returns.
		FileUtils.deleteRecursively(outputDirectory);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_left_layout:
				FileUtils.deleteRecursively(outputDirectory);
				finish();
				break;
			case R.id.title_btn_right_layout:
				// && short-circuits, so an invalid form shows its toast without consulting
				// Throttle.
				if (checkInput() && !Throttle.isRateLimited(3000)) {
					startRelease();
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
		boolean valid = false;
		String content = contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this,getString(R.string.mbq_release_noinput_toast), Toast.LENGTH_SHORT).show();
		} else if (photoAdapter.getItems().size() <= 1) {
			Toast.makeText(this, getString(R.string.mbq_release_nophoto_toast), Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 获取多选的图片
	 *
	 * @param result
	 */
	public void onEventMainThread(PhotoSelectActivity.PhotoSelectResult result) {
		if (result != null && result.paths != null) {
			for (String path : result.paths) {
				addPhotoIfAbsent(path.toString());
			}
		}
	}

	private void addPhotoIfAbsent(String path) {
		// indexOf compares with equals, so a path string already in the list is refused with a
		// toast instead of being added twice.
		if (photoAdapter.getItems().indexOf(path) == -1) {
			addPhoto(path);
		} else {
			ToastUtil2.showToast(getString(R.string.mbq_release_repeat_photo_toast));
		}
	}

	private void addPhoto(String path) {
		int count = photoAdapter.getCount();
		// Inserting at count - 1 keeps the null slot last: [null] becomes [p, null], and [p, null]
		// becomes [p, q, null].
		photoAdapter.addItem(count - 1, path);
		photoAdapter.notifyDataSetChanged();
	}

	//开始发布
	private void startRelease(){
		loadingDialog = ToastUtil.loadingDialog(this, getString(R.string.mbq_release_releaseing)).create();
		// The dialog is built here and read back by the helper classes through getLoadingDialog.
		loadingDialog.setOnCancelListener(new ReleaseCancelListener(this));
		// The release itself starts from ReleaseStateRunnable on workHandler, not in this call.
		workHandler.post(new ReleaseStateRunnable(this));
	}

	private void uploadSelectedPhotos(){
		List photos = photoAdapter.getItems();
		List<File> files = new ArrayList<>();
		for (Object path : photos) {
			// Skips the element found at the last index, which is the null add slot; every earlier
			// path becomes a File.
			if(photos.indexOf(path) != photos.size()-1){
				files.add(new File((String)path));
			}
		}
		// Starts the chain with an empty result list.
		uploadFiles(files,new ArrayList<UpdateFileBean>());


	}

	private void uploadPhoto(){
		uploadMedia("photo",new ArrayList<UpdateFileBean>());
	}

	/**
	 * 上传多张图片并回调
	 */
	private void uploadFiles(final List<File> files, final List<UpdateFileBean> rslist) {
		final UpdateFileBean upFileBean = new UpdateFileBean();
		// The next file is files.get(rslist.size()), so the number of results collected is the
		// upload position. With 3 files and 1 result the second file is sent, and once 3 results
		// exist the post is submitted instead.
		if (files.size() > rslist.size()) {
			//压缩图片（注意tempPhotoName）
			File file = BitmapUtils.compressImageFile(files.get(rslist.size()),AppConstants.mbqDir,tempPhotoName);
			// Type 1 marks a photo; uploadMedia uses 2 for video.
			int type = 1;
			upFileBean.setType(type);

			// Seconds since the epoch. The same string goes into the signature and is sent
			// alongside it.
			String timestamp = String.valueOf(System.currentTimeMillis()/1000);
			//签名：appKey + 类型 + 时间戳
			String sign = Md5Util.md5("YOUR_APP_KEY" + type + timestamp);

			// The callback gets upFileBean, rslist and files; the chain moves on only as rslist
			// grows.
			HttpUtil.uploadFile(TAG, HttpUtil.uploadFileUrl, file, type + "", sign, timestamp, new ReleaseUploadCallback(this,upFileBean,rslist,files));

		} else {
			submitRelease(rslist);
		}
	}

	/**
	 * 上传单张图片并回调
	 *
	 * @param rslist
	 */
	private void uploadMedia(String type, final List<UpdateFileBean> rslist) {
		File file = null;
		int postType = 1;
		if(type.equals("photo")){//如果是多媒体多张或者正常发布
			// photo mode sends only the first list item, index 0.
			String path = (String) photoAdapter.getItems().get(0);
			file = new File(path);//新建文件
			file = BitmapUtils.compressImageFile(file,AppConstants.mbqDir,tempPhotoName);//压缩图片（注意tempPhotoName）
			postType = 1;
		}else if(type.equals("video")){//如果上传的是视频
			file = new File(videoPath);//新建文件
			postType = 2;
		}else if(type.equals("release")){//如果是提交发布
			// release mode expects rslist[0] to be the cover image and rslist[1] the video. A
			// video url v and image url c become v?img=c, and the list is cut to that one video
			// bean and submitted without any upload.
			UpdateFileBean img = rslist.get(0);
			UpdateFileBean video = rslist.get(1);
			video.setUrl(video.getUrl()+"?img="+img.getUrl());
			rslist.clear();
			rslist.add(video);
			submitRelease(rslist);
			return;
		}

		final UpdateFileBean upFileBean = new UpdateFileBean();
		upFileBean.setType(postType);

		String timestamp = String.valueOf(System.currentTimeMillis()/1000);
		//签名：appKey + 类型 + 时间戳
		String sign = Md5Util.md5("YOUR_APP_KEY" + postType + timestamp);

		// The callback gets the type string along with rslist.
		HttpUtil.uploadFile(TAG, HttpUtil.uploadFileUrl, file, postType + "", sign,timestamp, new ReleaseFileUploadCallback(this,upFileBean,rslist,type));
	}

	/**
	 * 请求发布接口
	 */
	private void submitRelease(List<UpdateFileBean> rslist) {
		String content = contentInput.getText().toString().trim();

		// LinkedHashMap keeps the parameters in insertion order.
		LinkedHashMap<String, Object> params = new LinkedHashMap<>();
		// Ids are sent as strings; res carries the upload result beans.
		params.put("userId", "" + MyApplication.userID);
		params.put("orderId", "" + orderItem.getOrderId());
		params.put("content", content);
		params.put("res", rslist);
		HttpUtil.postRequest(TAG, HttpUtil.releaseUrl, params, new ReleaseSubmitCallback(this));
	}


	/*****************************************************************

	 以下为发布多媒体设置代码

	 ******************************************************************/


	/**根据已添加的数量设置弹出框多媒体选择页面
	 * count大于0时隐藏小视频选项;
	 * count为0时显示小视频选项;
	 * **/
	public void showChooseWindow(View view, int count) {

		// Built once and reused, so later showings keep the same listener.
		if (chooseWindow == null) {
			chooseWindow = new AddChooseWindow(this, addClickListener);
		}
		if(count > 0){
			chooseWindow.showVideoView(View.GONE);
		}else{
			chooseWindow.showVideoView(View.VISIBLE);
		}
		chooseWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void startVideoRecord(){
		// Set before launch; while it is 2, the adapter hides the add tile after the first item.
		mediaType = 2;//选择界面视频点击事件
		MediaRecorderConfig config = new MediaRecorderConfig.Builder()
				.a(true)
				.g(480)
				.f(360)
				.d(6000)
				.b(20)
				.c(8)
				.a(1)
				.e(1500)
				.a();

		// The recorder's result comes back to onActivityResult, in the branch where both the
		// request code and the result code are 273.
		MediaRecorderActivity.startRecorder(this, ReleaseActivity.class.getName(), config);
	}

	public void openCamera(){

		mediaType = 1;//选择界面拍照点击事件
		// The directory is created first so there is a place to write cameraFile.
		File dir = new File(AppConstants.mbqDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		cameraFile = new File(AppConstants.mbqDir, "phono" + System.currentTimeMillis() + ".png");

		//启动相机程序
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT asks the camera app to write the full image to cameraFile, so
		// onActivityResult takes the path from the field and not from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, AppConstants.typeOne);

	}
	/**
	 * 选取相册
	 */
	public void openPhotoSelector(){
		mediaType = 1;//选择界面相册点击事件
		Intent intent = new Intent(this,PhotoSelectActivity.class);
		// getCount() - 1 is the photo count, so with 1 photo the picker allows 3 and with none it
		// allows 4.
		intent.putExtra("count", 4-(photoAdapter.getCount()-1));
		intent.putExtra("single", false);
		// Started without a request code; the picks come back through EventCenter to
		// onEventMainThread.
		startActivity(intent);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == AppConstants.typeTwo||requestCode == AppConstants.typeOne){//拍照
			if (resultCode == RESULT_OK) {
				if(requestCode == AppConstants.typeOne){//拍照后添加到列表
					// Adds the path chosen in openCamera once the camera reports RESULT_OK.
					if(cameraFile != null){
						addPhoto(cameraFile.getAbsolutePath());
					}
				}
			}
		}else if(requestCode == 273 && resultCode == 273){//录制视频返回
			//获取视频所在目录
			outputDirectory = data.getStringExtra("output_directory");
			//获取视频路径
			videoPath = data.getStringExtra("video_uri");
			//获取封面路径
			videoScreenshot = data.getStringExtra("video_screenshot");
			// The screenshot joins the grid as an ordinary item, which also satisfies checkInput's
			// photo check.
			if (!TextUtils.isEmpty(videoScreenshot)) {
				addPhoto(videoScreenshot);
			}

		}
	}

	public class ReleaseGridAdapter extends NoScrollGridView.GridAdapter {
		// The owning screen, for the adapter's listeners in app.live.gift.
		public final ReleaseActivity activity = ReleaseActivity.this;
		private int viewMode = 0;

		ReleaseGridAdapter(){
			super( ReleaseActivity.this);
			setItems(new ArrayList());
		}

		@Override
		public void bindItem(View view, Object object, final int position) {
			/**
			 * 绑定所需控件及覆盖层
			 */
			View add_containner = view.findViewById(R.id.release_add_containner);
			View image_containner = view.findViewById(R.id.image_containner);
			 /**
			  * 默认不显示覆盖层
			  */
			 add_containner.setVisibility(View.GONE);
			 image_containner.setVisibility(View.GONE);
			/**
			 * iamgeSide为单图边长
			 * 公式说明：(屏幕短边 - 25dp间隔) / 4(GridView为4列)
			 */
			int iamgeSide = (ScreenUtils.screenShortSide - DensityUtil2.dip2px(ReleaseActivity.this,25.0F))/4;
			// The last position is always the add slot.
			if (getCount() - 1 == position ) {
				// After a video, once a screenshot sits at position 0, the add slot at position 1
				// returns early with both overlays hidden, so the grid offers no way to add more.
				if(getMediaType(ReleaseActivity.this) == 2 && position > 0){
					return;
				}
				/**
				 * 仅显示添加蒙版
				 */
				add_containner.setVisibility(View.VISIBLE);
				TextView tvNum = (TextView) view.findViewById(R.id.release_num_img);
				ImageView img = (ImageView) view.findViewById(R.id.release_add_choose_img);

				ViewGroup.LayoutParams tempPramas = img.getLayoutParams();
				tempPramas.width = iamgeSide;
				tempPramas.height = iamgeSide;
				if(getCount() == 1){
					tvNum.setText(getString(R.string.mbq_release_add_photo));
				}else{
					// Shows the photo count out of 4; for example, two photos plus the slot give
					// "2/4".
					tvNum.setText((getCount() - 1)+"/4");
				}
				//为其添加点击事件并进行相应设计
				img.setOnClickListener(new ReleaseAdapterPhotoClickListener(this,position));
			} else {
				/**
				 * 仅显示图片
				 */
				image_containner.setVisibility(View.VISIBLE);
				ImageView img = (ImageView) view.findViewById(R.id.image);
				ImageView ivRemove = (ImageView) view.findViewById(R.id.image_delete);
				if (viewMode == 1) {
					ivRemove.setVisibility(View.VISIBLE);
				} else {
					ivRemove.setVisibility(View.VISIBLE);
				}
				ViewGroup.LayoutParams tempPramas = img.getLayoutParams();
				tempPramas.width = iamgeSide;
				tempPramas.height = iamgeSide;

				String path = (String) object;
				int side = img.getLayoutParams().height;
				// The thumbnail is decoded at the cell size set just above.
				Bitmap bmp = PhotoThumbs.getThumbnail(path, img.getLayoutParams().width, side);

				img.setImageBitmap(bmp);

				// Removal is keyed by path rather than by position.
				ivRemove.setOnClickListener(new ReleaseAdapterRemoveListener(this,path));

				img.setOnClickListener(new ReleaseAdapterPreviewListener(this));
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_release_grid;
		}


	}
	public static Dialog getLoadingDialog(ReleaseActivity mob){

		return mob.loadingDialog;
	}
	public static String getTag(){
		return TAG;
	}
	public static String getVideoPath(ReleaseActivity mob){

		return mob.videoPath;

	}
	public static String getVideoScreenshot(ReleaseActivity mob){

		return mob.videoScreenshot;

	}

	public static AddChooseWindow getChooseWindow(ReleaseActivity mob){

		return mob.chooseWindow;
	}

	public static int getEnterTag(ReleaseActivity mob){
		return mob.enterTag;
	}

	public static OrderPageBean.OrderPageItem getOrderItem(ReleaseActivity mob){
		return mob.orderItem;
	}

	public static String getOutputDirectory(ReleaseActivity mob){
		return mob.outputDirectory;
	}

	public static int getMediaType(ReleaseActivity mob) {
		return mob.mediaType;
	}

	/**
	 * Static entry points to the private upload steps, for callers outside this class.
	 */
	public static void callUploadMedia(ReleaseActivity mob, String type, List<UpdateFileBean> files){
		mob.uploadMedia(type,files);
	}

	public static void callUploadFiles(ReleaseActivity mob, List<File> files, List<UpdateFileBean> postList){
		mob.uploadFiles(files,postList);
	}

	public static void callSubmitPhotos(ReleaseActivity mob){
		mob.uploadSelectedPhotos();
	}

	public static void callUploadPhoto(ReleaseActivity mob){
		mob.uploadPhoto();
	}
}
