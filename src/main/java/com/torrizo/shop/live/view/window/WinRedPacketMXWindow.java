/*
 * A full-screen popup listing who claimed a red packet. setShowDate fills the sender header, this
 * user's amount and the totals. It then refills redList, the list the RedPacketAdapter2 was built
 * on, and refreshes the list view. The cancel area dismisses the popup and, when hosted by
 * LiveRoomActivity, calls sendRedPacketHint.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.DisplayOptions;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.MicUserInfo;
import app.live.gift.RedPacketAdapter2;

/**
 * 领红包明细弹窗
 */
public class WinRedPacketMXWindow extends PopupWindow implements View.OnClickListener{
	private LinearLayout redCacel;
	private LayoutInflater inflater;
	private Context context;
	private TextView lqNum,red_num,red_zsall,lqName;
	private ImageView zsImg,send_rz;
	private RoundImageView lqIcon;
	private RedPacketAdapter2 adapter;
	private ListView lv;
	/**
	 * The same list object is given to the adapter. setShowDate clears and refills it in place and
	 * never replaces it.
	 */
	private List<MicUserInfo>	redList;
	
	public ImageLoader imageLoader ;
	public DisplayOptions options;
	
	
	public WinRedPacketMXWindow(Context context) {
		super(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		options = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		initView(context);
	}

	private void initView(Context context) {
		View view = inflater.inflate(R.layout.win_gift_red_packet_mx, null);
		
		lqName = (TextView) view.findViewById(R.id.send_name);
		lqIcon = (RoundImageView) view.findViewById(R.id.send_icon);
		redCacel = (LinearLayout) view.findViewById(R.id.redpt_cancel);
		lqNum = (TextView) view.findViewById(R.id.send_content);
		zsImg = (ImageView) view.findViewById(R.id.zs_img);
		red_num = (TextView) view.findViewById(R.id.red_num);
		red_zsall = (TextView) view.findViewById(R.id.red_zsall);
		send_rz = (ImageView) view.findViewById(R.id.send_rz);
		lv = (ListView) view.findViewById(R.id.red_list);
		
		redCacel.setOnClickListener(this);
		redList = new ArrayList<MicUserInfo>();
		adapter = new RedPacketAdapter2(context, redList);
		lv.setAdapter(adapter);
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Not focusable and not closed by outside touches, so the cancel area is the only way this
		// class dismisses itself.
		this.setFocusable(false);
		this.setOutsideTouchable(false);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x000000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.inToOut_anim);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The popup is dismissed first and the hint sent after; WinRedPacketWindow does these in
		// the opposite order.
		case R.id.redpt_cancel://点击空白处关闭红包弹窗
			this.dismiss();
			if(context instanceof LiveRoomActivity) {
				((LiveRoomActivity)context).sendRedPacketHint();
			}
			break;
		}
	}
	
	
	/**
	 * Hands the same list back to the adapter before notifying, so the adapter reads the current
	 * contents.
	 */
	public void updateAdapter() {
		adapter.setItems(redList);
		adapter.notifyDataSetChanged();
	}
	
	public void setShowDate(String sendName, String sendIcon, int certificationState, int zs, int lqsum, int zsall, List<MicUserInfo>	dataList) {
		lqName.setText(sendName);
		GradeIconUtils.setAuthenticationIcon(send_rz, certificationState);
		// A positive amount shows large (30) black text with its icon, for example zs 5 shows "5".
		// Zero or a negative amount hides the icon and shows slow_tips at size 20 in the no-amount
		// colour.
		if (zs > 0) {
			zsImg.setVisibility(View.VISIBLE);
			lqNum.setText(""+zs);
			lqNum.setTextSize(30);
			lqNum.setTextColor(context.getResources().getColor(R.color.color_black));
		} else {
			zsImg.setVisibility(View.GONE);
			lqNum.setText(R.string.slow_tips);
			lqNum.setTextSize(20);
			lqNum.setTextColor(context.getResources().getColor(R.color.color_red_packet_nozs));
		}
		
		red_num.setText(""+lqsum);
		red_zsall.setText(""+zsall);
		ImageLoaderHelper.displayImage(imageLoader, sendIcon, lqIcon, options);
		// Clear comes before addAll so rows from an earlier packet never stay behind. A null
		// dataList would make addAll throw.
		redList.clear();
		redList.addAll(dataList);
		updateAdapter();
	}
	

}
