/*
 * Image span with two modes chosen at construction. When centered is false, both sizing and
 * drawing fall through to ImageSpan with ALIGN_BOTTOM. When it is true, getSize widens the line
 * metrics so the image fits, and draw places the image's middle on the text's middle.
 */
package app.live.gift;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that draws its image centred on the text line when centered is true, and on the line
 * bottom otherwise. A Bitmap is shown at its own pixel size.
 */
public class CenteredImageSpan extends ImageSpan {
    private final boolean centered;

    public CenteredImageSpan(Drawable drawable, String source, boolean centered) {
        super(drawable, source, ALIGN_BOTTOM);
        this.centered = centered;
    }

    public CenteredImageSpan(Bitmap bitmap, String source, boolean centered) {
        this(toDrawable(bitmap), source, centered);
    }

    private static Drawable toDrawable(Bitmap bitmap) {
        // No Resources: the drawable keeps the bitmap's own size instead of scaling by density.
        Drawable drawable = new BitmapDrawable((Resources) null, bitmap);
        // Math.max turns a -1 intrinsic size, reported by drawables without one, into 0 so the
        // bounds stay valid.
        drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!centered) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            // Grow the line symmetrically around the text's centre so the image fits.
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            // ascent is negative, so the centre sits above the baseline. For example, ascent -30
            // and descent 10 give -10.
            int textCentre = (textFm.descent + textFm.ascent) / 2;
            // With that centre, a 60 px image sets ascent to -40 and descent to 20; a 40 px image
            // leaves -30 and 10 unchanged.
            fm.ascent = Math.min(textFm.ascent, textCentre - height / 2);
            fm.descent = Math.max(textFm.descent, textCentre + height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is bounds.right, which equals the width because the bounds start at 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        if (!centered) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. For example, y 100, ascent -30, descent 10 and a 40 px image give 100
        // - 10 - 20 = 70, so the image spans 70 to 110 around 90.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        // save and restore keep this translation from reaching later drawing on the canvas.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
