/*
 * A banner item showing a user's name and grade icon. attachView inflates the layout into the
 * container and binds the text, the icon and a click handler that reports roomId. The enter
 * animation runs on the whole view and stays applied after it ends. The leave animation runs on
 * the tq_guang image, which is made visible first.
 */
package app.live.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

public class PrivilegeBanner extends BannerItem {
    public interface PrivilegeClickListener {
        void onPrivilegeClick(long roomID);
    }

    PrivilegeClickListener listener;

    /**
     *
     * 描述 : 设置特权Banner的点击监听器
     *
     * @param listener
     */
    public void setListener(PrivilegeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Animation createEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(BaseApp.gContext,
                R.anim.tequan_bg_in);
        // Keeping the final state holds the entered position while the banner waits for its leave
        // animation.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation;
    }

    @Override
    public Animation createLeftAnimation() {
        Animation animation = AnimationUtils.loadAnimation(BaseApp.gContext,
                R.anim.tequan_left_in);
        ImageView guang = (ImageView) view.findViewById(R.id.tq_guang);
        guang.setVisibility(View.VISIBLE);
        guang.startAnimation(animation);
        return animation;
    }

    @Override
    public boolean attachView(ViewGroup container) {
        // The view is inflated before the null check, so view is replaced even when attaching
        // fails.
        view = LayoutInflater.from(BaseApp.gContext).inflate(
                R.layout.user_tq_room_layout, null);
        if (container == null) {
            return false;
        }

        container.addView(view);
        bindViews();
        return true;
    }

    /**
     *
     * 描述 : 绑定UI
     */
    private void bindViews() {
        TextView host_name = (TextView) view.findViewById(R.id.tq_name);
        TextView usergrade_tv = (TextView) view.findViewById(R.id.tq_icon_tv);
        ImageView usergrade_img = (ImageView) view
                .findViewById(R.id.tq_icon_img);

        host_name.setText(this.name);
        GradeIconUtils
                .setGradeIcon(usergrade_img, usergrade_tv, this.iconType);
        // The click handler reads listener at click time, so setListener may be called after
        // binding.
        view.setOnClickListener(new PrivilegeViewClickListener(this));
    }
}
