/*
 * Hosts a fragment that pages through the followers of the user id given in the intent. The
 * activity keeps the same fragment instance across recreation by saving it under the
 * "MyFensFragment" key. The fragment sends a protocol request with message id 12001 through
 * TaskManager. It receives the reply in onEventMainThread, and only while it is resumed, since it
 * registers with EventDispatcher in onResume and unregisters in onPause. pageIndex is a start
 * offset, not a page number, and each reply advances it by the number of items returned.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.DisplayOptions;
import app.live.gift.EventDispatcher;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.SlotListResponse;
import app.live.gift.TaskManager;
import app.live.gift.UserProfileDetailPacket;
import app.live.gift.UserRangeQueryRequest;
import app.live.gift.ValidateUtils;

/**
 * @类的介绍 我的粉丝页面
 */

public class MyFensActivity extends BaseActivity implements View.OnClickListener {
    private  MyFensFragment fensFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fragment_all);
        // Defaults to 0 when the intent carries no "userId".
        long myUserId = getIntent().getLongExtra("userId", 0);
        initViews();
        initData();
        // After recreation the saved fragment instance is reused. A new one is built only when
        // nothing was restored.
        if (savedInstanceState != null) {
            fensFragment = (MyFensActivity.MyFensFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MyFensFragment");
        }
        if (fensFragment == null) {
            fensFragment = MyFensActivity.MyFensFragment.newInstance(myUserId);
        }
        // Replacing rather than adding keeps a single list fragment in all_container when the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, fensFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves a reference to the current fragment under the same key that onCreate reads
            // back.
            getSupportFragmentManager().putFragment(outState, "MyFensFragment", fensFragment);
        }
    }

    @Override
    protected void initViews() {
        // Must run before initData, which sets this title view's text.
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

    }

    @Override
    protected void initData() {
        titleCenter.setText(getText(R.string.wo_tab_fs));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left title button is handled, and it closes the activity.
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    public static class MyFensFragment extends PullListFragment<UserProfileDetailPacket> {
        private   long userId = 0L;
        private  ImageLoader imageLoader;
        private   DisplayOptions imageOptions;

        /**
         * The user id travels in the fragment arguments, so it is still there when the system
         * recreates the fragment.
         */
        public static MyFensFragment newInstance(long userId) {
            MyFensFragment fragment = new MyFensFragment();
            Bundle args = new Bundle();
            args.putLong("userId", userId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                userId = getArguments().getLong("userId", 0L);
            }

            imageLoader = ImageLoader.getInstance();
            imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
            SecondaryRegistry.register();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registration is paired with the unregister in onPause. Replies are therefore handled
            // only while the fragment is resumed.
            EventDispatcher.getDefault().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            EventDispatcher.getDefault().unregister(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The empty-list message differs depending on whether these are the signed-in user's
            // own followers or another user's.
            if (userId == BaseActivity.userPrefs.getUserId())
                setEmptyText(R.string.fens_null);
            else {
                setEmptyText(R.string.fens_null_friend);
            }
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.item_follow};
        }

        @Override
        protected void bindItemView(View view, UserProfileDetailPacket item, int position) {


            //item_follow
            RoundImageView iconImg = (RoundImageView) view.findViewById(R.id.i_f_icon);
            ImageView certification = (ImageView) view.findViewById(R.id.i_f_certification);
            TextView name = (TextView) view.findViewById(R.id.i_f_name);
            TextView remark = (TextView) view.findViewById(R.id.i_f_remark);
            LinearLayout gzLayout = (LinearLayout) view.findViewById(R.id.i_f_gz_layout);
            TextView gzBtn = (TextView) view.findViewById(R.id.i_f_gz_btn);
            ImageView setAll = (ImageView) view.findViewById(R.id.i_f_set_all);
            ImageView gradeImg = (ImageView) view.findViewById(R.id.i_f_grade_img);
            TextView gradeTv = (TextView) view.findViewById(R.id.i_f_grade_tv);

            name.setText(item.getName());
            // A blank description is replaced with the default remark text.
            if(!ValidateUtils.isAnyBlank(new String[]{item.getDescription()})) {
                remark.setText(item.getDescription());
            }else{
                remark.setText(getContext().getString(R.string.remark_new_mr));
            }
            GradeIconUtils.setAuthenticationIcon(certification,item.getCertificationState());
            GradeIconUtils.setGradeIcon(gradeImg, gradeTv, item.getLevel());

            ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), iconImg, imageOptions);

            // Sex 1 shows the male icon. Any other value, 0 included, shows the female icon.
            if (item.getSex() == 1) {
                setAll.setImageResource(R.drawable.person_sex_m);
            } else {
                setAll.setImageResource(R.drawable.person_sex_w);
            }

            // The follow controls are always hidden in this list.
            gzLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onItemClicked(UserProfileDetailPacket item) {
            IntentNavigator.startUserCircle(getActivity(), item.getUserId(), false);
        }

        @Override
        protected void loadData(PullFragment.RefreshType reason) {
            // A full refresh resets the start offset to 1. Both branches then request from the
            // current offset.
            if (reason == PullFragment.RefreshType.ReplaceAll) {
                pageIndex = 1;
                requestFens(userId, pageIndex);
            } else {
                requestFens(userId, pageIndex);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void initView(View view) {
        }

        public void requestFens(long myid, long page) {
            // The request is created from message id 12001, and onEventMainThread uses the same id
            // to pick out the matching reply.
            UserRangeQueryRequest request = (UserRangeQueryRequest) ProtocolRegistry.createRequest(12001);
            request.setUserId(myid);
            // The value passed as page is a one-based item offset, not a page number.
            request.setStartIndex(page);
            request.setLength(pageSize);
            TaskManager.getInstance().addRequest(request);
        }

        /**
         * Start offset of the next request, advanced by the item count of each reply.
         */
        private long pageIndex = 1;
        /**
         * Requested length per call. Any reply shorter than this ends paging.
         */
        private short pageSize = 15;

        //查看粉丝的回调处理方法
        public void onEventMainThread(ResponseHolderBean holder) {
            // Only replies to the follower query are handled. All other messages from the
            // dispatcher are ignored.
            if (12001 == holder.getResponse().getMessageId()) {
                SlotListResponse response = (SlotListResponse) holder.getResponse();
                List<UserProfileDetailPacket> fenss = new ArrayList<>();
                // Missing or empty items leave an empty list, which is still passed on so that the
                // list and its paging flag update.
                if (response.getItems() != null && response.getItems().length > 0)
                    fenss = Arrays.asList(response.getItems());


                // For example, with 15 items loading more stays on and pageIndex moves from 1 to
                // 16. With 7 items it moves to 8 and loading more is turned off.
                if (fenss.size() < pageSize) {
                    setLoadingMore(false);
                } else {
                    setLoadingMore(true);
                }
                // An offset of 1 marks the first page, so the rows replace the list. Later offsets
                // append them. An empty first page leaves the offset at 1.
                if (pageIndex == 1) {
                    if (fenss.size() > 0)
                        pageIndex += response.getItems().length;
                    refreshData(fenss, PullFragment.RefreshType.ReplaceAll);
                } else {
                    if (fenss.size() > 0)
                        pageIndex += response.getItems().length;
                    refreshData(fenss, PullFragment.RefreshType.LoadMore);
                }
            }

        }
    }
}
