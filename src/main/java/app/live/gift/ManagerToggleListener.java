/*
 * Handles the action tap on a room manager row: reads the user's flag in the adapter's
 * checkedStates and sends cancelManager when it is true or addManager when false through the
 * MessageSender singleton. The flag itself is left as it is; the adapter's toggleChecked is what
 * flips it.
 */
package app.live.gift;

import android.view.View;

class ManagerToggleListener implements View.OnClickListener {
    final RoomManagerAdapter adapter;
    final MgrUserInfo user;

    ManagerToggleListener(RoomManagerAdapter adapter, MgrUserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = adapter.checkedStates.get(user.getUserId()).booleanValue();
        if (isChecked) {
            MessageSender.getInstance().cancelManager(user.getUserId());
        } else {
            MessageSender.getInstance().addManager(user.getUserId());
        }
    }
}
