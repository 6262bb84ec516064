package app.live.gift;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Changes a decoded bitmap before it is shown (process returns the bitmap to use).
 */
public interface BitmapPostProcessor extends BitmapProcessor {
}
