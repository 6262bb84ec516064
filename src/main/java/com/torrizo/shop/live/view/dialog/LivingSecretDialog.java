/*
 * Builds the body of a dialog that shows an avatar, a line of text with the anchor name tinted,
 * and a go button. contentView inflates the layout and fills the three view fields, so buildAvatar
 * and buildLivingContent work only after it has run. The button's click handler is given the
 * dialog and can reach the stored LivingRoomListener through the static getListener.
 */
package com.torrizo.shop.live.view.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;
import app.live.gift.LivingSecretConfirmClickListener;

public class LivingSecretDialog extends BaseDialog {
	private LivingRoomListener mListener;
	private RoundImageView mAvatarView;
	private TextView mLivingContentView;
	private Button mGoView;

	public LivingSecretDialog(Context context, String msg) {
		super(context, msg);
	}

	@Override
	public View contentView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_living_secret, null, false);
		this.mAvatarView = view.findViewById(R.id.living_secret_avatar_iv);
		this.mLivingContentView = view.findViewById(R.id.living_secret_content_tv);
		this.mGoView = view.findViewById(R.id.living_secret_go_btn);
		// The handler gets the dialog rather than mListener, so it can find whatever listener
		// setLivingRoomListener has stored by the time of the click.
		this.mGoView.setOnClickListener(new LivingSecretConfirmClickListener(this));
		return view;
	}

	@Override
	public boolean showFlagView() {
		return false;
	}

	public void setLivingRoomListener(LivingRoomListener listener) {
		this.mListener = listener;
	}

	public void buildAvatar(String avatarUrl) {
		// The image loads through the shared ImageLoader instance, with default_phone_icon passed
		// in the display options.
		ImageLoaderHelper.displayImage(ImageLoader.getInstance(), avatarUrl, this.mAvatarView, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
	}

	public void buildLivingContent(String anchorName) {
		// A null name is formatted as "null" here, and then anchorName.length() below throws.
		String content = String.format(BaseApp.gContext.getString(R.string.living_secret_content), anchorName);
		SpannableString spannableString = new SpannableString(content);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.living_secret_anchor_color));
		// the anchor name starts at the fifth character of the formatted text
		spannableString.setSpan(colorSpan, 4, anchorName.length() + 4, 33);
		// The span end is the start plus the name length. For "Ann" it covers indexes 4 to 7 of
		// the formatted text.
		this.mLivingContentView.setText(spannableString);
	}

	public static interface LivingRoomListener {
		public abstract void onGoClick();
	}

	/** Static accessor for LivingSecretConfirmClickListener. */
	public static LivingRoomListener getListener(LivingSecretDialog dialog) {
		return dialog.mListener;
	}

}
