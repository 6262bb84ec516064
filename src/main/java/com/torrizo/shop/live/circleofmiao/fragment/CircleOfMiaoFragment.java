/*
 * Shows one user's circle posts in a pull-to-refresh list, and in profile mode (formWhere 1) adds
 * a header with avatar, counts, a follow button, an auto-scrolling banner and two tabs, user
 * details and posts. Pages of posts come from signed HTTP posts to pageFindCircleUrl, and
 * updateItems merges each page into items before handing rows to the base class through
 * refreshData. Profile data, follow, unfollow and live-room replies arrive through
 * onEventMainThread and are matched by message id. The first user-info reply starts the first page
 * request, and bindUserInfo needs the header views that onViewCreated adds. Banner paging and
 * auto-scroll run through the adapter, the page listener and a scheduled executor that posts to
 * fragmentHandler.
 */
package com.torrizo.shop.live.circleofmiao.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.activity.MyCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.activity.UserCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.torrizo.shop.live.circleofmiao.view.CommentView;
import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.DecoratorViewPager;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.customcountimage.NineGridView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.live.gift.AnchorRoomResponse;
import app.live.gift.BitmapUtils;
import app.live.gift.BuriedReporter;
import app.live.gift.ChatProtocols;
import app.live.gift.CircleFragmentHandler;
import app.live.gift.CircleItemClickListener;
import app.live.gift.CircleListHandler;
import app.live.gift.CirclePageCallback;
import app.live.gift.CircleUtil;
import app.live.gift.DateUtils;
import app.live.gift.DensityUtil;
import app.live.gift.FileUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageGridAdapter;
import app.live.gift.ImageLoadListener4;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImagePreviewInfo;
import app.live.gift.ImageUrlHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LiveRoomInfo;
import app.live.gift.OrderQuantityCallback;
import app.live.gift.OtherUserInfoResponse;
import app.live.gift.PrefsStore;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ShareClickListener;
import app.live.gift.TaskManager;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.UserIdRequest;
import app.live.gift.UserProfileRequest;
import app.live.gift.UserQueryRequest;
import app.live.gift.ValidateUtils;
import app.live.gift.ZanCallback;
import app.live.gift.ZanClickListener;
import app.live.gift.BannerClickListener;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class CircleOfMiaoFragment extends PullListFragment<PageFindCircleRes.CirclePageBean.ItemsBean> implements View.OnClickListener {
    /**
     * Chooses the mode from the arguments: 1 is the profile with headers and tabs, 2 only changes
     * the layout and empty text, and 3 adds the order-quantity requests and its own empty view.
     * Any other value takes the default branch in updateItems.
     */
    private int formWhere;//判断从哪里进入的圈子
    /**
     * The user whose posts and profile are shown. It is sent as "userId" in the list request, used
     * for the follow and fans screens, and compared with the stored login id to hide the follow
     * button.
     */
    private long userId;
    /**
     * Written by BannerPageListener as an index into the banner set (position modulo count) and by
     * AutoScrollTask as the pager's raw item plus one, so its range depends on which of them wrote
     * last.
     */
    private int bannerPosition = 0;
    private ImageView bgImage;
    private RoundImageView avatarImage;
    private TextView nameText;
    private ImageView sexImage;
    private ImageView gradeImage;
    private TextView gradeText;
    private TextView cmText;
    private LinearLayout authLayout;
    private TextView followCountText;//关注
    private TextView fansCountText;//粉丝
    private TextView collectCountText;//中奖
    private LinearLayout followNumLayout;
    private LinearLayout bannerPointLayout;
    /**
     * Fan count taken when bindUserInfo runs. Follow and unfollow replies compute the new fan
     * count from this value and never from the current userInfo value.
     */
    private long followCount;
    private ImageView authImage;
    private DecoratorViewPager bannerPager;
    /**
     * Views the banner adapter cycles through. refreshBanner rebuilds the list, and bannerUrls
     * grows in the same order, so index i of each list is the same banner.
     */
    private List<ImageView> bannerImages = new ArrayList<>();
    /**
     * One indicator dot per banner slot (bannerCount + 1). BannerPageListener indexes into this
     * list.
     */
    private List<View> dotViews = new ArrayList<>();
    private ImageView followIcon;
    private TextView followText;
    private LinearLayout followLayout;
    private DisplayOptions shopHomeOptions;
    private ImageLoader imageLoader;
    private ViewGroup rootView;
    private AppLoadDialog loadDialog;
    /**
     * Follow state at load time, set only in bindUserInfo. The follow and unfollow handlers use it
     * with followCount to compute fan numbers.
     */
    private boolean isFollowed;
    /**
     * When true, bindHeaderViews hides the lucky-count layout (lin_sb_num).
     */
    private boolean isZb = false;
    private List<String> bannerUrls = new ArrayList<>();
    private View frameView;
    /**
     * The list inside the pull-to-refresh view. It is set in onViewCreated and receives the header
     * views in profile mode.
     */
    public ListView listView;

    public static CircleOfMiaoFragment newInstance(int formWhere, long userId) {
        CircleOfMiaoFragment fragment = new CircleOfMiaoFragment();
        Bundle args = new Bundle();
        args.putInt("formWhere", formWhere);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but also stores isZb. Without it, getBoolean in onCreate
     * yields false.
     */
    public static CircleOfMiaoFragment newInstance(int formWhere, long userId, boolean isZb) {
        CircleOfMiaoFragment fragment = new CircleOfMiaoFragment();
        Bundle args = new Bundle();
        args.putInt("formWhere", formWhere);
        args.putLong("userId", userId);
        args.putBoolean("isZb", isZb);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The static accessors down to getBannerUrls let code outside the class reach private fields
     * and methods. The setters return the value they store, and the list getters return the live
     * lists.
     */
    public static int setCircleIndex(CircleOfMiaoFragment fragment, int circleIndex) {
        fragment.circleIndex = circleIndex;
        return circleIndex;
    }

    public static View getEmptyView(CircleOfMiaoFragment fragment) {
        return fragment.emptyView;
    }

    public static void refreshListItem(CircleOfMiaoFragment fragment, ListView listView, int position) {
        fragment.refreshListItem(listView, position);
    }

    public static void requestZan(CircleOfMiaoFragment fragment, PageFindCircleRes.CirclePageBean.ItemsBean itemsBean, int position) {
        fragment.requestZan(itemsBean, position);
    }

    public static void updateItems(CircleOfMiaoFragment fragment, List circleItems) {
        fragment.updateItems(circleItems);
    }

    public static int setListFlag(CircleOfMiaoFragment fragment, int listFlag) {
        fragment.listFlag = listFlag;
        return listFlag;
    }

    public static int setTotalCount(CircleOfMiaoFragment fragment, int totalCount) {
        fragment.totalCount = totalCount;
        return totalCount;
    }

    public static TextView getEmptyText(CircleOfMiaoFragment fragment) {
        return fragment.emptyText;
    }

    public static TextView getRewardText(CircleOfMiaoFragment fragment) {
        return fragment.rewardText;
    }

    public static TextView getPublishText(CircleOfMiaoFragment fragment) {
        return fragment.publishText;
    }

    public static FragmentActivity getHostActivity(CircleOfMiaoFragment fragment) {
        return fragment.activity;
    }

    public static View getFrameView(CircleOfMiaoFragment fragment) {
        return fragment.frameView;
    }

    public static ViewGroup getRootView(CircleOfMiaoFragment fragment) {
        return fragment.rootView;
    }

    public static Handler getListHandler(CircleOfMiaoFragment fragment) {
        return fragment.listHandler;
    }

    public static int getBannerPosition(CircleOfMiaoFragment fragment) {
        return fragment.bannerPosition;
    }

    public static DecoratorViewPager getBannerPager(CircleOfMiaoFragment fragment) {
        return fragment.bannerPager;
    }

    public static void refreshBanner(CircleOfMiaoFragment fragment) {
        fragment.refreshBanner();
    }

    public static List getBannerImages(CircleOfMiaoFragment fragment) {
        return fragment.bannerImages;
    }

    public static List getBannerUrls(CircleOfMiaoFragment fragment) {
        return fragment.bannerUrls;
    }

    /**
     * 更新数据
     */
    private void updateItems(List<PageFindCircleRes.CirclePageBean.ItemsBean> circleItems) {
        // Decides whether load-more stays on. The user-detail tab never pages. Other tabs page on
        // only after a full page, for example 15 posts returned with pageSize 15 turns it on and 9
        // turns it off. Outside the user-detail tab, circleItems must be non-null because size()
        // is called on it here.
        if (isFirstTab) {
            setLoadingMore(false);//第一个tab不加载
        } else {
            if (circleItems.size() >= pageSize) {
                setLoadingMore(true);
            } else {
                setLoadingMore(false);
            }
        }
        // On the user-detail tab the adapter always gets one blank item, so exactly one row (the
        // user-detail layout) is drawn. items keeps the post data so that switchTab can show it
        // later.
        if (isFirstTab) {
            List<PageFindCircleRes.CirclePageBean.ItemsBean> itemholder = new ArrayList<>();
            itemholder.add(new PageFindCircleRes.CirclePageBean.ItemsBean());//写一个空的数据进去，要不然无法显示头部header数据区
            if (circleItems == null || circleItems.size() == 0) {//没有数据
                // A post with id 0 marks the blank placeholder, so a list that is empty or holds
                // only that placeholder counts as having no real posts.
                if (items.size() == 0 || (items.size() == 1 && items.get(0).getId() == 0)) {
                    isEmptyPlaceholder = true;
                    items = new ArrayList<>();
                    items.add(new PageFindCircleRes.CirclePageBean.ItemsBean());
                } else {
                    isEmptyPlaceholder = false;
                }
            } else {
                items.clear();
                items.addAll(circleItems);
                isEmptyPlaceholder = false;
            }
            refreshData(itemholder, RefreshType.ReplaceAll);
        } else if (formWhere == 1) {
            if (isLoadingMore) { //上拉加载更多
                items.addAll(circleItems);
                refreshData(items, RefreshType.LoadMore);
            } else {//下拉刷新
                // A pull-down refresh starts paging again. The counter is advanced again at the
                // end of this method.
                pageIndex = 1;
                if (items.size() == 0 || (items.size() == 1 && items.get(0).getId() == 0)) {//没有数据
                    if (circleItems != null && circleItems.size() > 0) {//有数据
                        isEmptyPlaceholder = false;
                        items = new ArrayList<>();
                        items.addAll(circleItems);
                        refreshData(items, RefreshType.ReplaceAll);
                    } else {
                        items = new ArrayList<>();
                        isEmptyPlaceholder = true;
                        items.add(new PageFindCircleRes.CirclePageBean.ItemsBean());
                        refreshData(items, RefreshType.ReplaceAll);
                    }
                } else {//有数据
                    isEmptyPlaceholder = false;
                    items = new ArrayList<>();
                    items.addAll(circleItems);
                    refreshData(items, RefreshType.ReplaceAll);
                }
            }
        } else if (formWhere == 3) {
            if (isLoadingMore) { //上拉加载更多
                items.addAll(circleItems);
                refreshData(items, RefreshType.LoadMore);
            } else {//下拉刷新
                pageIndex = 1;
                items = new ArrayList<>();
                items.addAll(circleItems);
                requestOrderQuantity();//下拉刷新更新一下订单数量
                refreshData(items, RefreshType.ReplaceAll);
            }
            if (getActivity() instanceof MyCircleOfMiaoActivity) {
                if (ValidateUtils.isListEmpty(items)) {
                    ((MyCircleOfMiaoActivity) getActivity()).publishLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (isLoadingMore) { //上拉加载更多
                if (circleItems.size() > 0) {
                    items.addAll(circleItems);
                }
                refreshData(items, RefreshType.LoadMore);
            } else {//下拉刷新
                pageIndex = 1;
                items = new ArrayList<>();
                if (circleItems.size() > 0) {
                    items.addAll(circleItems);
                }
                refreshData(items, RefreshType.ReplaceAll);
            }
        }
        // pageIndex is reset to 1 on refresh and increased after each update that leaves items
        // non-empty, except a user-details redraw that brought no page, so the next request asks
        // for the following page. For example, a refresh returning 15 items moves it to 2.
        if (!(isFirstTab && ValidateUtils.isListEmpty(circleItems)) && !ValidateUtils.isListEmpty(items)) {
            pageIndex++;
        }
    }

    /**
     * 获取订单数量
     */
    private void requestOrderQuantity() {
        // Sends the logged-in user's id, not the shown userId. OrderQuantityCallback handles the
        // reply.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", String.valueOf(MyApplication.getUserID()));
        HttpUtil.postSignedRequest(HttpUtil.circleOrderQuantityUrl, params, new OrderQuantityCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The NineGridView loader is installed only if none is set. The first fragment's
        // GridImageLoader therefore stays in use, and it reads that fragment's option fields.
        if (NineGridView.getImageLoader() == null) {
            NineGridView.setImageLoader(new GridImageLoader());
        }
        if (getArguments() != null) {
            formWhere = getArguments().getInt("formWhere");
            userId = getArguments().getLong("userId");
            isZb = getArguments().getBoolean("isZb");
        }
        shopHomeOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
        imageLoader = ImageLoader.getInstance();
        // Profile mode starts on the user-detail tab, so the first loadData asks for user info
        // instead of posts. It also registers the chat message protocols.
        if (formWhere == 1) {
            isFirstTab = true;
            ChatProtocols.registerMessageProtocols();
        } else {
            isFirstTab = false;
        }

        // Needs the fragment to be attached, because it reads the host activity's content view
        // here. getRootView exposes it.
        rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        //设置刷新time不刷新
        setRefreshInterval(Integer.MAX_VALUE);
        AppLoadDialog.Builder builder = new AppLoadDialog.Builder(getActivity());
        builder.setTitle2("");
        loadDialog = builder.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = refreshable.getRefreshableView();
        if (formWhere == 3) {
            requestOrderQuantity();//默认获取订单数量
        } else {
            if (formWhere == 2) {
                setEmptyText(R.string.tab_miaobang_empty);
            } else {
                setEmptyText(R.string.user_miaobang_empty);
            }
            setEmptyDrawable(R.drawable.icon_miaobang_empty);
        }

        if (formWhere == 1) {
            addHeaderViews();
        }
        // Load-more stays off until updateItems has seen a full page.
        setLoadingMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the reply handler in onEventMainThread
        // is paired with the resumed state.
        EventBus.getDefault().register(this);
        if (formWhere == 1) {
            // startAutoScroll only restarts a timer that exists and has been shut down. Before
            // refreshBanner first creates one, this does nothing.
            startAutoScroll();//轮播图开始轮播
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (formWhere == 1) {
            stopAutoScroll();//轮播图停止轮播
        }
    }

    @Override
    protected View createEmptyView() {
        if (formWhere == 3) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_miaobang_empty, null);
            emptyText = (TextView) emptyView.findViewById(R.id.tv_hint_empty);
            publishText = (TextView) emptyView.findViewById(R.id.tv_fabu);
            rewardText = (TextView) emptyView.findViewById(R.id.hint_reward);
            return emptyView;
        } else {
            return super.createEmptyView();
        }
    }

    private View topHeaderView, tabHeaderView, emptyView;
    private TextView emptyText, rewardText, publishText;

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.item_circle_miaobang, R.layout.item_user_detail, R.layout.layout_miaobang_empty};
    }

    @Override
    protected int getItemType(int position) {
        if (!isFirstTab) {
            if (formWhere == 1 && isEmptyPlaceholder) {
                return 2;
            }
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    protected void bindItemView(View view, PageFindCircleRes.CirclePageBean.ItemsBean data, int position) {
        switch (getItemType(position)) {
            case 1:
                bindUserHeader(view, position);
                break;
            case 0:
                bindCircleItem(view, data, position);
                break;
            case 2:
                bindUserEmptyView(view);
                break;
        }
    }

    /**
     * Reuses the ids from layout_miaobang_empty, sets the user-profile empty text and hides the
     * publish button.
     */
    private void bindUserEmptyView(View view) {
        TextView empty = (TextView) view.findViewById(R.id.tv_hint_empty);
        empty.setText(getContext().getText(R.string.user_miaobang_empty));
        view.findViewById(R.id.tv_fabu).setVisibility(View.GONE);
    }

    @Override
    protected void onItemClicked(PageFindCircleRes.CirclePageBean.ItemsBean data) {
    }

    /**
     * Only row 0 is drawn. The adapter normally holds one blank item here, and any extra rows are
     * hidden. City and description fall back to fixed strings when userInfo is missing or the
     * fields are blank.
     */
    private void bindUserHeader(View view, int position) {
        if (position > 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.findViewById(R.id.m_s_mbjl).setOnClickListener(this);
            view.findViewById(R.id.m_s_xyjl).setOnClickListener(this);
            TextView cityText = (TextView) view.findViewById(R.id.f_city);
            if (userInfo != null && !ValidateUtils.isAnyBlank(userInfo.getLocation2())) {
                cityText.setText(userInfo.getLocation2());
            } else {
                cityText.setText(R.string.mars_tips);
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getDesc())) {
                TextView remarkText = (TextView) view.findViewById(R.id.f_remark);
                remarkText.setText(userInfo.getDesc());
            } else {
                TextView remarkText = (TextView) view.findViewById(R.id.f_remark);
                remarkText.setText(getContext().getText(R.string.remark_mr));
            }

        }

    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /** A tapped goods name: its id is the product the room opened by the 13601 reply shows. */
    public void onGoodsClick(long goodsId) {
        setLiveId(goodsId);
    }

    /**
     * Id passed as the product argument when the 13601 live-room reply opens the room. It is 0
     * until setLiveId or onGoodsClick runs.
     */
    private long liveId = 0;

    /**
     * Binds a post row. Views are looked up once and cached in the row's tag. Listeners and the
     * grid adapter are rebuilt on every bind because a recycled row gets a new position and new
     * data.
     */
    private void bindCircleItem(View view, PageFindCircleRes.CirclePageBean.ItemsBean data, int position) {
        ViewHolder holder;
        if (view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            holder.avatarImage = (RoundImageView) view.findViewById(R.id.iv_avar);
            holder.hintText = (TextView) view.findViewById(R.id.hint);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.descText = (TextView) view.findViewById(R.id.tv_dec);
            holder.favorText = (TextView) view.findViewById(R.id.tv_count_zan);
            holder.picGrid = (NineGridView) view.findViewById(R.id.ngv_pic);
            holder.commentView = (CommentView) view.findViewById(R.id.cv_comment);
            holder.zanIcon = (ImageView) view.findViewById(R.id.iv_zan);
            holder.commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            holder.shareIcon = (ImageView) view.findViewById(R.id.iv_share);
            view.setTag(holder);
        }
        // One listener object serves the row, the comment icon and the comment view, and it
        // carries this position and this post.
        CircleItemClickListener listener = new CircleItemClickListener(this, position, data);
        holder.commentIcon.setOnClickListener(listener);
        view.setOnClickListener(listener);
        holder.shareIcon.setOnClickListener(new ShareClickListener(this, data));
        List<PageFindCircleRes.CirclePageBean.ItemsBean.ResBean> reses = data.getRes();
        List<ImagePreviewInfo> imagePreviewInfos = new ArrayList<ImagePreviewInfo>();
        if (reses != null && reses.size() > 0) {
            int size = reses.size();
            for (int i = 0; i < size; i++) {
                PageFindCircleRes.CirclePageBean.ItemsBean.ResBean resBean = reses.get(i);
                ImagePreviewInfo imagePreviewInfo = new ImagePreviewInfo();
                imagePreviewInfo.setType(resBean.getType());
                // Resource type 2 gets its thumbnail from getMidHttpImageUrl and all other types
                // from getMidImageUrl. The preview always keeps the raw url as the big image.
                if (resBean.getType() == 2) {
                    imagePreviewInfo.setThumbnailUrl(BitmapUtils.getMidHttpImageUrl(resBean.getUrl()));
                } else {
                    imagePreviewInfo.setThumbnailUrl(BitmapUtils.getMidImageUrl(resBean.getUrl()));
                }
                imagePreviewInfo.setBigImageUrl(resBean.getUrl());
                imagePreviewInfos.add(imagePreviewInfo);
            }
        }
        holder.picGrid.setAdapter(new ImageGridAdapter(getActivity(), imagePreviewInfos));
        ImageLoaderHelper.displayImage(imageLoader, data.getUserHeadImg(), holder.avatarImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
        List<PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean> comments = data.getNewestThreeComment();

        // The comment block and the hint text above it show only when the post has at least one
        // newest comment.
        if (comments != null && comments.size() > 0) {
            holder.hintText.setVisibility(View.VISIBLE);
            holder.commentView.setVisibility(View.VISIBLE);
            holder.commentView.setComment(getActivity(), data, listener);
        } else {
            holder.hintText.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);
        }
        holder.commentView.setOnClickListener(listener);

        holder.nameText.setText(data.getUserName());
        holder.timeText.setText(DateUtils.formatRelativeTimeWithDate(data.getCreateTime()));
        CircleUtil.bindClickableText(this, data, holder.descText, true);
        holder.favorText.setText(String.format(getString(R.string.circle_num_favor_format), String.valueOf(data.getClickQuantity())));
        // An isClick of 0 uses the selector icon and any other value uses the filled icon.
        if (data.getIsClick() == 0) {
            holder.zanIcon.setImageResource(R.drawable.selector_icon_zan);
        } else {
            holder.zanIcon.setImageResource(R.drawable.icon_zan);
        }
        holder.zanIcon.setOnClickListener(new ZanClickListener(this, position, data));
    }

    /**
     * Sends the post id as both circleId and parentId, the post author as tarId, the logged-in
     * user as userId, and type "2". ZanCallback receives the post and the row position.
     */
    private void requestZan(PageFindCircleRes.CirclePageBean.ItemsBean itemsBean, int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("circleId", String.valueOf(itemsBean.getId()));
        params.put("parentId", String.valueOf(itemsBean.getId()));
        params.put("userId", String.valueOf(MyApplication.getUserID()));
        params.put("tarId", String.valueOf(itemsBean.getUserId()));
        params.put("type", "2");
        HttpUtil.postSignedRequest(HttpUtil.circleCommentUrl, params, new ZanCallback(this, itemsBean, position));
    }

    /**
     * Last user-info reply whose result was 1. It stays null until then, and most methods check
     * for null before using it.
     */
    private OtherUserInfoResponse userInfo;

    @Override
    public int getLayoutId() {
        if (formWhere == 2) {
            return R.layout.pull_list_padding_fragment;
        }
        return R.layout.pull_list_fragment;
    }

    @Override
    public void initView(View view) {
        frameView = view.findViewById(R.id.frameView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    @Override
    protected void loadData(RefreshType type) {
        if (type == RefreshType.ReplaceAll) {
            isLoadingMore = false;
            if (activity != null) {
                if (activity instanceof TabCircleOfMiaoActivity) {
                    ((TabCircleOfMiaoActivity) activity).requestCircleData();
                }
            }
            if (isFirstTab) {
                requestUserInfo(userId);
            } else {
                pageIndex = 1;
                listFlag = 0;
                requestCircleList();
                if (getActivity() instanceof TabCircleOfMiaoActivity) {
                    ((TabCircleOfMiaoActivity) getActivity()).requestCommentRemind();
                }
            }
        } else {
            isLoadingMore = true;
            loadMore();
        }
    }

    /**
     * True while items holds only the blank placeholder. switchTab then keeps load-more off.
     */
    private boolean isEmptyPlaceholder = true;

    private void loadMore() {
        requestCircleList();
    }

    /**
     * Post list. Most refresh paths replace it with a new list instead of clearing it, so a
     * reference taken earlier keeps the old contents.
     */
    public List<PageFindCircleRes.CirclePageBean.ItemsBean> items = new ArrayList<>();
    /**
     * Sent as "flag" with each page request. A full refresh resets it to 0, and setListFlag can
     * change it.
     */
    private int listFlag = 0;
    private Handler listHandler = new CircleListHandler(this);
    /**
     * Page size sent to the server and the full-page threshold in updateItems. switchTab checks
     * against the literal 15.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    // Total number of posts the server reports for this list.
    private int totalCount;
    private boolean isFirstTab = true;

    /**
     * Posts the logged-in user as loginUserId and the shown user as userId, with the current page,
     * size and flag. CirclePageCallback handles the reply.
     */
    private void requestCircleList() {
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        query.put("loginUserId", String.valueOf(MyApplication.getUserID()));
        query.put("userId", String.valueOf(userId));
        query.put("pageIndex", String.valueOf(pageIndex));
        query.put("pageSize", String.valueOf(pageSize));
        query.put("flag", String.valueOf(listFlag));
        HttpUtil.postSignedRequest(HttpUtil.pageFindCircleUrl, query, new CirclePageCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle:
                switchTab(false);
                break;
            case R.id.m_s_mbjl:
                openMiaobangRecord();
                break;
            case R.id.m_s_xyjl:
                openLuckyRecord();
                break;
            case R.id.friend_lin_gz:
                onClickgz();
                break;
            case R.id.ll_follow://关注
                IntentNavigator.startFollow(getContext(), userId);
                break;
            case R.id.ll_fans://粉丝
                IntentNavigator.startFans(getContext(), userId, (userInfo != null ? userInfo.getNickName() : ""));
                break;
            case R.id.lin_sb_num:
                openLuckyRecord();
                break;
            case R.id.tv_user_detail:
                switchTab(true);
                break;
        }
    }

    /**
     * Expects an adapter position that counts header rows. It rebinds only a row that is on
     * screen, by handing its existing child view back to getView. For example, with first visible
     * 3 and position 5 it rebinds child 2. Rows off screen are left to the next scroll.
     */
    private void refreshListItem(ListView listView, int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if (position >= firstPosition && position <= lastPosition) {
            View view = listView.getChildAt(position - firstPosition);
            listView.getAdapter().getView(position, view, listView);
        }
    }

    /**
     * Ignored before user info arrives or while Throttle reports a rate limit. Relation 4 only
     * shows a toast, 0 and 2 send a follow request, and every other value sends an unfollow
     * request, matching bindUserInfo's use of 1 and 3 as "followed".
     */
    public void onClickgz() {//关注
        if (userInfo == null || Throttle.isRateLimited(300)) {
            return;
        }
        if (userInfo.getRelation() == 4) {
            ToastUtil.showToast(getContext(), getString(R.string.wo_follow_balack));
        } else if (userInfo.getRelation() == 0 || userInfo.getRelation() == 2) {
            requestFollow(userInfo.getUserId());
        } else {
            requestUnfollow(userInfo.getUserId());
        }
    }

    public void openMiaobangRecord() {//进秒榜记录
        if (userInfo != null) {
            IntentNavigator.startOnGoingOther(getActivity(), 2, userInfo.getUserId(), true);
        }

    }

    /**
     * On the user's own profile this opens the lucky screen. For anyone else it opens the on-going
     * screen with 3 and the user's id.
     */
    public void openLuckyRecord() {//幸运记录
        if (userInfo != null) {
            if (userInfo.getUserId() == MyApplication.getUserID()) {
                IntentNavigator.startLucky(getContext(), userInfo.getUserId());
            } else {
                IntentNavigator.startOnGoing(getContext(), 3, userInfo.getUserId());
            }
        }
    }

    /**
     * The first user-info reply, whatever its result, switches the fragment to the posts tab and
     * requests page 1. Later replies only redraw through updateItems.
     */
    private boolean isFirstLoad = true;
    private boolean isLoadingMore = false;//是否是加载更多

    /**
     * Routes replies by message id: 10021 user info, 12002 follow, 12005 unfollow, 13601 live
     * room. Other ids are ignored.
     */
    public void onEventMainThread(ResponseHolderBean type) {
        if (10021 == type.getResponse().getMessageId()) {//获取用户信息
            OtherUserInfoResponse userInfo1 = (OtherUserInfoResponse) type.getResponse();
            if (userInfo1.getResult() == 1) {
                this.userInfo = userInfo1;
                bindUserInfo();
                // The banner count comes from getAlterPicNum. ID_SHOWBANNER is then posted to
                // fragmentHandler, and the banner code reads userInfo, which is set just above.
                bannerCount = userInfo1.getAlterPicNum();
                if (userInfo != null) {
                    fragmentHandler.sendEmptyMessage(ID_SHOWBANNER);
                }
            } else if (userInfo1.getResult() == 2) {
                ToastUtil.showToast(getContext(), getString(R.string.account_is_sealed_tips));
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.get_user_info_fail));
            }
            if (isFirstLoad) {//第一次加载开始第一次请求圈子数据
                isFirstTab = false;
                pageIndex = 1;
                requestCircleList();
                isFirstLoad = false;
            } else {
                // An empty list with isFirstTab possibly true makes updateItems keep items and
                // redraw the single user-detail row.
                updateItems(new ArrayList<PageFindCircleRes.CirclePageBean.ItemsBean>());
            }
        } else if (12002 == type.getResponse().getMessageId()) {//关注
            System.out.println("----------------------关注--------------" + type.getResponse().getMessageId());
            RelationResponse response = (RelationResponse) type.getResponse();
            // Fan count after a follow is relative to the loaded snapshot. With 10 fans and not
            // followed at load, it becomes 11. A later follow after an unfollow still gives 11, so
            // repeated toggles stay within one of the loaded count. This path relies on userInfo
            // being set, which onClickgz checks before sending.
            if (response.getRet() == 1) {
                userInfo.setRelation(response.getRelation());
                if (!isFollowed) {
                    userInfo.setFansNum(followCount + 1);
                } else {
                    userInfo.setFansNum(followCount);
                }
                fansCountText.setText(userInfo.getFansNum() + "");

                showFollowedButton();
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.follow_fail));
            }
        } else if (12005 == type.getResponse().getMessageId()) {//取消关注
            System.out.println("----------------------取消关注--------------" + type.getResponse().getMessageId());
            RelationStatusResponse response = (RelationStatusResponse) type.getResponse();
            // After an unfollow, with 10 fans and followed at load, the count becomes 9. With 0
            // fans the result would be -1, so the update is skipped and the shown count is left
            // unchanged. Not followed at load gives back the snapshot.
            if (response.getRet() == 1) {
                userInfo.setRelation(response.getRelation());
                if (isFollowed) {
                    long f = followCount - 1;
                    if (f >= 0) {
                        userInfo.setFansNum(f);
                    }
                } else {
                    userInfo.setFansNum(followCount);
                }
                fansCountText.setText(userInfo.getFansNum() + "");

                showFollowButton();
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.cancel_follow_fail));
            }
        } else if (13601 == type.getResponse().getMessageId()) {//获取直播间信息
            // Sets up the live session for the anchor and loads the blurred room background ahead
            // of time. It then opens the room with liveId as the product and records the reporting
            // event 20022.
            AnchorRoomResponse mLiveRoomInfo = (AnchorRoomResponse) type.getResponse();
            IntentNavigator.initLiveSession(mLiveRoomInfo.getAnchorId(), mLiveRoomInfo.getTxCloudId());
            ImageLoader.getInstance()
                    .loadImage(
                            BitmapUtils.getBlurImageUrl(mLiveRoomInfo.getRoomBgPic()),
                            ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.start_bg),
                            null);
            IntentNavigator.startLiveRoomWithBigUrl(getContext(), "", false, false, mLiveRoomInfo.getAnchorId(), "", mLiveRoomInfo.getRoomId(), liveId, false, mLiveRoomInfo.getRoomBgPic());
            BuriedReporter.saveBuried(20022L);

        }
    }

    /**
     * Writes into the header views, so it must run only after addHeaderViews has bound them, which
     * happens in profile mode. It also takes the fanCount snapshot and the isFollowed flag that
     * the follow handlers depend on.
     */
    private void bindUserInfo() {
        if (userInfo != null) {

            followLayout.setOnClickListener(this);
            if (!ValidateUtils.isAnyBlank(userInfo.getAvatarUrl())) {
                ImageLoaderHelper.displayImage(ImageLoader.getInstance(), userInfo.getAvatarUrl(), avatarImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
            }
            GradeIconUtils.setGradeIcon(gradeImage, gradeText, userInfo.getLevel());
            GradeIconUtils.setAuthenticationIcon(authImage, userInfo.getCertificationState());
            if (!ValidateUtils.isAnyBlank(userInfo.getNickName())) {
                nameText.setText(userInfo.getNickName());
            }
            followCountText.setText(String.valueOf(userInfo.getConcernNum()));

            followCount = userInfo.getFansNum();
            fansCountText.setText(String.valueOf(followCount));

            collectCountText.setText(String.valueOf(userInfo.getLuckyTimes()));
            // Sex 1 shows the male icon, and every other value shows the other icon.
            if (userInfo.getSex() == 1) {
                sexImage.setImageResource(R.drawable.person_sex_m);
            } else {
                sexImage.setImageResource(R.drawable.person_sex_w);
            }
            if (userInfo.getRelation() == 1 || userInfo.getRelation() == 3) {
                //关注
                isFollowed = true;
                showFollowedButton();
            } else {
                isFollowed = false;
                showFollowButton();
            }
            // In both live states a UserCircleOfMiaoActivity host's titleRightLayout is hidden.
            if (userInfo.getIsLiving() == 0) {//不在直播
                if (getActivity() instanceof UserCircleOfMiaoActivity) {
                    if (((UserCircleOfMiaoActivity) getActivity()).titleRightLayout != null) {
                        ((UserCircleOfMiaoActivity) getActivity()).titleRightLayout.setVisibility(View.GONE);
                    }
                }
            } else {//直播中
                if (getActivity() instanceof UserCircleOfMiaoActivity) {
                    if (((UserCircleOfMiaoActivity) getActivity()).titleRightLayout != null) {
                        ((UserCircleOfMiaoActivity) getActivity()).titleRightLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The follow icon is visible in this state, so the text gets a right padding of 6 dp that
     * showFollowedButton removes again.
     */
    private void showFollowButton() {
        followIcon.setVisibility(View.VISIBLE);
        followIcon.setImageResource(R.drawable.main_gz_ic);
        followText.setText(getString(R.string.wo_follow_gz));
        followText.setPadding(0, 0, (int) DensityUtil.dpToPx(getContext(), 6.0F), 0);
        followText.setTextColor(getResources().getColor(R.color.color_huise));
        followLayout.setBackgroundResource(R.drawable.bg_rectangle_yellow);
    }

    private void showFollowedButton() {
        followIcon.setVisibility(View.GONE);
        followText.setText(getString(R.string.wo_follow_ygz));
        followText.setPadding(0, 0, 0, 0);
        followText.setTextColor(getResources().getColor(R.color.color_huise));
        followLayout.setBackgroundResource(R.drawable.bg_rectangle_huise_two);
    }


    /**
     * Each of these three requests is created from ProtocolRegistry by message id and queued on
     * TaskManager. The reply carries the same id back into onEventMainThread.
     */
    public void requestUserInfo(long userId) {
        UserIdRequest request = (UserIdRequest) ProtocolRegistry.createRequest(10021);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void requestFollow(long userId) {
        UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    public void requestUnfollow(long userId) {
        UserProfileRequest request = (UserProfileRequest) ProtocolRegistry.createRequest(12005);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Message ids for fragmentHandler: this one follows a successful user-info reply, and
     * ID_AUTO_SCROLL comes from the banner timer.
     */
    private static final int ID_SHOWBANNER = 0x135;
    private Handler fragmentHandler = new CircleFragmentHandler(this);

    /**
     * Inflates both headers without a parent, binds the top one, and adds the top header and then
     * the tab header. This gives a header count of 2, which updateCircleItem adds to item indexes.
     */
    private void addHeaderViews() {
        topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.tab_shop_top1, null);
        tabHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.tab_shop_top2, null);
        bindHeaderViews(topHeaderView);
        userDetailTab = (TextView) tabHeaderView.findViewById(R.id.tv_user_detail);
        circleTab = (TextView) tabHeaderView.findViewById(R.id.tv_circle);
        circleTab.setOnClickListener(this);
        userDetailTab.setOnClickListener(this);
        listView.addHeaderView(topHeaderView);
        listView.addHeaderView(tabHeaderView);
    }

    /**
     * How far the top header can scroll before the tab header reaches the top: the top height
     * minus the tab height. It is computed on the first scroll after layout, and a 0 result is
     * computed again on the next scroll.
     */
    float headerOffset = 0;

    @Override
    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (topHeaderView != null) {

            int scrolled = -topHeaderView.getTop();
            if (headerOffset == 0) {
                headerOffset = topHeaderView.getMeasuredHeight() - tabHeaderView.getMeasuredHeight();
            }
            if (scrollListener != null) {
                if (view.getFirstVisiblePosition() > 1) {
                    scrolled = (int) headerOffset;
                }
                scrollListener.onScroll(scrolled, headerOffset);
            }
        }
    }

    private TextView userDetailTab;
    private TextView circleTab;

    /**
     * Binds all header fields that bindUserInfo and the banner code later write. The follow button
     * is hidden when the id stored under "YMSHOPLIVE_INFO" equals userId, that is, on one's own
     * profile.
     */
    private void bindHeaderViews(View topHeaderView) {
        bgImage = (ImageView) topHeaderView.findViewById(R.id.s_m_bg);
        avatarImage = (RoundImageView) topHeaderView.findViewById(R.id.m_s_icon);
        nameText = (TextView) topHeaderView.findViewById(R.id.m_s_name);
        sexImage = (ImageView) topHeaderView.findViewById(R.id.m_s_sex);
        gradeImage = (ImageView) topHeaderView.findViewById(R.id.m_s_grade_img);
        gradeText = (TextView) topHeaderView.findViewById(R.id.m_s_grade_tv);
        cmText = (TextView) topHeaderView.findViewById(R.id.m_s_cm);
        authLayout = (LinearLayout) topHeaderView.findViewById(R.id.m_s_rz_lin);
        followCountText = (TextView) topHeaderView.findViewById(R.id.m_s_gz);
        fansCountText = (TextView) topHeaderView.findViewById(R.id.m_s_fs);
        collectCountText = (TextView) topHeaderView.findViewById(R.id.m_s_sc);
        avatarImage = (RoundImageView) topHeaderView.findViewById(R.id.m_s_icon);
        authImage = (ImageView) topHeaderView.findViewById(R.id.m_s_rz);
        followIcon = (ImageView) topHeaderView.findViewById(R.id.m_s_gz_ic);
        followText = (TextView) topHeaderView.findViewById(R.id.m_s_gz_txt);
        followLayout = (LinearLayout) topHeaderView.findViewById(R.id.friend_lin_gz);
        followNumLayout = (LinearLayout) topHeaderView.findViewById(R.id.lin_sb_num);
        LinearLayout fansLayout = (LinearLayout) topHeaderView.findViewById(R.id.ll_fans);
        LinearLayout followLayout3 = (LinearLayout) topHeaderView.findViewById(R.id.ll_follow);
        bannerPager = (DecoratorViewPager) topHeaderView.findViewById(R.id.banner_pager);
        // The pager is given its parent as the nested parent.
        bannerPager.setNestedpParent((ViewGroup) bannerPager.getParent());
        bannerPointLayout = (LinearLayout) topHeaderView.findViewById(R.id.banner_point_layout);
        followLayout3.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followNumLayout.setOnClickListener(this);
        if (new PrefsStore(getContext(), "YMSHOPLIVE_INFO").getUserId() == userId) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }
        if (isZb) {//隐藏中奖记录
            followNumLayout.setVisibility(View.GONE);
        } else {
            followNumLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the adapter between one blank user-detail row and the post list, recolours the tabs
     * and passes the tab flag to the scroll listener. On the posts tab, load-more turns on only
     * for a non-placeholder list whose size is a multiple of 15. For example, 30 turns it on and
     * 22 turns it off. An empty list that is not a placeholder gives 0 % 15 == 0 and turns it on.
     */
    public void switchTab(boolean userTab) {
        isFirstTab = userTab;
        if (scrollListener != null) {
            scrollListener.notifyLoginState(userTab);
        }
        if (isFirstTab) {
            List<PageFindCircleRes.CirclePageBean.ItemsBean> holderItems = new ArrayList<>();
            holderItems.add(new PageFindCircleRes.CirclePageBean.ItemsBean());
            circleTab.setTextColor(getContext().getResources().getColor(R.color.color_black));
            userDetailTab.setTextColor(getContext().getResources().getColor(R.color.miaobang_selected));
            setLoadingMore(false);
            refreshData(holderItems, RefreshType.ReplaceAll);
        } else {
            circleTab.setTextColor(getContext().getResources().getColor(R.color.miaobang_selected));
            userDetailTab.setTextColor(getContext().getResources().getColor(R.color.color_black));
            if (isEmptyPlaceholder || items.size() % 15 != 0) {
                setLoadingMore(false);
            } else {
                setLoadingMore(true);
            }
            refreshData(items, RefreshType.ReplaceAll);
        }
    }

    /**
     * Views of one post row, cached in the row's tag by bindCircleItem.
     */
    class ViewHolder {
        RoundImageView avatarImage;
        TextView hintText;
        TextView nameText;
        TextView timeText;
        TextView descText;
        TextView favorText;
        NineGridView picGrid;
        CommentView commentView;
        ImageView zanIcon;
        ImageView commentIcon;
        ImageView shareIcon;
    }

    /**
     * Linear search by post id. It stores the first match in circleIndex and returns true. With no
     * match, circleIndex keeps its old value.
     */
    private boolean findCircleIndex(long circleId) {
        int size = items.size();
        boolean isFind = false;
        for (int i = 0; i < size; i++) {
            if (items.get(i).getId() == circleId) {
                circleIndex = i;
                isFind = true;
                break;
            }
        }
        return isFind;
    }

    /**
     * Applies a change from another screen to the matching post. The size check uses the
     * circleIndex from the previous call. Type 1 removes the post from items and from the adapter,
     * and in mode 3 refreshes the order count. Any other type updates the counts and the like
     * flag, puts the post back at the same index and rebinds its visible row with the header
     * offset.
     */
    public void updateCircleItem(CircleResultBean circleResultBean) {
        if (items.size() > circleIndex) {
            if (findCircleIndex(circleResultBean.getCircleId())) {//查询有圈子，需要更新数据
                if (circleResultBean.getType() == 1) { //删除操作
                    items.remove(circleIndex);
                    getAdapter().remove(getItem(circleIndex));
                    if (formWhere == 3) {//请求更新订单数据
                        requestOrderQuantity();
                    }
                } else {
                    PageFindCircleRes.CirclePageBean.ItemsBean item = items.get(circleIndex);
                    items.remove(circleIndex);
                    item.setClickQuantity(circleResultBean.getClickQuantity());
                    item.setCommentQuantity(circleResultBean.getCommentQuantity());
                    item.setIsClick(circleResultBean.getIsClick());
                    // Merges comments with the new ones first and fills up to three from the old
                    // list. For example, 1 new comment and old [a, b, c] give [new, a, b]. Three
                    // or more new comments are kept as they are.
                    if (!ValidateUtils.isListEmpty(circleResultBean.getNewestThreeComment())) {//评论操作
                        List nComments = item.getNewestThreeComment();
                        List sNewest3Comments = new ArrayList<>();
                        List newestThreeComment = circleResultBean.getNewestThreeComment();
                        sNewest3Comments.addAll(newestThreeComment);
                        int s3C = sNewest3Comments.size();
                        if (s3C > 0 && s3C < 3) {//sNewest3Comments数量小于3个
                            for (int i = 0; i < (3 - s3C); i++) {
                                if (nComments != null && i < nComments.size()) {
                                    sNewest3Comments.add(nComments.get(i));
                                }
                            }
                        }
                        item.setNewestThreeComment(sNewest3Comments);
                    }
                    items.add(circleIndex, item);
                    refreshListItem(listView, circleIndex + listView.getHeaderViewsCount());
                }
            }
        }
    }

    /**
     * Index into items of the post last found by findCircleIndex. setCircleIndex can also set it
     * from outside.
     */
    private int circleIndex = 0;

    /**
     * Optional. Every use is guarded by a null check.
     */
    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scroller) {
        this.scrollListener = scroller;
    }

    /**
     * Receives the header scroll distance with its limit, and the tab flag from switchTab.
     */
    public interface ScrollListener {
        void onScroll(float f, float min);

        void notifyLoginState(boolean login);
    }

    /**
     * With more than one image the adapter reports the largest int, which makes the banner
     * endless. Each position maps to image position % size. Because the same ImageView serves many
     * positions, it is detached from any old parent before being added, and destroyItem leaves
     * views in place. No images give a count of 0, and one image gives 1.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (bannerImages.size() <= 1) ? bannerImages.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = bannerImages.get(position % bannerImages.size());
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);

            view.setOnClickListener(new BannerClickListener(CircleOfMiaoFragment.this, position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * count is bannerCount + 1, the number of dots. When the user drags, auto-scroll stops, and
     * when the pager settles back to idle, it restarts. Dots update only when count is above 1.
     */
    class BannerPageListener implements ViewPager.OnPageChangeListener {
        private int count;
        private int selectedIndex = 0;

        public BannerPageListener(int count) {
            this.count = count;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if (count > 1) {
                // Maps the endless position onto a dot. For example, position 302 with 3 dots
                // selects dot 2 and clears the dot chosen before.
                int index = position % count;
                bannerPosition = index;
                dotViews.get(selectedIndex).setBackgroundResource(R.drawable.dot_normal);
                dotViews.get(index).setBackgroundResource(R.drawable.dot_focused);
                selectedIndex = index;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (count > 1) {
                    stopAutoScroll();
                }
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {

            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (count > 1) {
                    startAutoScroll();
                }
            }
        }
    }

    /**
     * Holds a single-thread scheduled executor. A shut-down executor cannot be reused, so
     * startBannerTimer creates a new one each time.
     */
    private ScheduledExecutorService bannerTimer;

    public CircleShareWindow shareWindow;

    /**
     * Creates a timer only to replace one that exists and was shut down. A running timer is
     * therefore never doubled, and nothing starts before refreshBanner.
     */
    private void startAutoScroll() {
        if (bannerTimer != null) {
            if (bannerTimer.isShutdown()) {
                startBannerTimer();
            }
        }
    }

    /**
     * shutdown lets no further periodic runs start, so the banner stops advancing.
     */
    private void stopAutoScroll() {
        if (bannerTimer != null) {
            if (!bannerTimer.isShutdown()) {
                bannerTimer.shutdown();
            }
        }
    }

    private int bannerCount;


    /**
     * Needs userInfo and the bound header, because addDefaultBanner reads userInfo. It rebuilds
     * images, urls and dots from scratch and sets a new adapter and listener. With pictures, it
     * starts at url count × 100 so that swiping back works. For example, bannerCount 2 gives 3
     * urls, item 300 and image 0. The timer is then restarted.
     */
    private void refreshBanner() {
        bannerImages.clear();
        bannerPointLayout.removeAllViews();
        dotViews.clear();
        bannerUrls.clear();
        addDefaultBanner();
        if (bannerCount > 0) {
            // LayoutParams take pixels, so each dot gets a 20 px box with 10 px left and right
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(10, 0, 10, 0);
            for (int i = 0; i < bannerCount + 1; i++) {
                TextView point = new TextView(getActivity());
                point.setBackgroundResource(R.drawable.dot_normal);
                point.setHeight(8);
                point.setWidth(8);
                point.setVisibility(View.VISIBLE);
                point.setLayoutParams(params);
                bannerPointLayout.addView(point);
                dotViews.add(point);
            }
            dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
            setupBanner(bannerCount);
        }
        bannerPager.setAdapter(new BannerAdapter());
        bannerPager.setOnPageChangeListener(new BannerPageListener(bannerCount + 1));
        if (bannerCount > 0) {
            bannerPager.setCurrentItem(bannerUrls.size() * 100);
            stopAutoScroll();
            startBannerTimer();
        }
    }

    /**
     * The first banner slot. It is the extraInfo picture when present, otherwise a local drawable
     * with an empty url, so that bannerUrls stays aligned with bannerImages.
     */
    private void addDefaultBanner() {
        ImageView bannerBg = new ImageView(getActivity());
        if (!ValidateUtils.isAnyBlank(userInfo.getExtraInfo())) {
            loadBannerImage(userInfo.getExtraInfo(), bannerBg);
        } else {
            bannerUrls.add("");
            bannerBg.setImageResource(R.drawable.person_bg);
        }
        bannerBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImages.add(bannerBg);
    }

    /**
     * Records the url, deletes the disk file cached under the url's hashCode and drops its
     * memory-cache entry. The picture is then loaded with no-cache options, so each refresh
     * fetches it anew. ImageLoadListener4 receives the target view.
     */
    private void loadBannerImage(String picUrl, ImageView bannerImage) {
        bannerUrls.add(picUrl);
        String fileKey = "/ymShopLive/cache/images/" + String.valueOf(picUrl.hashCode());
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayOptions shopOption = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        shopOption = ImageLoaderHelper.createNoCacheOptions(true, R.drawable.person_bg);
        FileUtils.deleteCachedFile(getContext(), fileKey);
        imageLoader.getMemoryCache().remove(picUrl);
        imageLoader.displayImage(ImageUrlHelper.suffixName(picUrl), bannerImage, shopOption, new ImageLoadListener4(this, bannerImage));
    }

    /**
     * The avatar url up to its first ".jpg" match. It is kept across calls, so a later avatar
     * without ".jpg" reuses the earlier base.
     */
    private String picBaseUrl;

    /**
     * A single picture is followed by the default slot and the picture again, giving four views in
     * the pattern default, picture, default, picture. Position % 4 for images and position % 2 for
     * the two dots then pick matching slots, and no view has to appear on two nearby pages at
     * once.
     */
    private void setupBanner(int count) {
        addBannerImages(count);
        if (count == 1) {
            addDefaultBanner();
            addBannerImages(count);
        }
    }

    private void addBannerImages(int count) {
        if (!ValidateUtils.isAnyBlank(userInfo.getAvatarUrl())) {
            if (userInfo.getAvatarUrl().contains(".jpg")) {
                // split takes a regular expression, so the dot matches any character before "jpg".
                String[] strings = userInfo.getAvatarUrl().split(".jpg");
                if (strings.length >= 1) {
                    picBaseUrl = strings[0];
                }
            }
        }
        // Builds numbered urls from the base with a timestamp in seconds. For example, base "u/9"
        // and count 2 give u/9_101.jpg?version=T and u/9_102.jpg?version=T. Without a base, each
        // url is empty.
        String time = System.currentTimeMillis() / 1000 + "";
        for (int i = 0; i < count; i++) {
            String picUrl = "";
            if (!ValidateUtils.isAnyBlank(picBaseUrl)) {
                picUrl = picBaseUrl + "_" + (101 + i) + ".jpg?version=" + time;
            }
            ImageView bannerImage = new ImageView(getContext());
            loadBannerImage(picUrl, bannerImage);//加载轮播图图片
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerImages.add(bannerImage);
        }
    }

    /**
     * Runs on the executor thread. It reads the pager's current item, stores the next index in
     * bannerPosition and posts ID_AUTO_SCROLL to fragmentHandler.
     */
    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (bannerPager) {
                bannerPosition = bannerPager.getCurrentItem();
                bannerPosition++;
                fragmentHandler.sendEmptyMessage(ID_AUTO_SCROLL);
            }
        }
    }

    private static final int ID_AUTO_SCROLL = 0x136;

    /**
     * The first run is after 5 seconds, then one every 5 seconds. Each call creates a new
     * executor, so callers stop the old one first, as refreshBanner does.
     */
    private void startBannerTimer() {
        bannerTimer = Executors.newSingleThreadScheduledExecutor();
        bannerTimer.scheduleAtFixedRate(new AutoScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Closes the share window if it is showing and returns whether it did.
     */
    public boolean dismissShareWindowIfShowing() {
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Grid image loader for NineGridView. It uses the fragment's shop-home options and creates
     * them again if they are null at call time.
     */
    class GridImageLoader implements NineGridView.ImageLoader {

        @Override
        public void displayImage(Context context, ImageView imageView, String url) {
            if (shopHomeOptions == null) {
                shopHomeOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
                imageLoader = ImageLoader.getInstance();
            }
            ImageLoaderHelper.displayImage(imageLoader, url, imageView, shopHomeOptions);
        }

        /**
         * Searches the memory cache for a key whose part before the last "_" equals url, and
         * returns the first such bitmap or null. For example, a key "a.jpg_300x300" matches the
         * url "a.jpg".
         */
        @Override
        public Bitmap getCachedBitmap(String url) {
            Bitmap bitmap = null;
            Collection<String> values = ImageLoader.getInstance().getMemoryCache().keys();
            for (String value : values) {
                int index = value.lastIndexOf("_");
                if (-1 != index) {
                    String imgUrl = value.substring(0, index);
                    if (imgUrl.equals(url)) {
                        bitmap = ImageLoader.getInstance().getMemoryCache().get(value);
                        return bitmap;
                    }
                }
            }
            return bitmap;
        }
    }
}
