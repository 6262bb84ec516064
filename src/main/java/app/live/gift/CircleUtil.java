/*
 * Static helpers for the circle feed. One floats a like icon up from a tapped view and fades it
 * out. One sends an order message when the user is logged in. One builds a post's text from its
 * content, a clickable goods-name link and a clickable order id.
 */
package app.live.gift;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

import java.math.BigInteger;

public class CircleUtil {

    /**
     * 点击喜欢的动画
     */
    public static void playLikeAnimation(Context context, View clickedView, ViewGroup parent) {
        // The icon starts with the clicked view's size. addView later replaces these params with
        // the FrameLayout params below, and the animation listeners take over the view's position
        // and alpha.
        ImageView likeView = new ImageView(context);
        likeView.setLayoutParams(new ViewGroup.LayoutParams(clickedView.getMeasuredWidth(), clickedView.getMeasuredHeight()));
        likeView.setImageResource(R.drawable.icon_zan_piao);

        // 测量获取ImageView的宽高
        likeView.measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));

        int startX = 0;
        int startY = 0;
        Rect rect = new Rect();
        clickedView.getGlobalVisibleRect(rect); //相对于屏幕的坐标
        int[] location = new int[2];
        parent.getLocationOnScreen(location);   //容器在屏幕中的坐标

        // Converts screen coordinates into the parent's coordinates. For example, a global rect at
        // (300, 800) inside a parent whose screen location is (0, 200) becomes (300, 600).
        rect.offset(-location[0], -location[1]); // 相对于其parent容器的坐标

        // Centres the icon on the clicked view. A 100x100 view at (300, 600) with a 60x60 icon
        // gives startY 620 and startX 320.
        startY = rect.top+(clickedView.getMeasuredHeight()-likeView.getMeasuredHeight())/2;
        startX = rect.left+(clickedView.getMeasuredWidth()-likeView.getMeasuredWidth())/2;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = startY;
        lp.leftMargin = startX;
        parent.addView(likeView, lp);

        // Moves the icon 200 pixels upward over 1500 ms after a 50 ms delay. TranslationListener
        // applies each value to translationY.
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(0, -200);
        translationAnimator.setDuration(1500);
        translationAnimator.setStartDelay(50);
        translationAnimator.addUpdateListener(new TranslationListener(likeView));

        // The fade has no start delay, so the icon begins fading 50 ms before it begins rising.
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(1, 0);
        alphaAnimator.setDuration(1500);
        alphaAnimator.addUpdateListener(new AlphaListener(likeView));

        // Only the translation animator removes the icon, and it ends last because of its start
        // delay. This keeps the icon attached until both animations have run.
        translationAnimator.addListener(new RemoveViewListener(likeView, parent));

        translationAnimator.start();
        alphaAnimator.start();
    }

    public static void sendOrderMessage(long productId, BigInteger issueId){
        // Nothing is sent for a logged-out user. The request is built from the registry, filled
        // with the product and issue ids, and queued on TaskManager.
        if (MyApplication.getInstance().getSharePreferenceUtil().isLogin()){
            Protocol13601 request = (Protocol13601)ProtocolRegistry.createRequest(13601);
            request.setProductId(productId);
            request.setIssueId(issueId);
            request.setType((short) 2);
            TaskManager.getInstance().addRequest(request);
        }
    }

    /**
     * Each call rebuilds the TextView's text and listeners, so it can be used again on a recycled
     * row.
     */
    public static void bindClickableText(Fragment fragment, final PageFindCircleRes.CirclePageBean.ItemsBean circle, TextView contentTextView,
                                         boolean canRecycle) {
        // Wraps the goods name in markers. For "Tea" this gives "#Tea>>#", and the span below
        // covers offsets 0 to 7.
        final String goodsName = "#"+ circle.getGoodsName()+">>#";
        CharSequence orderId = String.valueOf(circle.getOrderId());
        SpannableStringBuilder builder0 = new SpannableStringBuilder(goodsName);
        ClickableSpan clickableSpan = new GoodsNameSpan(fragment, circle);
        builder0.setSpan(clickableSpan, 0, goodsName.length(), 0);

        SpannableStringBuilder builder1 = new SpannableStringBuilder(orderId);
        clickableSpan = new OrderIdSpan(fragment, circle);
        builder1.setSpan(clickableSpan, 0, orderId.length(), 0);

        // Clears any click listener left from an earlier binding, so taps are handled only by the
        // movement method chosen below.
        contentTextView.setOnClickListener(null);

        // With canRecycle set, SpanMovementMethod opens the post detail for taps that miss both
        // spans. Otherwise LinkMovementMethod handles only the span clicks.
        if (canRecycle) {
            SpanMovementMethod movementMethod = new SpanMovementMethod();
            movementMethod.setCallback(new ItemSpanCallback(fragment, circle));
            contentTextView.setMovementMethod(movementMethod);
        } else {
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The final text is the content followed by the goods link and then the order id. For
        // example, content "Hi", goods "Tea" and order 42 give "Hi#Tea>>#42".
        contentTextView.setText(circle.getContent());
        contentTextView.append(builder0);
        contentTextView.append(builder1);

        // This listener does nothing and returns false, so the long press is reported as not
        // consumed.
        contentTextView.setOnLongClickListener(new EmptyLongClickListener());
    }

    public static void noOp() {}

}
