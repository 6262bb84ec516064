/*
 * Hands every caller the platform's bold default typeface; nothing is loaded, created or cached
 * here.
 */
package app.live.gift;

import android.graphics.Typeface;

/**
 * The typeface of the outlined gift texts. The app ships no font file, so it is the system bold
 * face.
 */
public class TypefaceUtil {

    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
