/*
 * Runs the barrage loop on the manager's handler, with two lanes that work the same way. Messages
 * 0 and 4 poll the top and bottom queues. A polled item becomes message 1 or 3, which builds its
 * view, adds it to the lane's container and starts the lane's animation. The animation listener
 * then re-arms the poll and sends 2 or 5, which removes the view shortly after. A lane takes its
 * next item only once its container is empty.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

/**
  * 消息处理
  */
class BarrageHandler extends Handler {
    final BarrageQueueManager manager;
    
    BarrageHandler(BarrageQueueManager manager){
        this.manager = manager;
    }
    
    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 0 : {// 加载条目
            // A child still in the container means the previous item has not been removed yet, so
            // the lane checks again in 600 ms.
            if (manager.topContainer.getChildCount() >= 1) {
                manager.handler.sendEmptyMessageDelayed(0, 600L);
            } else {
                // poll returns null on an empty queue instead of blocking, so the handler thread
                // is never held waiting for input.
                BarrageMessage message = manager.topQueue.poll();
                if (message != null) {
                    Message ui = new Message();
                    ui.obj = message;
                    ui.what = 1;
                    // This path does not re-arm the poll; the next poll comes from the animation
                    // listener when this item's animation ends.
                    manager.handler.sendMessage(ui);
                } else {
                    // With an empty queue, the lane re-polls every second only while running is
                    // true. Once it is false, the lane's loop ends until start is called again.
                    if (manager.running) {
                        manager.handler.sendEmptyMessageDelayed(0, 1000L);
                    }
                }
            }
            break;
        }
        case 1 : {// 上队列
            BarrageMessage message = (BarrageMessage) msg.obj;
            View itemView = LayoutInflater.from(manager.context).inflate(R.layout.item_live_room_barrage2, null);
            RoundImageView iconView = (RoundImageView) itemView.findViewById(R.id.barrage_icon);
            GradeIconUtils.setAuthenticationIcon((ImageView) itemView.findViewById(R.id.barrage_certification), message.getCertificationState());
            TextView nameView = (TextView) itemView.findViewById(R.id.barrage_name);
            nameView.setText(message.getName());
            nameView.setTag(System.currentTimeMillis());
            TextView contentView = (TextView) itemView.findViewById(R.id.barrage_content);
            contentView.setText(message.getContent());
            // The avatar is loaded only when ValidateUtils finds the head URL not blank; otherwise
            // the icon keeps what the layout gives it.
            if (!ValidateUtils.isAnyBlank(new String[] { message.getHeadUrl() })) {
                manager.imageLoader.displayImage(message.getHeadUrl(), iconView, manager.defaultIcon);
            }
            manager.topContainer.addView(itemView);
            itemView.startAnimation(manager.topAnimation);
            // Each lane reuses a single animation instance, so this listener replaces the one left
            // by the lane's previous item.
            manager.topAnimation.setAnimationListener(new BarrageTopRemoveListener(this, itemView));
            break;
        }
        
        case 2: {// 消息消失
            View view = (View) msg.obj;
            Handler handler = new Handler();
            // Removal is posted 5 ms later on a new Handler bound to the current thread's looper,
            // instead of being done inside this message.
            handler.postDelayed(new RemoveTopViewTask(this, view), 5L);
            break;
        }
        
        // Bottom-lane copy of message 1: the item goes into bottomContainer and is paired with the
        // bottom removal listener.
        case 3: {// 下队列
            BarrageMessage message = (BarrageMessage) msg.obj;
            View itemView = LayoutInflater.from(manager.context).inflate(R.layout.item_live_room_barrage2, null);
            RoundImageView iconView = (RoundImageView) itemView.findViewById(R.id.barrage_icon);
            GradeIconUtils.setAuthenticationIcon((ImageView) itemView.findViewById(R.id.barrage_certification), message.getCertificationState());
            TextView nameView = (TextView) itemView.findViewById(R.id.barrage_name);
            nameView.setText(message.getName());
            nameView.setTag(System.currentTimeMillis());
            TextView contentView = (TextView) itemView.findViewById(R.id.barrage_content);
            contentView.setText(message.getContent());
            if (!ValidateUtils.isAnyBlank(new String[] { message.getHeadUrl() })) {
                manager.imageLoader.displayImage(message.getHeadUrl(), iconView, manager.defaultIcon);
            }
            manager.bottomContainer.addView(itemView);
            itemView.startAnimation(manager.bottomAnimation);
            manager.bottomAnimation.setAnimationListener(new BarrageBottomRemoveListener(this, itemView));
            break;
        }
        // Bottom-lane copy of message 0: it re-arms with message 4 and hands items on as message
        // 3.
        case 4 : {// 加载条目
            if (manager.bottomContainer.getChildCount() >= 1) {
                manager.handler.sendEmptyMessageDelayed(4, 600L);
            } else {
                BarrageMessage message = manager.bottomQueue.poll();
                if (message != null) {
                    Message ui = new Message();
                    ui.obj = message;
                    ui.what = 3;
                    manager.handler.sendMessage(ui);
                } else {
                    if (manager.running) {
                        manager.handler.sendEmptyMessageDelayed(4, 1000L);
                    }
                }
            }
            break;
        }
        
        case 5: {// 消息消失
            View view = (View) msg.obj;
            Handler handler = new Handler();
            // Bottom-lane copy of message 2, removing the view from bottomContainer through
            // RemoveBottomViewTask.
            handler.postDelayed(new RemoveBottomViewTask(this, view), 5L);
            break;
        }
        }
    }
}
