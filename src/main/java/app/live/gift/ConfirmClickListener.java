/*
 * Click handler for the continue-living dialog's two buttons. The confirm button starts a live
 * broadcast as host for the room and product stored in the privacy settings response, and the
 * cancel button sends a code request instead.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.paramater.LivingParams;

public class ConfirmClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final PrivacySettingResponse data;

    public ConfirmClickListener(BaseActivity activity, PrivacySettingResponse privacySettingResponse) {
        this.activity = activity;
        this.data = privacySettingResponse;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first on every click, including clicks on ids that match neither
        // case.
        if (BaseActivity.getContinueLivingDialog(activity) != null && BaseActivity.getContinueLivingDialog(activity).isShowing()) {
            BaseActivity.getContinueLivingDialog(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                // Any non-zero privacy type turns isSMLive on. For example, type 0 gives false and
                // type 2 gives true.
                boolean sMLive = data.getPrivacyType() != 0;
                // Host fields are read from MyApplication.userDTO, which must be non-null on this
                // path.
                LivingParams livingPair = new LivingParams.LivingBuilder()
                        .headUrl(MyApplication.userDTO.getAvatar())
                        .isCreateRoom(true)
                        .anchorId(MyApplication.userDTO.getUserId())
                        .anchorName(MyApplication.userDTO.getNickName())
                        .isFastInRoom(false)
                        .roomId(data.getRoomId())
                        .productId(data.getProductId())
                        .isSMLive(sMLive)
                        .privacyWord(data.getPrivacyWord())
                        .build();
                IntentNavigator.startLiveAsHost(activity, livingPair);
                break;
            case R.id.bscd_cannel:
                activity.sendCodeRequest("", 600);
                break;
        }

    }
}
