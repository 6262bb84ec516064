/*
 * Shows the withdrawal screen. It sets the title, opens WoDeExchangeActivity from the exchange
 * button, and answers the withdraw button with a fixed toast. The title text is set again on every
 * onResume.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import app.live.gift.ToastUtil;

/*
*
*  我的界面中的提现
* */
public class WoDeTixianActivity extends BaseActivity implements View.OnClickListener {
    private TextView totalText;//总收益
    private TextView surplusText;//现金余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_tixian);

        initViews();
    }

    @Override
    protected void onResume() {
        // initData runs before super.onResume, each time the screen comes back to the foreground.
        initData();

        super.onResume();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

        totalText              = (TextView) findViewById(R.id.tx_total);
        surplusText            = (TextView) findViewById(R.id.tx_surplus);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wo_txian_title));//标题
    }


    //立即提现
    public void onClickTixian(View v){

        // No request is sent; the tap only shows a fixed toast.
        ToastUtil.showToast(this, "即将开放");

    }



    //兑换钻石
    public void onClickExchange(View v){

        // startActivityOf comes from BaseActivity; here it opens the exchange screen.
        startActivityOf(WoDeExchangeActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
