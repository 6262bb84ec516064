/*
 * One question/answer item inflated from view_question_answer, with the question in a first row
 * container, an answer text and a tips icon. setValue fills the texts and hides any part whose
 * text is empty. hideTipsView removes the icon. Visibility is only ever turned off, never
 * restored, so reusing an instance for new values keeps earlier hidden parts hidden.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

public class QuestionAnswerView extends FrameLayout {
    private LinearLayout mFirstRowLL;
    private TextView mQuestionView;
    private TextView mAnswerView;
    private ImageView mTipsView;

    public QuestionAnswerView(Context context) {
        super(context);
        initViews(context);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_answer, this);
        mFirstRowLL = (LinearLayout) view.findViewById(R.id.first_row_ll);
        mQuestionView = (TextView) view.findViewById(R.id.question_tv);
        mAnswerView = (TextView) view.findViewById(R.id.answer_tv);
        mTipsView = (ImageView) view.findViewById(R.id.tips_iv);
    }

    public void hideTipsView() {
        mTipsView.setVisibility(GONE);
    }

    public void setValue(String question, String answer) {
        // TextUtils.isEmpty treats null and "" alike. With no question, the whole first_row_ll
        // container is hidden rather than leaving an empty text.
        if (!TextUtils.isEmpty(question)) {
            mQuestionView.setText(question);
        } else {
            mFirstRowLL.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(answer)) {
            mAnswerView.setText(answer);
        } else {
            mAnswerView.setVisibility(GONE);
        }
    }
}
