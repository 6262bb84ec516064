/*
 * Two mutable static ints that the player reads to size its view to the recorded frame.
 */
package app.live.gift;

/**
 * Frame size of the recorded feedback/release videos (both screens configure the recorder with a
 * 480 height and a 360 width). The player sizes its view to this ratio.
 */
public class AspectRatio {
    public static int ratioHeight = 480;
    public static int ratioWidth = 360;
}
