/*
 * Handles taps in the certification photo dialog. Viewing the photo and picking a local photo each
 * mark the dialog as chosen, start the action, then dismiss it; cancel only dismisses.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.setting.CertificationActivity;

public class CertificationClickListener implements View.OnClickListener
{
	final CertificationActivity       activity;

	public CertificationClickListener(CertificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.look_photo:
			{
				// The chosen flag is set before dismiss, so it is already in place when the dialog
				// closes; the cancel branch never sets it.
				CertificationActivity.getPhotoDialog(this.activity).isChoose(true);
				this.activity.lookPhoto();
				CertificationActivity.getPhotoDialog(this.activity).dismiss();

				break;
			}
			case R.id.local_photo:
			{
				CertificationActivity.getPhotoDialog(this.activity).isChoose(true);
				this.activity.pickLocalPhoto();
				CertificationActivity.getPhotoDialog(this.activity).dismiss();

				break;
			}
			case R.id.cannel_photo:
			{
				CertificationActivity.getPhotoDialog(this.activity).dismiss();

				break;
			}
			default:
			{
				break;
			}
		}
	}
}
