/*
 * Image view that draws its drawable only inside the largest circle fitting the padded area.
 * onDraw turns the drawable into a bitmap, scales it so its shorter side equals the circle's
 * diameter, centres it through a shader matrix and paints a circle with that shader. The view's
 * own scale type is not applied because super.onDraw is never called.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest circle that fits the view, scaled to fill
 * the circle (center crop).
 */
public class RoundImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when there is no drawable, when the drawable has no intrinsic size, or
        // when the padding leaves no room.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float diameter = Math.min(width, height);
        // A 400x200 bitmap in a 100x100 view gets scale 0.5 and becomes 200x100; the matrix places
        // it at (-50, 0), so the circle of radius 50 around (50, 50) shows its middle.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // Centre the scaled bitmap on the circle.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // Made on every draw, so a changed drawable shows on the next invalidate; CLAMP extends
        // edge pixels beyond the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, diameter / 2f, paint);
    }

    /** The drawable's own bitmap, or the drawable drawn into a new bitmap at its intrinsic size. */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered into a fresh ARGB_8888 bitmap on every draw; one reporting
        // no intrinsic size, as a plain colour drawable does, yields null.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
