/*
 * Click handler for the lbjn user strip: posts a NamedInfoBean tagged "2" carrying the panel's
 * current gift.
 */
package app.live.gift;

import android.view.View;

class LbjnUserClickListener implements View.OnClickListener {
	final LiveGiftCarPanel owner;

	LbjnUserClickListener(LiveGiftCarPanel panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(View v) {
		EventDispatcher.getDefault().post(new NamedInfoBean("2",owner.currentGift));
	}
}
