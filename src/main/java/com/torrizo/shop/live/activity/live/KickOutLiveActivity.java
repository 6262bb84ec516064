/*
 * Lists the viewers of a live room page by page and lets the host tick some of them and remove
 * them. The activity only hosts the list fragment and opens a search screen from the right title
 * button. The fragment sends protocol 13127 page requests and 13104 removal requests through
 * TaskManager. It receives replies in onEventMainThread while registered on EventBus between
 * onResume and onPause. Ticked rows are kept in selectedUsers, keyed by list position with the
 * user id as value. The kick-out button is selected with white text while the map is non-empty,
 * and is reset after a full reload or a successful removal.
 */
package com.torrizo.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.AudienceDetail;
import app.live.gift.TargetIdRequest;
import app.live.gift.Protocol13127;
import app.live.gift.ReasonOnlyResponse;
import app.live.gift.UserListResponse;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.KickOutClickListener;
import app.live.gift.KickOutButtonClickListener;

/**
 * 踢出直播间
 *
 */
public class KickOutLiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key for saving and restoring the fragment across recreation.
     */
    private final String fragmentTag = "kickOutLiveFragment";
    private KickOutLiveFragment fragment;
    private LinearLayout leftBtn, rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick_out_layout);
        initViews();
        initData();
        // A fragment restored under fragmentTag is reused; otherwise a new one is built, and
        // replace puts it in the container either way.
        if (savedInstanceState != null)
            fragment = (KickOutLiveFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState, fragmentTag);
        if (fragment == null)
            fragment = new KickOutLiveFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.kick_out_fragment, fragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate always sets fragment before this can run, so putFragment gets a non-null
        // instance.
        if (outState != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

    @Override
    protected void initViews() {
        leftBtn = (LinearLayout) findViewById(R.id.title_btn_left_layout);
        rightBtn = (LinearLayout) findViewById(R.id.title_btn_right_layout);
    }

    @Override
    protected void initData() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.title_btn_right_layout:
                //搜索
                IntentNavigator.startSearchKickOut(this);
                break;
        }

    }

    /**
     * 踢出直播间
     */
    public static class KickOutLiveFragment extends PullListFragment<AudienceDetail> {
        /**
         * 1-based page for the next 13127 request; onEventMainThread advances it only when a page
         * returns users.
         */
        private long pageIndex = 1;
        /**
         * Not sent with the request; a reply with fewer users than this turns load-more off.
         */
        private short pageSize = 10;
        private TextView kickOutBtn;
        private ImageLoader imageLoader;
        private DisplayOptions avatarOptions;
        /**
         * False until the first onResume finishes, so only later resumes trigger a reload.
         */
        private boolean firstResume;
        /**
         * Maps position to user id; a row's check state comes from whether its user id is among
         * the values.
         */
        public Map<Integer, Long> selectedUsers = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRefreshInterval(Integer.MAX_VALUE);
            setEmptyText(R.string.kick_out_null);
            firstResume = false;
            imageLoader = ImageLoader.getInstance();
            avatarOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
            SecondaryRegistry.init();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered here and unregistered in onPause, so replies that arrive while paused are
            // not delivered to this fragment.
            EventBus.getDefault().register(this);
            // The first resume only sets the flag. Each later one, such as after returning from
            // the search screen, reloads from page 1, which also clears the selection.
            if (firstResume)
                loadData(PullFragment.RefreshType.ReplaceAll);
            firstResume = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.item_kick_out};
        }

        @Override
        protected void bindItemView(View rootView, AudienceDetail item, int position) {
            RelativeLayout allRe = (RelativeLayout) rootView.findViewById(R.id.all_re);
            RoundImageView icon = (RoundImageView) rootView.findViewById(R.id.i_kick_icon);
            ImageView vLevel = (ImageView) rootView.findViewById(R.id.i_kick_certification);
            TextView name = (TextView) rootView.findViewById(R.id.i_kick_name);

            TextView signature = (TextView) rootView.findViewById(R.id.i_kick_remark);
            ImageView sex = (ImageView) rootView.findViewById(R.id.i_kick_set_all);
            ImageView grade = (ImageView) rootView.findViewById(R.id.i_kick_grade_img);
            TextView gradeTxt = (TextView) rootView.findViewById(R.id.i_kick_grade_tv);
            CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.iv_kick_xz);

            name.setText(item.getNickname());
            GradeIconUtils.setAuthenticationIcon(vLevel, item.getCertificationState());
            GradeIconUtils.setGradeIcon(grade, gradeTxt, item.getLv());
            ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), icon, avatarOptions);
            // A blank signature shows the default remark text.
            if (!ValidateUtils.isAnyBlank(item.getSignature())) {
                signature.setText(item.getSignature());
            } else {
                signature.setText(getContext().getString(R.string.remark_new_mr));
            }
            // Sex code 1 gets person_sex_m; every other value gets person_sex_w.
            if (item.getSex() == 1) {
                sex.setImageResource(R.drawable.person_sex_m);
            } else {
                sex.setImageResource(R.drawable.person_sex_w);
            }

            // Both branches set the box, so its state always follows selectedUsers for this user
            // id.
            if (containsUser(item.getId())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // A new listener per bind carries this row's item, position and check box.
            allRe.setOnClickListener(new KickOutClickListener(this, item, position, checkBox));
        }

        @Override
        protected void onItemClicked(AudienceDetail item) {
        }

        @Override
        protected void loadData(PullFragment.RefreshType type) {
            // A full reload restarts at page 1 and drops any selection, so ticked positions cannot
            // point at rows of the old list. Otherwise the current pageIndex is requested;
            // kickOutBtn must already be set by initView.
            if (type == PullFragment.RefreshType.ReplaceAll) {
                pageIndex = 1;
                if (!selectedUsers.isEmpty()) {
                    selectedUsers.clear();
                    kickOutBtn.setSelected(false);
                    kickOutBtn.setTextColor(getResources().getColor(R.color.live_not_start_tv));
                }
                requestUserList(pageIndex);
            } else {
                requestUserList(pageIndex);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_kick_out_fragment;
        }

        @Override
        public void initView(View rootView) {
            kickOutBtn = (TextView) rootView.findViewById(R.id.kick_out_live);
            kickOutBtn.setSelected(false);
            kickOutBtn.setOnClickListener(new KickOutButtonClickListener(this));
        }

        /**
         * The parameter shadows the field; only the page number is set on the request.
         */
        private void requestUserList(long pageIndex) {
            Protocol13127 request = (Protocol13127) ProtocolRegistry.createRequest(13127);
            request.setPage(pageIndex);
            TaskManager.getInstance().addRequest(request);
        }

        private void requestKickOut(String userID) {
            // Protocol 13104 carries the target user id as a string.
            TargetIdRequest request = (TargetIdRequest) ProtocolRegistry.createRequest(13104);
            request.setTarId(userID);
            TaskManager.getInstance().addRequest(request);
        }

        public void onEventMainThread(ResponseHolderBean holder) {
            // Replies are told apart by message id; any other id is ignored.
            if (13127 == holder.getResponse()
                    .getMessageId()) {
                UserListResponse response = (UserListResponse) holder.getResponse();
                List<AudienceDetail> datas = new ArrayList<>();
                // A null or empty user array leaves an empty list; otherwise Arrays.asList wraps
                // the array as a fixed-size list.
                if (response.getUsers() != null && response.getUsers().length > 0)
                    datas = Arrays.asList(response.getUsers());
                // Fewer than pageSize users means there is no further page. For example, 7 of 10
                // turns load-more off, while exactly 10 keeps it on.
                if (datas.size() < pageSize) {
                    setLoadingMore(false);
                } else {
                    setLoadingMore(true);
                }
                // pageIndex at reply time decides replace or append: page 1 replaces the list and
                // later pages are appended. It advances only when users came back, so a full first
                // page moves it to 2 and an empty second page leaves it at 2.
                if (pageIndex == 1) {
                    if (datas.size() > 0)
                        pageIndex++;
                    refreshData(datas, PullFragment.RefreshType.ReplaceAll);
                } else {
                    if (datas.size() > 0)
                        pageIndex++;
                    refreshData(datas, PullFragment.RefreshType.LoadMore);
                }

            } else if (13104 == holder.getResponse()
                    .getMessageId()) {
                //踢人
                ReasonOnlyResponse response = (ReasonOnlyResponse) holder.getResponse();
                // Reason 1 is success: the list reloads from page 1, and the selection and button
                // are reset even if loadData already cleared them. Any other reason only shows the
                // failure toast.
                if(response.getReason() == 1){//成功
                    loadData(PullFragment.RefreshType.ReplaceAll);
                    selectedUsers.clear();
                    kickOutBtn.setSelected(false);
                    kickOutBtn.setTextColor(getResources().getColor(R.color.live_not_start_tv));
                    ToastUtil.showToast(activity, getString(R.string.kick_out_success));

                }else{//失败
                    ToastUtil.showToast(activity, getString(R.string.kick_out_fail));
                }
            }
        }

        /**
         * Static entry points take the fragment as the first argument and forward to the private
         * helpers below.
         */
        public static void selectUser(KickOutLiveFragment self, int position, long user_id, CheckBox cb){
            self.markSelected(position, user_id, cb);
        }

        private void markSelected(int position, long user_id, CheckBox cb){
            // put replaces any earlier entry for this position; the button switches to selected
            // only on the first selection.
            selectedUsers.put(position, user_id);
            cb.setChecked(true);
            if(!kickOutBtn.isSelected()){
                kickOutBtn.setSelected(true);
                kickOutBtn.setTextColor(getResources().getColor(R.color.color_white));
            }
        }

        public static void deselectUser(KickOutLiveFragment self, int position, CheckBox cb){
            self.unmarkSelected(position, cb);
        }

        private void unmarkSelected(int position, CheckBox cb){
            // Removes by position; the button greys out only when nothing remains selected.
            selectedUsers.remove(position);
            cb.setChecked(false);
            if(selectedUsers.isEmpty()){
                kickOutBtn.setSelected(false);
                kickOutBtn.setTextColor(getResources().getColor(R.color.live_not_start_tv));
            }
        }

        public static void kickOutUser(KickOutLiveFragment self, String user_id) {
            self.requestKickOut(user_id);
        }

        public static boolean isUserSelected(KickOutLiveFragment self, long user_id){
            return self.containsUser(user_id);
        }

        private boolean containsUser(long user_id){
            // containsValue scans every entry, so the lookup is by user id whatever the position.
            return selectedUsers.containsValue(user_id);
        }
    }
}
