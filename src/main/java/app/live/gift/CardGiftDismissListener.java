/*
 * Runs when the user acknowledges the gift window after a successful card order. It then opens the
 * card success screen with the stored order response and with the project name, cached name and
 * order id read from the choose activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class CardGiftDismissListener implements GiftReceiveSuccessWindow.OnIKnowClickListener
	{
		final SubmitOrderCardCallback       owner;
		final SubmitOrderCardRes            res;
		CardGiftDismissListener(SubmitOrderCardCallback owner, SubmitOrderCardRes res)
		{
			this.owner = owner;
			this.res   = res;
		}
		@Override
		public void onIKnowClick()
		{
			// The last flag is false here, while CardPwdCallback passes true on its lookup path.
			IntentNavigator.startKaMiSuccess(this.owner.activity, this.res, KaMiChooseActivity.getProjectName(this.owner.activity), KaMiChooseActivity.getCachedUserName(this.owner.activity), String.valueOf(KaMiChooseActivity.getOrderId(this.owner.activity)), false);
		}
	}
