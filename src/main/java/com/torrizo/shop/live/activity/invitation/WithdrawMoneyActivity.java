/*
 * Lets the user enter an Alipay account and a name, submit them as a withdrawal request, and open
 * a rule dialog from the title bar. Two flags track whether each field is filled. The input
 * watchers and network callbacks receive the activity and update those flags and views through the
 * static helpers at the end. updateSubmitState turns the flags into the submit button's enabled
 * state and background, while the button's own text serves as the form's mode, deciding in
 * onClickSubmit whether a tap submits or unlocks editing.
 */
package com.torrizo.shop.live.activity.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.QuestionAnswerListView.QuestionAnswer;
import com.torrizo.shop.live.view.dialog.InviteRuleDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.AlipayInputWatcher;
import app.live.gift.NameInputWatcher;
import app.live.gift.WithdrawNameCallback;
import app.live.gift.WithdrawSubmitCallback;

public class WithdrawMoneyActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleRightBtn;
    private EditText alipayEdit;
    private EditText nameEdit;
    private TextView submitBtn;
    private List<QuestionAnswer> questionList;

    /**
     * Both start false, so any updateSubmitState call keeps submit disabled until each field has
     * been reported filled.
     */
    private boolean alipayFilled = false;
    private boolean nameFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_money_details);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        titleRightBtn = (TextView) findViewById(R.id.title_btn_right);
        findViewById(R.id.title_btn_right_layout).setVisibility(View.VISIBLE);
        submitBtn = (TextView) findViewById(R.id.wode_withdraw_btn);
        alipayEdit = (EditText) findViewById(R.id.wode_withdraw_user);
        nameEdit = (EditText) findViewById(R.id.wode_withdraw_name);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_withdraw_money_details_title));
        titleRightBtn.setTextColor(getResources().getColor(R.color.wode_invitation_right_btn));
        titleRightBtn.setText(getString(R.string.wode_withdraw_right_btn));
        titleRightBtn.setOnClickListener(this);
        loadUserInfo();
        alipayEdit.addTextChangedListener(new AlipayInputWatcher(this));
        nameEdit.addTextChangedListener(new NameInputWatcher(this));
    }

    /**
     * Submit is enabled, with the selector background, only when both flags are true; any other
     * combination disables it and shows the grey background.
     */
    private void updateSubmitState() {
        if (nameFilled && alipayFilled) {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.selector_withdraw_money_btn);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.drawable.wode_invitation_btn_huise);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_right:
                showRuleDialog();
                break;
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    private void showRuleDialog() {
        // The tip list is built on first use and reused for every later dialog.
        if (questionList == null) {
            questionList = createTipList();
        }
        InviteRuleDialog dialog = new InviteRuleDialog(this,
                getString(R.string.withdraw_money_dialog_title));
        dialog.setData(questionList);
        dialog.show();
    }

    public void onClickSubmit(View view) {
        // The button label selects the action: commit and sure_change both submit, while change
        // relabels the button to sure_change and unlocks only the Alipay field, keeping the name
        // locked. Any other label does nothing, so a tap on change followed by a second tap
        // submits the edited account.
        String text = submitBtn.getText().toString();
        if (getString(R.string.wode_withdraw_commit).equals(text)) {
            submitWithdraw();
        } else if (getString(R.string.wode_withdraw_change).equals(text)) {
            submitBtn.setText(getString(R.string.wode_withdraw_sure_change));
            alipayEdit.setEnabled(true);
            nameEdit.setEnabled(false);
        } else if (getString(R.string.wode_withdraw_sure_change).equals(text)) {
            submitWithdraw();
        }
    }

    private void submitWithdraw() {
        // LinkedHashMap hands the parameters to postSigned in insertion order, user_id then
        // alipay_account then name, and the field text is sent exactly as typed.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("user_id", String.valueOf(MyApplication.userID));
        params.put("alipay_account", alipayEdit.getText().toString());
        params.put("name", nameEdit.getText().toString());
        HttpUtil.postSigned("WithdrawMoneyActivity", HttpUtil.inviteAlipayInfoUrl, params, new WithdrawSubmitCallback(this));
    }

    /**
     * @return 提现规则对话框中显示的说明列表
     */
    public List<QuestionAnswer> createTipList() {
        // Four entries, each with only its question text set from a withdraw_money_dips string; no
        // answers are filled in.
        List<QuestionAnswer> list = new ArrayList<QuestionAnswer>();
        QuestionAnswer questionAnswer = new QuestionAnswer();
        questionAnswer.setQuestion(getString(R.string.withdraw_money_dips_01));
        list.add(questionAnswer);
        QuestionAnswer questionAnswer1 = new QuestionAnswer();
        questionAnswer1.setQuestion(getString(R.string.withdraw_money_dips_02));
        list.add(questionAnswer1);
        QuestionAnswer questionAnswer2 = new QuestionAnswer();
        questionAnswer2.setQuestion(getString(R.string.withdraw_money_dips_03));
        list.add(questionAnswer2);
        QuestionAnswer questionAnswer3 = new QuestionAnswer();
        questionAnswer3.setQuestion(getString(R.string.withdraw_money_dips_04));
        list.add(questionAnswer3);
        return list;
    }

    public void loadUserInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("user_id", String.valueOf(MyApplication.userID));
        HttpUtil.postSigned("WithdrawMoneyActivity", HttpUtil.getInviteAlipayInfoUrl, params, new WithdrawNameCallback(this));
    }

    // 供输入监听器和网络回调访问的方法
    public static void refreshSubmitState(WithdrawMoneyActivity activity) {
        activity.updateSubmitState();
    }

    /**
     * Returns the value just assigned, so setAlipayFilled(a, true) returns true; it does not
     * restyle the button, so callers must follow it with refreshSubmitState for the change to
     * show.
     */
    public static boolean setAlipayFilled(WithdrawMoneyActivity activity, boolean isfilled) {
        return activity.alipayFilled = isfilled;
    }

    public static TextView getSubmitButton(WithdrawMoneyActivity activity) {
        return activity.submitBtn;
    }

    /**
     * Works like setAlipayFilled but for the name flag; updateSubmitState reads both flags.
     */
    public static boolean setNameFilled(WithdrawMoneyActivity activity, boolean isfilled) {
        return activity.nameFilled = isfilled;
    }

    public static EditText getAlipayEdit(WithdrawMoneyActivity activity) {
        return activity.alipayEdit;
    }

    public static EditText getNameEdit(WithdrawMoneyActivity activity) {
        return activity.nameEdit;
    }
}
