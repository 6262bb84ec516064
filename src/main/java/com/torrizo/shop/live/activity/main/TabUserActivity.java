/*
 * Shows the signed-in user's profile tab and lets the user replace the avatar from the gallery or
 * the camera. Clicking the avatar opens a reusable PhotoImageWindow. registerModelTypes and
 * openCamera start a picker whose result comes back to onActivityResult. That method decodes the
 * image, scales it to the phone width, rotates it by its EXIF value and hands it to the
 * application object before opening the crop screen with imageType. Avatar changes made elsewhere
 * arrive as LoginBean events between the EventHub registration in onCreate and the unregistration
 * in onDestroy.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.window.PhotoImageWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.live.gift.AppConstants;
import app.live.gift.BitmapUtils;
import app.live.gift.ClickTracker;
import app.live.gift.DeviceUtils;
import app.live.gift.EventHub;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LoginBean;
import app.live.gift.TabUserChangeServerListener;
import app.live.gift.TabUserPhotoClickListener;

public class TabUserActivity extends BaseActivity{

	private ImageView msgRedDot,avatarView;
	private LinearLayout shopLoginLayout,noShopLayout;
	private TextView remarkView,shopIdView,balanceView;
	private PhotoImageWindow photoWindow;
	/**
	 * Set by openCamera and read back in onActivityResult, where the camera's output is expected
	 * because this file's URI was passed as EXTRA_OUTPUT.
	 */
	private File tempPhotoFile = null;
	private MyApplication app;
	/**
	 * Passed to the crop screen with the picked bitmap; only onClickSetPersonShop sets it, to
	 * "userImg".
	 */
	private String imageType;
	private int rotationDegree = 0;
	private LinearLayout changeServerLayout;
	private View.OnClickListener photoClickListener = new TabUserPhotoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_user);
		app=MyApplication.getInstance();
		// imProxy and imCallback are inherited fields, set before initViews with the default phone
		// icon as the placeholder.
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		EventHub.getInstance().register(this);
		initViews();
		initData();
		// Must run after initViews, because it reads and restyles balanceView.
		styleBalanceText();
	}
	
	@Override
	protected void initViews() {
		msgRedDot=(ImageView)findViewById(R.id.wo_msg_red);
		avatarView=(ImageView)findViewById(R.id.wo_icon);
		shopLoginLayout=(LinearLayout)findViewById(R.id.wo_yes_login_shop);
		noShopLayout=(LinearLayout)findViewById(R.id.wo_no_shop_login);
		remarkView=(TextView)findViewById(R.id.wo_remark_shop);
		shopIdView=(TextView)findViewById(R.id.wo_id_shop);
		balanceView=(TextView)findViewById(R.id.wo_balance_shop);
		changeServerLayout=(LinearLayout)findViewById(R.id.change_server_ll);
		// The server-switch row is shown only when DeviceUtils.isDebuggable reports true for this
		// context.
		changeServerLayout.setVisibility(DeviceUtils.isDebuggable(this) ? View.VISIBLE : View.GONE);
		changeServerLayout.setOnClickListener(new TabUserChangeServerListener(this));
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventHub.getInstance().unregister(this);
	}


	public void onEventMainThread(LoginBean l){
		System.out.println("---------------------TabMeActivity--PersonEvent------------");
		// Only events whose account is "icon" refresh the avatar; a null shared bitmap leaves the
		// current image in place.
		if("icon".equals(l.getAccount())){
			if(MyApplication.userBitmap != null) {
				avatarView.setImageBitmap(MyApplication.userBitmap);
			}
		}
	}

	/**
	 * 跳转到修改个人信息
	 */
	public void gotoSettingShop(View v){
		IntentNavigator.startMySetting((Context) this);
	}


	public void onClickMessageShop(View v){
		IntentNavigator.startMessage((Context) this);
	}
	
	public void onClickSetPersonShop(View v){
		// Does nothing until a user is loaded. The popup is built once and reused, showing the
		// cached avatar if there is one and a default otherwise.
		if(MyApplication.userDTO != null){
			if(photoWindow == null){
				photoWindow = new PhotoImageWindow(this, photoClickListener);
			}
			
			if(MyApplication.userBitmap!=null){
				photoWindow.setImage(MyApplication.userBitmap);
			}else{
				photoWindow.userImage();
			}

			imageType = "userImg";
			photoWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		}
	}

	public void onClickFor(View v){
		
	}

	public void onClickJX(View v){

	}

	public void onClickLucky(View v){

	}

	public void onClickWoDeZS(View v){
		IntentNavigator.startMyDiamond(this);
	}

	public void onClickWoYaoKB(View v){

	}

	public void onClickService(View v) throws UnsupportedEncodingException{
		 // Expects MyApplication.userDTO to be set. String values are URL-encoded as UTF-8, while
		 // the user id is appended as is; for example, a nickname "A B" becomes "A+B" and release
		 // 13 becomes "ANDROID+13".
		 StringBuilder builder = new StringBuilder(HttpUtil.feedbackUrl).append("?user_id=")
					.append(MyApplication.userDTO.getUserId())
					.append("&user_name=").append(URLEncoder.encode(MyApplication.userDTO.getNickName(), "utf-8"))
					.append("&appVersion=").append(URLEncoder.encode(ClickTracker.getVersionName(), "utf-8"))
					.append("&systemVersion=").append(URLEncoder.encode("ANDROID " + Build.VERSION.RELEASE, "utf-8"));
		IntentNavigator.startWebView(this,getString(R.string.shop_feedback_title), builder.toString());
	}

	public void onClickRecharge(View v){
		IntentNavigator.startMyRecharge(this);
	}

	//打开相册
	public void registerModelTypes() {
		Intent imgePickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		imgePickIntent.setType("image/*");
		// The result returns to onActivityResult under request code AppConstants.typeTwo, with the
		// picked image's URI in the intent data.
		startActivityForResult(imgePickIntent, AppConstants.typeTwo);
	}

	//打开照相机
	public void openCamera() {
		File imgDir = new File(AppConstants.headDir);
		if (!imgDir.exists()) {
			imgDir.mkdirs();
		}

		// Any earlier temp.png is deleted and an empty file is recreated, so each capture starts
		// from a fresh file; a failed create is only logged.
		tempPhotoFile = new File(AppConstants.headDir, "temp.png");
		tempPhotoFile.delete();
		if (!tempPhotoFile.exists()) {
			try {
				tempPhotoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		startActivityForResult(cameraIntent, AppConstants.typeOne);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled result or any other request code gets only the superclass handling.
		if ((requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne) && resultCode == RESULT_OK) {
			Uri imageUri = null;
			if (requestCode == AppConstants.typeTwo) {    //相册获取照片的URI
				if (intent != null) {
					imageUri = intent.getData();
				}
			} else if (requestCode == AppConstants.typeOne) {    //相机拍照获取照片的URI
				if (tempPhotoFile != null) {
					imageUri = Uri.fromFile(tempPhotoFile);
				}
			}
			
			if(imageUri != null){
				rotationDegree = DeviceUtils.getExifRotation(imageUri.getPath());
				// Phone width is the decode target, so display metrics are filled in first while
				// it is still zero.
				if(userPrefs.getPhoneWidth()==0) DeviceUtils.initDisplayLayout(this,userPrefs);
				Bitmap temp = null;
				try {
					temp = BitmapUtils.decodeSampledBitmap(this.getContentResolver(), imageUri,userPrefs.getPhoneWidth());
					if (temp != null) {
						// Example: with a phone width of 1080, a decoded bitmap 540 wide is scaled
						// to 1080 and the decoded one is recycled; a bitmap already 1080 wide is
						// stored unchanged.
						if ((temp.getWidth()) != userPrefs.getPhoneWidth()) {
							app.setCutBefore(BitmapUtils.scaleBitmap(temp, userPrefs.getPhoneWidth()));
							temp.recycle();
						} else {
							app.setCutBefore(temp);
						}

						if (rotationDegree != 0) {
							app.setCutBefore(BitmapUtils.rotateBitmap(app.getCutBefore(), rotationDegree));
						}
						
						// The crop screen opens only when decoding produced a bitmap; decode
						// errors are logged and nothing opens.
						IntentNavigator.startCutImage(this, imageType);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes the open photo popup. Otherwise it sets the run-back flag and sends
		// the user to the home screen, leaving this activity in the background instead of
		// finishing it.
		if (photoWindow != null && photoWindow.isShowing()) {
			photoWindow.dismiss();
		} else {
			userPrefs.setRunBack(true);
			Intent i= new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		}
	}

	protected void styleBalanceText() {
		SpannableStringBuilder ssb = new SpannableStringBuilder(balanceView.getText().toString());
		// Colors from character index 8 up to, but not including, the last character; for a
		// 12-character text that is indices 8 through 10.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_all_color)), 8, balanceView.getText().toString().length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceView.setText(ssb);
	}

	/**
	 * Exposes the private popup; it stays null until onClickSetPersonShop first runs with a user
	 * loaded.
	 */
	public static PhotoImageWindow getPhotoWindow(TabUserActivity act) {
		return act.photoWindow;
	}
}
