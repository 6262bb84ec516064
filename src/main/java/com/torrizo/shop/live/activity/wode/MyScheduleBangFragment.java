/*
 * Shows a two-column grid of products with progress bars, loaded as one unpaged list. loadData
 * always sends the parameterless request 12042. The reply arrives on the main thread through
 * EventBus, replaces the whole grid and turns load-more off. Tapping a cell opens the live room
 * for that product when the user is logged in, and two UrlBean events scroll back to the top and
 * refresh.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullGridFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.autoimage.AutoAdjustImageView;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.BareRequest12042;
import app.live.gift.BitmapUtils;
import app.live.gift.BuriedReporter;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RankListResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoomProductInfo;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.UrlBean;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class MyScheduleBangFragment extends PullGridFragment<RoomProductInfo> {

    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshInterval(Integer.MAX_VALUE);
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
        SecondaryRegistry.registerScheduleMessages();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_red_null_layout, null);
        TextView empty_text = (TextView) view.findViewById(R.id.empty_text);
        ImageView empty_icon = (ImageView) view.findViewById(R.id.empty_icon);
        empty_text.setText(R.string.bang_null);
        empty_icon.setImageResource(R.drawable.bang_null_bg);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.item_tab_schedule};
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected void bindItemView(View convertView, RoomProductInfo item, int position) {
        AutoAdjustImageView schedule_img = (AutoAdjustImageView) convertView.findViewById(R.id.schedule_img);
        TextView image_mbz = (TextView) convertView.findViewById(R.id.image_mbz);
        TextView schedule_shop_name = (TextView) convertView.findViewById(R.id.schedule_shop_name);
        TextView schedule_pro_text = (TextView) convertView.findViewById(R.id.schedule_pro_text);
        ProgressBar schedule_pro = (ProgressBar) convertView.findViewById(R.id.schedule_pro);
        TextView tv_subarea_tag = (TextView) convertView.findViewById(R.id.tv_subarea_tag);
        LinearLayout lin_subre_schedule = (LinearLayout) convertView.findViewById(R.id.lin_subre_schedule);
        // The tag row appears only when the one-piece price is above 1, so a price of 0 or 1 hides
        // it.
        if (item.getOnePiecePrice() > 1) {
            lin_subre_schedule.setVisibility(View.VISIBLE);
            tv_subarea_tag.setText(String.valueOf(item.getOnePiecePrice()));
        } else {
            lin_subre_schedule.setVisibility(View.GONE);
        }
        // A cell that is not live shows the product picture; a live one shows the room background
        // and also loads a blurred version of it with no target view or listener.
        if (item.getIsLiving() == 0) {
            //未开播
            ImageLoaderHelper.displayImage(imageLoader, item.getProductPicBig(), schedule_img, imageOptions);
        } else {
            ImageLoaderHelper.displayImage(imageLoader, item.getRoomBgPic(), schedule_img, imageOptions);
            ImageLoader.getInstance().loadImage(BitmapUtils.getBlurImageUrl(item.getRoomBgPic()),ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.start_bg), null);
        }

        schedule_shop_name.setText(item.getProductName());
        // Progress is the float ratio of current schedule to piece count times 100, cut to an int:
        // 3 of 8 gives 37.5, shown as 37%. A zero piece count with a positive schedule gives
        // infinity, which the cast turns into Integer.MAX_VALUE, and 0 of 0 gives NaN, which
        // becomes 0.
        int proValue = (int) ((float) item.getCurSchedule() / item.getPieceNum() * 100);
        schedule_pro.setProgress(proValue);
        schedule_pro_text.setText(proValue + "%");
        // A null or empty status text falls back to the living label.
        image_mbz.setText(TextUtils.isEmpty(item.getStatusDsp()) ? getString(R.string.main_item_living) : item.getStatusDsp());
    }

    @Override
    protected void onItemClicked(RoomProductInfo item) {
        // Clicks do nothing unless the user is logged in.
        if (MyApplication.getInstance().getSharePreferenceUtil().isLogin()) {
            long roomId = item.getRoomId();
            long anchorUserId = item.getUserId();
            long anchorProductId = item.getProductId();
            String nickname = item.getNickName();
            String bigPic = item.getAvatar();
            IntentNavigator.initLiveSession(anchorUserId, item.getTxcloudAccname());
            String bgPic = null;
            // The background URL is passed only for items whose live flag is nonzero, while the
            // boolean passed below is true only for 1, so any other nonzero value sends a
            // background with that flag false.
            if (item.getIsLiving()!=0) {
                bgPic = item.getRoomBgPic();
            }
            IntentNavigator.startLiveRoomWithBigUrl(getActivity(), bigPic, false, false, anchorUserId, nickname, roomId, anchorProductId, item.getIsLiving()==1, bgPic);
            BuriedReporter.saveBuried(20023,anchorProductId);
        }
    }

    @Override
    protected void loadData(RefreshType refreshType) {
        // The refresh type is ignored: every load, load-more included, requests the full list
        // again.
        requestSchedule();
    }

    private void requestSchedule() {
        BareRequest12042 shopDetailRequest = (BareRequest12042) ProtocolRegistry.createRequest(12042);
        TaskManager.getInstance().addRequest(shopDetailRequest);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_grid_schedule_fragment;
    }

    @Override
    public void initView(View view) {

    }

    public void onEventMainThread(ResponseHolderBean responseHolderBean) {
        if (12042 == responseHolderBean.getResponse().getMessageId()) {
            RankListResponse list = (RankListResponse) responseHolderBean.getResponse();
            // Any non-empty reply replaces all cells, and load-more is turned off in both branches
            // because this list has no pages.
            if (list.getList().length > 0) {
                setData(Arrays.asList(list.getList()));
            } else {
                //考虑到没有数据的情况，就要调用此方法
                refreshData(new ArrayList<RoomProductInfo>(), RefreshType.ReplaceAll);
            }
            setLoadingMore(false);
        }
    }

    public void onEventMainThread(UrlBean urlBean) {
        // Both UrlBean keys lead to the same scroll-and-refresh; any other URL is ignored.
        if ("tab_list_refresh".equals(urlBean.getUrl())) {
            scrollToTopAndRefresh();
        } else if ("refresh_schedule".equals(urlBean.getUrl())) {
            scrollToTopAndRefresh();
        }

    }

    private void scrollToTopAndRefresh() {
        // Needs the view to exist, since refreshable is used directly; the selection moves to the
        // first cell before refresh() is called.
        refreshable.getRefreshableView().setSelection(0);
        refresh();
    }

}
