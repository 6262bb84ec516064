/*
 * Lists the newest comments, likes and replies on the current user's circle posts. The activity
 * only sets its title and hosts a CommentFragment, which it saves and restores under a fixed key.
 * The fragment's loadData sends a signed request carrying the user id, and CommentLoadCallback
 * holds the fragment. The callback passes rows back through the static accessors, all of which
 * call refreshData. bindItemView then turns each CommentsBean into a row with clickable names.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.EvaluationBeen;
import com.torrizo.shop.live.circleofmiao.model.FindNewestCommentsRes;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.CommentCircleClickListener;
import app.live.gift.CommentLinkSpan;
import app.live.gift.CommentLoadCallback;
import app.live.gift.CommentTopicSpan;
import app.live.gift.DateUtils;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;

public class CommentCircleOfMiaoActivity extends BaseShareActivity implements View.OnClickListener {

    private CommentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_circle_of_miao);
        initViews();
        initData();

        // The title is set before this point, so restoring or creating the fragment does not
        // depend on any view setup.
        if (savedInstanceState != null) {
            fragment = (CommentFragment) getSupportFragmentManager().getFragment(savedInstanceState, "CommentCircleOfMiaoActivity");
        }

        if (fragment == null) {
            fragment = new CommentFragment();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            getSupportFragmentManager().putFragment(outState, "CommentCircleOfMiaoActivity", fragment);
        }
    }


    @Override
    protected void initViews() {
        TextView titleCenter = (TextView) findViewById(R.id.title_btn_center);
        titleCenter.setText(getText(R.string.comment_circle_of_miaobang));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    public static class CommentFragment extends PullListFragment<FindNewestCommentsRes.CommentsBean> {

        /**
         * Starts as an empty list and is replaced by the serializable "comments" argument whenever
         * arguments are present.
         */
        List<EvaluationBeen> comments = new ArrayList<EvaluationBeen>();

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.item_comment_circle};
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getArguments() != null) {
                comments = (List<EvaluationBeen>) getArguments().getSerializable("comments");
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void initView(View view) {

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Pull-to-refresh is turned off, so the list fills only when the base class calls
            // loadData.
            setRefreshMode(PullToRefreshBase.Mode.DISABLED);
        }

        private void loadComments() {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", String.valueOf(MyApplication.getUserID()));
            // The callback keeps a reference to this fragment so it can deliver the parsed rows
            // through the static accessors below.
            HttpUtil.postSignedRequest(HttpUtil.findNewestCommentsUrl, params, new CommentLoadCallback(this));
        }

        @Override
        protected void bindItemView(View convertView, FindNewestCommentsRes.CommentsBean info, int position) {
            RoundImageView userAvatar = (RoundImageView) convertView.findViewById(R.id.iv_avatar);
            TextView name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            TextView content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            TextView time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            RoundImageView goodImg = (RoundImageView) convertView.findViewById(R.id.iv_good);

            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), info.getUserHeadImg(), userAvatar,
                    ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), info.getGoodsImg(), goodImg,
                    ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
            time.setText(DateUtils.formatSmartDate(info.getCreateTime()));

            // An empty user name becomes "", so the span below covers 0 to 0 and setSpan still
            // gets a valid range; for a name like "Ann" the span covers 0 to 3.
            SpannableStringBuilder userNamess = new SpannableStringBuilder(TextUtils.isEmpty(info.getUserName()) ? "" : info.getUserName());
            userNamess.setSpan(new CommentLinkSpan(CommentFragment.this), 0, TextUtils.isEmpty(info.getUserName()) ? 0 : info.getUserName().length(),0);

            SpannableStringBuilder tarNamesss = new SpannableStringBuilder(TextUtils.isEmpty(info.getTarName()) ? "" : info.getTarName());
            // The target name gets its own CommentTopicSpan, so tapping it can act differently
            // from tapping the user name.
            tarNamesss.setSpan(new CommentTopicSpan(CommentFragment.this), 0, TextUtils.isEmpty(info.getTarName()) ? 0 : info.getTarName().length(), 0);
            // Without LinkMovementMethod the TextView would not pass taps to the spans.
            name.setMovementMethod(LinkMovementMethod.getInstance());
            name.setText(userNamess);
            // Type 1 (comment) and 3 (reply) show the comment text, and type 2 (like) shows fixed
            // text; for any other value this switch sets neither the label nor the content.
            switch (info.getType()) {
                case 1:
                    name.append(getString(R.string.comment_tips));
                    content.setText(info.getContent());
                    break;
                case 2:
                    name.append(getString(R.string.favor_tips));
                    content.setText(getString(R.string.favor_you_tips));
                    break;
                case 3:
                    name.append(getString(R.string.reply_tips));
                    content.setText(info.getContent());
                    break;
            }
            // The target name is appended last, so the row reads user name, action label, target
            // name.
            name.append(tarNamesss);

            // A click listener on the whole row, built from this fragment and the bound bean,
            // handles taps outside the spans.
            convertView.setOnClickListener(new CommentCircleClickListener(CommentFragment.this, info));
        }

        @Override
        protected void onItemClicked(FindNewestCommentsRes.CommentsBean bean) {

        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            loadComments();
        }


        // Accessors used by the request callback
        public static void refreshComments(CommentFragment fragment, List<FindNewestCommentsRes.CommentsBean> beans, PullFragment.RefreshType type) {
            // All three accessors forward to refreshData in the same way, and the passed
            // RefreshType decides how the base class applies the rows.
            fragment.refreshData(beans, type);
        }

        public static void appendComments(CommentFragment fragment, List<FindNewestCommentsRes.CommentsBean> beans, PullFragment.RefreshType type) {
            fragment.refreshData(beans, type);
        }

        public static void reloadComments(CommentFragment fragment, List<FindNewestCommentsRes.CommentsBean> beans, PullFragment.RefreshType type) {
            fragment.refreshData(beans, type);
        }

    }
}
