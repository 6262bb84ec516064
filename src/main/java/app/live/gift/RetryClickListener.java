/*
 * Click handler that calls onRefreshed on its fragment for whichever view is clicked.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.ui.PullFragment;

public class RetryClickListener implements View.OnClickListener {
    final PullFragment fragment;

    public RetryClickListener(PullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefreshed();
    }
}
