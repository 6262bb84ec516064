/*
 * Long-click listener that does nothing and returns false, so the press is reported as not
 * consumed.
 */
package app.live.gift;

import android.view.View;

final class EmptyLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        CircleUtil.noOp();
        return false;
    }
}
