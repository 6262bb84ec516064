/*
 * Forwards a click on a privilege banner to that banner's listener with its roomId, doing nothing
 * while no listener is set.
 */
package app.live.gift;

import android.view.View;

class PrivilegeViewClickListener implements View.OnClickListener {
    final PrivilegeBanner banner;

    PrivilegeViewClickListener(PrivilegeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.listener != null) {
            banner.listener.onPrivilegeClick(banner.roomId);
        }
    }
}
