/*
 * A post's detail page: a pull-to-refresh list shows the post as its first kind of row and
 * comments as the second, under a bottom bar with like, share and comment buttons. onCreate reads
 * the post bean ("itembean") and an id ("circle_id") from the launching intent. loadData then
 * either posts a signed request to findCommentsUrl, answered through CircleDetailCallback, or,
 * when neither value is present, hands the current list straight to handler4. Helper listeners and
 * callbacks reach the fragment's private state only through the static accessors at the end.
 * buildResult packs the final counts and the comments posted here for the caller, but only once a
 * helper has called setLoaded(true).
 */
package com.torrizo.shop.live.circleofmiao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes.CirclePageBean.ItemsBean;
import com.torrizo.shop.live.circleofmiao.view.CircleView;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;
import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.customcountimage.NineGridView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.BuriedReporter;
import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.AnchorRoomResponse;
import app.live.gift.ValidateUtils;
import app.live.gift.DateUtils;
import app.live.gift.BitmapUtils;
import app.live.gift.ImagePreviewInfo;
import app.live.gift.PreviewImageAdapter;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;
import app.live.gift.ClickUsersAdapter;
import app.live.gift.CircleDetailHandler;
import app.live.gift.UnZanListener;
import app.live.gift.DeleteClickListener;
import app.live.gift.CircleDetailCallback;
import app.live.gift.UserAvatarClickListener;
import app.live.gift.ReplyToCommentListener;
import app.live.gift.CommentDeleteListener;
import app.live.gift.CommentReplyListener;
import app.live.gift.CommentRemoveListener;
import app.live.gift.ReplyButtonClickListener;
import app.live.gift.MainCommentSubmitListener;
import app.live.gift.ZanStateListener;
import app.live.gift.CircleUtil;
import app.live.gift.CommentRequest;
import app.live.gift.GenericListAdapter;

/**
 * Each value of getItemType indexes getLayoutIds, so 0 inflates the post layout and 1 the comment
 * layout.
 */
public class CircleOfMiaoXQFragment extends PullListFragment<Object> implements
        View.OnClickListener {

    /**
     * Mixed rows: ItemsBean for the post and CommentsBean for each comment. getItemType reads this
     * list by position, and helpers swap it through setItems.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Comes from the intent or is rebuilt by fillCircleItem from the server reply. The share and
     * like taps do nothing while it is null.
     */
    private PageFindCircleRes.CirclePageBean.ItemsBean circleItem;

    private CircleEditDialog editDialog;

    private LinearLayout msgLayout;

    private ViewGroup contentView;

    private CircleShareWindow shareWindow;

    private View frameView;

    private ImageView zanView;

    /**
     * Stays false until a helper calls setLoaded, and until then buildResult returns null.
     */
    private boolean loaded = false;

    /**
     * Collects the comments posted on this page and, in buildResult, the final counts.
     */
    private CircleResultBean result = new CircleResultBean();

    /**
     * 0 means the intent carried no id, and then circleItem's id is used for both the request and
     * the result.
     */
    private long circleId = 0;

    private LayoutInflater inflater;

    private TextView emptyText;

    private TextView msgText;

    /**
     * Receives the list built by sendItemsMessage in msg.obj.
     */
    private Handler handler4 = new CircleDetailHandler(this);

    private AppLoadDialog loadDialog;

    private Dialog dialog;

    private ImageView shareView;

    /**
     * Passed as the last id to startLiveRoomWithBigUrl when a 13601 response opens a room.
     */
    private long targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NineGridView's loader is read through a static getter, so a loader that is already
        // installed is kept and only the first fragment installs one.
        if (NineGridView.getImageLoader() == null) {
            NineGridView.setImageLoader(new NineGridImageLoader());
        }
        // The activity's root content view is the parent for the share popup and the like
        // animation.
        contentView = (ViewGroup) getActivity().findViewById(
                android.R.id.content);
        inflater = LayoutInflater.from(getActivity());
        setRefreshInterval(Integer.MAX_VALUE);
        SecondaryRegistry.init();
        // Needed for onEventMainThread to receive events. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        circleItem = (ItemsBean) getActivity().getIntent().getSerializableExtra(
                "itembean");
        // A missing extra gives 0, the same value the rest of the class treats as "no id".
        circleId = getActivity().getIntent().getLongExtra("circle_id", 0);
        loadDialog =
                new AppLoadDialog.Builder(getActivity()).setTitle2("").create();

    }

    @Override
    protected View createEmptyView() {
        // emptyText is kept in a field so helpers can change its text through getEmptyText.
        View emptyView =
                LayoutInflater.from(activity).inflate(R.layout.my_red_null_layout, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyText.setText(R.string.mbx_null);
        emptyImage.setImageResource(R.drawable.bang_null_bg);
        return emptyView;
    }

    @Override
    protected int[] getLayoutIds() {
        // Order matters: index 0 is the post layout and index 1 the comment layout, matching the
        // values from getItemType.
        return new int[] {R.layout.activity_circle_xq, R.layout.activity_circle_xq_hf};
    }

    @Override
    protected int getItemType(int position) {
        // Only the post bean gives 0, and any other object, such as a CommentsBean, gives 1.
        if (items.get(position) instanceof PageFindCircleRes.CirclePageBean.ItemsBean) {
            return 0;
        }
        return 1;
    }

    @Override
    protected void bindItemView(View convertView, Object item, int position) {
        if (item instanceof PageFindCircleRes.CirclePageBean.ItemsBean) {
            ItemsBean itemsBean = (ItemsBean) item;
            RelativeLayout rlUserDetail =
                    (RelativeLayout) convertView.findViewById(R.id.rl_user_detail);
            RoundImageView ivAvar =
                    (RoundImageView) convertView.findViewById(R.id.iv_avar);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            TextView tvDecXq = (TextView) convertView.findViewById(R.id.tv_dec_xq);
            NineGridView ngvPic = (NineGridView) convertView.findViewById(R.id.ngv_pic);
            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            // The delete icon appears only on the current user's own post, and its click goes to
            // the iv_delete case of onClick.
            if (itemsBean.getUserId() == MyApplication.util.getUserId()) {
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(this);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            rlUserDetail.setOnClickListener(new UserAvatarClickListener(this, itemsBean));
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), itemsBean.getUserHeadImg(),
                    ivAvar, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
            tvName.setText(itemsBean.getUserName());
            String tiemString =
                    DateUtils.formatRelativeTimeWithDate(itemsBean.getCreateTime());
            tvTime.setText(tiemString);
            CircleUtil.bindClickableText(this, itemsBean, tvDecXq, false);
            // This sets the bottom bar's like button from initView, not a view inside the row. A
            // value of 0 leaves it unselected and any other value selects it.
            int isClick = itemsBean.getIsClick();
            if (isClick == 0) {
                zanView.setSelected(false);
            } else {
                zanView.setSelected(true);
            }
            List<ImagePreviewInfo> picObjects = new ArrayList<>();
            // One preview entry per resource. Type 2 takes its thumbnail from getMidHttpImageUrl
            // and other types from getMidImageUrl, while the full URL always becomes the big
            // image.
            if (!ValidateUtils.isListEmpty(itemsBean.getRes())) {
                for (int i = 0; i < itemsBean.getRes().size(); i++) {
                    PageFindCircleRes.CirclePageBean.ItemsBean.ResBean object =
                            itemsBean.getRes().get(i);
                    ImagePreviewInfo info = new ImagePreviewInfo();
                    info.setType(object.getType());
                    info.setThumbnailUrl(object.getType() == 2 ? BitmapUtils.getMidHttpImageUrl(object
                            .getUrl()) : BitmapUtils.getMidImageUrl(object
                            .getUrl()));
                    info.setBigImageUrl(object.getUrl());
                    picObjects.add(info);
                }
            }
            PreviewImageAdapter previewImageAdapter = new PreviewImageAdapter(getActivity(), picObjects);
            ngvPic.setAdapter(previewImageAdapter);
            ArrayList<FindCommentsRes.ClickUsers> datas = new ArrayList<>();
            int total = 0;
            // At most seven avatars are shown, while total keeps the full count. For example, 10
            // liking users give 7 avatars in datas and a total of 10.
            if (!ValidateUtils.isListEmpty(itemsBean.getClickUserImgs())) {
                total = itemsBean.getClickUserImgs().size();
                if (itemsBean.getClickUserImgs().size() > 7) {
                    datas.addAll(itemsBean.getClickUserImgs().subList(0, 7));
                } else {
                    datas.addAll(itemsBean.getClickUserImgs());
                }
            }
            ClickUsersAdapter clickUsersAdapter = new ClickUsersAdapter(getActivity(), datas, total);
            gridView.setAdapter(clickUsersAdapter);
        } else if (item instanceof FindCommentsRes.CommentsBean) {
            // A comment row gets its child replies, a listener for each action, and its own list
            // position for removal.
            FindCommentsRes.CommentsBean commentsBean = (FindCommentsRes.CommentsBean) item;
            List<FindCommentsRes.ChildComments> myReplyList =
                    commentsBean.getChildComments();
            CircleView circleView = (CircleView) convertView.findViewById(R.id.circle_view);
            circleView.setCircleData(myReplyList,
                    new ReplyToCommentListener(this, commentsBean),
                    new CommentDeleteListener(this, myReplyList, commentsBean));
            circleView.setInfo(commentsBean, new CommentReplyListener(this, commentsBean),
                    new CommentRemoveListener(this, position));
            circleView.setHFOnClickListener(new ReplyButtonClickListener(this, commentsBean));
        }
    }

    @Override
    protected void onItemClicked(Object object) {
    }


    public void onEventMainThread(ResponseHolderBean bean) {
        // Only responses with this message id are cast to AnchorRoomResponse. All others are ignored.
        if (13601 == bean.getResponse().getMessageId()) {
            // The cast is only reached for message id 13601, as the existing check guarantees.
            AnchorRoomResponse livingParams = (AnchorRoomResponse) bean.getResponse();
            // Order of steps: start the session, request the blurred background with no listener,
            // then open the room with targetId and report the event.
            IntentNavigator.initLiveSession(livingParams.getAnchorId(), livingParams.getTxCloudId());
            ImageLoader.getInstance()
                    .loadImage(BitmapUtils.getBlurImageUrl(livingParams.getRoomBgPic()),
                            ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.start_bg), null);
            IntentNavigator.startLiveRoomWithBigUrl(getContext(), "", false, false, livingParams.getAnchorId(), "", livingParams.getRoomId(), targetId, false, livingParams.getRoomBgPic());
            BuriedReporter.saveBuried(20022L);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Share and like need the post bean, so taps before it exists are dropped.
                if (circleItem == null) {
                    break;
                }
                if (null == shareWindow) {
                    // The window is built once and reused, so its goods image, name and id come
                    // from circleItem at the moment of the first tap.
                    shareWindow =
                            new CircleShareWindow(activity, frameView, circleItem.getGoodsImg(),
                                    circleItem.getGoodsName(), circleItem.getId());
                }
                shareWindow.setBgViewVisible(frameView);
                shareWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_zan:
                if (circleItem == null) {
                    break;
                }
                // The animation plays on every tap, even when no request follows.
                CircleUtil.playLikeAnimation(activity, v, contentView);
                // 点赞
                if (circleItem.getIsClick() == 0) {
                    // canSendZan is cleared before sending, so further taps send nothing while it
                    // stays false. Both branches send the same arguments and differ only in the
                    // listener: ZanStateListener when isClick is 0, UnZanListener otherwise.
                    if (circleItem.isCanSendZan()) {
                        circleItem.setCanSendZan(false);
                        CommentRequest.postComment(circleItem.getId(), circleItem.getId(),
                                MyApplication.util.getUserId(),
                                circleItem.getUserId(),
                                2,
                                "", new ZanStateListener(this));
                    }
                } else {
                    if (circleItem.isCanSendZan()) {
                        circleItem.setCanSendZan(false);
                        CommentRequest.postComment(circleItem.getId(), circleItem.getId(),
                                MyApplication.util.getUserId(),
                                circleItem.getUserId(),
                                2,
                                "", new UnZanListener(this));
                    }
                }
                break;
            case R.id.text_msg:
                // The dialog is built once, and each later open resets the hint to the comment tip
                // and attaches a fresh submit listener.
                if (editDialog == null) {
                    editDialog =
                            new CircleEditDialog(getActivity(), R.style.inputdialog,
                                    getString(R.string.circle_comment_tips));
                } else {
                    editDialog.setHintStr(getString(R.string.circle_comment_tips));
                }

                editDialog.setMsgOnClickListener(new MainCommentSubmitListener(this));
                /** 设置使dialog占满屏幕 */
                Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                WindowManager.LayoutParams p = editDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth();
                editDialog.getWindow().setAttributes(p);

                // The width is set to the display width before show, so the dialog spans the
                // screen.
                editDialog.setCancelable(true);
                editDialog.show();
                break;
            case R.id.iv_delete:
                // Kept in a field so DeleteClickListener can reach it through getDialog.
                dialog =
                        ToastUtil.buildConfirmDialog(true, true, getActivity(), getString(R.string.circle_delete_tips),
                                new DeleteClickListener(this))
                                .create();
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when it closed a window that was showing, so a caller can tell whether the
     * press was used.
     */
    public boolean dismissShareWindow() {
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Returns null until loaded. The comments posted here are stored oldest first. With more than
     * one, the list is reversed and cut to three: a, b, c, d becomes d, c, b, a and then d, c, b.
     * A single comment is left as it is.
     */
    public CircleResultBean buildResult() {
        if (loaded) {
            // An id from the intent wins over the post bean's id.
            if (circleId != 0) {
                result.setCircleId(circleId);
            } else {
                result.setCircleId(circleItem.getId());
            }
            // The counts and like state come from circleItem, so they reflect any updates helpers
            // made to that bean.
            result.setCommentQuantity(circleItem.getCommentQuantity());
            result.setClickQuantity(circleItem.getClickQuantity());
            result.setIsClick(circleItem.getIsClick());
            if (result.getNewestThreeComment() != null
                    && result.getNewestThreeComment().size() > 1) {
                Collections.reverse(result.getNewestThreeComment());
                if (result.getNewestThreeComment().size() > 3) {
                    result.setNewestThreeComment(result.getNewestThreeComment()
                            .subList(0, 3));
                }
            }
            return result;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout holds the list and the bottom bar whose views initView looks up.
        return R.layout.pull_list_fragment_reply;
    }

    @Override
    public void initView(View view) {
        // msgLayout is exposed to helpers through getMsgLayout. The three buttons all route to
        // onClick.
        msgLayout = (LinearLayout) view.findViewById(R.id.msg_lin);
        frameView = view.findViewById(R.id.frameView);
        msgText = (TextView) view.findViewById(R.id.text_msg);
        zanView = (ImageView) view.findViewById(R.id.iv_zan);
        shareView = (ImageView) view.findViewById(R.id.iv_share);
        zanView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        msgText.setOnClickListener(this);
    }

    /** 网络请求 */
    @Override
    protected void loadData(PullFragment.RefreshType refreshType) {
        // Type 0 is sent when no id came with the intent and 1 when one did. requestCircleData
        // passes the value through as the "type" parameter.
        if (circleId == 0) {
            requestCircleData(0);
        } else {
            requestCircleData(1);
        }
    }

    private void requestCircleData(int s) {
        // With neither a bean nor an id there is nothing to ask for, so the current list goes
        // straight to the handler.
        if (circleItem == null && circleId == 0) {
            sendItemsMessage();
        } else {
            // A LinkedHashMap keeps the parameters in the order they are put.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (circleId != 0) {
                params.put("circleId", String.valueOf(circleId));
            } else {
                params.put("circleId", String.valueOf(circleItem.getId()));
            }
            params.put("loginUserId", String.valueOf(MyApplication.util.getUserId()));
            params.put("type", String.valueOf(s));
            HttpUtil.postSignedRequest(HttpUtil.findCommentsUrl, params, new CircleDetailCallback(this));
        }
    }

    private void sendItemsMessage() {
        // obj holds the field's list object itself, so changes to that list after sending are
        // visible to the handler.
        Message msg = Message.obtain();
        msg.obj = this.items;
        handler4.sendMessage(msg);
    }

    // Records a comment posted on this page so it can be handed back in the result
    private void addLocalComment(long parentId, long tarId, String tarName, int type, String content) {
        PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean comment =
                new PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean();
        // The comment's id and circleId both take the post's id. The author fields come from
        // MyApplication.userDTO and the time is now.
        comment.setId(circleItem.getId());
        comment.setCircleId(circleItem.getId());
        comment.setParentId(parentId);
        comment.setUserId(MyApplication.userDTO.getUserId());
        comment.setUserName(MyApplication.userDTO.getNickName());
        comment.setUserHeadImg(MyApplication.userDTO.getAvatar());
        comment.setTarId(tarId);
        comment.setTarName(tarName);
        comment.setCreateTime(System.currentTimeMillis());
        comment.setContent(content);
        comment.setType(type);
        // The list is created on first use, so buildResult sees null until something has been
        // posted.
        if (result.getNewestThreeComment() == null) {
            result.setNewestThreeComment(new ArrayList<>());
        }
        result.getNewestThreeComment().add(comment);
    }

    private void fillCircleItem(FindCommentsRes.CircleBean circleBean) {
        // Replaces any bean from the intent with a new one holding only the fields copied below.
        circleItem = new PageFindCircleRes.CirclePageBean.ItemsBean();
        circleItem.setId(circleBean.getId());
        circleItem.setUserId(circleBean.getUserId());
        circleItem.setUserHeadImg(circleBean.getUserHeadImg());
        circleItem.setUserName(circleBean.getUserName());
        circleItem.setCreateTime(circleBean.getCreateTime());
        circleItem.setContent(circleBean.getContent());
        circleItem.setGoodsId(circleBean.getGoodsId());
        circleItem.setGoodsImg(circleBean.getGoodsImg());
        circleItem.setGoodsName(circleBean.getGoodsName());
        circleItem.setOrderId(circleBean.getOrderId());
        circleItem.setClickQuantity(circleBean.getClickQuantity());
        circleItem.setIsClick(circleBean.getIsClick());
        circleItem.setCommentQuantity(circleBean.getCommentQuantity());
        circleItem.setRes(circleBean.getRes());
    }

    /**
     * Routes NineGridView's image requests to the shared ImageLoader, using the same default icon
     * as the avatars.
     */
    class NineGridImageLoader implements NineGridView.ImageLoaderListener {
        @Override
        public void displayImage(Context context, ImageView iv, String path) {
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), path, iv, ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
        }

        @Override
        public Bitmap loadBitmap(String path) {
            // Always returns null.
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /** A tapped goods name: its id is the product the room opened by the 13601 reply shows. */
    public void onGoodsClick(long goodsId) {
        setTargetId(goodsId);
    }

    /*
     * Static accessors for the listeners and callbacks in app.live.gift.
     */
    public static List<Object> getItems(CircleOfMiaoXQFragment fragment) {
        // Returns the live list, so changes the caller makes to it affect getItemType.
        return fragment.items;
    }

    public static void setItems(CircleOfMiaoXQFragment fragment, List<Object> items) {
        // Replaces the list that getItemType and sendItemsMessage use from now on.
        fragment.items = items;
    }

    public static ItemsBean getCircleItem(CircleOfMiaoXQFragment fragment) {
        return fragment.circleItem;
    }

    public static CircleEditDialog getEditDialog(CircleOfMiaoXQFragment fragment) {
        return fragment.editDialog;
    }

    public static void setEditDialog(CircleOfMiaoXQFragment fragment, CircleEditDialog editDialog) {
        fragment.editDialog = editDialog;
    }

    public static LinearLayout getMsgLayout(CircleOfMiaoXQFragment fragment) {
        return fragment.msgLayout;
    }

    public static ImageView getZanView(CircleOfMiaoXQFragment fragment) {
        return fragment.zanView;
    }

    public static void setLoaded(CircleOfMiaoXQFragment fragment, boolean loaded) {
        // Setting this to true is what lets buildResult return a result.
        fragment.loaded = loaded;
    }

    public static CircleResultBean getResult(CircleOfMiaoXQFragment fragment) {
        return fragment.result;
    }

    public static long getCircleId(CircleOfMiaoXQFragment fragment) {
        return fragment.circleId;
    }

    public static TextView getEmptyText(CircleOfMiaoXQFragment fragment) {
        return fragment.emptyText;
    }

    public static Dialog getDialog(CircleOfMiaoXQFragment fragment) {
        return fragment.dialog;
    }

    public static GenericListAdapter<Object> getPresenter(CircleOfMiaoXQFragment fragment) {
        // Returns the adapter held by the list base class.
        return fragment.getAdapter();
    }

    public static void sendItemsMessage(CircleOfMiaoXQFragment fragment) {
        fragment.sendItemsMessage();
    }

    public static void fillCircleItem(CircleOfMiaoXQFragment fragment, FindCommentsRes.CircleBean circleBean) {
        fragment.fillCircleItem(circleBean);
    }

    public static void addComment(CircleOfMiaoXQFragment fragment, long parentId, long tarId, String tarName, int type, String content) {
        fragment.addLocalComment(parentId, tarId, tarName, type, content);
    }

    public static void renderList(CircleOfMiaoXQFragment fragment, List<Object> items, PullFragment.RefreshType refreshType) {
        // Forwards to refreshData with the given list and refresh type.
        fragment.refreshData(items, refreshType);
    }

    public static void refreshList(CircleOfMiaoXQFragment fragment, List<Object> items, PullFragment.RefreshType refreshType) {
        // Same call as renderList: both forward to refreshData unchanged.
        fragment.refreshData(items, refreshType);
    }

}
