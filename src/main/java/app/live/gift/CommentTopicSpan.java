/*
 * Styles a clickable run of comment text without acting on taps. Its onClick is empty, and its
 * text is drawn stroked, coloured with miaobang_content_click from the fragment's resources, and
 * without an underline.
 */
package app.live.gift;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.CommentCircleOfMiaoActivity;

public class CommentTopicSpan extends ClickableSpan {

    final CommentCircleOfMiaoActivity.CommentFragment fragment;

    public CommentTopicSpan(CommentCircleOfMiaoActivity.CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first lets ClickableSpan set its default colour and underline, which the
        // next lines overwrite. The fragment must be attached, since its context supplies the
        // colour.
        super.updateDrawState(ds);
        ds.setStyle(Paint.Style.STROKE);
        ds.setColor(fragment.getContext().getResources().getColor(R.color.miaobang_content_click));
        ds.setUnderlineText(false);
    }
}
