/*
 * Clickable order-id link in a circle post. It records an event and opens the issue screen for the
 * goods and order ids, and is drawn in the content-click colour without an underline.
 */
package app.live.gift;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

import java.math.BigInteger;

final class OrderIdSpan extends ClickableSpan {
    final Fragment fragment;
    final PageFindCircleRes.CirclePageBean.ItemsBean bean;

    OrderIdSpan(Fragment f, PageFindCircleRes.CirclePageBean.ItemsBean bean) {
        this.fragment = f;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        // The event is recorded before navigation, so it is counted even if opening the screen
        // fails.
        BuriedReporter.saveBuried(20024L);
        // The order id goes through its string form into a BigInteger, as GoodsNameSpan does.
        IntentNavigator.startBoxOfficeIssue(fragment.getActivity(), bean.getGoodsId(),
                new BigInteger(String.valueOf(bean.getOrderId())));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setStyle(Paint.Style.STROKE);
        ds.setColor(fragment.getResources().getColor(R.color.miaobang_content_click));
        ds.setUnderlineText(false);
    }
}
