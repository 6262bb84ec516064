/*
 * Click listener for one row of the kick-out audience list, bound to that row's AudienceDetail,
 * its position and its check box. Each click toggles the member by id: a selected member is
 * deselected, otherwise selected. Position and check box go to the fragment's helpers.
 */
package app.live.gift;

import android.view.View;
import android.widget.CheckBox;

import com.torrizo.shop.live.activity.live.KickOutLiveActivity;

public class KickOutClickListener implements View.OnClickListener {

    final KickOutLiveActivity.KickOutLiveFragment fragment;
    final AudienceDetail item;
    final int position;
    final CheckBox checkBox;

    public KickOutClickListener(KickOutLiveActivity.KickOutLiveFragment fragment, AudienceDetail item, int position, CheckBox checkBox) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // 如果是已经选中的,就只是取消
        if (KickOutLiveActivity.KickOutLiveFragment.isUserSelected(fragment, item.getId())) {
            KickOutLiveActivity.KickOutLiveFragment.deselectUser(fragment, position, checkBox);
        } else {
            KickOutLiveActivity.KickOutLiveFragment.selectUser(fragment, position, item.getId(), checkBox);
        }
    }

}
