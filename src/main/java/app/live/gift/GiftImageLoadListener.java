/*
 * Completes a gift icon that RoomChatAdapter.buildGiftSpan did not find in the image loader's
 * memory cache. When the bitmap arrives, it is placed as an image span on the waiting placeholder
 * text and the adapter is refreshed. A failed load only logs, and the start and cancel callbacks
 * do nothing.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.activity.base.MyApplication;

class GiftImageLoadListener implements ImageLoadListener {
    final RoomChatAdapter adapter;
    final SpannableString span;

    GiftImageLoadListener(RoomChatAdapter a, SpannableString s) {
        adapter = a;
        span = s;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.errorFrom("GiftImageLoader", "聊天加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves the placeholder as a plain space and triggers no refresh.
        if (null != bitmap) {
            Drawable drawable = new BitmapDrawable(
                    MyApplication.getInstance().getResources(), bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, " ", false);
            // The span covers index 0 to 1, which is the single space buildGiftSpan put in the
            // text.
            span.setSpan(imageSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
