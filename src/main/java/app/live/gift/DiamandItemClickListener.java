/*
 * Opens the user circle page for a tapped diamond list row, using the row's user id.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.shop.MyDiamandActivity;

public class DiamandItemClickListener implements AdapterView.OnItemClickListener
{
	final MyDiamandActivity       activity;

	public DiamandItemClickListener(MyDiamandActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position 0 is the list header
		if ((position >= 1) && (position - 1 < MyDiamandActivity.getDataList(this.activity).size()))
		{
			// Position 2 maps to data index 1. Positions past the end of the data list fail the
			// bounds check and do nothing.
			IntentNavigator.startUserCircle(this.activity, ((RoomMemberBrief) MyDiamandActivity.getDataList(this.activity).get(position - 1)).getUserId(), false);
		}
	}
}
