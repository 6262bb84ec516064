/*
 * Drives the gift panel's queue. Code 0 takes one gift from the queue and forwards it as code 1,
 * and code 1 starts the animation for gift ids 1 to 4. Codes 4, 5 and 11 hide finished animations
 * and poll again 1.5 s later.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GiftPanelHandler extends Handler {
	final LiveGiftCarPanel owner;

	GiftPanelHandler(LiveGiftCarPanel panel) {
		this.owner = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 有消息来时
			GiftNotifyResponse giftDTO = owner.giftQueue.poll(); // 得到队列里的一条信息
			if (giftDTO != null) { // 显示这条消息
				Message messageSend = new Message(); // 重新new了消息对象，用于转发给Handler处理
				messageSend.obj = giftDTO;
				messageSend.what = 1;
				owner.handler.sendMessage(messageSend);
			} else { // 如果无消息，延迟此Handler调用
				// running is checked only on an empty queue, so clearing it stops polling once the
				// queue has drained.
				if (owner.running)
					owner.handler.sendEmptyMessageDelayed(0, 1500);
			}
			break;
		// 礼物动画处理
		case 1:
			GiftNotifyResponse giftDTO2 = (GiftNotifyResponse) msg.obj;
			
			// Ids outside 1 to 4 start nothing and queue no further poll from this handler.
			if(giftDTO2.getGiftResId() == 1){ //汽车
				EventDispatcher.getDefault().post(new NameConfigBean("1",giftDTO2));
				owner.startCarViewAnim();
			}else if(giftDTO2.getGiftResId() == 2){ //游轮
				EventDispatcher.getDefault().post(new NameConfigBean("1",giftDTO2));
				owner.startShipViewAnim();
			}else if(giftDTO2.getGiftResId() == 3){ //地球
				EventDispatcher.getDefault().post(new NameConfigBean("1",giftDTO2));
				owner.startEarthWorldAnim();
			}else if(giftDTO2.getGiftResId() == 4){ //幸运
			    EventDispatcher.getDefault().post(new NameConfigBean("1",giftDTO2));
				owner.playLuckAnimation();
			}
			
			break;
		// lbjn动画播完了
		case 4:
			owner.lbjnLayout.setVisibility(View.GONE);
			owner.lbjnBody.clearAnimation();
			owner.lbjnFrontWheel.clearAnimation();
			owner.lbjnBackWheel.clearAnimation();
			owner.lbjnUserLayout.clearAnimation();
			// Polls after this end step whether or not running is set.
			owner.handler.sendEmptyMessageDelayed(0, 1500);
			break;
		// bsj动画播完了
		case 5:
			owner.bsjLayout.setVisibility(View.GONE);
			owner.bsjBody.clearAnimation();
			owner.bsjFrontWheel.clearAnimation();
			owner.bsjBackWheel.clearAnimation();
			owner.bsjUserLayout.clearAnimation();
			owner.handler.sendEmptyMessageDelayed(0, 1500);
			break;
		// 幸运动画播放结束消息处理
		case 11:
			owner.luckView.setVisibility(View.GONE);
			owner.handler.sendEmptyMessageDelayed(0, 1500);
		    break;
			
		}

	}
}
