/*
 * Clickable span that draws comment text in the content-click colour without an underline; its
 * onClick does nothing.
 */
package app.live.gift;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.view.CommentView;

public class CommentTextSpan extends ClickableSpan {
    final CommentView circleView;

    public CommentTextSpan(CommentView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setStyle(Paint.Style.STROKE);
        // The colour comes from the resources of the CommentView's context, so that view must have
        // a context when the span is drawn.
        ds.setColor(CommentView.contextOf(circleView).getResources().getColor(R.color.miaobang_content_click));
        ds.setUnderlineText(false);
    }


}
