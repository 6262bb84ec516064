/*
 * A full-screen popup inviting the user to open a red packet. setShowDate stores the packet id and
 * sender details. Tapping the packet image starts an endless spin, and both that tap and the
 * details link ask the hosting LiveRoomActivity to send a claim request with the stored values,
 * subject to a 1000 ms throttle. The cancel area sends the hint and then dismisses. Static getters
 * expose the image and its animator outside the class.
 */
package com.torrizo.shop.live.view.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.RoundImageView;

import app.live.gift.DisplayOptions;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.RedPacketDismissListener;
import app.live.gift.Throttle;

/**
 * 红包弹窗-点击领取
 */
public class WinRedPacketWindow extends PopupWindow implements View.OnClickListener{
	private LinearLayout redCacel;
	private LayoutInflater inflater;
	private Context context;
	private TextView sendName, look_sq;
	private String sendRedName, sendRedAvatar;
	private ImageView openRed, send_rz;
	private int sendRedCertificationState;
	private RoundImageView sendIcon;
	
	public ImageLoader imageLoader ;
	public DisplayOptions options;
	
	private ObjectAnimator rot;
	/**
	 * Stays 0 until setShowDate is called, so opening before that sends id 0.
	 */
	private int red_paper_id;
	
	public static ImageView getOpenRed(WinRedPacketWindow window) {
		return window.openRed;
	}
	
	public static ObjectAnimator getRot(WinRedPacketWindow window) {
		return window.rot;
	}
	
	public WinRedPacketWindow(Context context) {
		super(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		options = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		initView(context);
	}

	private void initView(Context context) {
		View view = inflater.inflate(R.layout.win_gift_red_packet, null);
		
		sendName = (TextView) view.findViewById(R.id.send_name);
		sendIcon = (RoundImageView) view.findViewById(R.id.send_icon);
		openRed = (ImageView) view.findViewById(R.id.open_red);
		redCacel = (LinearLayout) view.findViewById(R.id.redpt_cancel);
		look_sq = (TextView) view.findViewById(R.id.look_sq);
		send_rz = (ImageView) view.findViewById(R.id.send_rz);
		
		redCacel.setOnClickListener(this);
		openRed.setOnClickListener(this);
		look_sq.setOnClickListener(this);
		
		// Spins the image around its Y axis from 0 to 359 degrees each second with a linear
		// interpolator, repeating forever. Nothing in this class stops it.
		rot = ObjectAnimator.ofFloat(openRed, "rotationY", 0.0F, 359.0F);
		rot.setInterpolator(new LinearInterpolator());
		rot.setDuration(1000);//设置动画时间
		rot.setRepeatCount(ObjectAnimator.INFINITE);//动画重复次数
		
		
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(false);
		this.setOutsideTouchable(false);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x000000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.inToOut_anim);
		// The dismiss listener receives this window, and through it can reach the getters above.
		this.setOnDismissListener(new RedPacketDismissListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.redpt_cancel://点击空白处关闭红包弹窗
			if(context instanceof LiveRoomActivity) {
				((LiveRoomActivity)context).sendRedPacketHint();
			} 
			this.dismiss();
			break;
		case R.id.open_red://红包图片拆开
			// The spin is started only if it is not already running, so repeated taps never
			// restart it. The request still goes through the throttle.
			if (rot != null && !rot.isRunning()) {
				rot.start();
			}
			openRedPacket();
			break;
			
		case R.id.look_sq://查看明细
			openRedPacket();
			break;
		}
	}
	
	private void openRedPacket() {
		// When Throttle.isRateLimited(1000) reports true, nothing is sent, so quick repeat taps on
		// either button send no extra claim.
		if(Throttle.isRateLimited(1000)) {
			return;
		}
		
		// If the popup was built with any other Context, no request is sent at all.
		if(context instanceof LiveRoomActivity) {
			((LiveRoomActivity)context).sendRedPacketRequest(red_paper_id, sendRedName, sendRedAvatar, sendRedCertificationState);
		}
	}
	
	/**
	 * Stores the id and sender data for openRedPacket and fills the visible header. Call it before
	 * the popup can be tapped.
	 */
	public void setShowDate(int	red_paper_id, String sendName, String sendIcon, int certificationState ) {
		this.red_paper_id =red_paper_id;
		this.sendRedName = sendName;
		this.sendRedAvatar = sendIcon;
		this.sendRedCertificationState = certificationState;
		this.sendName.setText(sendName);
		GradeIconUtils.setAuthenticationIcon(send_rz, certificationState);
		ImageLoaderHelper.displayImage(imageLoader, sendIcon, this.sendIcon, options);
	}

}
