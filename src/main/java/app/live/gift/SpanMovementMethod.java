/*
 * Movement method for TextViews that hold clickable spans. On touch, a press highlights the span
 * under the finger and a release clicks it. A release that misses every span calls the optional
 * callback. Direction keys move the selection between the clickable spans in the visible lines,
 * and Enter or DPAD center clicks the one selected. The noCopySpan marker records that focus
 * arrived backwards, so key navigation then starts from the end of the text.
 */
package app.live.gift;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SpanMovementMethod extends ScrollingMovementMethod {
    /**
     * A single marker object shared by all instances. Its presence at offset 0 means focus came
     * from a later view, and NoCopySpan keeps it out of copies of the text.
     */
    private static Object noCopySpan = new NoCopySpan.Concrete();
    /**
     * Stays null until setCallback is called, and taps outside spans then only clear the
     * selection.
     */
    SpanClickCallback callback = null;

    public interface SpanClickCallback {
        void onSpanClick();
    }

    public void setCallback(SpanClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only the first press acts on the key, and repeats fall through to super.
                if (event.getRepeatCount() == 0) {
                    // moveSelection returns false for Enter even after clicking a span, so the key
                    // still reaches super.onKeyDown.
                    if (moveSelection(KeyEvent.KEYCODE_ENTER, widget, buffer)) {
                        return true;
                    }
                }
                break;
        }

        return super.onKeyDown(widget, buffer, keyCode, event);
    }

    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (moveSelection(KeyEvent.KEYCODE_DPAD_UP, widget, buffer)) {
            return true;
        }

        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (moveSelection(KeyEvent.KEYCODE_DPAD_DOWN, widget, buffer)) {
            return true;
        }

        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (moveSelection(KeyEvent.KEYCODE_DPAD_LEFT, widget, buffer)) {
            return true;
        }

        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (moveSelection(KeyEvent.KEYCODE_DPAD_RIGHT, widget, buffer)) {
            return true;
        }

        return super.right(widget, buffer);
    }

    private boolean moveSelection(int direction, TextView widget,
                                  Spannable buffer) {
        Layout layout = widget.getLayout();
        // Works out the visible text window. The top is the scroll offset, and the bottom adds the
        // view height minus the vertical padding.
        int paddings = widget.getTotalPaddingTop()
                + widget.getTotalPaddingBottom();
        int top = widget.getScrollY();
        int bottom = top + widget.getHeight() - paddings;
        // Maps the visible pixel range to a line range and then to character offsets topOff to
        // bottomOff.
        int topLine = layout.getLineForVertical(top);
        int bottomLine = layout.getLineForVertical(bottom);
        int topOff = layout.getLineStart(topLine);
        int bottomOff = layout.getLineEnd(bottomLine);
        // Only clickable spans overlapping the visible lines are candidates for movement.
        ClickableSpan[] spans = buffer.getSpans(topOff, bottomOff,
                ClickableSpan.class);
        int start = Selection.getSelectionStart(buffer);
        int end = Selection.getSelectionEnd(buffer);
        int sStart = Math.min(start, end);
        int sEnd = Math.max(start, end);

        // A negative start means there is no selection. If focus came backwards, the selection is
        // treated as sitting at the end of the text, so UP or LEFT picks the last span.
        if (sStart < 0) {
            if (buffer.getSpanStart(noCopySpan) >= 0) {
                sStart = sEnd = buffer.length();
            }
        }

        // A selection below the visible area is treated as after everything, and one above it as
        // before everything. Navigation then restarts from the visible spans.
        if (sStart > bottomOff) {
            sStart = sEnd = Integer.MAX_VALUE;
        }
        if (sEnd < topOff) {
            sStart = sEnd = -1;
        }

        switch (direction) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                int nStart = -1;
                int nEnd = -1;

                // Picks the span with the largest end that ends before the current selection's
                // end. When the selection is empty, every span qualifies, so the last one is
                // chosen. For example, with spans at 10-17 and 20-22 and no selection, 20-22 is
                // chosen. The next UP then chooses 10-17, since 22 is not less than 22.
                for (int i = 0; i < spans.length; i++) {
                    int end2 = buffer.getSpanEnd(spans[i]);

                    if (end2 < sEnd || sStart == sEnd) {
                        if (end2 > nEnd) {
                            nStart = buffer.getSpanStart(spans[i]);
                            nEnd = end2;
                        }
                    }
                }

                if (nStart >= 0) {
                    // The selection is set from end to start, so the anchor sits at the span's
                    // end.
                    Selection.setSelection(buffer, nEnd, nStart);
                    return true;
                }

                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                nStart = Integer.MAX_VALUE;
                nEnd = Integer.MAX_VALUE;

                for (int i = 0; i < spans.length; i++) {
                    int start2 = buffer.getSpanStart(spans[i]);

                    // Picks the span with the smallest start after the current selection's start,
                    // or the first span when the selection is empty. For example, with no
                    // selection, 10-17 is chosen first and 20-22 next.
                    if (start2 > sStart || sStart == sEnd) {
                        if (start2 < nStart) {
                            nStart = start2;
                            nEnd = buffer.getSpanEnd(spans[i]);
                        }
                    }
                }

                // nEnd still being MAX_VALUE means no candidate span was found, so the key is left
                // to super.
                if (nEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, nStart, nEnd);
                    return true;
                }

                break;
            case KeyEvent.KEYCODE_ENTER:
                // Enter clicks only when a non-empty selection overlaps exactly one clickable
                // span; zero or several matches do nothing.
                if (sStart != sEnd) {
                    ClickableSpan[] links = buffer.getSpans(sStart, sEnd,
                            ClickableSpan.class);

                    if (links.length == 1) {
                        links[0].onClick(widget);
                    }
                }

                break;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode,
                           KeyEvent event) {
        // Always returns false, so key-up events are never consumed here.
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates. For example, x 50 with left padding
            // 10 and scrollX 0 gives 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width query at the touched offset returns spans that contain or touch that
            // offset.
            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // With several matching spans, only the first returned span is clicked.
                    link[0].onClick(widget);
                }
                else if (action == MotionEvent.ACTION_DOWN) {
                    // The press selects the span's whole range, which highlights it until the
                    // release.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true keeps span touches away from super, so a touch on a link does not
                // scroll.
                return true;
            }
            else {
                // A touch on plain text clears any span highlight, and the event then goes on to
                // super for scrolling.
                Selection.removeSelection(buffer);

                // 点击在非链接文字上时回调
                if (action == MotionEvent.ACTION_UP) {
                    if (this.callback != null) {
                        this.callback.onSpanClick();
                    }
                }
            }
        }

        // Move and cancel events, and touches on plain text, are handled by
        // ScrollingMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // When the method is attached, any old selection and backward-focus marker are cleared.
        Selection.removeSelection(text);
        text.removeSpan(noCopySpan);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);

        // Backward focus places the marker at offset 0, and any other direction removes it.
        // moveSelection reads this to decide where navigation starts.
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(noCopySpan, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(noCopySpan);
        }
    }
}
