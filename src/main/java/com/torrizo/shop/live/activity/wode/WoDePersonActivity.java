/*
 * Shows the signed-in user's profile and lets the user change the avatar, the anchor background,
 * the birthday and other fields. Profile data comes from the static MyApplication.userDTO, which
 * is loaded from UserDao when it is absent. Birthday and city edits go out as a
 * ProfileUpdateRequest through TaskManager, and the response arrives as an EventBus event that
 * updates the view, the cached profile and the database. Picture changes go through camera or
 * gallery, then crop, then save a JPEG under AppConstants.headDir, keep a copy in a static bitmap
 * and start PersonUploadRunnable. Name, sex and remark are edited on other screens, which report
 * back through LoginBean events handled here.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.window.BirthdayWindow;
import com.torrizo.shop.live.view.window.CityWindow;
import com.torrizo.shop.live.view.window.PhotoWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.LoginBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ChatProtocols;
import app.live.gift.ProfileUpdateRequest;
import app.live.gift.UserProfileResponse;
import app.live.gift.TaskManager;
import app.live.gift.DeviceUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.FileUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.BitmapUtil;
import app.live.gift.BitmapUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.PersonLayoutListener;
import app.live.gift.PersonPhotoDialogListener;
import app.live.gift.PersonUploadRunnable;
import app.live.gift.PersonBirthDialogListener;
import app.live.gift.PersonCityDialogListener;
import app.live.gift.AppConstants;

public class WoDePersonActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout fmLayout;
	private RoundImageView iconView;
	private RoundImageView fmIconView;

	private TextView nameView;
	private TextView sexView;
	private TextView constellationView;
	private TextView idView;
	private TextView cityView;
	private TextView remarkView;

	private ImageView certificationView;
	/** 标题栏布局 **/
	private RelativeLayout titleLayout;

	/**
	 * Camera output file, set by openCamera and read back in onActivityResult, because the capture
	 * is written to this path.
	 */
	private File tempFile = null;
	private MyApplication app;

	/**
	 * Rotation in degrees read from the picked image's EXIF data; when it is nonzero, the pre-crop
	 * bitmap is rotated by it.
	 */
	private int rotateDegree = 0;
	/** 头像选择 **/
	private PhotoWindow photoWindow;
	private BirthdayWindow birthdayWindow;
	private CityWindow cityWindow;
	private Dialog loadingDialog10, uploadDialog;
	/**
	 * Birthday string being submitted, set from outside through setBirthday. The 11002 success
	 * handler writes this value to the profile and database, so it must be set before the response
	 * arrives.
	 */
	private String birthday;
	/** 修改类型 :星座、城市 */
	private int requestType;
	/** 装饰view */
	private View popupView;
	/** 城市显示字段 **/
	private String location1, location2;

	/**
	 * Built with this activity and handed to PhotoWindow when that window is first created;
	 * birthdayListener goes to BirthdayWindow in the same way.
	 */
	private OnClickListener photoListener = new PersonPhotoDialogListener(this);
	private OnClickListener birthdayListener = new PersonBirthDialogListener(
			this);
	private OnClickListener cityListener = new PersonCityDialogListener(this);

	/** 设置图像 **/
	private boolean isUserIcon;

	/**
	 * Display options for the anchor background; imCallback holds the avatar options.
	 */
	private DisplayOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person);
		app = MyApplication.getInstance();
		// Done before initViews and initData, and before any request is built through
		// ProtocolRegistry.
		ChatProtocols.registerSessionProtocols();
		// Paired with EventBus.getDefault().unregister(this) in onDestroy, so the onEventMainThread handlers below stop
		// running once the screen is gone.
		EventBus.getDefault().register(this);

		// Two option sets: the avatar one falls back to default_phone_icon, the background one to
		// wode_zb_bj_mr.
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.buildDisplayOptions(true,
				com.torrizo.shop.live.R.drawable.default_phone_icon);
		displayOptions = ImageLoaderHelper.buildDisplayOptions(false,
				com.torrizo.shop.live.R.drawable.wode_zb_bj_mr);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Dismissing the loading dialog here keeps it from outliving the activity's window.
		if(loadingDialog10 != null && loadingDialog10.isShowing()) {
			loadingDialog10.dismiss();
		}
	}

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		popupView = findViewById(R.id.set_pet_view);
		iconView = (RoundImageView) findViewById(R.id.set_per_icon);
		fmIconView = (RoundImageView) findViewById(R.id.set_per_fm_icon_iv);

		nameView = (TextView) findViewById(R.id.set_per_name);
		sexView = (TextView) findViewById(R.id.set_per_sex);
		constellationView = (TextView) findViewById(R.id.set_per_xz);
		idView = (TextView) findViewById(R.id.set_per_id);
		cityView = (TextView) findViewById(R.id.set_per_city);
		remarkView = (TextView) findViewById(R.id.set_per_remark);
		certificationView = (ImageView) findViewById(R.id.set_per_certification);
		titleLayout = (RelativeLayout) findViewById(R.id.base_title_layout);
		fmLayout = (RelativeLayout) findViewById(R.id.set_per_fm_re);

		titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new PersonLayoutListener(this));
	}

	@Override
	protected void initData() {
		titleCenter
				.setText(getString(com.torrizo.shop.live.R.string.person_title));

		// Reloads the profile from the database when the static copy is empty; if it is still
		// null, every field keeps its layout default.
		if (MyApplication.userDTO == null) {
			MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
		}

		if (MyApplication.userDTO != null) {
			GradeIconUtils.setAuthenticationIcon(certificationView,
					MyApplication.userDTO.getCertificationState());

			// A bitmap held in MyApplication.userBitmap takes priority over the avatar URL, since
			// it is the latest cropped picture set in onActivityResult.
			if (MyApplication.userBitmap != null) {
				iconView.setImageBitmap(MyApplication.userBitmap);
			} else {
				ImageLoaderHelper.displayImage(imProxy,
						MyApplication.userDTO.getAvatar(), iconView, imCallback);
			}
			idView.setText(MyApplication.userDTO.getUserId() + "");
			nameView.setText(MyApplication.userDTO.getNickName());

			// A sex value of 1 shows the man label; any other value, including 0, shows the women
			// label.
			if (MyApplication.userDTO.getSex() == 1) {
				sexView.setText(getString(R.string.person_sex_man));
			} else {
				sexView.setText(getString(R.string.person_sex_women));
			}

			// The constellation needs a birthday longer than six characters. The characters at
			// positions 4–5, and everything from position 6 on, are parsed as integers and passed
			// to getAstro, so "19900315" gives 3 and 15. A shorter or blank birthday leaves the
			// label unchanged.
			if (!ValidateUtils.isAnyBlank(MyApplication.userDTO.getBirthday())
					&& MyApplication.userDTO.getBirthday().length() > 6)
				constellationView.setText(BirthdayWindow.getAstro(Integer
						.valueOf(MyApplication.userDTO.getBirthday().substring(
								4, 6)), Integer.valueOf(MyApplication.userDTO
						.getBirthday().substring(6))));
			// Only the second location part is shown here.
			if (!ValidateUtils.isAnyBlank(MyApplication.userDTO.getLocation_2())) {
				cityView.setText(MyApplication.userDTO.getLocation_2());
			}
			// A blank description falls back to the remark_mr placeholder text.
			if (!ValidateUtils.isAnyBlank(MyApplication.userDTO.getDesc()))
				remarkView.setText(MyApplication.userDTO.getDesc());
			else
				remarkView.setText(getString(R.string.remark_mr));
		}
	}

	/**
	 * Handles responses to the 11002 request, the same id that updateUserInfo uses to create its
	 * ProfileUpdateRequest. Only result 1 changes anything, and requestType from the latest
	 * updateUserInfo call picks which field is applied. The stored values come from this
	 * activity's birthday and location fields, not from the response, whose values are only
	 * printed.
	 */
	public void onEventMainThread(ResponseHolderBean responseHolderBean) {
		if (11002 == responseHolderBean
				.getResponse().getMessageId()) {
			UserProfileResponse profileResponse = (UserProfileResponse) responseHolderBean
					.getResponse();
			if (loadingDialog10 != null && loadingDialog10.isShowing())
				loadingDialog10.dismiss();
			if (profileResponse.getResult() == 1) {
				if (requestType == 10) {// 设置生日
					System.out.println(birthday
							+ "--------------------星座---------"
							+ profileResponse.getBirthday());
					if (!ValidateUtils.isAnyBlank(birthday)) {
						constellationView
								.setText(BirthdayWindow.getAstro(Integer
										.valueOf(birthday.substring(4, 6)),
										Integer.valueOf(birthday.substring(6))));
					}
					// On success the new birthday goes into the static profile and is persisted
					// through UserDao, so it survives a reload from the database.
					MyApplication.userDTO.setBirthday(birthday);
					UserDao.updateUserByParam(4, MyApplication.userDTO
							.getBirthday(), MyApplication.userDTO.getUserId());
				} else if (requestType == 11) {// 设置城市
					System.out.println(location1 + location2
							+ "--------------------城市---------"
							+ profileResponse.getLocation1()
							+ profileResponse.getLocation2());
					MyApplication.userDTO.setLocation_1(location1);
					MyApplication.userDTO.setLocation_2(location2);
					// Both location parts are concatenated with no separator, e.g. "A" and "B"
					// show "AB".
					cityView.setText(MyApplication.userDTO.getLocation_1()
							+ MyApplication.userDTO.getLocation_2());
					UserDao.updateCity(MyApplication.userDTO.getLocation_1(),
							MyApplication.userDTO.getLocation_2(),
							MyApplication.userDTO.getUserId());
				}
			}
		}
	}

	/** 修改类型 :星座、城市 */
	public void updateUserInfo(int type, String value1, String value2) {
		// Remembered so the 11002 response handler knows what was submitted: a birthday for 10, a
		// city otherwise. The handler applies only types 10 and 11.
		this.requestType = type;
		ProfileUpdateRequest request = (ProfileUpdateRequest) ProtocolRegistry
				.createRequest(11002);
		// Type 10 sends value1 as the birthday; any other type sends value1 and value2 as the two
		// locations. In both cases the remaining fields are copied from the cached profile, so the
		// request carries the current nickname, sex and other values alongside the changed one.
		// When no profile is loaded, those fields are left unset.
		if (type == 10) {
			request.setBirthday(value1);
			if (MyApplication.userDTO != null) {
				request.setNickName(MyApplication.userDTO.getNickName());
				request.setSex(MyApplication.userDTO.getSex());
				request.setLocation1(MyApplication.userDTO.getLocation_1());
				request.setLocation2(MyApplication.userDTO.getLocation_2());
			}
		} else {
			request.setLocation1(value1);
			request.setLocation2(value2);
			if (MyApplication.userDTO != null) {
				request.setNickName(MyApplication.userDTO.getNickName());
				request.setSex(MyApplication.userDTO.getSex());
				request.setBirthday(MyApplication.userDTO.getBirthday());
			}
		}
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Updates one view per LoginBean account key, reusing the bean's fields as carriers. "name"
	 * carries the nickname in the password field, "sex" carries the value in type (1 means man),
	 * and "remark" carries the text in sign. "icon" and "zbbj" only signal that a static bitmap in
	 * MyApplication changed, and unknown keys are ignored. Such events are posted by
	 * onActivityResult and WoDePersonNickActivity.
	 */
	public void onEventMainThread(LoginBean loginEvent) {
		System.out
				.println("---------------------WoDePersonActivity----PersonEvent------------");
		if ("icon".equals(loginEvent.getAccount())) {
			if (MyApplication.userBitmap != null) {
				iconView.setImageBitmap(MyApplication.userBitmap);
			}
		} else if ("name".equals(loginEvent.getAccount())) {
			nameView.setText(loginEvent.getPassword());
		} else if ("sex".equals(loginEvent.getAccount())) {
			if (loginEvent.getType() == 1) {
				sexView.setText(getString(R.string.person_sex_man));
			} else {
				sexView.setText(getString(R.string.person_sex_women));
			}
		} else if ("remark".equals(loginEvent.getAccount())) {
			remarkView.setText(loginEvent.getSign());
		} else if ("zbbj".equals(loginEvent.getAccount())) {
			if (MyApplication.zbBitmap != null) {
				fmIconView.setImageBitmap(MyApplication.zbBitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's left button is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		}
	}

	/**
	 * The gallery pick returns under AppConstants.typeTwo, and onActivityResult takes the image
	 * URI from the result intent.
	 */
	public void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, AppConstants.typeTwo);
	}

	/**
	 * 调用系统照相机
	 */
	public void openCamera() {
		// 保存到我们创建的文件夹中
		File tempDir = new File(AppConstants.headDir);
		// Makes sure headDir exists, then deletes any previous temp.jpg and creates an empty one,
		// so the camera writes a fresh file. A failed create is only logged.
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		// 在我们文件夹中创建temp.jpg文件
		tempFile = new File(AppConstants.headDir, "temp.jpg");
		tempFile.delete();
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		// The capture returns under AppConstants.typeOne.
		startActivityForResult(intent, AppConstants.typeOne);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// First stage, for camera or gallery results. It picks the URI, decodes, scales and
		// rotates the image, stores the bitmap in the application as the pre-crop image and starts
		// the crop activity under typeThree. Cancelled results and null URIs end here with no
		// change.
		if (requestCode == AppConstants.typeTwo
				|| requestCode == AppConstants.typeOne) {

			if (resultCode == RESULT_OK) {
				Uri originalUri = null;
				if (requestCode == AppConstants.typeTwo) {
					if (data != null)
						originalUri = data.getData(); // 获得图片的uri
				} else if (requestCode == AppConstants.typeOne) {
					if (tempFile != null)
						originalUri = Uri.fromFile(tempFile);
				}
				if (originalUri != null) {
					rotateDegree = DeviceUtils.getExifRotation(originalUri
							.getPath());
					// The decode is sized to the screen width, so the width is measured first when
					// it has not been stored yet (0).
					if (userPrefs.getPhoneWidth() == 0) {
						DeviceUtils.initDisplayLayout(this, userPrefs);
					}
					Bitmap photo = null;
					try {
						photo = BitmapUtils.decodeSampledBitmap(
								getContentResolver(), originalUri,
								userPrefs.getPhoneWidth());

						if (photo != null) {
							// A decoded bitmap whose width differs from the screen width is scaled
							// with that width as target, and the unscaled one is recycled. For
							// example, on a 1080-pixel-wide screen a 720-wide decode is passed to
							// scaleBitmap with 1080.
							if (photo.getWidth() != userPrefs.getPhoneWidth()) {
								Bitmap bitmap = BitmapUtils.scaleBitmap(photo,
										userPrefs.getPhoneWidth());
								app.setCutBefore(bitmap);
								photo.recycle();
							} else {
								app.setCutBefore(photo);
							}
							if (rotateDegree != 0) {
								app.setCutBefore(BitmapUtils.rotateBitmap(
										app.getCutBefore(), rotateDegree));
							}

							// The crop intent is built from the original URI; a null intent leaves
							// the pre-crop bitmap stored with no crop started.
							Intent lastIntent = BitmapUtil.getCropIntent(originalUri);
							if (lastIntent != null)
								startActivityForResult(lastIntent,
										AppConstants.typeThree);
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Second stage, after a successful crop. It saves the cropped bitmap as a JPEG and clears
		// stale cache entries, keeps an ARGB_8888 copy in the matching static field, notifies
		// listeners and starts the upload.
		if (requestCode == AppConstants.typeThree) {
			if (resultCode == RESULT_OK) {
				uploadDialog = ToastUtil.loadingDialogBuilder(this,
						getString(R.string.sub_loading)).build();
				uploadDialog.show();

				Bitmap photo = BitmapUtil.getCroppedBitmap();
				if (photo != null) {
					// The pre-crop bitmap is no longer needed once the cropped one exists, so it
					// is recycled and cleared to free memory.
					if (app.getCutBefore() != null
							&& !app.getCutBefore().isRecycled()) {
						app.getCutBefore().recycle();
						app.setCutBefore(null);
					}
					// The file name depends on the photo type: for user 42, "userImg" gives "42"
					// and "zbbj" gives "42zbbj", saved as headDir plus the name plus ".jpg".
					String photoType = getPhotoType();
					String fileName = null;
					if (!ValidateUtils.isAnyBlank(photoType)) {
						if (photoType.equals("userImg")) {
							fileName = userPrefs.getUserId() + "";
						} else {
							if (photoType.equals("zbbj")) {
								fileName = userPrefs.getUserId() + "zbbj";
							} else {
								fileName = userPrefs.getUserId()
										+ "choose"
										+ (userPrefs.getAlterPicNum() + 101);
							}
						}
					}
					try {
						FileUtils.saveJpeg(photo, AppConstants.headDir,
								fileName);
						// Both the plain path and its "blur_img_" variant are removed from the
						// image cache, so older cached versions of this path are not shown.
						MyApplication.getInstance().removeCacheImage(AppConstants.headDir
								+ fileName + ".jpg");
						MyApplication.getInstance().removeCacheImage(
								"blur_img_" + AppConstants.headDir + fileName
										+ ".jpg");
					} catch (IOException e) {
						e.printStackTrace();
					}
					userPrefs.setHeadImgUploaded(true);
					if (!ValidateUtils.isAnyBlank(photoType)) {
						if (photoType.equals("userImg")) {
							if (photo != null && !photo.isRecycled()) {
								MyApplication.userBitmap = BitmapUtil
										.releaseBitmap(MyApplication.userBitmap);
								// A copy is kept because photo itself is recycled a few lines
								// below; the previous static bitmap is released first. The posted
								// LoginBean makes onEventMainThread redraw iconView.
								MyApplication.userBitmap = photo
										.copy((Bitmap.Config.ARGB_8888), true);
								EventBus.getDefault().post(
										new LoginBean("icon", "", ""));
							}
						} else if (photoType
								.equals("zbbj")) {
							if (photo != null && !photo.isRecycled()) {
								// The anchor background is handled the same way: release the old
								// bitmap, copy, then post "zbbj" so fmIconView is redrawn.
								MyApplication.zbBitmap = BitmapUtil
										.releaseBitmap(MyApplication.zbBitmap);
								MyApplication.zbBitmap = photo
										.copy((Bitmap.Config.ARGB_8888), true);
								EventBus.getDefault().post(
										new LoginBean("zbbj", "", ""));
							}
						} else {
							if (photo != null && !photo.isRecycled()) {
								MyApplication.addChooseBitmap = BitmapUtil
										.releaseBitmap(MyApplication.addChooseBitmap);
								MyApplication.addChooseBitmap = photo
										.copy((Bitmap.Config.ARGB_8888), true);
							}
						}
					}
					if (photo != null) {
						if (!photo.isRecycled()) {
							photo.recycle();
						}
					}

					if (uploadDialog != null && uploadDialog.isShowing()) {
						uploadDialog.dismiss();
					}
					// The upload runs on a new background thread that receives this activity,
					// after the progress dialog has been dismissed.
					if (!ValidateUtils.isAnyBlank(photoType)
							&& !photoType.equals("chooseImg")) {
						new Thread(new PersonUploadRunnable(this)).start();
					}
				}
			}
		}
	}

	/**
	 * 头像类型
	 */
	private String getPhotoType() {
		// The type depends only on isUserIcon, which gotoSetPersonIcon sets to true and
		// gotoSetFMPersonIcon sets to false before showing the shared photo window.
		String photoType = isUserIcon ? "userImg"
				: "zbbj";
		return photoType;
	}

	/***************************************************
	 * 跳转方法
	 **************************************************************************/

	/**
	 * 设置用户名
	 */
	public void gotoSetPersonName(View view) {
		// The "flag" extra tells WoDePersonNickActivity to edit the nickname; "remark" in
		// gotoSetPersonRemark selects the remark editor.
		Bundle bundle = new Bundle();
		bundle.putString("flag", "name");
		startActivityWithBundle(WoDePersonNickActivity.class, bundle);
	}

	/**
	 * 设置性别
	 */
	public void gotoSetPersonSex(View view) {
		startActivityOf(WoDePersonSexActivity.class);
	}

	/**
	 * 设置星座
	 */
	public void gotoSetPersonXZ(View view) {
		// The birthday window is created once and reused. An existing birthday is passed with
		// false, and a missing one as an empty string with true. popupView is made visible before
		// the window is shown at the bottom centre.
		if (birthdayWindow == null) {
			birthdayWindow = new BirthdayWindow(this, birthdayListener,
					popupView);
		}
		popupView.setVisibility(View.VISIBLE);
		if (MyApplication.userDTO != null) {
			String birthday = MyApplication.userDTO.getBirthday();
			if (!ValidateUtils.isAnyBlank(birthday)) {
				birthdayWindow.setTime(false, birthday);
			} else {
				birthdayWindow.setTime(true, "");
			}
		} else {
			birthdayWindow.setTime(true, "");
		}
		birthdayWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 设置头像
	 */
	public void gotoSetPersonIcon(View view) {
		// photoWindow is shared with gotoSetFMPersonIcon. isUserIcon must be set before the window
		// is shown, since getPhotoType reads it after the crop.
		if (photoWindow == null) {
			photoWindow = new PhotoWindow(this, photoListener, popupView);
		}
		isUserIcon = true;
		popupView.setVisibility(View.VISIBLE);
		photoWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 主播背景设置
	 */
	public void gotoSetFMPersonIcon(View view) {
		if (photoWindow == null) {
			photoWindow = new PhotoWindow(this, photoListener, popupView);
		}
		isUserIcon = false;
		popupView.setVisibility(View.VISIBLE);
		photoWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 设置地址（暂不支持修改，仅提示）
	 */
	public void gotoSetPersonCity(View view) {
		// Changing the address only shows a toast.
		ToastUtil.showToast(this, getString(R.string.no_update_address_tips));
	}

	/**
	 * 设置备注
	 */
	public void gotoSetPersonRemark(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "remark");
		startActivityWithBundle(WoDePersonNickActivity.class, bundle);
	}

	/**
	 * Static accessors let code outside this class read or replace private state; each setter
	 * stores its argument on the given activity and returns it unchanged.
	 */
	public static Dialog setLoadingDialog(WoDePersonActivity activity,
			Dialog aloadingDialog10) {
		activity.loadingDialog10 = aloadingDialog10;
		return aloadingDialog10;
	}

	public static RelativeLayout getTitleLayout(WoDePersonActivity activity) {
		return activity.titleLayout;
	}

	public static String setBirthday(WoDePersonActivity activity,
			String abirthday) {
		activity.birthday = abirthday;
		return abirthday;
	}

	public static PhotoWindow getPhotoWindow(WoDePersonActivity activity) {
		return activity.photoWindow;
	}

	public static String setLocation1(WoDePersonActivity activity,
			String alocation1) {
		activity.location1 = alocation1;
		return alocation1;
	}

	public static String getPhotoTypeOf(WoDePersonActivity activity) {
		return activity.getPhotoType();
	}

	public static String setLocation2(WoDePersonActivity activity,
			String alocation2) {
		activity.location2 = alocation2;
		return alocation2;
	}

	public static BirthdayWindow getBirthdayWindow(WoDePersonActivity activity) {
		return activity.birthdayWindow;
	}

	public static String getBirthday(WoDePersonActivity activity) {
		return activity.birthday;
	}

	public static Dialog getLoadingDialog(WoDePersonActivity activity) {
		return activity.loadingDialog10;
	}

	public static CityWindow getCityWindow(WoDePersonActivity activity) {
		return activity.cityWindow;
	}

	public static String getLocation1(WoDePersonActivity activity) {
		return activity.location1;
	}

	public static String getLocation2(WoDePersonActivity activity) {
		return activity.location2;
	}

	@Override
	public void onBackPressed() {
		// Each press of Back closes the first open window in the order photo, city, birthday. Only
		// when none is open does it finish the activity.
		if (photoWindow != null && photoWindow.isShowing()) {
			photoWindow.dismiss();
		} else if (cityWindow != null && cityWindow.isShowing()) {
			cityWindow.dismiss();
		} else if (birthdayWindow != null && birthdayWindow.isShowing()) {
			birthdayWindow.dismiss();
		} else {
			finish();
		}
	}
}
