/*
 * A framed dialog listing question and answer items in a QuestionAnswerListView that contentView
 * creates. setData applies the stored tips flag and then the items, so a showTipsView call only
 * takes effect at the next setData.
 */
package com.torrizo.shop.live.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.QuestionAnswerListView;

import java.util.List;

/**
 * 邀请好友-邀请规则说明
 */
public class InviteRuleDialog extends BaseDialog {

    private QuestionAnswerListView listView;
    /**
     * This initializer runs after the BaseDialog constructor has already called contentView, so
     * giving listView an initializer as well would wipe the view stored there.
     */
    private boolean isShowTipsView = true;

    public InviteRuleDialog(Context context, String title) {
        super(context, title);
    }

    public void setData(List<QuestionAnswerListView.QuestionAnswer> data) {
        // setData needs contentView to have run, which the BaseDialog constructor guarantees.
        listView.showTipsView(isShowTipsView);
        listView.setData(data);
    }

    public void showTipsView(boolean isShowTipsView) {
        this.isShowTipsView = isShowTipsView;
    }

    @Override
    public View contentView(Context mContext) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_list_view, null, false);
        listView = (QuestionAnswerListView) root.findViewById(R.id.question_list_view);
        return root;
    }
}
