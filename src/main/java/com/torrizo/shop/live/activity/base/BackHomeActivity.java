/*
 * Records through setRunBack(true) that Back was pressed, then opens the home screen in a new task
 * without finishing, so the tab page stays alive behind it.
 */
package com.torrizo.shop.live.activity.base;

import android.content.Intent;

/**
 * Base of the pages shown as tabs of TabBaseActivity. Back does not close a tab page: it sends
 * the user to the home screen and the app stays where it was.
 */
public abstract class BackHomeActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        userPrefs.setRunBack(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
