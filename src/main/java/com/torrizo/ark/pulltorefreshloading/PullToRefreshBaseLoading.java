/*
 * Pull-to-refresh indicator view with an icon and a text label, inflated from a shared layout.
 * While the user pulls, onPull maps the pull fraction to one of 18 numbered drawable frames. In
 * the release and refreshing states it shows a looping hold animation and swaps the label text.
 * Subclasses supply the initial label and the gravity of the inner layout, and both are read
 * during construction.
 */
package com.torrizo.ark.pulltorefreshloading;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.ark.ui.FrameAnimationView;

import app.live.gift.PullLoadingView;
import app.live.gift.ResourceUtils;

public abstract class PullToRefreshBaseLoading extends FrameLayout implements PullLoadingView {
    public static final int DEFAULT_RESOURCE_ID = 0;

    /**
     * Tag used for the Log.d state traces.
     */
    private static String TAG = "PullToRefreshBaseLoading";

    private LinearLayout mInnerLayout;
    private TextView mLabel;
    private FrameAnimationView mProgress;

    private AccelerateInterpolator mInterpolator;
    private CharSequence mLabelText = null;
    /**
     * Field initializers run after the FrameLayout constructor, so getResources() is already
     * usable here. They also run before initView.
     */
    private CharSequence mReleaseLabelText = getResources().getText(R.string.pull_refresh_loading_release_label);
    private CharSequence mRefreshingLabelText = getResources().getText(R.string.pull_refresh_loading_refreshing_label);

    private static final String PULL_ICON_FRAME_PREFIX = "icon_pulling_frame_";
    /**
     * A 0 from this array means no id is stored, and onPull then resolves the frame by name.
     */
    private SparseArray<Integer> mFrameResSparseArray;
    private static final int PULL_DOWN_ANIMATION_FRAME_SIZE = 18;

    {
        mFrameResSparseArray = new SparseArray<>(PULL_DOWN_ANIMATION_FRAME_SIZE);
    }

    public PullToRefreshBaseLoading(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshBaseLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshBaseLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void setHeight(int height) {
        // Needs layout params to be set, which normally means the view has been added to a parent.
        // Otherwise getLayoutParams() returns null.
        getLayoutParams().height = height;
        requestLayout();
    }

    @Override
    public void setWidth(int width) {
        getLayoutParams().width = width;
        requestLayout();
    }

    @Override
    public int getContentSize() {
        // Returns the height of the inner layout only, not of this frame. It is 0 before the first
        // layout pass.
        return mInnerLayout.getHeight();
    }

    @Override
    public void hideAllViews() {
        setAllViewVisible(View.INVISIBLE);
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // Only partial pulls (fraction below 1) change the frame. At 1 or above, the last frame
        // shown stays.
        if (scaleOfLayout < 1) {

            int index = getFrameIndex(scaleOfLayout);

            int framePullResId = mFrameResSparseArray.get(index, 0);
            if (framePullResId == 0) {
                String currentFramePullName = PULL_ICON_FRAME_PREFIX + index;
                framePullResId = ResourceUtils.getDrawableId(getContext(), currentFramePullName);
            }

            // If no drawable matches the name, the current image is left unchanged.
            if (framePullResId != 0) {
                mProgress.setImageResource(framePullResId);
            }
        }
    }

    /**
     * The default AccelerateInterpolator squares the input, so early pull moves slowly through the
     * frames. For example, 0.5 gives 0.25 × 18 = 4.5, which truncates to 4, plus 1 is frame 5.
     * Inputs from 0 up to just under 1 give frames 1 to 18.
     */
    private int getFrameIndex(float scaleOfLayout) {
        return (int) (mInterpolator.getInterpolation(scaleOfLayout) * PULL_DOWN_ANIMATION_FRAME_SIZE) + 1;
    }

    @Override
    public void pullToRefresh() {
        Log.d(TAG, "pullToRefresh");
        if (null != mLabel) {
            mLabel.setText(mLabelText);
        }
    }

    @Override
    public void refreshing() {
        Log.d(TAG, "refreshing");
        if (null != mLabel) {
            mLabel.setText(mRefreshingLabelText);
        }
        // The release and refreshing states both show the same looping hold animation. Only the
        // label differs.
        mProgress.setImageResource(R.drawable.animation_pull_refresh_hold_loading);
        mProgress.runAnimation();
    }

    @Override
    public void releaseToRefresh() {
        Log.d(TAG, "releaseToRefresh");
        if (null != mLabel) {
            mLabel.setText(mReleaseLabelText);
        }
        mProgress.setImageResource(R.drawable.animation_pull_refresh_hold_loading);
        mProgress.runAnimation();
    }

    @Override
    public void reset() {
        Log.d(TAG, "reset");
        if (null != mLabel) {
            // Only the label is restored. The progress image keeps whatever the last state set.
            mLabel.setText(mLabelText);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {

    }

    public void setLoadingDrawable(Drawable drawable) {

    }

    public void setPullLabel(CharSequence pullLabel) {
        mLabelText = pullLabel;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabelText = refreshingLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabelText = releaseLabel;
    }

    public void setTextTypeface(Typeface tf) {
        // mLabel is set in initView, so this is non-null after construction, as long as the layout
        // has the label id.
        mLabel.setTypeface(tf);
    }

    @Override
    public void showInvisibleViews() {
        setAllViewVisible(View.VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    private void initView(Context context) {
        // getLabel is called from the constructor, before any subclass fields are initialized.
        // Overrides must not depend on their own instance fields.
        mLabelText = getLabel();

        // Inflates with this view as parent and attaches the result. The lookups below therefore
        // search the new children.
        LayoutInflater.from(context).inflate(R.layout.pulltorefresh_base_loading_layout, this);

        mInnerLayout = (LinearLayout) findViewById(R.id.inner_layout);
        mProgress = (FrameAnimationView) mInnerLayout.findViewById(R.id.progress);
        mLabel = (TextView) mInnerLayout.findViewById(R.id.label);

        mLabel.setText(mLabelText);

        mInterpolator = new AccelerateInterpolator();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
        if (null != lp) {
            // The inner layout's gravity inside this frame comes from the subclass, for example
            // bottom-centered for the header.
            lp.gravity = getInnerLayoutLayoutGravity();
            mInnerLayout.setLayoutParams(lp);
        }
    }

    private void setAllViewVisible(int visibility) {
        // Each child is checked for null. Visibility is only set when it differs from the current
        // value.
        if (null != mProgress && visibility != mProgress.getVisibility()) {
            mProgress.setVisibility(visibility);
        }
        if (null != mLabel && visibility != mLabel.getVisibility()) {
            mLabel.setVisibility(visibility);
        }
    }

    protected abstract int getInnerLayoutLayoutGravity();

    protected abstract CharSequence getLabel();
}
