/*
 * Lets the user pick male or female for their profile and sends the choice to the server. The
 * current value comes from the shared MyApplication.userDTO, loaded from UserDao when it is
 * absent, and it seeds both the sex field and the two check icons. onClickMan and onClickWomen
 * change the field and icons together. The right title button sends an update request that carries
 * the chosen sex along with the unchanged nickname, birthday and locations. The reply arrives
 * through EventBus on the main thread; on success the value is written to userDTO and the
 * database, announced as a LoginBean event, and the screen closes.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;

import app.live.gift.ChatProtocols;
import app.live.gift.EventBus;
import app.live.gift.LoginBean;
import app.live.gift.ProfileUpdateRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserProfileResponse;

/*
* 个人资料：性别设置
* */
public class WoDePersonSexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pending choice: 0 secret, 1 male, 2 female, always matching the visible icons. It is sent
     * only on confirm, so leaving with the left button changes nothing.
     */
    private short sex;

    private ImageView maleIcon,femaleIcon;//男女性别图标
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_person_sex);

        // Runs before initData and before any click, so the protocols are registered before
        // requestUpdateSex builds a request through ProtocolRegistry.
        ChatProtocols.registerSessionProtocols();

        //注册EventBus
        EventBus.getDefault().register(this);
        // userDTO must be filled before initData reads it. If it is still null after the lookup,
        // the icons keep their layout state and sex stays 0.
        if (null == MyApplication.userDTO) {
            MyApplication.userDTO = UserDao.findUserDTOById(userConfig.getUserId());
        }

        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        rightLayout.setVisibility(View.VISIBLE);

        titleLeft = (TextView) findViewById(R.id.title_btn_left);
        titleLeft.setBackgroundResource(0);
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        titleRight = (TextView) findViewById(R.id.title_btn_right);

        maleIcon       = (ImageView) findViewById(R.id.sex_m);
        femaleIcon     = (ImageView) findViewById(R.id.sex_w);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.person_sex));//标题
        titleRight.setText(getString(R.string.btn_sure));
        titleLeft.setText(getString(R.string.btn_cannel));

        if (null != MyApplication.userDTO) {
            // Any value other than 0 or 1 counts as female; for example, 2 shows only femaleIcon.
            if (MyApplication.userDTO.getSex() == 0) {
                maleIcon.setVisibility(View.GONE);
                femaleIcon.setVisibility(View.GONE);
                sex = 0;//保密
            } else if (MyApplication.userDTO.getSex() == 1) {
                maleIcon.setVisibility(View.VISIBLE);
                femaleIcon.setVisibility(View.GONE);
                sex = 1;//男
            } else {
                maleIcon.setVisibility(View.GONE);
                femaleIcon.setVisibility(View.VISIBLE);
                sex = 2;//女
            }
        }
    }


    //-----------------------更新个人资料:男女性别--------------------------
    public void requestUpdateSex() {
        // Besides the new sex, the request resends the other profile fields from userDTO, so the
        // whole editable profile goes out. Without userDTO, only the sex is set.
        ProfileUpdateRequest request = (ProfileUpdateRequest) ProtocolRegistry.createRequest(11002);

        request.setSex(sex);

        if (null != MyApplication.userDTO) {
            request.setNickName(MyApplication.userDTO.getNickName());
            request.setBirthday(MyApplication.userDTO.getBirthday());
            request.setLocation1(MyApplication.userDTO.getLocation_1());
            request.setLocation2(MyApplication.userDTO.getLocation_2());
        }

        TaskManager.getInstance().addRequest(request);
    }

    //----------------------指定线程的订阅方法：ResponseHolderBean--------------------
    public void onEventMainThread(final ResponseHolderBean bean) {
        //更新结果
        if (11002 == bean.getResponse().getMessageId()) {
            System.out.println("--------------------更新性别---------");
            // Every reply with this id closes the loading dialog, whatever its result.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            UserProfileResponse response = (UserProfileResponse) bean.getResponse();

            if (response.getResult() == 1) {
                // A result of 1 means success. userDTO is updated first so that the database row
                // and the posted LoginBean carry the same value; for example, choosing female
                // stores "2".
                MyApplication.userDTO.setSex(sex);
                //更新数据库
                UserDao.updateUserByParam(1, "" + (int) MyApplication.userDTO.getSex(), MyApplication.userDTO.getUserId());

                //发布事件，同步性别
                EventBus.getDefault().post(new LoginBean("sex", sex));
                finish();
            } else {
                //失败
                ToastUtil.showToast(WoDePersonSexActivity.this, getString(R.string.update_fail));
            }
        }
    }


    /**
     * Called with the tapped view. It selects value 1 and shows only the male icon, and it sends
     * nothing until confirm.
     */
    public void onClickMan(View v) {
        maleIcon.setVisibility(View.VISIBLE);
        femaleIcon.setVisibility(View.GONE);
        sex = 1;//男
    }


    /**
     * Same as onClickMan, but for value 2 and the female icon.
     */
    public void onClickWomen(View v) {
        femaleIcon.setVisibility(View.VISIBLE);
        maleIcon.setVisibility(View.GONE);
        sex = 2;   //女
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.title_btn_right_layout:
                //确定，调用接口更新性别
                requestUpdateSex();
                // The dialog is created after the request is queued. It closes itself after 3000
                // ms, or earlier when the reply handler dismisses it.
                loadingDialog = ToastUtil.createLoadingDialog(this, getString(R.string.submit_ing)).build();
                ToastUtil.dismissDelayed(loadingDialog,3000);
                break;
            default:
                break;
        }
    }
}
