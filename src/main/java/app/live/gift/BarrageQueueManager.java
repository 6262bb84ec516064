/*
 * Holds the state for a two-lane barrage. Each lane has a container, a bounded queue and its own
 * animation, and one BarrageHandler drives both lanes. enqueue alternates incoming messages
 * between the lanes, start arms both poll loops after one second, and stop cancels the pending
 * polls and empties both queues. The handler, listeners and removal tasks read these
 * package-private fields directly.
 */
package app.live.gift;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.torrizo.shop.live.R;

import java.util.concurrent.LinkedBlockingQueue;

/**
  * 直播间封装弹幕公用类
  */
public class BarrageQueueManager {
    public static int[] BACKGROUNDS = {
        R.drawable.bg_barrage_red,
        R.drawable.bg_barrage_zise,
    };
    
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the manager;
     * the containers must belong to that thread.
     */
    Handler handler;
    
    Context context;
    LinearLayout topContainer;
    /**
     * Each lane has its own queue capped at 5000. Once a lane is full, new messages are dropped.
     */
    LinkedBlockingQueue<BarrageMessage> topQueue;
    TranslateAnimation topAnimation;
    
    LinearLayout bottomContainer;
    LinkedBlockingQueue<BarrageMessage> bottomQueue;
    TranslateAnimation bottomAnimation;
    
    ImageLoader imageLoader;
    DisplayOptions defaultIcon;
    
    /**
     * Controls only whether an empty queue keeps being polled; items already queued are still
     * shown while it is false.
     */
    boolean running;
    private boolean toggle;
    
    public BarrageQueueManager(Context context, LinearLayout topContainer, LinearLayout bottomContainer) {
        super();
        this.handler = new BarrageHandler(this);
        
        this.context = context;
        this.topContainer = topContainer;
        this.topQueue = new LinkedBlockingQueue<>(5000);
        this.topAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.barrage_in);
        
        this.bottomContainer = bottomContainer;
        this.bottomQueue = new LinkedBlockingQueue<>(5000);
        // Each loadAnimation call returns a new instance, so each lane's animation can carry its
        // own end listener.
        this.bottomAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.barrage_in);

        this.imageLoader = ImageLoader.getInstance();
        this.defaultIcon = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }
    
    public void start(){
        this.running = true;
        handler.sendEmptyMessageDelayed(0, 1000);
        handler.sendEmptyMessageDelayed(4, 1000);
    }

    public void enqueue(BarrageMessage message) {
        // toggle starts false, so the first message goes to the bottom lane. Messages A, B and C
        // therefore land in bottom, top and bottom.
        if(toggle){
            this.toggle = false;
            this.topQueue.offer(message);
        }else{
            this.toggle = true;
            this.bottomQueue.offer(message);
        }
    }

    /**
     * Clearing running lets each loop stop once its queue drains, whereas stop also drops the
     * queued items.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    public void stop() {
        this.running = false;
        // Only pending poll messages are removed. An item already on screen still finishes its
        // animation, and its listener may re-arm a poll that then stops on the empty queue.
        handler.removeMessages(0);
        handler.removeMessages(4);
        topQueue.clear();
        bottomQueue.clear();
    }
}
