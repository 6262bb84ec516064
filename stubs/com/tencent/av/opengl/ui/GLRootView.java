// Stand-in for the Tencent AV (live video) SDK, not served on Maven Central: only the members this app calls.
package com.tencent.av.opengl.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Surface the SDK draws room video on. No renderer is part of this build, so it stays blank.
 */
public class GLRootView extends GLSurfaceView {

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
