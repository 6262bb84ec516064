package app.live.gift;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Subclasses set view in attachView, so getView returns null before that. roomId, name and
 * iconType are public and must be filled before attaching.
 */
public abstract class BannerItem {

    protected View view = null;

    public long roomId;
    public String name;
    public int iconType;

    public View getView() {
        return view;
    }

    /**
     *
     * 描述 : 启动进入动画
     *
     * @return Animation 动画
     */
    public abstract Animation createEnterAnimation();

    /**
     *
     * 描述 : 启动离开动画
     *
     * @return Animation 动画
     */
    public abstract Animation createLeftAnimation();

    /**
     *
     * 描述 : attach the view into the container.
     *
     * @param container
     * @return true if successfully attached, false otherwise
     */
    public abstract boolean attachView(ViewGroup container);
}
