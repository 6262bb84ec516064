/*
 * Edits either the nickname or the remark, chosen by the "flag" intent extra: "name" selects the
 * nickname, and anything else the remark. The confirm button sends a ProfileUpdateRequest (11002)
 * or a DescriptionRequest (11004) through TaskManager and shows a loading dialog. The matching
 * response event dismisses the dialog. On result 1 it updates the static profile and UserDao,
 * posts a LoginBean for the person screen and closes; other results show a toast.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;

import app.live.gift.ResponseHolderBean;
import app.live.gift.LoginBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ChatProtocols;
import app.live.gift.ProfileUpdateRequest;
import app.live.gift.DescriptionRequest;
import app.live.gift.UserProfileResponse;
import app.live.gift.ResultDescResponse;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.NickTextWatcher;

public class WoDePersonNickActivity extends BaseActivity implements OnClickListener {
	
	private Dialog loadingDialog11;
	private TextView hintView;
	private TextView labelView;
	private EditText inputView;
	
	private String flag;
	/**
	 * Text shown when the screen opened, used to skip submitting unchanged non-blank input.
	 */
	private String originalText;  //修改前的原始文本
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person_nick);
		flag=getIntent().getStringExtra("flag");
		
		// Registered before initViews, initData and any request creation.
		ChatProtocols.registerSessionProtocols();
		// Paired with EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
		
		if(MyApplication.userDTO==null)
			MyApplication.userDTO=UserDao.findUserDTOById(userPrefs.getUserId());
		
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(loadingDialog11 != null && loadingDialog11.isShowing()) {
			loadingDialog11.dismiss();
		}
	}
	
	@Override
	protected void initViews() {
		rightLayout=(LinearLayout) findViewById(R.id.title_btn_right_layout);
		rightLayout.setVisibility(View.VISIBLE);
		
		titleLeft=(TextView) findViewById(R.id.title_btn_left);
		titleLeft.setBackgroundResource(0);
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		titleRight=(TextView) findViewById(R.id.title_btn_right);
		hintView=(TextView) findViewById(R.id.set_nc_hint);
		labelView=(TextView) findViewById(R.id.set_nc_label);
		inputView=(EditText) findViewById(R.id.set_nc_name);
	}

	@Override
	protected void initData() {
		titleRight.setText(getString(R.string.btn_sure));
		titleLeft.setText(getString(R.string.btn_cannel));
		
		// Nickname mode is one line with at most 15 characters and has NickTextWatcher attached;
		// remark mode allows several lines and up to 30 characters. In both, the current value is
		// loaded and the cursor is placed at its end.
		if("name".equals(flag)){
			inputView.addTextChangedListener(new NickTextWatcher(this));
			inputView.setSingleLine(true);
			inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
			inputView.setHint(getString(R.string.person_nick_hink));
			labelView.setText(getString(R.string.person_nick));
			titleCenter.setText(getString(R.string.person_nick));
			if(MyApplication.userDTO!=null){
				originalText=MyApplication.userDTO.getNickName();
				inputView.setText(originalText);
				int index = inputView.getText().toString().length(); 
				inputView.setSelection(index);
			}
		}else{
			inputView.setSingleLine(false);
			inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
			inputView.setHint(getString(R.string.person_remark_hink));
			labelView.setText(getString(R.string.person_remark));
			titleCenter.setText(getString(R.string.person_remark));
			if(MyApplication.userDTO!=null){
				originalText=MyApplication.userDTO.getDesc();
				inputView.setText(originalText);
				int index = inputView.getText().toString().length(); 
				inputView.setSelection(index);
			}
		}
	}
	
	/**
	 * 修改用户名
	 */
	public void loadBlackOrderRequest(String name) {
		// The request carries the new name plus sex, birthday and locations copied from the cached
		// profile; those are left unset when no profile is loaded.
		ProfileUpdateRequest request = (ProfileUpdateRequest)ProtocolRegistry.createRequest(11002);
    	request.setNickName(name);
    	if(MyApplication.userDTO!=null){
    		request.setSex(MyApplication.userDTO.getSex());
        	request.setBirthday(MyApplication.userDTO.getBirthday());
        	request.setLocation1(MyApplication.userDTO.getLocation_1());
        	request.setLocation2(MyApplication.userDTO.getLocation_2());
    	}
    	TaskManager.getInstance().addRequest(request);
	}
	
	/**
	 * 修改用户备注
	 */
	public void isLoginValid(String desc) {
		// Only the description is set on this request.
		DescriptionRequest request = (DescriptionRequest)ProtocolRegistry.createRequest(11004);
		request.setDesc(desc);
	    TaskManager.getInstance().addRequest(request);
	}
	
	
	/**
	 * Both branches dismiss the loading dialog first. For 11002 the stored name is read from
	 * inputView, not from the response, so the field must still hold the submitted text. Results
	 * 0, 2, 3 and 5 each have their own toast, and any other non-success value shows a long toast.
	 */
	public void onEventMainThread(ResponseHolderBean responseHolderBean) {
		if(11002==responseHolderBean.getResponse().getMessageId()) {
			UserProfileResponse profileResponse =  (UserProfileResponse)responseHolderBean.getResponse();
			System.out.println("--------------------更新昵称---------"+profileResponse.toString());
			if(loadingDialog11 != null && loadingDialog11.isShowing()) {
				loadingDialog11.dismiss();
			}
			if(profileResponse.getResult()== 0) {
				ToastUtil.showToast(this,getString(R.string.update_nick_fail));
			}else if(profileResponse.getResult()== 1) {
				MyApplication.userDTO.setNickName(inputView.getText().toString());
				UserDao.updateUserByParam(0, MyApplication.userDTO.getNickName(), MyApplication.userDTO.getUserId());
				EventBus.getDefault().post(new LoginBean("name",inputView.getText().toString(),""));
				finish();
			}else if(profileResponse.getResult()== 2) {
				ToastUtil.showToast(this,getString(R.string.update_nick_length_reason));
			}else if(profileResponse.getResult()== 3) {
				ToastUtil.showToast(this,getString(R.string.update_nick_multi_reason));
			}else if(profileResponse.getResult()== 5) {
				ToastUtil.showToast(this,getString(R.string.update_nick_unusage_reason));
			}else {
				Toast.makeText(this,getString(R.string.update_nick_legit_reason),Toast.LENGTH_LONG).show();
			}
		}else if(11004==responseHolderBean.getResponse().getMessageId()) {
			System.out.println("--------------------更新备注---------");
			ResultDescResponse desResponse =  (ResultDescResponse)responseHolderBean.getResponse();
			if(loadingDialog11 != null && loadingDialog11.isShowing()) {
				loadingDialog11.dismiss();
			}
			// The remark that is stored and posted comes from the response, not from inputView.
			if(desResponse.getResult()== 1) {
				// A success with a blank description clears the remark.
				String newDesc = ValidateUtils.isAnyBlank(desResponse.getDesc()) ? "" : desResponse.getDesc();
				MyApplication.userDTO.setDesc(newDesc);
				UserDao.updateUserByParam(3, MyApplication.userDTO.getDesc(), MyApplication.userDTO.getUserId());
				EventBus.getDefault().post(new LoginBean("remark","",newDesc));
				finish();
			}else if(desResponse.getResult()== 2) {
				ToastUtil.showToast(this,getString(R.string.update_sign_legit_reason));
			}else{
				ToastUtil.showToast(this,getString(R.string.setting_fail));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			// A blank nickname is refused with a tip, while a blank remark is submitted as is,
			// which clears it. Non-blank input equal to a non-blank originalText shows a no-change
			// tip. Otherwise, including when the original was blank, the request for the current
			// mode is sent.
			if(ValidateUtils.isAnyBlank(inputView.getText().toString())){
				if("name".equals(flag)){
					ToastUtil.showToast(this,getString(R.string.nick_name_tips));
				}else{
					registerModelTypes();
					isLoginValid(inputView.getText().toString());
					// showWithTimeout is given 3000 as the dialog's timeout, in case no response
					// event arrives.
					loadingDialog11 = ToastUtil.loadingDialogBuilder(this, getString(R.string.submit_ing)).build();
	   				// 加载弹出框 
	   				ToastUtil.showWithTimeout(loadingDialog11, 3000);
				}
			}else{
				if(!ValidateUtils.isAnyBlank(originalText)&&originalText.equals(inputView.getText().toString())){
					ToastUtil.showToast(this,getString(R.string.no_update_tips));
				}else{
					registerModelTypes();
					if("name".equals(flag)){
						loadBlackOrderRequest(inputView.getText().toString());
					}else{
						isLoginValid(inputView.getText().toString());
					}
					loadingDialog11 = ToastUtil.loadingDialogBuilder(this, getString(R.string.submit_ing)).build();
					// 加载弹出框 
					ToastUtil.showWithTimeout(loadingDialog11, 3000);
				}
			}
			break;
		}
	}
	
	/**
	 * Hides the soft keyboard from the focused view. When no view has focus, getCurrentFocus()
	 * returns null and the resulting exception is caught, so submission still proceeds.
	 */
	public void registerModelTypes() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
			e.getStackTrace();
		}
	}
	
	/**
	 * Static accessor for the private hint view, for code outside this class.
	 */
	public static TextView getHintView(WoDePersonNickActivity activity){
		return activity.hintView;
	}
	
}
