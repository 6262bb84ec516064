/*
 * Shows one circle comment with its avatar, author, time and text, and below that a list of reply
 * rows that is rebuilt on each call. setInfo fills the top part and attaches tap and long-press
 * handlers to the comment text. setCircleData recreates the reply rows. copyDeleteDialog opens the
 * copy and delete menu. The listener classes are given this view, and the static accessors let
 * them reach its context and delete flag. They are also handed the caller's callbacks, typed by
 * the three interfaces at the end. Every constructor runs initView, which binds the child views,
 * so the setters can be used once construction is done.
 */
package com.torrizo.shop.live.circleofmiao.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.List;

import app.live.gift.ChildLongClickListener;
import app.live.gift.ChildReplyClickListener;
import app.live.gift.ClickTracker;
import app.live.gift.CommentLongClickListener;
import app.live.gift.CopyClickListener;
import app.live.gift.DateUtils;
import app.live.gift.DeleteClickListener2;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;
import app.live.gift.ReplyClickListener;
import app.live.gift.ValidateUtils;

public class CircleView extends FrameLayout {
    private Context context;
    private RoundImageView iv_avar;
    private TextView tv_username, tv_createTime;
    private TextView tv_content;
    private LinearLayout cicle_lin;
    private boolean isShowDelete;
    private TextView huifu;

    //供监听类访问
    public static Context contextOf(CircleView view) {
        return view.context;
    }

    /**
     * Returns the value it has just stored, not the previous one.
     */
    public static boolean setShowDelete(CircleView view, boolean isShowDelete) {
        view.isShowDelete = isShowDelete;
        return isShowDelete;
    }

    public static boolean isShowDelete(CircleView view) {
        return view.isShowDelete;
    }

    public CircleView(Context context) {
        super(context);
        initView(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.item_circle_xq, this, true);
        iv_avar = (RoundImageView) findViewById(R.id.iv_avar);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_content = (TextView) findViewById(R.id.tv_content);
        cicle_lin = (LinearLayout) findViewById(R.id.circle_lin);
        huifu = (TextView) findViewById(R.id.huifu);
    }

    /**
     * 设置信息
     *
     * @param commentsBean
     * @param commentListener
     * @param deleteListener
     */
    public void setInfo(final FindCommentsRes.CommentsBean commentsBean, CommentListener commentListener, DeleteListener deleteListener) {
        ImageLoaderHelper.displayImage(ImageLoader.getInstance(),
                commentsBean.getUserHeadImg(), iv_avar,
                ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
        tv_username.setText(commentsBean.getUserName());
        tv_createTime.setText(DateUtils.formatSmartDate(commentsBean.getCreateTime()));
        tv_content.setText(commentsBean.getContent());
        //监听
        tv_content.setOnClickListener(new ReplyClickListener(this, commentListener, commentsBean));
        //长按监听
        tv_content.setOnLongClickListener(new CommentLongClickListener(this, commentsBean, deleteListener));
    }

    /**
     * 回复点击
     *
     * @param listener
     */
    public void setHFOnClickListener(OnClickListener listener) {
        huifu.setOnClickListener(listener);
    }


    /**
     * 设置评论回复
     *
     * @param list
     * @param childCommentListener
     * @param deleteListener
     */
    public void setCircleData(List<FindCommentsRes.ChildComments> list, final ChildCommentListener childCommentListener, final DeleteListener deleteListener) {
        // An empty list hides the whole reply area without removing the rows from earlier calls;
        // they stay hidden until a non-empty list rebuilds them.
        if (ValidateUtils.isListEmpty(list)) {
            cicle_lin.setVisibility(GONE);
        } else {
            if (cicle_lin != null && cicle_lin.getChildCount() > 0) {
                // Old rows are removed first because every call adds one new TextView per reply;
                // without this, repeated calls would stack rows from earlier data.
                cicle_lin.removeAllViews();
            }
            cicle_lin.setVisibility(VISIBLE);
            String s = BaseApp.gContext.getString(R.string.reply_tips);
            //留言
            for (int i = 0; i < list.size(); i++) {
                final TextView tv_item = new TextView(context);
                // The tag holds the row's index in list, and both listeners below receive that
                // same list and this row.
                tv_item.setTag(i);
                int lightColor = Color.parseColor("#2ab0f3");
                int strColor = Color.parseColor("#666666");

                // Each row reads: name, reply text, target name plus a full-width colon, then
                // content. Names use blue #2ab0f3 and the rest uses gray #666666. For user A
                // replying "hi" to B, the row is A + reply_tips + B： + hi.
                SpannableString ss = createColoredSpan(list.get(i).getUserName(), lightColor);
                SpannableString ss2 = createColoredSpan(s, strColor);
                SpannableString ss3 = createColoredSpan(list.get(i).getTarName() + "：", lightColor);
                SpannableString ss4 = createColoredSpan(list.get(i).getContent(), strColor);


                SpannableStringBuilder ssb = new SpannableStringBuilder();

                ssb.append(ss);
                ssb.append(ss2);
                ssb.append(ss3);
                ssb.append(ss4);

                tv_item.setText(ssb);
                int height = (int) ClickTracker.dpToPx(context, 2.0F);
                // Only the top edge is padded, which puts a 2dp gap above each stacked row.
                tv_item.setPadding(0, height, 0, 0);
                tv_item.setBackgroundResource(R.drawable.selector_white2gray);
                //点击、长按
                tv_item.setOnClickListener(new ChildReplyClickListener(this, childCommentListener, list, tv_item));
                tv_item.setOnLongClickListener(new ChildLongClickListener(this, list, tv_item, deleteListener));
                cicle_lin.addView(tv_item);
            }
        }
    }

    private SpannableString createColoredSpan(String userName, int lightColor) {
        // Null or empty text becomes one space, so the span always covers at least one character.
        // For example, a missing user name gives " " with a span from 0 to 1.
        if (TextUtils.isEmpty(userName)) {
            userName = " ";
        }
        SpannableString ss = new SpannableString(userName);
        ss.setSpan(new ForegroundColorSpan(lightColor), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 弹出复制删除对话框
     *
     * @param context
     * @param isShowDelete
     * @param userId
     * @param content
     * @param pos
     * @param deleteListener
     */
    public void copyDeleteDialog(Context context, boolean isShowDelete, final long userId, final String content, final int pos, final DeleteListener deleteListener) {
        // The dialog is created before the listeners so that both click listeners can be given
        // this same dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.circle_xq_copy_delete, null);
        TextView tv_cop = (TextView) view.findViewById(R.id.circle_copy);
        TextView tv_del = (TextView) view.findViewById(R.id.circle_delete);
        TextView fg_view = (TextView) view.findViewById(R.id.fg_view);
        // The isShowDelete parameter, not the field with the same name, decides this. fg_view is
        // shown and hidden together with the delete entry.
        if (isShowDelete) {
            tv_del.setVisibility(VISIBLE);
            fg_view.setVisibility(VISIBLE);
        } else {
            tv_del.setVisibility(GONE);
            fg_view.setVisibility(GONE);
        }
        tv_cop.setOnClickListener(new CopyClickListener(this, context, content, dialog));
        tv_del.setOnClickListener(new DeleteClickListener2(this, deleteListener, pos, userId, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The custom view is set after show(), once the dialog has put its own layout in place, so
        // the custom view replaces that layout instead of being overwritten by it.
        dialog.setContentView(view);
    }


    /**************监听回调**************/

    /**
     * 评论监听
     */
    public interface CommentListener {
        void onCommentClick(FindCommentsRes.CommentsBean bean);
    }

    /**
     * 回复评论监听
     */
    public interface ChildCommentListener {
        void onChildCommentClick(FindCommentsRes.ChildComments childCommentsbean);
    }

    /**
     * 删除监听
     */
    public interface DeleteListener {
        /**
         * The delete entry's listener is built with the pos passed to copyDeleteDialog.
         */
        void onDelete(int position);
    }

}
