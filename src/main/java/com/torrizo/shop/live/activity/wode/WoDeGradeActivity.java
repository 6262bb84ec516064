/*
 * Reads level and experience from MyApplication.userDTO once, in initData, and paints the badge,
 * the text, the bar and the milestone icons; nothing refreshes while the screen is open. The tips
 * dialog is built on first use and then reused. GradeDialogClickListener reaches it through
 * getDialog.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.dto.UserDTO;

import app.live.gift.GradeDialogClickListener;
import app.live.gift.GradeIconUtils;

/**
 * The signed-in user's level: the level badge, the experience towards the next level, and the
 * 10/30/50/100 milestones lit once reached. The title button opens a dialog of level tips.
 */
public class WoDeGradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the right title button is first tapped; after that it is the same instance every
     * time.
     */
    private Dialog dialog;

    /**
     * Static accessor for GradeDialogClickListener.
     */
    public static Dialog getDialog(WoDeGradeActivity activity) {
        return activity.dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_grade);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        findViewById(R.id.title_btn_right_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_grade_title));
        UserDTO user = MyApplication.userDTO;
        // Without a user only the title is set, and the level views keep their layout defaults.
        if (user == null) {
            return;
        }
        int level = user.getLv();
        GradeIconUtils.setGradeIcon((ImageView) findViewById(R.id.wode_grade_img),
                (TextView) findViewById(R.id.wode_grade_tv), level);
        ((TextView) findViewById(R.id.wode_grade_exp)).setText(user.getExpOfCurLv() + "/" + user.getExp());
        ProgressBar progress = (ProgressBar) findViewById(R.id.wode_grade_progress);
        // The bar uses the same two values, so 120 of 500 fills 24%. Both are cast to int before
        // use.
        progress.setMax((int) user.getExp());
        progress.setProgress((int) user.getExpOfCurLv());
        // A milestone is lit once the level reaches it. For example, level 35 lights 10 and 30 but
        // not 50 or 100.
        findViewById(R.id.wode_grade_img_10).setSelected(level >= 10);
        findViewById(R.id.wode_grade_img_30).setSelected(level >= 30);
        findViewById(R.id.wode_grade_img_50).setSelected(level >= 50);
        findViewById(R.id.wode_grade_img_100).setSelected(level >= 100);
    }

    private void showTipsDialog() {
        // Built only once; both rows share one listener that holds this activity.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Theme_Dialog_Alert);
            dialog.setContentView(R.layout.win_wode_grade);
            GradeDialogClickListener listener = new GradeDialogClickListener(this);
            dialog.findViewById(R.id.win_it_cm_lin).setOnClickListener(listener);
            dialog.findViewById(R.id.win_it_mkf_lin).setOnClickListener(listener);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.title_btn_right_layout:
                showTipsDialog();
                break;
            default:
                break;
        }
    }
}
