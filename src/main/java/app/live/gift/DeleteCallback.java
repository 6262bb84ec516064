/*
 * Handles the reply to the delete-circle request sent by DeleteClickListener. A zero code sets the
 * detail fragment's result to type 1 with the circle id, posts it on EventBus, finishes the
 * activity and shows a success toast. Any other code, or a network error, only shows the failure
 * toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCallback extends Callback {
    /**
     * Listener that sent the request; its fragment supplies the activity, strings and circle data.
     */
    final DeleteClickListener owner;

    DeleteCallback(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleDeleteResponse((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseDeleteResponse(response, id);
    }

    public BaseRes parseDeleteResponse(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), BaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.delete_fail));
    }

    public void handleDeleteResponse(BaseRes res, int id) {
        if (res.getCode() == 0) {
            // The result object is filled in place before it is wrapped in a CircleBean and
            // posted, so subscribers receive type 1 with this circle's id.
            CircleOfMiaoXQFragment.getResult(owner.fragment).setType(1);
            CircleOfMiaoXQFragment.getResult(owner.fragment).setCircleId(CircleOfMiaoXQFragment.getCircleItem(owner.fragment).getId());
            EventBus.getDefault().post(new CircleBean(CircleOfMiaoXQFragment.getResult(owner.fragment)));
            owner.fragment.getActivity().finish();
            ToastUtil.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.delete_success));
        } else {
            ToastUtil.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.delete_fail));
        }
    }
}
