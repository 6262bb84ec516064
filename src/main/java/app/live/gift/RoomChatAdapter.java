/*
 * Renders a live room's chat list, turning each RoomChatDTO into one styled TextView line. getView
 * dispatches on the message type string: "9" gets yellow text, "7" and "5" get a notice line, and
 * every other type gets a level badge, coloured name and content, plus a gift icon for "2" or a
 * heart for "4". Messages arrive through addMessage, which hands an AddChatMessageTask to
 * MyApplication.runAsync; that task and the trim in notifyDataSetChanged both change the list
 * while holding lock. Uncached gift icons arrive later through GiftImageLoadListener, and row taps
 * go to RoomChatClickListener.
 */
package app.live.gift;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.dto.RoomChatDTO;
import com.torrizo.shop.live.view.heartview.HeartLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomChatAdapter extends BaseAdapter {
    /**
     * Read by RoomChatClickListener to choose the anonymous form of the user-detail call.
     */
    boolean anonymous;
    private LayoutInflater inflater;
    private int whiteColor;
    private int yellowColor;
    private int nameColor;
    private int giftColor;
    private int fansTipColor;
    /**
     * Monitor shared with AddChatMessageTask. Both the insert and the trim in notifyDataSetChanged
     * hold it while changing messages.
     */
    Object lock = new Object();
    List<RoomChatDTO> messages = new ArrayList<>();
    LiveRoomActivity activity;
    RoomDetailResponse userState;
    private List<MgrUserSimple> fansList;
    private List<MgrUserInfo> guardList;
    /**
     * isFans and userLevel are overwritten by RoomChatClickListener on each tap and passed
     * straight on to the activity.
     */
    boolean isFans;
    short userLevel;

    public RoomChatAdapter(LiveRoomActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        whiteColor = activity.getResources().getColor(R.color.color_white);
        yellowColor = activity.getResources().getColor(R.color.chat_yellow);

        nameColor = activity.getResources().getColor(R.color.chat_name_color);
        giftColor = activity.getResources().getColor(R.color.chat_gift_color);
        fansTipColor = activity.getResources().getColor(R.color.chat_fans_tips_color);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_room_chat_rich, null);
            holder = new ViewHolder();
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.chat_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RoomChatDTO dto = messages.get(position);
        if ("9".equals(dto.getMsgType())) {
            holder.contentText.setText(buildContentSpan(dto.getContent()));
        } else if ("7".equals(dto.getMsgType())||
                "5".equals(dto.getMsgType())) {
            holder.contentText.setText(buildNoticeText(dto.getFromName(), dto.getContent()));
        } else {
            holder.contentText.setText(buildMessage(dto.getFromName(), dto.getContent(),
                    (int)dto.getUserLv(), dto.getMsgType(), dto.getGiftId()));
        }
        // A new listener is set on every bind, so a recycled view always carries the message at
        // its current position.
        holder.contentText.setOnClickListener(new RoomChatClickListener(this, dto));
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Above 250 held messages, the 50 oldest are removed before the refresh, under the same
        // lock the adding task uses.
        if (getCount() > 250) {
            synchronized (lock) {
                // Each pass removes index 0, so the head of the list goes first; for example, 251
                // held messages end at 201.
                for (int index = 0; index < 50; index++) {
                    if (null != messages) {
                        messages.remove(0);
                    }
                }
            }
        }
        super.notifyDataSetChanged();
    }

    private SpannableString buildNoticeText(String userName, String content) {
        // An empty or null name becomes one space, and the whole name-plus-content string takes
        // fansTipColor.
        String from = TextUtils.isEmpty(userName) ? " " : userName;
        SpannableString result = new SpannableString(from + content);
        result.setSpan(new ForegroundColorSpan(fansTipColor), 0, result.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Parts are appended in this order: level badge, name, coloured content, then at most one
     * trailing icon, which is a gift for type "2" or a heart for type "4".
     */
    private SpannableStringBuilder buildMessage(String fromName, String content, int level, String type, long giftId) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        result.append(buildLevelBadge(level));
        result.append(buildNameSpan(fromName));
        result.append(buildColoredContent(content, type));

        if ("2".equals(type)) {
            result.append(buildGiftSpan(giftId));
        } else if("4".equals(type)) {
            result.append(buildHeartIcon(level));
        }

        return result;
    }


    /**
     * Builds a one-space string whose only span is the grade's heart picture, decoded and scaled
     * to a 40dp square.
     */
    private SpannableString buildHeartIcon(int grade) {
        String space = " ";
        SpannableString result = new SpannableString(space);
        Bitmap normalBitmap = BitmapFactory.decodeResource(
                MyApplication.gContext.getResources(),
                HeartLayout.heartDrawableId(grade));
        int size = DensityUtil2.dpToPx(BaseApp.gContext, 40.0F);
        Bitmap bitmap = scaleBitmap(normalBitmap, size, size);
        CenteredImageSpan imageSpan = new CenteredImageSpan(bitmap, space, true);
        result.setSpan(imageSpan, 0, space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private SpannableString buildLevelBadge(int grade) {
        // The whole grade text is covered by an image span of the grade icon at the icon's
        // intrinsic size.
        String levelText = GradeIconUtils.formatGradeText(grade);
        SpannableString result = new SpannableString(levelText);
        Drawable drawable = MyApplication.getInstance().getResources()
                .getDrawable(GradeIconUtils.getGradeIconRes(grade));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, levelText, true);
        result.setSpan(imageSpan, 0, levelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private SpannableString buildContentSpan(String content) {
        // Null or empty content gives an empty string, so the yellow span covers zero characters.
        SpannableString result = new SpannableString(TextUtils.isEmpty(content) ? "" : content);
        result.setSpan(new ForegroundColorSpan(yellowColor), 0, result.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private SpannableString buildColoredContent(String content, String type) {
        SpannableString result = new SpannableString(TextUtils.isEmpty(content) ? "" : content);
        // Type "2" is gift-coloured, "1", "3" and "4" are white, and any other type, null
        // included, gets fansTipColor.
        if("2".equals(type)) {
            result.setSpan(new ForegroundColorSpan(giftColor), 0, result.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if("1".equals(type) || "3".equals(type)||
                "4".equals(type)) {
            result.setSpan(new ForegroundColorSpan(whiteColor), 0, result.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            result.setSpan(new ForegroundColorSpan(fansTipColor), 0, result.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Returns a one-space placeholder at once. If the icon is already in the memory cache, the
     * image span is set now. Otherwise a load starts, and GiftImageLoadListener sets the span on
     * this same object and refreshes the adapter when the bitmap arrives.
     */
    private SpannableString buildGiftSpan(long giftId) {
        final SpannableString result = new SpannableString(" ");

        String url = GiftCache.getInstance().getSmallIconUrl(giftId);
        Bitmap cachedBitmap = findCachedBitmap(url);
        if (null != cachedBitmap) {
            Drawable d = new BitmapDrawable(
                    MyApplication.getInstance().getResources(),
                    cachedBitmap);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            CenteredImageSpan span = new CenteredImageSpan(d, " ", false);
            result.setSpan(span, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            DisplayOptions options = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
            ImageLoadListener listener = new GiftImageLoadListener(this, result);
            // That refresh reruns getView, which calls this method again and checks the memory
            // cache anew.
            ImageLoader.getInstance().loadImage(url, options, listener);
        }

        return result;
    }

    /**
     * Scans the image loader's memory cache for a key whose text before the last underscore equals
     * url, returning the first match or null. Universal Image Loader keys carry a size suffix, so
     * url u matches a key like u_120x120 at whatever size was cached. Keys with no underscore are
     * skipped, and a null url never matches.
     */
    public Bitmap findCachedBitmap(String url) {
        Bitmap bitmap = null;
        Collection<String> keys = ImageLoader.getInstance().getMemoryCache().keys();
        for (String key : keys) {
            int index = key.lastIndexOf("_");
            if (-1 != index) {
                if (key.substring(0, index).equals(url)) {
                    bitmap = (Bitmap) ImageLoader.getInstance().getMemoryCache().get(key);
                    break;
                }
            }
        }
        return bitmap;
    }

    private SpannableString buildNameSpan(String fromName) {
        // A name such as Ann becomes " Ann: " with bidi marks around Ann. An empty or null name
        // becomes a single space, so the colour span always covers at least one character.
        String newName = TextUtils.isEmpty(fromName) ? " " : " " + wrapBidi(fromName)  + ": ";
        SpannableString result = new SpannableString(newName);
        result.setSpan(new ForegroundColorSpan(nameColor), 0, newName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * On API 18 and above, the name is wrapped for a left-to-right context so a right-to-left name
     * cannot reorder the colon and content after it, and empty input gives "". Below API 18 the
     * input is returned unchanged.
     */
    @TargetApi(18)
    private String wrapBidi(String input) {
        String result = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if(!TextUtils.isEmpty(input)) {
                result = BidiFormatter.getInstance()
                        .unicodeWrap(input, TextDirectionHeuristics.LTR);
            }
        } else {
            // 低版本没有API：unicodeWrap
            result = input;
        }
        return result;
    }

    /**
     * isAdmin decides placement: true puts the message at the top of the list and false puts it at
     * the end.
     */
    public void addMessage(RoomChatDTO message, boolean isAdmin) {
        MyApplication.runAsync(new AddChatMessageTask(this, isAdmin, message));
    }

    /**
     * Kept for RoomChatClickListener, whose non-anonymous path takes the manager level from it
     * when it is set.
     */
    public void setUserState(RoomDetailResponse userState) {
        this.userState = null;
        this.userState = userState;
    }

    public void setFansList(List<MgrUserSimple> fansList) {
        this.fansList = null;
        this.fansList = fansList;
    }

    public void setGuardList(List<MgrUserInfo> guardList) {
        this.guardList = null;
        this.guardList = guardList;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Scales without filtering to exactly the given size; a null source yields null.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Bitmap newBM = null;
        if(null != origin) {
            newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, false);
        } else {
            newBM = origin;
        }
        return newBM;
    }

    static class ViewHolder {
        TextView contentText;

        private ViewHolder() {}
    }

}
