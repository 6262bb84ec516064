/*
 * Shows up to three of a circle post's newest comments and likes in fixed rows, plus a fourth row
 * offering to show all comments when there are more than three. setComment stores the activity and
 * the post, puts the caller's listener on all four rows and builds each row's text from spans.
 * onClick uses the stored activity and post to open the post's detail page, so it depends on
 * setComment having run first. Every constructor calls initView, which collects the four rows in
 * order, so index 3 is always the summary row.
 */
package com.torrizo.shop.live.circleofmiao.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes.CirclePageBean.ItemsBean;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.CommentTextSpan;
import app.live.gift.CommentUserSpan;
import app.live.gift.IntentNavigator;

public class CommentView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private List<TextView> tv_comment;
    private Activity activity;
    private ItemsBean info;

    //供Span类访问
    public static Context contextOf(CommentView view) {
        return view.context;
    }

    public CommentView(Context context) {
        super(context);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        TextView tvComment1 = (TextView) findViewById(R.id.tv_comment1);
        TextView tvComment2 = (TextView) findViewById(R.id.tv_comment2);
        TextView tvComment3 = (TextView) findViewById(R.id.tv_comment3);
        TextView tvComment4 = (TextView) findViewById(R.id.tv_comment4);
        tv_comment = new ArrayList<>();
        tv_comment.add(tvComment1);
        tv_comment.add(tvComment2);
        tv_comment.add(tvComment3);
        tv_comment.add(tvComment4);
    }

    public void setComment(Activity activity, ItemsBean info, OnClickListener listener) {
        // getNewestThreeComment must return a non-null list, because its size is read below
        // without a check.
        List<NewestThreeCommentBean> list_data = info.getNewestThreeComment();
        this.activity = activity;
        this.info = info;
        //设置点击监听
        for (int i = 0; i < tv_comment.size(); i++) {
            tv_comment.get(i).setOnClickListener(listener);
        }
        int len = list_data.size();
        //设置数据
        for (int i = 0; i < len && i < 3; i++) {
            NewestThreeCommentBean bean = list_data.get(i);
            TextView tv_item = tv_comment.get(i);
            tv_item.setVisibility(VISIBLE);
            tv_item.setTextColor(context.getResources().getColor(R.color.gray_66));
            // A null or empty name becomes "", which gives a zero-length span instead of failing
            // on length().
            String s1 = TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName();
            if (bean.getType() == 1) { //type 1、评论，2、点赞，3、回复评论
                s1 = s1 + "：";
            }
            //自己的名字， 添加点击和颜色
            SpannableStringBuilder builder = new SpannableStringBuilder(s1);
            builder.setSpan(new CommentUserSpan(this), 0, s1.length(), 0);

            String tarName = TextUtils.isEmpty(bean.getTarName()) ? "" : bean.getTarName();
            // Only replies (type 3) add a colon after the target name; likes end on the name. For
            // example, a type 3 reply "ok" from A to B shows A + reply_tips + B： + ok.
            if (bean.getType() == 3) {
                tarName = tarName + "：";
            }
            //回复的对方名字， 添加点击和颜色
            SpannableStringBuilder builder2 = new SpannableStringBuilder(tarName);
            builder2.setSpan(new CommentTextSpan(this), 0, tarName.length(), 0);
            // LinkMovementMethod passes taps inside the text on to the spans, so the name spans
            // can react to clicks.
            tv_item.setMovementMethod(LinkMovementMethod.getInstance());

            switch (bean.getType()) {
                case 1:
                    tv_item.setText(builder);
                    tv_item.append(bean.getContent());
                    break;
                case 2:
                    tv_item.setText(builder);
                    tv_item.append(BaseApp.gContext.getString(R.string.circle_favor_tips));
                    tv_item.append(builder2);
                    break;
                case 3:
                    tv_item.setText(builder);
                    tv_item.append(BaseApp.gContext.getString(R.string.reply_tips));
                    tv_item.append(builder2);
                    tv_item.append(bean.getContent());
                    break;
            }
        }

        //显示所有评论
        if (info.getCommentQuantity() <= 3) {
            int len2 = list_data.size();
            for (int i = len2; i < 3; i++) {
                tv_comment.get(i).setVisibility(GONE);
            }
            tv_comment.get(3).setVisibility(GONE);
        } else {
            TextView tv = tv_comment.get(3);
            tv.setVisibility(VISIBLE);
            tv.setTextColor(context.getResources().getColor(R.color.gray_99));
            tv.setText(String.format(BaseApp.gContext.getString(R.string.circle_show_all_comment_tips), info.getCommentQuantity()));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment1:
            case R.id.tv_comment2:
            case R.id.tv_comment3:
            case R.id.tv_comment4:
                IntentNavigator.startCircleDetailWithBean(activity, info);
                break;
        }
    }
}
