/*
 * Shows the cards from a submitted card order, along with the recipient's avatar, name and round
 * count. onCreate reads every intent extra before initViews and initData run, because initViews
 * picks the title from fromCardPwd and initData renders the other fields. Both exits return
 * KaMiChooseActivity.resultCode. Unless the screen was opened from the card-password path, both
 * exits first show a toast reminding the user to check the card password.
 */
package com.torrizo.shop.live.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.torrizo.shop.live.view.ExpandListView;

import java.util.List;

import app.live.gift.CardAdapter;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.ToastUtil2;

public class ExchangeKaMiSuccessActivity extends BaseActivity implements View.OnClickListener {

	private ScrollView rootScroll;
	private TextView nameText;
	private TextView lunchiText;
	private TextView instructionsText;
	private ImageView avatarView;
	private ExpandListView moreList;
	private String userName;
	private String lunchiValue;
	private String picUrl;
	/**
	 * This is null when the intent carries no order result, and it is passed to CardAdapter as it
	 * is.
	 */
	private List<SubmitOrderCardRes.CardsBean> cards;
	private CardAdapter adapter;
	private String desc = "";
	/**
	 * Read from the boolean extra card_pwd_from_where. When true, it switches the title to the
	 * card-password one and suppresses the exit toast.
	 */
	private boolean fromCardPwd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_ka_mi_success);
		if (getIntent() != null) {
			// The whole order result arrives as one Serializable extra. When it is missing, cards
			// stays null and desc keeps its empty default.
			SubmitOrderCardRes submitOrderCardRes = (SubmitOrderCardRes) getIntent().getSerializableExtra("submitOrderCardRes");
			if (submitOrderCardRes != null) {
				cards = submitOrderCardRes.getCards();
				desc = submitOrderCardRes.getDesc();
			}
			picUrl = getIntent().getStringExtra("pic");
			lunchiValue = getIntent().getStringExtra("lunchi");
			userName = getIntent().getStringExtra("name");
			fromCardPwd = getIntent().getBooleanExtra("card_pwd_from_where", false);
		}
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		rootScroll = (ScrollView) findViewById(R.id.sv_root);
		nameText = (TextView) findViewById(R.id.tv_name);
		lunchiText = (TextView) findViewById(R.id.tv_lunchi);
		instructionsText = (TextView) findViewById(R.id.tv_instructions);
		avatarView = (ImageView) findViewById(R.id.iv_avar);
		moreList = (ExpandListView) findViewById(R.id.lv_more);
		findViewById(R.id.title_btn_left_layout).setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title_btn_center);
		if (fromCardPwd) {
			title.setText(R.string.check_card_pwd);
		} else {
			title.setText(R.string.receiver_detail);
		}
	}

	@Override
	protected void initData() {
		instructionsText.setOnClickListener(this);

		ImageLoaderHelper.displayImage(ImageLoader.getInstance(), picUrl, avatarView, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
		nameText.setText(userName);
		// A null lunchi extra is formatted by String.format as the text "null".
		lunchiText.setText(String.format(getString(R.string.round_format), lunchiValue));
		adapter = new CardAdapter(this, cards);
		moreList.setAdapter(adapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// This runs on every focus gain, including a return from another screen, so the scroll
			// position is reset to the top each time.
			rootScroll.scrollTo(0, 0);
		}
	}
	@Override
	public void onBackPressed() {
		if (!fromCardPwd) {
			ToastUtil2.showToast(R.string.check_card_pwd_tips);
		}
		setResult(KaMiChooseActivity.resultCode);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			if (!fromCardPwd) {
				ToastUtil2.showToast(R.string.check_card_pwd_tips);
			}
			setResult(KaMiChooseActivity.resultCode);
			finish();
			break;
		case R.id.tv_instructions://使用说明
			// Hands over the order's desc text, which is an empty string when no order result was
			// given.
			IntentNavigator.startKaMiInstructions(this, desc);
			break;
		default:
			break;
		}
	}
}
