/*
 * Lets the user drag and pinch-zoom the image in the crop screen by storing a start matrix and
 * start point on the activity at each touch-down and rebuilding the image matrix from them on
 * every move. One finger sets mode 1 and moves the image by the finger's offset. A second finger
 * sets mode 2 and scales the image by the ratio of the current finger spacing to the spacing when
 * that finger landed. After every event the matrix is applied to the view and the activity's
 * translate and reset helpers run.
 */
package app.live.gift;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.wode.CutImageActivity;

public class CutImageTouchListener implements View.OnTouchListener {
    final CutImageActivity activity;

    public CutImageTouchListener(CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView)view;
        // Masking with 255 drops the pointer index bits, so the cases are the masked MotionEvent
        // actions: 0 down, 1 up, 2 move, 5 second pointer down, 6 pointer up.
        switch(event.getAction() & 255) {
            case 0:
                // When dragging is allowed, the translate step runs with both flags true and its
                // matrix is copied into the saved matrix; clearing the flag keeps this to one
                // touch until something sets it again.
                if(CutImageActivity.isCanDrag(activity)) {
                    CutImageActivity.translateImage(activity, true, true);
                    CutImageActivity.getSavedMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                    CutImageActivity.setCanDrag(activity, false);
                }

                // Each later move resets the image matrix to this base and applies the whole
                // offset since the down, rather than adding to the previous move.
                CutImageActivity.getStartMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                CutImageActivity.getStartPoint(activity).set(event.getX(), event.getY());
                CutImageActivity.setMode(activity, 1);
                break;
            case 1:
            // Lifting any finger ends the gesture, so after a pinch the remaining finger does not
            // drag until a new first-finger down.
            case 6:
                CutImageActivity.setMode(activity, 0);
                break;
            case 2:
                if(CutImageActivity.getMode(activity) == 1) {
                    CutImageActivity.getImageMatrix(activity).set(CutImageActivity.getStartMatrix(activity));
                    CutImageActivity.getImageMatrix(activity).postTranslate(event.getX() - CutImageActivity.getStartPoint(activity).x, event.getY() - CutImageActivity.getStartPoint(activity).y);
                } else if(CutImageActivity.getMode(activity) == 2) {
                    // Spacings of 10 or less are skipped, so fingers pinched almost together
                    // cannot shrink the image toward nothing. Example: start spacing 200 and
                    // current spacing 300 give a factor of 1.5 about the stored midpoint.
                    float distance = CutImageActivity.spacingOf(activity, event);
                    if(distance > 10.0F) {
                        CutImageActivity.getImageMatrix(activity).set(CutImageActivity.getStartMatrix(activity));
                        distance /= CutImageActivity.getScale(activity);
                        CutImageActivity.getImageMatrix(activity).postScale(distance, distance, CutImageActivity.getMidPoint(activity).x, CutImageActivity.getMidPoint(activity).y);
                    }
                }
                break;
            // The spacing when the second finger lands becomes the divisor for later scale
            // factors, and the midpoint between the fingers becomes the fixed point of scaling.
            case 5:
                CutImageActivity.setScale(activity, CutImageActivity.spacingOf(activity, event));
                CutImageActivity.getStartMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                CutImageActivity.midPointOf(activity, CutImageActivity.getMidPoint(activity), event);
                CutImageActivity.setMode(activity, 2);
        }

        // Runs for every action, including ones no case matches, so the view shows the current
        // matrix before the translate and near-origin reset checks; returning true keeps the rest
        // of the gesture coming to this listener.
        imageView.setImageMatrix(CutImageActivity.getImageMatrix(activity));
        CutImageActivity.translateImage(activity, true, false);
        CutImageActivity.callResetIfNearOrigin(activity);
        return true;
    }
}
