/*
 * Deferred task that hides the activity's input container by setting it to GONE, using the
 * activity of the listener that scheduled it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

class HideInputViewTask implements Runnable{

    final InputHideClickListener clickListener;

    HideInputViewTask(InputHideClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        LiveRoomActivity.getInputContainer(clickListener.activity).setVisibility(View.GONE);
    }
}
