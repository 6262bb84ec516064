/*
 * Dismisses the comment dialog when the area covered at the bottom of its window, such as by the
 * soft keyboard, shrinks to nothing after having been open.
 */
package app.live.gift;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleEditDialog dialog;

    public KeyboardLayoutListener( CircleEditDialog dialog  )
    {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        //获取当前窗口实际的可见区域  
        Rect r = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int height = dialog.getWindow().getDecorView().getRootView().getHeight();
        // Gap between root height and visible bottom, e.g. 1920 - 1100 = 820 while covered; a
        // later layout giving 1920 - 1920 = 0, with a last value of 820, hides the keyboard and
        // dismisses the dialog.
        int diff = height - r.bottom;

        if (diff <= 0 && CircleEditDialog.getLastDiff(dialog) > 0) {
            CircleEditDialog.getImm(dialog).hideSoftInputFromWindow(CircleEditDialog.getReplyEdit(dialog).getWindowToken(), 0);
            dialog.dismiss();
        }
        // Saved after the check, so the next layout compares against this one.
        CircleEditDialog.setLastDiff(dialog, diff);
    }

}
