/*
 * Settings screen that shows the cached user's avatar, nickname, signature and certification icon,
 * along with the app version and the cache size. Its onClick methods open profile, security,
 * address, blacklist, push and web pages, clear the cache, and show the update and logout dialogs.
 * The update and logout dialog listeners, and the version-check callback, are built with this
 * activity. The static accessors at the bottom expose its private dialogs, version string and
 * flags to such objects. Profile edits arrive later as LoginBean events and update the visible
 * fields.
 */
package com.torrizo.shop.live.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.activity.setting.SecurityNewActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeBlackActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;
import com.torrizo.shop.live.activity.wode.WoDeTuisongActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.LinkedHashMap;

import app.live.gift.CacheUtils;
import app.live.gift.DeviceUtils;
import app.live.gift.EventBus;
import app.live.gift.FlagResponse;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LoginBean;
import app.live.gift.LogoutClickListener2;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SettingUpdateClickListener;
import app.live.gift.TertiaryRegistry;
import app.live.gift.ToastUtil;
import app.live.gift.UpdateCheckCallback;
import app.live.gift.ValidateUtils;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "MySettingActivity";
	private RoundImageView iconView;
	private TextView nameView;
	private TextView remarkView;
	private TextView dataView;
	private ImageView certificationIcon;
	private TextView versionView;
	private String version;
	private ImageView updateFlag;
	private Dialog exitDialog;
	private Dialog updateDialog;
	private Dialog pendingDialog;
	private int screenWidth;
	private boolean isCheckingUpdate;
	/**
	 * Both listeners are created at field initialization with this activity and are later passed
	 * to the dialogs built in onClickUpdate and onClickExit.
	 */
	private View.OnClickListener updateClickListener = new SettingUpdateClickListener(this);
	private View.OnClickListener exitClickListener = new LogoutClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_setting);
		TertiaryRegistry.register();
		EventBus.getDefault().register(this);
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		// The screenWidth field is filled from the app version code parsed as an integer, so a
		// non-numeric version code would throw here.
		screenWidth = Integer.valueOf(DeviceUtils.getVersionCode(this));
		// Starts true; onClickUpdate sets it false just before a manual check, and the
		// isCheckingUpdate accessor exposes it.
		isCheckingUpdate = true;
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Showing dialogs are dismissed while the activity goes away, since a dialog still showing
		// on a destroyed activity raises a leaked-window error.
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		iconView = (RoundImageView) findViewById(R.id.set_icon);
		nameView = (TextView) findViewById(R.id.set_name);
		remarkView = (TextView) findViewById(R.id.set_remark);
		dataView = (TextView) findViewById(R.id.set_data_tv);
		updateFlag = (ImageView) findViewById(R.id.update_flag);
		certificationIcon = (ImageView) findViewById(R.id.set_certification);
		versionView = (TextView) findViewById(R.id.version_name);
	}

	@Override
	protected void initData() {
		titleCenter.setText(getString(R.string.set_title));
		// When the global user is not loaded yet, it is read from the local database by the stored
		// user id and kept in MyApplication.userDTO. If it is still null, the profile fields and
		// version keep their layout text, but the cache size is still shown.
		if (MyApplication.userDTO == null) {
			MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
		}
		if (MyApplication.userDTO != null) {
			GradeIconUtils.setAuthenticationIcon(certificationIcon, MyApplication.userDTO.getCertificationState());

			// An in-memory avatar bitmap takes priority over loading the avatar URL.
			if (MyApplication.userBitmap != null) {
				iconView.setImageBitmap(MyApplication.userBitmap);
			} else {
				ImageLoaderHelper.displayImage(imProxy, MyApplication.userDTO.getAvatar(), iconView, imCallback);
			}
			nameView.setText(MyApplication.userDTO.getNickName());

			if (!ValidateUtils.isAnyBlank(MyApplication.userDTO.getDesc())) {
				remarkView.setText(MyApplication.userDTO.getDesc());
			} else {
				remarkView.setText(getString(R.string.remark_mr));
			}
			if (!ValidateUtils.isAnyBlank(DeviceUtils.getVersionName())) {
				versionView.setText("V " + DeviceUtils.getVersionName());
			}
		}
		refreshCacheSize();
	}

	public void onEventMainThread(ResponseHolderBean response) {
		// Only command 10007 is handled, and its flag is printed.
		if (10007 == response.getData().getCommandId()) {
			FlagResponse flagResponse = (FlagResponse) response.getData();
			System.out.println("------------------退出账号-----" + flagResponse.getFlag());
			if (flagResponse.getFlag() == 1) {

			}
		}
	}

	public void onEventMainThread(LoginBean bean) {
		System.out.println("---------------------WeDeSettingActivity----PersonEvent------------");
		// The account field names what changed, and the new value comes in another field. For
		// example, account "name" carries the new nickname in password, and "remark" carries the
		// new signature in sign.
		if ("icon".equals(bean.getAccount())) {
			if (MyApplication.userBitmap != null) {
				iconView.setImageBitmap(MyApplication.userBitmap);
			}
		} else if ("name".equals(bean.getAccount())) {
			nameView.setText(bean.getPassword());
		} else if ("remark".equals(bean.getAccount())) {
			if (!ValidateUtils.isAnyBlank(bean.getSign())) {
				remarkView.setText(bean.getSign());
			} else {
				remarkView.setText(getString(R.string.remark_mr));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			this.finish();
			break;
		default:
			break;
		}
	}

	public void onClickPerson(View v) {
		startActivityOf(WoDePersonActivity.class);
	}

	public void onClickTarento(View v) {
		startActivityOf(CertificationActivity.class);
	}

	public void onClickSafe(View v) {
		startActivityOf(SecurityNewActivity.class);
	}

	public void onClickDZGL(View v) {
		startActivityOf(WoDeAddressActivity.class);
	}

	public void onClickBlack(View v) {
		startActivityOf(WoDeBlackActivity.class);
	}

	public void onClickRemind(View v) {
		startActivityOf(WoDeTuisongActivity.class);
	}

	public void onClickUpdate(View v) {
		// When a version string has already been stored through setVersion, the update dialog is
		// shown at once. Otherwise the flag is cleared and the server is asked.
		if (!ValidateUtils.isAnyBlank(version)) {
			updateDialog = ToastUtil.create(true, true, this, getString(R.string.win_update_msg), updateClickListener).build();
			updateDialog.show();
		} else {
			isCheckingUpdate = false;
			checkVersion();
		}
	}

	public void onClickClear(View v) {
		// The size is read again after clearing so the label shows the new value.
		CacheUtils.clearCache(this);
		refreshCacheSize();
	}

	public void onClickGYMB(View v) {
		IntentNavigator.startWebView(this, getString(R.string.about_yymb), HttpUtil.ABOUT_URL);
	}

	public void onClickProtocol(View v) {
		IntentNavigator.startWebView(this, getString(R.string.set_procol), HttpUtil.PROTOCOL_URL);
	}

	public void onClickExit(View v) {
		exitDialog = ToastUtil.create(true, true, this, getString(R.string.win_exit_msg), exitClickListener).build();
		exitDialog.show();
	}

	private void refreshCacheSize() {
		// If reading the size throws, the label keeps its previous text.
		try {
			String cacheSize = CacheUtils.getCacheSize(this);
			dataView.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkVersion() {
		// LinkedHashMap keeps the parameters in insertion order, version then type. The reply goes
		// to UpdateCheckCallback, tagged with TAG.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("version", DeviceUtils.getVersionName());
		params.put("type", "ANDROID");
		HttpUtil.request(TAG, HttpUtil.CHECK_VERSION_URL, params, new UpdateCheckCallback(this));
	}

	/**
	 * These static accessors take the activity as an argument; each setter stores the value and
	 * returns it.
	 */
	public static Dialog getUpdateDialog(MySettingActivity activity) {
		return activity.updateDialog;
	}

	public static Dialog setPendingDialog(MySettingActivity activity, Dialog newDialog) {
		activity.pendingDialog = newDialog;
		return activity.pendingDialog;
	}

	public static String setVersion(MySettingActivity activity, String newString) {
		activity.version = newString;
		return activity.version;
	}

	public static Dialog setUpdateDialog(MySettingActivity activity, Dialog newDialog) {
		activity.updateDialog = newDialog;
		return activity.updateDialog;
	}

	public static String getVersion(MySettingActivity activity) {
		return activity.version;
	}

	public static Dialog getLogoutDialog(MySettingActivity activity) {
		return activity.exitDialog;
	}

	public static Dialog getPendingDialog(MySettingActivity activity) {
		return activity.pendingDialog;
	}

	public static int getScreenWidth(MySettingActivity activity) {
		return activity.screenWidth;
	}

	public static boolean isCheckingUpdate(MySettingActivity activity) {
		return activity.isCheckingUpdate;
	}

	public static View.OnClickListener getUpdateClickListener(MySettingActivity activity) {
		return activity.updateClickListener;
	}

	public static ImageView getUpdateFlag(MySettingActivity activity) {
		return activity.updateFlag;
	}
}
