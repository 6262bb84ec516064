/*
 * Clickable text span for the comment fragment whose onClick is empty, so it changes only how its
 * text is drawn: stroked, coloured with miaobang_content_click and not underlined.
 */
package app.live.gift;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.CommentCircleOfMiaoActivity;

public class CommentLinkSpan extends ClickableSpan {

    final CommentCircleOfMiaoActivity.CommentFragment fragment;

    public CommentLinkSpan(CommentCircleOfMiaoActivity.CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so that the link colour and underline ClickableSpan applies are then
        // replaced by the lines below. The colour is read through the fragment's context, so the
        // fragment must be attached when the text is drawn.
        super.updateDrawState(ds);
        ds.setStyle(Paint.Style.STROKE);
        ds.setColor(fragment.getContext().getResources().getColor(R.color.miaobang_content_click));
        ds.setUnderlineText(false);
    }
}
