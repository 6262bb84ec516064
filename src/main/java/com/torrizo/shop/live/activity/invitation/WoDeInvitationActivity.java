/*
 * Shows the user's invitation screen: a title bar whose right button opens withdrawal records,
 * buttons to share an invite, view the invite rule and withdraw, and a paged list in the nested
 * fragment. The fragment's first row is a header showing the invite count and a star animation.
 * Binding that header sends a statistics request, and the callback for that request is given the
 * fragment and the two header text views. The static setters on the activity and the static
 * accessors on the fragment let the two callbacks read paging state and store the ratio, total
 * income, count and rows. The rule dialog and the withdraw button read the stored ratio and
 * income, so before any value is stored they use the default ratio and a total of zero.
 */
package com.torrizo.shop.live.activity.invitation;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.IncomeListItem;
import com.torrizo.shop.live.view.QuestionAnswerListView.QuestionAnswer;
import com.torrizo.shop.live.view.dialog.InviteRuleDialog;
import com.torrizo.shop.live.view.window.InvitationShareWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.IntentNavigator;
import app.live.gift.ToastUtil;
import app.live.gift.ImageLoader;
import app.live.gift.InvitationStatisticsCallback;
import app.live.gift.InvitationListCallback;

/**
 * 我的邀请页面
 *
 */
public class WoDeInvitationActivity extends BaseActivity implements View.OnClickListener {

    private TextView rightBtn;
    private View petView;
    private WoDeInvitationFragment inviteFragment;//我的邀请
    /**
     * Stays 0 until setTotalIncome stores a value; onClickLJTX opens withdrawal only when it is
     * above 0.
     */
    private double totalIncome = 0;
    /**
     * Null until setInviteRatio stores one; getRuleList replaces a null or empty value with the
     * default ratio string.
     */
    private String inviteRatio;

    /**
     * Static accessors for InvitationStatisticsCallback. It passes the fragment's host activity,
     * which is this screen.
     */
    public static String setInviteRatio(FragmentActivity activity, String inviteRatio) {
        ((WoDeInvitationActivity) activity).inviteRatio = inviteRatio;
        // The cast above throws ClassCastException for any activity that is not this screen; the
        // argument is returned unchanged.
        return inviteRatio;
    }

    /**
     * Same cast rule as setInviteRatio; it stores the total that onClickLJTX checks and returns
     * the argument unchanged.
     */
    public static double setTotalIncome(FragmentActivity activity, double totalIncome) {
        ((WoDeInvitationActivity) activity).totalIncome = totalIncome;
        return totalIncome;
    }
    /**
     * Built on the first onClickLJYQ and reused on later taps.
     */
    private InvitationShareWindow shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_invitation);
        // Views must be found before initData sets their text and listener; the fragment is
        // attached last.
        initViews();
        initData();
        loadFragment(savedInstanceState);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        rightBtn = (TextView) findViewById(R.id.title_btn_right);
        findViewById(R.id.title_btn_right_layout).setVisibility(View.VISIBLE);
        petView = findViewById(R.id.set_pet_view);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_invitation_title));
        rightBtn.setTextColor(getResources().getColor(R.color.wode_invitation_right_btn));
        rightBtn.setText(getString(R.string.wode_invitation_right_btn));
        rightBtn.setOnClickListener(this);
    }

    private void loadFragment(Bundle savedInstanceState) {
        // After recreation, the fragment saved under this key in onSaveInstanceState is reused
        // instead of a new one, so both places must use the same key.
        if (savedInstanceState != null) {
            inviteFragment = (WoDeInvitationFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "WoDeInvitationFragment");
        }
        if (inviteFragment == null) {
            inviteFragment = new WoDeInvitationFragment();
        }
        // replace leaves only this one fragment in the container, whether it was restored or newly
        // built.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.invitation_list_container, inviteFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (inviteFragment != null) {
            // Saved under the same key that loadFragment reads on recreation.
            getSupportFragmentManager().putFragment(outState, "WoDeInvitationFragment",
                    inviteFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title layout closes the screen; the right title text opens the withdrawal
            // record list.
            case R.id.title_btn_left_layout:
                finish();
                break;

            case R.id.title_btn_right:
                IntentNavigator.startWithdrawRecord(this);
                break;
        }
    }

    /**
     * 邀请好友
     */
    public void onClickLJYQ(View v) {
        // The window is built once; each tap refreshes its background view and shows it at the
        // bottom centre, using the tapped view as the anchor.
        if(shareWindow == null){
            shareWindow = new InvitationShareWindow(this, petView);
        }
        shareWindow.setBgViewVisible(petView);
        shareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 邀请规则dialog
     */
    public void onClickYQGZ(View v) {
        List<QuestionAnswer> list = getRuleList();
        InviteRuleDialog ordersDialog = new InviteRuleDialog(this, getString(R.string.share_invite_rule));
        ordersDialog.showTipsView(false);
        ordersDialog.setData(list);
        ordersDialog.show();
    }

    public List<QuestionAnswer> getRuleList() {
        // A null or empty ratio is replaced by the default resource and written back to the field,
        // so later calls also see the default. For example, with no statistics stored yet, the
        // rule text is formatted with the default ratio.
        inviteRatio = TextUtils.isEmpty(inviteRatio) ? getString(R.string.invite_rule_default_bili) : inviteRatio;
        List<QuestionAnswer> list = new ArrayList<QuestionAnswer>();

        QuestionAnswer mQuestionAnswer = new QuestionAnswer();
        // The ratio is formatted into the rule text; the list always holds this single answer, and
        // no question is set on it.
        String str = getString(R.string.invite_rule_txt, inviteRatio);
        mQuestionAnswer.setAnswer(str);
        list.add(mQuestionAnswer);
        return list;
    }

    /**
     * 立即提现
     */
    public void onClickLJTX(View v) {
        // With the default of 0, for example before statistics arrive or when nothing was earned,
        // the no-invitee toast is shown instead of the withdraw screen.
        if (totalIncome > 0) {
            //提现
            IntentNavigator.startWithdraw(this);
        } else {
            //没有邀请好友
            ToastUtil.showToast(this, getString(R.string.wode_invitation_nobody));
        }
    }

    /**
     * 我的邀请版块
     */
    public static class WoDeInvitationFragment extends PullListFragment<IncomeListItem> {

        /**
         * Six rows per request, sent as pageSize in loadInvitees.
         */
        private int pageSize = 6;//每页条数
        /**
         * 1-based page sent with the next request; a full reload resets it to 1.
         */
        private int pageIndex = 1;//页码
        /**
         * Shown in the header row; in this file it changes only through setInviteCount.
         */
        private int inviteCount = 0;//累计邀请人数

        /**
         * Static accessors for InvitationListCallback.
         */
        public static int getPageIndex(WoDeInvitationFragment fragment) {
            return fragment.pageIndex;
        }

        public static int getPageSize(WoDeInvitationFragment fragment) {
            return fragment.pageSize;
        }

        public static int nextPageIndex(WoDeInvitationFragment fragment) {
            // Post-increment: it returns the current page and then advances it. For example, at 1
            // it returns 1 and leaves pageIndex at 2.
            return fragment.pageIndex++;
        }

        public static int setInviteCount(WoDeInvitationFragment fragment, int inviteCount) {
            fragment.inviteCount = inviteCount;
            return inviteCount;
        }

        public static void setItems(WoDeInvitationFragment fragment, List<IncomeListItem> items) {
            // setItems, addItems and appendItems all pass the list to setData, and the three
            // refresh variants below all pass it to refreshData with the given type.
            fragment.setData(items);
        }

        public static void addItems(WoDeInvitationFragment fragment, List<IncomeListItem> items) {
            fragment.setData(items);
        }

        public static void appendItems(WoDeInvitationFragment fragment, List<IncomeListItem> items) {
            fragment.setData(items);
        }

        public static void refreshItems(WoDeInvitationFragment fragment, List<IncomeListItem> items, PullFragment.RefreshType type) {
            fragment.refreshData(items, type);
        }

        public static void loadItems(WoDeInvitationFragment fragment, List<IncomeListItem> items, PullFragment.RefreshType type) {
            fragment.refreshData(items, type);
        }

        public static void updateItems(WoDeInvitationFragment fragment, List<IncomeListItem> items, PullFragment.RefreshType type) {
            fragment.refreshData(items, type);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void initView(View rootView) {

        }

        /**
         * listView   holder.position == 0    头部view
         * listView   holder.position  >0     邀请人
         */
        @Override
        protected int[] getLayoutIds() {
            // The index in this array is the view type from getItemType: 0 is the header, 1 an
            // invitee row, 2 the empty placeholder.
            return new int[]{R.layout.item_wode_invitation_main, R.layout.item_wode_invitation, R.layout.layout_wode_invitation_empty};
        }

        @Override
        protected int getItemType(int position) {
            // Position 0 is always the header. Position 1 with a null item uses the empty layout,
            // for example when no invitee is in the list; every other position is an invitee row.
            if (position == 0) {
                return 0;
            } else if (position == 1) {
                return getItem(position) == null ? 2 : 1;
            } else {
                return 1;
            }
        }

        @Override
        protected void onItemClicked(IncomeListItem item) {

        }

        /**
         * 加载数据
         */
        @Override
        protected void loadData(PullFragment.RefreshType type) {
            // A full reload starts again from page 1. Other types request the current pageIndex,
            // which only nextPageIndex advances in this file.
            if (PullFragment.RefreshType.ReplaceAll == type) {
                pageIndex = 1;
            }
            loadInvitees();
        }

        @Override
        protected View createEmptyView() {
            return inflateEmptyView();
        }

        private View inflateEmptyView() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so layout params on the empty layout's root are not
            // applied.
            return inflater.inflate(R.layout.layout_wode_invitation_empty, null);
        }

        /**根据position对不同布局的view进行处理
         * @param position 也是从0开始
         */
        @Override
        protected void bindItemView(View rootView, IncomeListItem item, int position) {
            // Position 0 is bound as the header whatever the item. Other positions are filled only
            // when the item is non-null, so a null placeholder row keeps its layout as inflated.
            if (position == 0) {
                /**main head */
                ImageView starImg = (ImageView) rootView.findViewById(R.id.invitation_star);
                TextView leftTv = (TextView) rootView.findViewById(R.id.invitation_earnings_left);
                TextView allTv = (TextView) rootView.findViewById(R.id.invitation_earnings_all);
                //邀请人数
                TextView showTotalcount = (TextView) rootView.findViewById(R.id.invitation_show_totalcount);
                // Shows inviteCount as it stands when the header is bound.
                String showCount = String.format(getString(R.string.wode_invitation_ren), inviteCount);
                showTotalcount.setText(showCount);
                // Each header bind restarts the star animation and then sends a new statistics
                // request for leftTv and allTv.
                playStarAnim(starImg);

                //请求邀请人数以及累计邀请
                loadInviteCount(leftTv, allTv);
            } else if (item != null) {
                /**邀请人*/
                ImageView icon = (ImageView) rootView.findViewById(R.id.invitation_icon);
                TextView username = (TextView) rootView.findViewById(R.id.invitation_username);
                TextView time = (TextView) rootView.findViewById(R.id.invitation_time);
                TextView postion = (TextView) rootView.findViewById(R.id.invitation_money);
                ImageLoader.getInstance().displayImage(item.getAvatar(), icon);
                username.setText(item.getNickname());
                // The invite time is formatted as year-month-day in the default locale and time
                // zone, and the amount is shown with the currency suffix string appended.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                time.setText(df.format(item.getInvite_time()));
                //money
                postion.setText(item.getIncome_amount() + getString(R.string.wode_invitation_yuan));
            }
        }

        /**
         * 显示星星图片
         */
        private void playStarAnim(ImageView starImg) {
            // The drawable must be an animation list, because getBackground is cast to
            // AnimationDrawable and the cast throws ClassCastException otherwise.
            starImg.setBackgroundResource(R.drawable.invitation_star_anim);
            AnimationDrawable starAnim = (AnimationDrawable) starImg.getBackground();
            starAnim.start();
        }

        /**
         * 分页请求邀请人
         */
        private void loadInvitees() {
            // LinkedHashMap keeps user_id, pageIndex and pageSize in insertion order when
            // postSigned reads them.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", String.valueOf(MyApplication.userID));
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            HttpUtil.postSigned("WoDeInvitationActivity", HttpUtil.incomeListUrl, params, new InvitationListCallback(this));
        }

        /**
         * 请求邀请人数以及累计邀请
         */
        private void loadInviteCount(TextView leftTv, TextView allTv) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", String.valueOf(MyApplication.userID));
            // The statistics callback receives the fragment and both header text views.
            HttpUtil.postSigned("WoDeInvitationActivity", HttpUtil.incomeStatisticsUrl, params, new InvitationStatisticsCallback(this, leftTv, allTv));
        }
    }
}
