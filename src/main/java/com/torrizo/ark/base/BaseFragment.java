/*
 * Fragment base class that inflates its layout from getLayoutId and passes the root to initView.
 * It keeps the host activity only while attached. It turns visibility-hint changes into
 * onVisibleToUser or onInvisibleToUser callbacks, checked against resumed and visible state.
 */
package com.torrizo.ark.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    public FragmentActivity activity = null;
    private boolean userVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The callback depends on the combined check, not only on the new hint. A hint that
        // arrives before the fragment is resumed therefore calls onInvisibleToUser.
        if (isVisibleToUser()) {
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    /**
     * True only when the hint, isResumed() and isVisible() all hold. Above SDK 14 the cached flag
     * is refreshed from getUserVisibleHint first.
     */
    public boolean isVisibleToUser() {
        if (Build.VERSION.SDK_INT > 14) {
            userVisible = getUserVisibleHint();
        }
        return userVisible && isResumed() && isVisible();
    }

    public void onVisibleToUser() {
    }

    public void onInvisibleToUser() {
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. initView runs before the view is returned.
        View v = inflater.inflate(getLayoutId(), container, false);
        initView(v);
        return v;
    }
}
