/*
 * Click handler for the bsj user strip: posts a NamedInfoBean tagged "1" carrying the panel's
 * current gift.
 */
package app.live.gift;

import android.view.View;

class BsjUserClickListener implements View.OnClickListener {
	final LiveGiftCarPanel owner;

	BsjUserClickListener(LiveGiftCarPanel panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(View v) {
		EventDispatcher.getDefault().post(new NamedInfoBean("1",owner.currentGift));
	}
}
