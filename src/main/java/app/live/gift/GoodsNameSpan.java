/*
 * Clickable goods-name link in a circle post. It is drawn in the content-click colour without an
 * underline. On click it either notifies the hosting fragment and sends an order message, or opens
 * the issue screen, depending on EventBusHelper.
 */
package app.live.gift;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

import java.math.BigInteger;

final class GoodsNameSpan extends ClickableSpan {
    final Fragment fragment;
    final PageFindCircleRes.CirclePageBean.ItemsBean circle;

    GoodsNameSpan(Fragment f, PageFindCircleRes.CirclePageBean.ItemsBean circle) {
        this.fragment = f;
        this.circle = circle;
    }

    @Override
    public void onClick(View widget) {
        // When EventBusHelper is not available, the fragment is notified directly. Only the two
        // circle fragment types receive onGoodsClick, and any other fragment is skipped.
        if (!EventBusHelper.getInstance().isAvailable()) {
            if (fragment instanceof CircleOfMiaoFragment) {
                ((CircleOfMiaoFragment) fragment).onGoodsClick(circle.getGoodsId());
            } else if (fragment instanceof CircleOfMiaoXQFragment) {
                ((CircleOfMiaoXQFragment) fragment).onGoodsClick(circle.getGoodsId());
            }
            // The order id goes through its string form into a BigInteger, so 42 becomes
            // BigInteger 42. sendOrderMessage itself does nothing unless the user is logged in.
            CircleUtil.sendOrderMessage(circle.getGoodsId(),new BigInteger(String.valueOf(circle.getOrderId())));
        }else {
            // When EventBusHelper is available, the issue screen is opened from the fragment's
            // activity. The fragment must be attached, or getActivity returns null.
            IntentNavigator.startBoxOfficeIssue(fragment.getActivity(), circle.getGoodsId(),
                    new BigInteger(String.valueOf(circle.getOrderId())));
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A STROKE style together with setUnderlineText(false) draws the link as plain coloured
        // text.
        ds.setStyle(Paint.Style.STROKE);
        ds.setColor(fragment.getResources().getColor(R.color.miaobang_content_click));
        ds.setUnderlineText(false);
    }
}
