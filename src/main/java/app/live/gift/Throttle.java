/*
 * Reports whether an action came too soon after the last allowed one; a single static timestamp is
 * shared by every caller in the process.
 */
package app.live.gift;

/**
 * 防止动作在短时间内被多次触发
 */
public class Throttle {

    private static long lastTime;

    /**
     * Rejected calls leave lastTime unchanged, so the window counts from the last allowed call;
     * the first call normally passes because lastTime starts at 0.
     */
    public static boolean isRateLimited(int maxIntervalInMs) {
        long nowTime = System.currentTimeMillis();
        long interval = (nowTime - lastTime);
        // 间隔为负（时间倒退）时不做限制
        if (0 < interval && interval < maxIntervalInMs) {
            return true;
        }
        lastTime = nowTime;
        return false;
    }
}
