/*
 * A vertical stack of question/answer rows. setData turns each QuestionAnswer holder into a
 * QuestionAnswerView. The showTipsView flag decides whether each new row keeps its tips icon, so
 * it must be set before setData to take effect.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import app.live.gift.CommonUtil;

public class QuestionAnswerListView extends LinearLayout {

    /**
     * Plain holder for one row; either field may be null or empty, and QuestionAnswerView then
     * hides the matching part.
     */
    public static class QuestionAnswer {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    public QuestionAnswerListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public QuestionAnswerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QuestionAnswerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    // 是否显示答疑提示的图标，默认显示，即true
    private boolean mShowTipsView = true;

    /**
     * Affects only rows created by later setData calls; rows already added keep their icon state.
     */
    public void showTipsView(boolean show) {
        mShowTipsView = show;
    }

    public void setData(List<QuestionAnswer> questionAnswers) {
        // When CommonUtil.isEmpty reports the list empty, no rows are added. Otherwise rows are
        // appended after any existing ones, without clearing.
        if (!CommonUtil.isEmpty(questionAnswers)) {
            for (QuestionAnswer questionAnswer : questionAnswers) {
                QuestionAnswerView questionAnswerView = new QuestionAnswerView(getContext());
                if (!mShowTipsView) {
                    // Hidden before the values are set, so it stays hidden whatever setValue does
                    // with the rest of the row.
                    questionAnswerView.hideTipsView();
                }
                questionAnswerView.setValue(questionAnswer.getQuestion(), questionAnswer.getAnswer());
                addView(questionAnswerView);
            }
        }
    }
}
