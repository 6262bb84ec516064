/*
 * Shows the user's avatar with a row of at most five candidate avatars, and lets the user add a
 * candidate from the gallery or the camera, crop it, save it as a JPEG and upload it with an
 * MD5-signed request. Startup runs initViews, then initData, then loadUserIcons; adding runs
 * onClick, then the AddChooseWindow, then openGallery or openCamera, then onActivityResult twice
 * (pick, then crop), ending in uploadCandidateFile. Candidate slots are numbered from 101 in file
 * names, URLs and the selected index, while view tags hold 0-based positions. Public static
 * accessors and forwarders give listener classes elsewhere access to private fields and methods.
 * chooseType, set by the add button, gates the save name and the upload.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UploadCandidatesImgReq;
import com.torrizo.shop.live.view.window.AddChooseWindow;
import com.torrizo.shop.live.view.window.ChooseWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.live.gift.AppConstants;
import app.live.gift.AvatarImageLoadListener;
import app.live.gift.BitmapUtil;
import app.live.gift.BitmapUtils;
import app.live.gift.ClickTracker;
import app.live.gift.DeviceUtils;
import app.live.gift.FileUtils;
import app.live.gift.GsonUtils;
import app.live.gift.IconPickerMenuClickListener;
import app.live.gift.IconRetryCallback;
import app.live.gift.IconSlotAltClickListener;
import app.live.gift.IconSlotClickListener;
import app.live.gift.IconTypeSelectClickListener;
import app.live.gift.IconUpdateHandler;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageUrlHelper;
import app.live.gift.Md5Util;
import app.live.gift.PicTypeRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.QuantityRequest;
import app.live.gift.ScreenUtils;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.ToastUtil2;
import app.live.gift.UploadCandidatesImgCallback;
import app.live.gift.UploadFailToastCallback;
import app.live.gift.UploadProgressListener;
import app.live.gift.ValidateUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

/**
 * 我的-头像选择
 *
 */
public class MyIconActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backIcon, userImage, addIcon;
	private Dialog subLoadingDialog, waitDialog, uploadingDialog;
	/**
	 * Camera output target created by openCamera; onActivityResult builds the image Uri from it
	 * for AppConstants.typeOne results.
	 */
	private File tempFile = null;
	/**
	 * EXIF rotation of the picked image, applied to the cut-before bitmap after scaling.
	 */
	private int rotateDegree = 0;
	private LinearLayout chooseIconLayout;
	private MyApplication myApplication;
	/** Public because IconUpdateHandler redraws the avatar with these no-cache options. */
	public DisplayOptions displayOptions;
	private ChooseWindow chooseWindow;
	private AddChooseWindow addChooseWindow;
	/**
	 * Set to "chooseImg" only by the add_icon click; onActivityResult saves under a choose file
	 * name and uploads only when it holds that value.
	 */
	private String chooseType;
	private Handler uploadHandler = new IconUpdateHandler(this);
	/**
	 * Holds a 101-based slot number, since removeCandidateView subtracts 101 to get the child
	 * position.
	 */
	private int mSelectedIndex;
	/**
	 * Avatar URL up to ".jpg", kept as the prefix for every candidate image URL.
	 */
	private String avatarBaseName;
	/**
	 * iconCount comes from userPrefs.getAlterPicNum(); opType is recorded by uploadCandidateFile
	 * and read by showUpdateFailure, where 3 means delete.
	 */
	private int iconCount, opType;
	private String changeCandidateRequest, uploadCandidateRequest;

	/**
	 * Static accessors for the slot, menu and upload listeners in app.live.gift.
	 */
	public static AddChooseWindow getAddChooseWindow(MyIconActivity activity) {
		return activity.addChooseWindow;
	}

	public static ChooseWindow getChooseWindow(MyIconActivity activity) {
		return activity.chooseWindow;
	}

	/**
	 * Returns the value it assigns so a caller can use it in the same expression.
	 */
	public static ChooseWindow setChooseWindow(MyIconActivity activity, ChooseWindow chooseWindow) {
		activity.chooseWindow = chooseWindow;
		return chooseWindow;
	}

	public static View.OnClickListener getIconClickListener(MyIconActivity activity) {
		return activity.iconClickListener;
	}

	public static int getOpType(MyIconActivity activity) {
		return activity.opType;
	}

	public static int setOpType(MyIconActivity activity, int opType) {
		activity.opType = opType;
		return opType;
	}

	public static int getSelectedIndex(MyIconActivity activity) {
		return activity.mSelectedIndex;
	}

	public static int setSelectedIndex(MyIconActivity activity, int selectedIndex) {
		activity.mSelectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static Handler getUploadHandler(MyIconActivity activity) {
		return activity.uploadHandler;
	}

	public static Dialog getUploadingDialog(MyIconActivity activity) {
		return activity.uploadingDialog;
	}

	public static Dialog getWaitDialog(MyIconActivity activity) {
		return activity.waitDialog;
	}

	public static ImageView getUserImage(MyIconActivity activity) {
		return activity.userImage;
	}

	/**
	 * These forwarders let code outside the class trigger the matching private methods.
	 */
	public static void addCandidateViewOf(MyIconActivity activity, Bitmap candidateBitmap) {
		activity.addCandidateView(candidateBitmap);
	}

	public static void removeCandidateViewOf(MyIconActivity activity) {
		activity.removeCandidateView();
	}

	public static void sendSetIconOf(MyIconActivity activity, short type) {
		activity.sendSetIcon(type);
	}

	public static void showUpdateFailureOf(MyIconActivity activity) {
		activity.showUpdateFailure();
	}

	public static void sendChangeCandidateOf(MyIconActivity activity, int type, int opType) {
		activity.requestChangeCandidate(type, opType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_tanchu_photo_image);

		// The loader and both option sets must exist before initData and loadUserIcons display
		// images; imProxy and imCallback are inherited fields.
		myApplication = MyApplication.getInstance();
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		// Candidate slots use options without caching because a new image can appear under the
		// same slot URL.
		displayOptions = ImageLoaderHelper.createNoCacheOptions(true, R.drawable.default_phone_icon);

		initViews();
		initData();
		loadUserIcons();
	}

	@Override
	protected void initViews() {
		backIcon = (ImageView) findViewById(R.id.icon_back);
		userImage = (ImageView) findViewById(R.id.wode_user_image);
		chooseIconLayout = (LinearLayout) findViewById(R.id.choose_icon_layout);
		addIcon = (ImageView) findViewById(R.id.add_icon);
	}

	@Override
	protected void initData() {
		backIcon.setOnClickListener(this);
		addIcon.setOnClickListener(this);
		// The avatar is sized and shown only when a user record is already in memory; it is made a
		// square whose side is the screen's short side.
		if (MyApplication.userDTO != null) {
			ViewGroup.LayoutParams lp = userImage.getLayoutParams();
			lp.width = ScreenUtils.screenShortSide;
			lp.height = ScreenUtils.screenShortSide;
			userImage.setLayoutParams(lp);
			if (MyApplication.userBitmap != null) {
				userImage.setImageBitmap(MyApplication.userBitmap);
			} else {
				ImageLoaderHelper.displayImage(imProxy, MyApplication.userDTO.getAvatar(), userImage, imCallback);
			}
		}
	}

	/**
	 * Loads the user record from UserDao by the saved id when it is not in memory, then sets up
	 * the candidate strip; if no record is found, nothing is shown.
	 */
	private void loadUserIcons() {
		if (MyApplication.userDTO == null) {
			MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
		}
		if (MyApplication.userDTO != null) {
			if (MyApplication.userBitmap != null) {
				userImage.setImageBitmap(MyApplication.userBitmap);
			} else {
				ImageLoaderHelper.displayImage(imProxy, MyApplication.userDTO.getAvatar(), userImage, imCallback);
			}
			iconCount = userPrefs.getAlterPicNum();
			// Zero hides the strip; five or more disables the add button. For example, 3 keeps add
			// enabled and builds three slots.
			if (iconCount == 0) {
				chooseIconLayout.setVisibility(View.GONE);
				addIcon.setClickable(true);
				addIcon.setImageResource(R.drawable.select_my_icon_bg);
			} else {
				if (iconCount >= 5) {
					addIcon.setClickable(false);
					addIcon.setImageResource(R.drawable.my_no_add_icon);
				} else {
					addIcon.setClickable(true);
					addIcon.setImageResource(R.drawable.select_my_icon_bg);
				}
				chooseIconLayout.setVisibility(View.VISIBLE);
				showCandidateIcons(iconCount);
			}
		}
	}

	private void showCandidateIcons(int iconCount) {
		ImageView candidate;
		// Example: an avatar URL ending in "/12.jpg" gives a base ending in "/12". If the avatar
		// has no ".jpg", the field keeps its old value, which starts as null, and the slots show
		// the default icon.
		if (!ValidateUtils.isAnyBlank(MyApplication.userDTO.getAvatar()) && MyApplication.userDTO.getAvatar().contains(".jpg")) {
			String[] iconArr = MyApplication.userDTO.getAvatar().split(".jpg");
			if (iconArr.length >= 1) {
				avatarBaseName = iconArr[0];
			}
		}
		// Seconds since the epoch, shared by all slots in one pass and appended as a version query
		// to force a fresh load.
		String time = System.currentTimeMillis() / 1000 + "";
		for (int i = 0; i < iconCount; i++) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ClickTracker.dip2px(MyIconActivity.this, 46.0F), (int) ClickTracker.dip2px(MyIconActivity.this, 46.0F));
			param.setMargins(0, 0, 10, 0);
			candidate = new ImageView(MyIconActivity.this);
			// The tag is the 0-based position in the strip.
			candidate.setTag(i);
			candidate.setVisibility(View.VISIBLE);
			candidate.setLayoutParams(param);
			if (!ValidateUtils.isAnyBlank(avatarBaseName)) {
				// For base ".../12", i = 0 and time T, this yields ".../12_101.jpg?version=T".
				String iconUrl = avatarBaseName + "_" + (i + 101) + ".jpg?version=" + time;
				// Removes the disk cache file, keyed by the URL's hashCode, and the memory cache
				// entry for the URL, so the loader fetches the image again.
				FileUtils.deleteCachedFile(this, "/ymShopLive/cache/images/" + iconUrl.hashCode());
				imProxy.getMemoryCache().remove(iconUrl);
				imProxy.displayImage(ImageUrlHelper.suffixName(iconUrl), candidate, displayOptions, new AvatarImageLoadListener(MyIconActivity.this, candidate));
			} else {
				candidate.setImageResource(R.drawable.default_phone_icon);
			}
			candidate.setOnClickListener(new IconSlotClickListener(MyIconActivity.this, candidate));
			chooseIconLayout.addView(candidate);
		}
	}

	/**
	 * Removes the child at the selected 101-based slot minus 101 (slot 103 removes child 2), then
	 * renumbers the remaining tags 0..n-1 so tags match positions. Add is re-enabled because the
	 * count is now under five.
	 */
	private void removeCandidateView() {
		addIcon.setClickable(true);
		addIcon.setImageResource(R.drawable.select_my_icon_bg);
		int index = mSelectedIndex - 101;
		chooseIconLayout.removeViewAt(index);
		if (chooseIconLayout.getChildCount() > 0) {
			for (int i = 0; i < chooseIconLayout.getChildCount(); i++) {
				chooseIconLayout.getChildAt(i).setTag(i);
			}
		}
	}

	/**
	 * Appends a round version of the bitmap at the end of the strip, tagged with its position. It
	 * uses IconSlotAltClickListener rather than the listener given to slots loaded at startup, and
	 * it disables add once there are five children.
	 */
	private void addCandidateView(Bitmap candidateBitmap) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ClickTracker.dip2px(MyIconActivity.this, 46.0F), (int) ClickTracker.dip2px(MyIconActivity.this, 46.0F));
		param.setMargins(0, 0, 10, 0);
		ImageView candidate = new ImageView(MyIconActivity.this);
		candidate.setTag(chooseIconLayout.getChildCount());
		candidate.setVisibility(View.VISIBLE);
		candidate.setLayoutParams(param);
		candidate.setImageBitmap(BitmapUtils.toRoundBitmap(candidateBitmap));
		candidate.setOnClickListener(new IconSlotAltClickListener(MyIconActivity.this, candidate));
		chooseIconLayout.addView(candidate);
		chooseIconLayout.setVisibility(View.VISIBLE);
		if (chooseIconLayout.getChildCount() >= 5) {
			addIcon.setClickable(false);
			addIcon.setImageResource(R.drawable.my_no_add_icon);
		}
	}

	/**
	 * Queues a request built by ProtocolRegistry for id 11031, with the index as its number, on
	 * TaskManager without waiting for a reply.
	 */
	public void sendDeleteCandidate(short index) {
		QuantityRequest request = (QuantityRequest) ProtocolRegistry.createRequest(11031);
		request.setNum(index);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Queues a request for id 10002 with success flag 1 and the given picture type.
	 */
	private void sendSetIcon(short type) {
		PicTypeRequest request = (PicTypeRequest) ProtocolRegistry.createRequest(10002);
		request.setSuccFlag((short) 1);
		request.setPicType(type);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Shows a wait dialog whose 30-second timeout runs IconRetryCallback, builds a request signed
	 * with an MD5 over the key, user id, time, create time, type and op type in that order, and
	 * sends it as JSON with a GET request. UploadCandidatesImgCallback handles the reply. Nothing
	 * is sent if serialisation gives a blank string.
	 */
	private void requestChangeCandidate(int type, int opType) {
		waitDialog = ToastUtil.createLoadingDialog(MyIconActivity.this, getString(R.string.please_wait)).build();
		waitDialog.show();
		ToastUtil.setDialogTimeout(waitDialog, 30000, new IconRetryCallback(MyIconActivity.this));

		String newTime = System.currentTimeMillis() / 1000 + "";
		String createTime = userPrefs.getCreateTime() + "";
		UploadCandidatesImgReq request = new UploadCandidatesImgReq();
		request.setUser_id(userPrefs.getUserId() + "");
		request.setTime(newTime);
		request.setCreate_time(createTime);
		request.setType(type);
		request.setOp_type(opType);
		String md5 = Md5Util.md5("SIGN_KEY_PLACEHOLDER" + request.getUser_id() + newTime + createTime + request.getType() + request.getOp_type());
		request.setMd5(md5);

		System.out.println("-------------------改变待选头像req----------" + request.getOp_type() + "---" + request.getType());

		changeCandidateRequest = GsonUtils.toJson(request);
		if (!ValidateUtils.isAnyBlank(changeCandidateRequest)) {
			HttpUtil.getRequest(HttpUtil.candidatesImgUploadUrl, changeCandidateRequest, new UploadCandidatesImgCallback(MyIconActivity.this));
		}
	}

	/**
	 * Stores oper in opType first so a later failure message matches the operation. It shows an
	 * uploading dialog with a 30-second timeout that runs UploadFailToastCallback, signs the
	 * request the same way as requestChangeCandidate, and uploads the slot's file.
	 */
	private void uploadCandidateFile(int type, int oper) {
		opType = oper;
		uploadingDialog = ToastUtil.createLoadingDialog(MyIconActivity.this, getString(R.string.uploading_tips)).build();
		uploadingDialog.show();
		ToastUtil.setDialogTimeout(uploadingDialog, 30000, new UploadFailToastCallback(MyIconActivity.this));

		String newTime = System.currentTimeMillis() / 1000 + "";
		String createTime = userPrefs.getCreateTime() + "";
		UploadCandidatesImgReq request = new UploadCandidatesImgReq();
		request.setUser_id(userPrefs.getUserId() + "");
		request.setTime(newTime);
		request.setCreate_time(createTime);
		request.setType(type);
		request.setOp_type(oper);
		String md5 = Md5Util.md5("SIGN_KEY_PLACEHOLDER" + request.getUser_id() + newTime + createTime + request.getType() + request.getOp_type());
		request.setMd5(md5);
		// Example: user 42 and type 103 give "42choose103.jpg", the same name that
		// onActivityResult saved for slot 103.
		File candidateFile = new File(AppConstants.headDir, userPrefs.getUserId() + "choose" + type + ".jpg");

		uploadCandidateRequest = GsonUtils.toJson(request);
		System.out.println("------------------------------上传待选头像req-------" + request.getOp_type() + "---" + request.getType());
		if (!ValidateUtils.isAnyBlank(uploadCandidateRequest)) {
			HttpUtil.uploadImage(HttpUtil.candidatesImgUploadUrl, candidateFile, uploadCandidateRequest, new UploadProgressListener(MyIconActivity.this));
		}
	}

	/**
	 * opType 3 shows the delete failure text; any other value shows the update failure text.
	 */
	private void showUpdateFailure() {
		if (opType == 3) {
			ToastUtil2.showToast(getString(R.string.delete_fail));
		} else {
			ToastUtil2.showToast(getString(R.string.update_fail));
		}
	}

	/**
	 * The result arrives in onActivityResult under AppConstants.typeTwo, with the image Uri in the
	 * returned data.
	 */
	public void openGallery() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, AppConstants.typeTwo);
	}

	/**
	 * Makes sure headDir exists, resets temp.jpg to an empty file and hands its file Uri to the
	 * camera as EXTRA_OUTPUT. The result comes back under AppConstants.typeOne and is read from
	 * tempFile, not from the returned intent.
	 */
	public void openCamera() {
		File dir_head = new File(AppConstants.headDir);
		if (!dir_head.exists()) {
			dir_head.mkdirs();
		}
		tempFile = new File(AppConstants.headDir, "temp.jpg");
		// Deleting first means createNewFile always makes a new empty file; an IOException is only
		// printed.
		tempFile.delete();
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, AppConstants.typeOne);
	}

	/**
	 * Runs in two stages. A successful pick or capture is decoded, scaled, rotated and stored as
	 * the application's cut-before bitmap, and then the crop screen is launched. A successful crop
	 * (typeThree) is compressed, saved and uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne) {
			if (resultCode == RESULT_OK) {
				Uri uri = null;
				if (requestCode == AppConstants.typeTwo) {
					if (data != null) {
						uri = data.getData();
					}
				} else if (requestCode == AppConstants.typeOne) {
					if (tempFile != null) {
						uri = Uri.fromFile(tempFile);
					}
				}
				if (uri != null) {
					rotateDegree = DeviceUtils.getExifRotation(uri.getPath());

					// A width of 0 means the display size has not been stored yet, so DeviceUtils
					// fills userPrefs before decoding depends on it.
					if (userPrefs.getPhoneWidth() == 0) {
						DeviceUtils.initDisplayLayout(this, userPrefs);
					}
					try {
						Bitmap bitmap = BitmapUtils.decodeSampledBitmap(getContentResolver(), uri, userPrefs.getPhoneWidth());
						if (bitmap != null) {
							// scaleBitmap returns a new bitmap, so the decoded one is recycled;
							// when the width already matches, the decoded bitmap is kept and must
							// not be recycled.
							if (bitmap.getWidth() != userPrefs.getPhoneWidth()) {
								myApplication.setCutBefore(BitmapUtils.scaleBitmap(bitmap, (double) userPrefs.getPhoneWidth()));
								bitmap.recycle();
							} else {
								myApplication.setCutBefore(bitmap);
							}
							// Rotation is applied after scaling and replaces the stored bitmap.
							if (rotateDegree != 0) {
								myApplication.setCutBefore(BitmapUtils.rotateBitmap(myApplication.getCutBefore(), (float) rotateDegree));
							}
							Intent intent = BitmapUtil.createCropIntent(uri);
							// If no crop intent can be built, the flow stops here with the
							// cut-before bitmap still held.
							if (intent != null)
								startActivityForResult(intent, AppConstants.typeThree);
						}

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (requestCode == AppConstants.typeThree) {
			if (resultCode == RESULT_OK) {
				subLoadingDialog = ToastUtil.createLoadingDialog(MyIconActivity.this, getString(R.string.sub_loading)).build();
				subLoadingDialog.show();
				Bitmap b = BitmapUtil.getCroppedBitmap();
				if (b != null) {
					// The pre-crop bitmap is no longer needed once a cropped one exists, so it is
					// released and cleared.
					if (myApplication.getCutBefore() != null && !myApplication.getCutBefore().isRecycled()) {
						myApplication.getCutBefore().recycle();
						myApplication.setCutBefore(null);
					}
					Bitmap compressedBitmap = BitmapUtils.compressToSize(b, 200);
					String myChooseFile = null;
					// The next free slot is alterPicNum + 101; for example, 2 stored pictures and
					// user 42 give "42choose103".
					if (!ValidateUtils.isAnyBlank(chooseType) && chooseType.equals("chooseImg")) {
						myChooseFile = userPrefs.getUserId() + "choose" + (userPrefs.getAlterPicNum() + 101);
					}

					try {
						FileUtils.saveJpeg(compressedBitmap, AppConstants.headDir, myChooseFile);
						// Both the plain and the "blur_img_" cache entries for the path are
						// removed so neither serves the old image.
						MyApplication.getInstance().removeCacheImage(AppConstants.headDir + myChooseFile + ".jpg");// 删除原缓存文件
						MyApplication.getInstance().removeCacheImage("blur_img_" + AppConstants.headDir + myChooseFile + ".jpg");// 删除原缓存文件
					} catch (IOException e) {
						e.printStackTrace();
					}
					userPrefs.setHeadImgUploaded(true);// 设置上传，置true

					if (!ValidateUtils.isAnyBlank(chooseType) && chooseType.equals("chooseImg") && compressedBitmap != null && !compressedBitmap.isRecycled()) {
						// The old shared bitmap is recycled, then a mutable copy is taken; the
						// copy is needed because compressedBitmap is recycled a few lines below.
						MyApplication.addChooseBitmap = BitmapUtil.recycleBitmap(MyApplication.addChooseBitmap);
						MyApplication.addChooseBitmap = compressedBitmap.copy(Bitmap.Config.ARGB_8888, true);
					}
					if (b != null && !b.isRecycled()) {
						b.recycle();
					}
					if (compressedBitmap != null && !compressedBitmap.isRecycled()) {
						compressedBitmap.recycle();
					}
					if (subLoadingDialog != null && subLoadingDialog.isShowing()) {
						subLoadingDialog.dismiss();
					}
					if (!ValidateUtils.isAnyBlank(chooseType) && chooseType.equals("chooseImg")) {
						// Uploads the slot just saved with op type 0, using the same alterPicNum +
						// 101 number as the file name.
						uploadCandidateFile(userPrefs.getAlterPicNum() + 101, 0);
					}
				}
			}
		}

	}

	/**
	 * The add window is created on first use with chooseClickListener and shown at the bottom
	 * centre; chooseType is set on every open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_back:
			finish();
			break;
		case R.id.add_icon:
			if (addChooseWindow == null) {
				addChooseWindow = new AddChooseWindow(this, chooseClickListener);
			}
			chooseType = "chooseImg";
			addChooseWindow.showAtLocation(v, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Back closes whichever popup is open, the choose window first, and finishes the activity only
	 * when neither is showing.
	 */
	@Override
	public void onBackPressed() {
		if (chooseWindow != null && chooseWindow.isShowing()) {
			chooseWindow.dismiss();
		} else if (addChooseWindow != null && addChooseWindow.isShowing()) {
			addChooseWindow.dismiss();
		} else {
			finish();
		}
	}

	/**
	 * Both listeners are created during instance initialisation, before onCreate; the first is
	 * handed out through getIconClickListener and the second is passed to AddChooseWindow.
	 */
	private View.OnClickListener iconClickListener = new IconTypeSelectClickListener(MyIconActivity.this);
	private View.OnClickListener chooseClickListener = new IconPickerMenuClickListener(MyIconActivity.this);
}
