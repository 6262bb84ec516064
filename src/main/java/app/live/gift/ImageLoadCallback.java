package app.live.gift;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The image loader's load listener under this name.
 */
public interface ImageLoadCallback extends ImageLoadingListener {
}
