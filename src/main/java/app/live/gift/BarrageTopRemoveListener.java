/*
 * Finishes one top-lane barrage item. When its entry animation ends, the listener schedules the
 * top poll (message 0) for 10 ms later, hides the item, and sends message 2. Message 2 removes the
 * item from the top container after a further 5 ms.
 */
package app.live.gift;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class BarrageTopRemoveListener implements Animation.AnimationListener {
    final BarrageHandler handler;
    final View view;
    
    BarrageTopRemoveListener(BarrageHandler handler, View view){
        this.handler = handler;
        this.view = view;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        System.out.println("----------------------------准备移除-------------");
        // The poll is requested first, but its 10 ms delay lets the 5 ms removal run before it.
        // The next poll therefore normally sees an empty container instead of waiting 600 ms.
        handler.manager.handler.sendEmptyMessageDelayed(0, 10L);
        
        if (view != null) {
            view.setVisibility(View.GONE);
            Message ui = new Message();
            ui.obj = view;
            ui.what = 2;
            handler.manager.handler.sendMessage(ui);
        }
    }
}
