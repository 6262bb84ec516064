package app.live.gift;

/**
 * 跟网络相关的任务
 *
 */
public interface NetworkTask extends Runnable {

}
