/*
 * Opens the coin success screen when the user dismisses the gift window shown after a successful
 * coin order.
 */
package app.live.gift;

import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class SubmitGiftDismissListener implements GiftReceiveSuccessWindow.OnIKnowClickListener
{
	final SubmitOrderCallback       owner;

	SubmitGiftDismissListener(SubmitOrderCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void onIKnowClick()
	{
		IntentNavigator.startJinBiSuccess(this.owner.activity);
	}
}
