/*
 * Serves two click roles, chosen by constructor. Built with a MyRechargeActivity, it handles taps
 * on the recharge list: it stores the tapped product's id and total fee on the activity, then
 * fills and shows the shared PayZSWindow at the bottom of the list. Built with a RechargeAdapter
 * and item, it handles a price click by asking the adapter's WoDeExchangeActivity to exchange that
 * item. Each instance holds only the fields of its own role, and the others are null.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MyRechargeActivity;
import com.torrizo.shop.live.activity.wode.WoDeExchangeActivity;
import com.torrizo.shop.live.view.window.PayZSWindow;

public class RechargeItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	final MyRechargeActivity activity;
	final RechargeAdapter adapter;
	final ItemCountInfo item;

	/**
	 * The exchange-role fields stay null, so an instance made here must only be used as an item
	 * click listener.
	 */
	public RechargeItemClickListener(final MyRechargeActivity activity) {
		this.activity = activity;
		this.adapter = null;
		this.item = null;
	}

	/** A click on a row's price in the exchange list (RechargeAdapter). */
	RechargeItemClickListener(RechargeAdapter adapter, ItemCountInfo item) {
		this.activity = null;
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Needs the adapter-and-item constructor and an adapter whose context is a
		// WoDeExchangeActivity, or the cast fails.
		WoDeExchangeActivity activity = (WoDeExchangeActivity) adapter.context;
		activity.requestExchange(item.getItemId());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pay window is created on the first tap and reused after that; it receives the
		// activity's item click listener for its buttons and the activity's pay view.
		if (MyRechargeActivity.getPayWindow(activity) == null) {
			MyRechargeActivity.setPayWindow(activity, new PayZSWindow(activity,
					MyRechargeActivity.getItemClickListener(activity),
					MyRechargeActivity.getPayView(activity)));
		}
		// The product id is stored as the order amount, which RechargePayClickListener later
		// passes to createRechargeOrder; the total fee is kept separately for the price line.
		MyRechargeActivity.setOrderAmount(activity, MyRechargeActivity
				.getProductList(activity).get(position).getId());
		MyRechargeActivity.setPayAmount(activity, MyRechargeActivity
				.getProductList(activity).get(position).getTotalFee());
		MyRechargeActivity.getPayWindow(activity).setNum(
				String.format(
						activity.getString(R.string.recharge_format_tips),
						MyRechargeActivity.getProductList(activity)
								.get(position).getDetail()));
		// The fee goes through String.valueOf, so it appears inside the pay_result_format_tips
		// pattern exactly as the stored value prints.
		MyRechargeActivity.getPayWindow(activity).setPrice(
				String.format(
						activity.getString(R.string.pay_result_format_tips),
						String.valueOf(MyRechargeActivity.getPayAmount(activity))));
		// The pay view is made visible before the window appears, anchored at the bottom centre of
		// the recharge list.
		MyRechargeActivity.getPayView(activity).setVisibility(View.VISIBLE);
		MyRechargeActivity.getPayWindow(activity).showAtLocation(
				MyRechargeActivity.getRechargeListView(activity),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
