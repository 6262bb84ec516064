/*
 * Shows one issue of a product's box-office ranking as a pull-to-refresh list, under a header that
 * describes the signed-in user's own count. Product and issue ids come from the fragment
 * arguments. loadData sends a paged 13402 request through TaskManager, and the reply arrives on
 * the event bus in onEventMainThread, which fills the header through updateMyBoxInfo and turns
 * each returned profile into a SessionState row. bindItemView gives the first three rows their own
 * layouts and all later rows a numbered layout. A 13250 reply, asked for by requestBoxInfo, opens
 * a record popup through showRecordWindow. Replies take effect only while the fragment is resumed
 * and only when their issue id matches this fragment's.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.window.BoxNoNumWindow;
import com.torrizo.shop.live.view.window.SecondListRecordWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.BoxOfficeCountdownClickListener;
import app.live.gift.BoxOfficeCountdownEndListener;
import app.live.gift.BoxOfficeDismissClickListener;
import app.live.gift.BoxOfficeJoinClickListener;
import app.live.gift.BoxOfficeShareClickListener;
import app.live.gift.CountResult;
import app.live.gift.DateUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.Protocol13250;
import app.live.gift.IntentNavigator;
import app.live.gift.LuckyProductDetailResponse;
import app.live.gift.PlayerProfile;
import app.live.gift.PopupDismissClickListener;
import app.live.gift.ProductIssueListResponse;
import app.live.gift.Protocol13402;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.SessionState;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;

/**
 * List fragment whose rows are SessionState objects built in onEventMainThread, each row pairing
 * one player profile with fields copied from the issue-wide response.
 */
public class MyBoxcofficeFragment extends PullListFragment<SessionState> {
    /**
     * Created lazily on the first showRecordWindow call and reused after that, so there is at most
     * one record popup per fragment.
     */
    public SecondListRecordWindow recordWindow;

    /**
     * Zero until onViewCreated reads the "product_id" argument; loadData sends no request while it
     * is still zero.
     */
    private long productId;
    private BigInteger issueId;//期号

    /**
     * Value sent as the page of the next 13402 request. It goes back to 1 on a ReplaceAll load,
     * and onEventMainThread advances it by the number of items received.
     */
    private long pageIndex = 1;
    /**
     * Used only as the full-page threshold: a reply with at least this many items keeps load-more
     * switched on.
     */
    private short pageSize = 15;

    private RoundImageView userIcon;
    private TextView nameText;
    private TextView cyNumText;

    private ImageView sexIcon;
    private ImageView gradeImage;
    private TextView gradeText;
    private TextView countText;

    private View friendView;
    private BoxNoNumWindow noNumWindow;

    private FrameLayout pullFrame;
    private LinearLayout gxPmLayout;

    /**
     * Copied from the time field of the latest matching 13402 reply; it drives the header count
     * and the header's clickable state.
     */
    private long myCount;
    private LinearLayout cyLayout;
    private LinearLayout cy0Layout;
    private ImageView haoIcon;
    private TextView gxPmText;
    private TextView dateText;

    private LinearLayout haoLayout;
    private DisplayOptions imageOptions;
    private ImageLoader imageLoader;

    /**
     * Set in onResume and cleared in onPause; onEventMainThread ignores replies while this is
     * false.
     */
    private boolean resumed;

    @Override
    protected int[] getLayoutIds() {
        // The array order matches getItemType: indexes 0, 1 and 2 are the layouts for the first
        // three rows, and index 3 is the layout shared by every later row.
        return new int[]{R.layout.item_boxcoffice_one, R.layout.item_boxcoffice_two, R.layout.item_boxcoffice_three, R.layout.item_boxcoffice};
    }


    @Override
    protected int getItemType(int position) {
        // Positions 0 to 2 each map to their own type and every later position maps to 3, which is
        // the index of the shared row layout in getLayoutIds.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected void bindItemView(View view, SessionState data, int position) {
        // Position 0 gets the most detail: the same profile fields as the other top rows plus the
        // issue status, countdown, share button and lucky number, all of which come from the
        // issue-wide fields copied into every SessionState.
        if (position == 0) {
            RoundImageView one_icon = (RoundImageView) view.findViewById(R.id.box_one_icon);
            TextView one_name = (TextView) view.findViewById(R.id.box_one_name);

            ImageView one_set = (ImageView) view.findViewById(R.id.box_one_set_all);
            ImageView one_dj_img = (ImageView) view.findViewById(R.id.box_one_bg_dj);

            ImageView one_certification = (ImageView) view.findViewById(R.id.box_one_certification);
            TextView one_count = (TextView) view.findViewById(R.id.box_one_count);
            TextView one_count_lin = (TextView) view.findViewById(R.id.box_one_count_zj);
            ImageView one_dj = (ImageView) view.findViewById(R.id.box_one_bg_dj);
            TextView one_dj_text = (TextView) view.findViewById(R.id.box_one_grade_tv);

            TextView one_address1Text = (TextView) view.findViewById(R.id.my_address);
            TextView one_address2Text = (TextView) view.findViewById(R.id.my_ip_address);

            TextView one_date = (TextView) view.findViewById(R.id.box_one_date);

            LinearLayout one_cy_lin = (LinearLayout) view.findViewById(R.id.box_cy_lin);
            LinearLayout one_cy_zj = (LinearLayout) view.findViewById(R.id.one_zj_lin);
            TextView mbhd_tv = (TextView) view.findViewById(R.id.mbhd_sp);
            CountdownView mCvCountdownView = (CountdownView) view.findViewById(R.id.box_countdownView);

            LinearLayout xyhm_lin = (LinearLayout) view.findViewById(R.id.box_xybd_lin);
            ImageView button = (ImageView) view.findViewById(R.id.box_js_xq);
            TextView shop_box_xyhm = (TextView) view.findViewById(R.id.shop_box_xyhm);
            // Each bind attaches a new share listener that holds this fragment, so a recycled
            // first-row view always points at the current fragment.
            button.setOnClickListener(new BoxOfficeShareClickListener(this));
            ImageLoaderHelper.displayImage(imageLoader, data.getProfile().getAvatar(), one_icon, imageOptions);
            one_name.setText(data.getProfile().getNickName());
            // joinTime is unboxed with longValue(), so a profile with a null join time would stop
            // the bind here.
            one_date.setText("" + DateUtils.formatMonthDayTimeMs(data.getProfile().getJoinTime().longValue()));

            // Only a sex value of 1 picks the male icon; every other value, 0 included, shows the
            // female icon.
            if (data.getProfile().getSex() == 1) {
                one_set.setImageResource(R.drawable.person_sex_m);
            } else {
                one_set.setImageResource(R.drawable.person_sex_w);
            }
            one_count.setText(data.getProfile().getTimes() + "");
            one_count_lin.setText(data.getProfile().getTimes() + "");

            // A blank location clears the text instead of showing empty full-width parentheses; a
            // present one is wrapped, so "X" shows as "（X）".
            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getLocation()})) {
                one_address1Text.setText("（" + data.getProfile().getLocation() + "）");
            } else {
                one_address1Text.setText("");
            }

            // When the IP string is blank, the shop_box_wz string resource is shown in its place.
            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getIp()})) {
                one_address2Text.setText(data.getProfile().getIp());
            } else {
                one_address2Text.setText(R.string.shop_box_wz);
            }

            GradeIconUtils.setGradeIcon(one_dj, one_dj_text, data.getProfile().getLevel());
            GradeIconUtils.setAuthenticationIcon(one_certification, data.getProfile().getCertificationState());
            // Status 1 shows the participation block and hides the countdown, the win block and
            // the lucky number. The countdown is also stopped so that a recycled view does not
            // keep ticking.
            if (data.getStatus() == 1) {
                one_cy_lin.setVisibility(View.VISIBLE);
                one_cy_zj.setVisibility(View.GONE);
                mCvCountdownView.setVisibility(View.GONE);
                xyhm_lin.setVisibility(View.GONE);
                mCvCountdownView.stop();
            } else if (data.getStatus() == 2) {
                one_cy_lin.setVisibility(View.VISIBLE);
                one_cy_zj.setVisibility(View.GONE);
                xyhm_lin.setVisibility(View.GONE);
                // Remaining time equals target minus now. For example, a total set to now + 90000
                // gives 90000 ms, and the view shows 1:30.
                final long time = data.getTotal() - System.currentTimeMillis();
                if (time > 0) {
                    mCvCountdownView.setVisibility(View.VISIBLE);
                } else {
                    mCvCountdownView.setVisibility(View.GONE);
                }
                // start is called even when time is zero or negative; only the view's visibility
                // depends on the sign.
                mCvCountdownView.start(time);
                // The end listener holds this fragment, so the code it runs when the countdown
                // finishes can reach the fragment's state.
                mCvCountdownView.setOnCountdownEndListener(new BoxOfficeCountdownEndListener(this));
            } else if (data.getStatus() == 3) {
                one_cy_lin.setVisibility(View.GONE);
                one_cy_zj.setVisibility(View.VISIBLE);

                mbhd_tv.setText(data.getTag());
                mCvCountdownView.setVisibility(View.GONE);
                mCvCountdownView.stop();
                xyhm_lin.setVisibility(View.VISIBLE);

                // endTime holds the lucky number copied from the response in onEventMainThread.
                shop_box_xyhm.setText(data.getEndTime() + "");
            }
        } else if (position == 1) {

            // The second and third rows repeat the profile binding of the first row, minus the
            // status, countdown and share controls.
            RoundImageView two_icon = (RoundImageView) view.findViewById(R.id.box_two_icon);
            TextView two_name = (TextView) view.findViewById(R.id.box_two_name);
            ImageView two_set_img = (ImageView) view.findViewById(R.id.box_two_set_all);
            ImageView two_dj_img = (ImageView) view.findViewById(R.id.box_two_bg_dj);
            ImageView two_certification = (ImageView) view.findViewById(R.id.box_two_certification);

            TextView two_count = (TextView) view.findViewById(R.id.box_two_count);
            ImageView two_dj = (ImageView) view.findViewById(R.id.box_two_bg_dj);
            TextView two_dj_text = (TextView) view.findViewById(R.id.box_two_grade_tv);
            TextView two_address1Text = (TextView) view.findViewById(R.id.my_two_address);
            TextView two_address2Text = (TextView) view.findViewById(R.id.my_ip_two_address);
            TextView two_date = (TextView) view.findViewById(R.id.box_two_date);

            ImageLoaderHelper.displayImage(imageLoader, data.getProfile().getAvatar(), two_icon, imageOptions);

            two_name.setText(data.getProfile().getNickName());
            two_date.setText("" + DateUtils.formatMonthDayTimeMs(data.getProfile().getJoinTime().longValue()));
            if (data.getProfile().getSex() == 1) {
                two_set_img.setImageResource(R.drawable.person_sex_m);
            } else {
                two_set_img.setImageResource(R.drawable.person_sex_w);
            }

            two_count.setText(data.getProfile().getTimes() + "");

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getLocation()})) {
                two_address1Text.setText("（" + data.getProfile().getLocation() + "）");
            } else {
                two_address1Text.setText("");
            }

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getIp()})) {
                two_address2Text.setText(data.getProfile().getIp());
            } else {
                two_address2Text.setText(R.string.shop_box_wz);
            }

            GradeIconUtils.setGradeIcon(two_dj, two_dj_text, data.getProfile().getLevel());
            GradeIconUtils.setAuthenticationIcon(two_certification, data.getProfile().getCertificationState());

        } else if (position == 2) {

            RoundImageView three_icon = (RoundImageView) view.findViewById(R.id.box_three_icon);
            TextView three_name = (TextView) view.findViewById(R.id.box_three_name);
            ImageView three_set_img = (ImageView) view.findViewById(R.id.box_three_set_all);
            ImageView three_dj_img = (ImageView) view.findViewById(R.id.box_three_bg_dj);
            ImageView three_certification = (ImageView) view.findViewById(R.id.box_three_certification);

            TextView three_count = (TextView) view.findViewById(R.id.box_three_count);
            ImageView three_dj = (ImageView) view.findViewById(R.id.box_three_bg_dj);
            TextView three_dj_text = (TextView) view.findViewById(R.id.box_three_grade_tv);

            TextView three_address1Text = (TextView) view.findViewById(R.id.my_three_address);
            TextView three_address2Text = (TextView) view.findViewById(R.id.my_ip_three_address);

            TextView three_date = (TextView) view.findViewById(R.id.box_three_date);

            ImageLoaderHelper.displayImage(imageLoader, data.getProfile().getAvatar(), three_icon, imageOptions);

            three_name.setText(data.getProfile().getNickName());
            three_date.setText("" + DateUtils.formatMonthDayTimeMs(data.getProfile().getJoinTime().longValue()));

            if (data.getProfile().getSex() == 1) {
                three_set_img.setImageResource(R.drawable.person_sex_m);
            } else {
                three_set_img.setImageResource(R.drawable.person_sex_w);
            }
            three_count.setText(data.getProfile().getTimes() + "");

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getLocation()})) {
                three_address1Text.setText("（" + data.getProfile().getLocation() + "）");
            } else {
                three_address1Text.setText("");
            }

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getIp()})) {
                three_address2Text.setText(data.getProfile().getIp());
            } else {
                three_address2Text.setText(R.string.shop_box_wz);
            }

            GradeIconUtils.setGradeIcon(three_dj, three_dj_text, data.getProfile().getLevel());
            GradeIconUtils.setAuthenticationIcon(three_certification, data.getProfile().getCertificationState());
        } else {

            // Rows from position 3 on share one layout and show a rank label in place of the
            // top-three layouts.
            TextView one_flag_text = (TextView) view.findViewById(R.id.i_boxcoffice_icon_flag);
            RoundImageView icon = (RoundImageView) view.findViewById(R.id.i_boxcoffice_icon);
            TextView nameText = (TextView) view.findViewById(R.id.i_boxcoffice_name);
            TextView countText = (TextView) view.findViewById(R.id.i_boxcoffice_count);

            ImageView my_set_img = (ImageView) view.findViewById(R.id.i_boxcoffice_set_all);
            ImageView my_dj_img = (ImageView) view.findViewById(R.id.i_boxcoffice_grade_img);
            TextView my_dj_text = (TextView) view.findViewById(R.id.i_boxcoffice_grade_tv);
            ImageView my_certification = (ImageView) view.findViewById(R.id.i_boxcoffice_certification);

            TextView address1Text = (TextView) view.findViewById(R.id.my_address);
            TextView address2Text = (TextView) view.findViewById(R.id.my_ip_address);

            TextView dateText = (TextView) view.findViewById(R.id.my_box_date);

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getLocation()})) {
                address1Text.setText("（" + data.getProfile().getLocation() + "）");
            } else {
                address1Text.setText("");
            }

            if (!ValidateUtils.isAnyBlank(new String[]{data.getProfile().getIp()})) {
                address2Text.setText(data.getProfile().getIp());
            } else {
                address2Text.setText(R.string.shop_box_wz);
            }
            dateText.setText("" + DateUtils.formatMonthDayTimeMs(data.getProfile().getJoinTime().longValue()));

            ImageLoaderHelper.displayImage(imageLoader, data.getProfile().getAvatar(), icon, imageOptions);
            // The label is one-based, so position 3 shows "4".
            one_flag_text.setText((position + 1) + "");
            nameText.setText(data.getProfile().getNickName());
            countText.setText(data.getProfile().getTimes() + "");


            if (data.getProfile().getSex() == 1) {
                my_set_img.setImageResource(R.drawable.person_sex_m);
            } else {
                my_set_img.setImageResource(R.drawable.person_sex_w);
            }
            GradeIconUtils.setGradeIcon(my_dj_img, my_dj_text, data.getProfile().getLevel());
            GradeIconUtils.setAuthenticationIcon(my_certification, data.getProfile().getCertificationState());
        }

    }

    @Override
    protected void onItemClicked(SessionState data) {
        // A profile id of 0 means there is no user page to open, so clicks on such rows do
        // nothing.
        if (data.getProfile().getProfileId() != 0) {
            IntentNavigator.startUserCircle(getActivity(), data.getProfile().getProfileId(), false);
        }
    }


    /**
     * Written only by onHiddenChanged; loadData sends requests only while this is true.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hid) {
        super.onHiddenChanged(hid);
        hidden = hid;
        // When the host is MyBoxcofficeActivity and reports isLoaded(), nothing is reloaded. In
        // every other case, including any other host activity, a ReplaceAll load runs.
        if (getActivity() instanceof MyBoxcofficeActivity) {
            if (((MyBoxcofficeActivity) getActivity()).isLoaded()) {
            } else {
                loadData(RefreshType.ReplaceAll);
            }
        } else {
            loadData(RefreshType.ReplaceAll);
        }

    }

    @Override
    protected void loadData(RefreshType type) {
        // Requests go out only while the hidden flag from onHiddenChanged is true; otherwise the
        // call does nothing, whatever the refresh type.
        if (hidden) {
            if (type == RefreshType.ReplaceAll) {
                // A full refresh restarts paging, so the next reply replaces the list through
                // setData rather than appending to it.
                pageIndex = 1;
            }

            // The issue id is compared as text, so both the "0" that onViewCreated puts in for a
            // blank argument and a null id (which becomes "null", not "0") are handled by string
            // comparison. A zero product id also blocks the request.
            if (productId != 0 && !String.valueOf(issueId).equals("0")) {
                requestBoxList(productId, issueId, pageIndex);
            }
        }

    }

    @Override
    protected boolean isRefreshIntervalElapsed() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The largest int is used as the interval so that, in practice, the time-based refresh
        // never comes due.
        setRefreshInterval(Integer.MAX_VALUE);
        setEmptyText(R.string.box_null);
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        // SecondaryRegistry is initialised before the fragment registers on the event bus and
        // before any request can be sent.
        SecondaryRegistry.init();
        // Registration here pairs with unregister in onDestroy, so onEventMainThread receives
        // replies for the whole life of the fragment, gated only by the resumed flag.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must not be null here, because the bundle is read without a check.
        productId = bundle.getLong("product_id", 0);
        String issueID = bundle.getString("issue_id", "");
        // A blank issue id becomes "0"; for example, an absent "issue_id" gives BigInteger 0, and
        // loadData then sends nothing.
        if (ValidateUtils.isAnyBlank(new String[]{issueID})) {
            issueID = "0";
        }
        // Any non-blank issue id must be a decimal integer string, or the BigInteger constructor
        // throws.
        issueId = new BigInteger(issueID);
        // The ids are set before the base setup runs, so any load it triggers already has them.
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Replies that arrive while paused are dropped, not queued; they are not replayed on
        // resume.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the registration made in onCreate, so the bus no longer keeps this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_list_box_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The header views looked up here are filled later by updateMyBoxInfo and
        // onEventMainThread, so initView must run before the first reply arrives.
        pullFrame = (FrameLayout) rootView.findViewById(R.id.pull_view_fl);
        friendView = rootView.findViewById(R.id.set_friend_view);
        gxPmLayout = (LinearLayout) rootView.findViewById(R.id.my_gx_pm_lin);
        userIcon = (RoundImageView) rootView.findViewById(R.id.my_boxcoffice_icon);
        nameText = (TextView) rootView.findViewById(R.id.my_boxcoffice_name);
        haoLayout = (LinearLayout) rootView.findViewById(R.id.lin_hao);
        haoIcon = (ImageView) rootView.findViewById(R.id.icon_hao);
        cyNumText = (TextView) rootView.findViewById(R.id.cy_numm_tv);
        sexIcon = (ImageView) rootView.findViewById(R.id.my_boxcoffice_set_all);
        gradeImage = (ImageView) rootView.findViewById(R.id.my_boxcoffice_grade_img);
        gradeText = (TextView) rootView.findViewById(R.id.my_boxcoffice_grade_tv);
        countText = (TextView) rootView.findViewById(R.id.my_boxcoffice_count);
        dateText = (TextView) rootView.findViewById(R.id.box_my_date);

        cyLayout = (LinearLayout) rootView.findViewById(R.id.lin_cy);
        cy0Layout = (LinearLayout) rootView.findViewById(R.id.lin_cy0);
        gxPmText = (TextView) rootView.findViewById(R.id.gx_pm_tv);

        // Each header listener gets this fragment, so its handler can reach the fragment's state.
        haoLayout.setOnClickListener(new BoxOfficeJoinClickListener(this));
        gxPmText.setOnClickListener(new BoxOfficeDismissClickListener(this));
        // friendView is the overlay that showRecordWindow makes visible; clicking it hands control
        // to the countdown click listener.
        friendView.setOnClickListener(new BoxOfficeCountdownClickListener(this));

    }

    public void showRecordWindow(CountResult[] countResults) {
        // An open popup is dismissed first, so showing new data never stacks a second popup on
        // top.
        if (recordWindow != null && recordWindow.isShowing()) {
            recordWindow.dismiss();
        }
        // The window is created once and reused; the PopupDismissClickListener given here holds
        // this fragment.
        if (recordWindow == null) {
            recordWindow = new SecondListRecordWindow(getActivity(), new PopupDismissClickListener(this));
        }
        // The overlay is made visible before it is given to the window as its show view.
        friendView.setVisibility(View.VISIBLE);
        recordWindow.setShowView(friendView);
        recordWindow.setShowData(countResults);
        // The popup is centred over the list's frame with no offset.
        recordWindow.showAtLocation(pullFrame, Gravity.CENTER, 0, 0);
    }


    /**
     * Fills the header from the global MyApplication.userDTO plus the count from the latest reply;
     * with no user loaded, the whole header is hidden.
     */
    private void updateMyBoxInfo(long our_ncrease_number) {
        if (MyApplication.userDTO != null) {
            gxPmLayout.setVisibility(View.VISIBLE);
            // A positive count shows the icon, sets the box_jx_mb text and makes haoLayout
            // clickable. A zero or negative count hides the icon, sets the other text and turns
            // off clicks, so for example 0 leaves the join button inactive.
            if (our_ncrease_number > 0) {
                haoIcon.setVisibility(View.VISIBLE);
                gxPmText.setText(R.string.box_jx_mb);
                haoLayout.setClickable(true);
            } else {
                haoIcon.setVisibility(View.GONE);
                gxPmText.setText(R.string.shop_my_box_liji_mb);
                haoLayout.setClickable(false);
            }
            cyNumText.setText(String.valueOf(our_ncrease_number));
            countText.setText(String.valueOf(our_ncrease_number));

            // A cached avatar bitmap takes priority; the image loader fetches the URL only when no
            // bitmap is cached.
            if (MyApplication.userBitmap != null) {
                userIcon.setImageBitmap(MyApplication.userBitmap);
            } else {
                ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getAvatar(), userIcon, imageOptions);
            }
            nameText.setText(MyApplication.userDTO.getNickName());

            if (MyApplication.userDTO.getSex() == 1) {
                sexIcon.setImageResource(R.drawable.person_sex_m);
            } else {
                sexIcon.setImageResource(R.drawable.person_sex_w);
            }
            // The header reads the user's level from getLv(), where list rows read getLevel() from
            // PlayerProfile.
            GradeIconUtils.setGradeIcon(gradeImage, gradeText, MyApplication.userDTO.getLv());
        } else {
            gxPmLayout.setVisibility(View.GONE);
        }
    }


    public void requestBoxList(long productId, BigInteger issueId, long page) {
        // The registry builds the request object from message id 13402, and the cast depends on
        // that id mapping to Protocol13402.
        Protocol13402 productIssuePageRequest = (Protocol13402) ProtocolRegistry
                .createRequest(13402);
        productIssuePageRequest.setProductId(productId);
        productIssuePageRequest.setIssueId(issueId);
        productIssuePageRequest.setPage(page);
        // The request is only queued here; its reply comes back through onEventMainThread under
        // the same message id.
        TaskManager.getInstance().addRequest(productIssuePageRequest);
    }

    public void requestBoxInfo(long productId, BigInteger issueId) {
        // Unlike the list request, this one sends the product id through setIndex and sends no
        // page.
        final Protocol13250 indexIssueRequest = (Protocol13250) ProtocolRegistry.createRequest(13250);
        indexIssueRequest.setIndex(productId);
        indexIssueRequest.setIssueId(issueId);
        TaskManager.getInstance().addRequest(indexIssueRequest);
    }

    public void onEventMainThread(ResponseHolderBean paramResponseHolderBean) {
        // Replies are told apart by message id: 13402 carries the ranking page and 13250 carries
        // the popup records.
        if (13402 == paramResponseHolderBean.getResponse().getMessageId()) {
            if (resumed) {
                LuckyProductDetailResponse mResponse = (LuckyProductDetailResponse) paramResponseHolderBean.getResponse();
                // Replies for any other issue are ignored, which keeps replies meant for other
                // issues out of this list.
                if (issueId.equals(mResponse.getIssueId())) {
                    myCount = mResponse.getTime();
                    // Both branches hide lin_cy, show lin_cy0 and hide the date; the date text is
                    // filled in only when the count is positive.
                    if (myCount > 0) {
                        cyLayout.setVisibility(View.GONE);
                        cy0Layout.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.GONE);
                        dateText.setText(DateUtils.formatMonthDayTimeMs(mResponse.getLastTime().longValue()));
                    } else {
                        cyLayout.setVisibility(View.GONE);
                        cy0Layout.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.GONE);
                    }
                    updateMyBoxInfo(myCount);
                    //  刷新列表
                    if (mResponse.getItems().length > 0) {
                        // Each returned profile becomes one SessionState, and every row carries
                        // the same issue-wide fields, which bindItemView reads from the first row.
                        List<SessionState> mData = new ArrayList<>();
                        List<PlayerProfile> tempList = Arrays.asList(mResponse.getItems());
                        if (!ValidateUtils.isListEmpty(tempList)) {
                            for (int i = 0; i < tempList.size(); i++) {
                                SessionState sessionState = new SessionState();
                                sessionState.setStartTime(mResponse.getProductId());
                                sessionState.setLabel(mResponse.getProductName());
                                sessionState.setEndTime(mResponse.getLuckyNum());
                                sessionState.setDuration(mResponse.getTime());
                                // total starts as lastValue, which bindItemView treats as an
                                // absolute millisecond time to count down to.
                                sessionState.setTotal(mResponse.getLastValue().longValue());
                                sessionState.setStatus(mResponse.getState());
                                sessionState.setLastActive(mResponse.getUserIdA());
                                sessionState.setTag(mResponse.getTxcloudAccname());
                                sessionState.setLastTime(mResponse.getLastTime());
                                sessionState.setReserved(mResponse.getIssueId());

                                sessionState.setProfile(tempList.get(i));
                                // The balance is read after setProfile. When it is positive, total
                                // becomes now + balance; for example, a balance of 30000 gives a
                                // 30-second countdown when bound.
                                if (sessionState.getBalance().longValue() > 0) {
                                    sessionState.setTotal(System.currentTimeMillis() + sessionState.getBalance().longValue());
                                }
                                mData.add(sessionState);
                            }
                        }
                        // Page 1 replaces the whole list and later pages append, so the ReplaceAll
                        // reset of pageIndex is what decides between the two.
                        if (pageIndex == 1) {
                            setData(mData);
                        } else {
                            refreshData(mData, RefreshType.LoadMore);
                        }
                        // pageIndex advances by the number of items, not by one. For example, a
                        // first reply of 15 items moves it from 1 to 16, and 16 is sent as the
                        // next page.
                        pageIndex += mResponse.getItems().length;
                        // A full page of at least 15 items keeps load-more on; a short page such
                        // as 9 items turns it off.
                        if (mResponse.getItems().length >= pageSize) {
                            setLoadingMore(true);
                        } else {
                            setLoadingMore(false);
                        }
                    } else {
                        // An empty reply still updates the list, replacing it on the first page or
                        // appending nothing on later pages, and switches load-more off.
                        refreshData(new ArrayList<SessionState>(), pageIndex == 1 ? RefreshType.ReplaceAll : RefreshType.LoadMore);
                        setLoadingMore(false);
                    }
                }
            }

        } else if (13250 == paramResponseHolderBean.getResponse().getMessageId()) {
            if (resumed) {
                ProductIssueListResponse mResponse = (ProductIssueListResponse) paramResponseHolderBean.getResponse();
                // As with 13402, a popup opens only for records whose issue id matches this
                // fragment's.
                if (issueId.equals(mResponse.getIssueId())) {
                    showRecordWindow(mResponse.getItems());
                }
            }
        }
    }

    /**
     * These static accessors let code outside the class read or set the fragment's private state;
     * this one returns the value it stores.
     */
    public static long setPageIndex(MyBoxcofficeFragment aFragment, long p) {
        aFragment.pageIndex = p;
        return p;
    }

    public static BigInteger getIssueId(MyBoxcofficeFragment aFragment) {
        return aFragment.issueId;
    }

    public static long getProductId(MyBoxcofficeFragment aFragment) {
        return aFragment.productId;
    }

    public static long getPageIndex(MyBoxcofficeFragment aFragment) {
        return aFragment.pageIndex;
    }

    /**
     * All three host-activity accessors return the same activity field inherited from the base
     * fragment.
     */
    public static FragmentActivity getHostActivity(MyBoxcofficeFragment aFragment) {
        return aFragment.activity;
    }

    public static FragmentActivity getHostActivity2(MyBoxcofficeFragment aFragment) {
        return aFragment.activity;
    }

    public static FragmentActivity getHostActivity3(MyBoxcofficeFragment aFragment) {
        return aFragment.activity;
    }

    /**
     * Returns the count from the most recent matching 13402 reply, or 0 before any reply.
     */
    public static long getMyCount(MyBoxcofficeFragment aFragment) {
        return aFragment.myCount;
    }

    public static BoxNoNumWindow getNoNumWindow(MyBoxcofficeFragment aFragment) {
        return aFragment.noNumWindow;
    }
}
