/*
 * Each frame builds its matrix with a Camera: the angle is interpolated, the camera is moved along
 * z, rotated about x and its matrix taken, and the matrix is then shifted so the turn happens
 * about the given centre. The Camera is made in initialize, which must run before any frame is
 * applied.
 */
package app.live.gift;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

/**
 * Turns a view about the horizontal axis through (centerX, centerY) from fromDegrees to
 * toDegrees, like a card flipping over, optionally moving it depthZ away from the viewer.
 */
public class SlideAnimation extends Animation {

    /** The easing the panel flips use. */
    public static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private Camera camera;

    /**
     * reverse true moves the view away by depthZ over the animation; false brings it back from
     * depthZ.
     */
    public SlideAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
                          Interpolator interpolator, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        setInterpolator(interpolator);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle is linear in interpolated time, e.g. from 0 to 90 at time 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // reverse true moves from 0 to depthZ as time runs, false from depthZ back to 0; e.g.
        // depthZ 300 at time 0.25 gives 75 or 225.
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // pre moves the centre to the origin before the rotation and post moves it back after, so
        // the view turns about (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
