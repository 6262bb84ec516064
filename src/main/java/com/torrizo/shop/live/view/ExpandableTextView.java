/*
 * Text view that starts cut to three lines and can be opened to its full length with expand. A
 * list adapter calls the three-argument setText with a shared SparseBooleanArray and the row
 * position. The next measure pass counts the full text's lines, tells the visibility listener
 * whether an expand control is needed, and cuts the text only if it is long and the stored state
 * is collapsed. expand records the row as expanded in that array, so a reused row shows the state
 * it had before.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.TextView;

/**
 * TextView that shows at most MAX_COLLAPSED_LINES lines until expanded. In a list, setText with
 * the row's position keeps each row's expanded state in the given array across view reuse.
 */
public class ExpandableTextView extends TextView {

    private static final int MAX_COLLAPSED_LINES = 3;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /** Told after each new text whether the text is long enough to need an expand control. */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /** Whether the text is cut to MAX_COLLAPSED_LINES; read by list rows to label their toggle. */
    public boolean mCollapsed = true;

    /**
     * Set by the three-argument setText so that only the next onMeasure counts lines; text set
     * through plain setText leaves it false and keeps the max lines last applied.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStates;
    private int position;
    private OnExpandStateChangeListener expandListener;
    private OnVisibilityChangedListener showExpandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text in the state stored for position (collapsed when none is stored yet). Later
     * expand calls store the new state under position.
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        // Only expanded rows are ever stored (as false), so a position with nothing stored reads
        // as collapsed.
        mCollapsed = collapsedStates.get(position, true);
        relayout = true;
        setText(text);
    }

    /** Shows the whole text; does nothing when it already shows. */
    public void expand() {
        if (!mCollapsed) {
            return;
        }
        mCollapsed = false;
        if (collapsedStates != null) {
            collapsedStates.put(position, false);
        }
        setMaxLines(Integer.MAX_VALUE);
        if (expandListener != null) {
            expandListener.onExpandStateChanged(this, true);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setShowExpandListener(OnVisibilityChangedListener listener) {
        showExpandListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared before measuring so that later passes, including the one setMaxLines requests,
        // take the plain path and keep the chosen line limit.
        relayout = false;
        // Measure the full text first to learn whether it overflows the collapsed height.
        setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, text that wraps to five lines is too long and, when collapsed, is measured
        // again at three lines; text of three lines or fewer stays whole.
        boolean tooLong = getLineCount() > MAX_COLLAPSED_LINES;
        if (showExpandListener != null) {
            showExpandListener.onVisibilityChanged(tooLong);
        }
        if (tooLong && mCollapsed) {
            setMaxLines(MAX_COLLAPSED_LINES);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
