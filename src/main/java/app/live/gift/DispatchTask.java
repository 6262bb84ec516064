package app.live.gift;

/**
 * 派发任务
 *
 */
public interface DispatchTask extends Runnable {

}
