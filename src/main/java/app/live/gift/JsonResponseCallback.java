/*
 * Parses an OkHttp response body with Gson into the class given at construction and posts the
 * result on the default EventDispatcher. On error it posts a new empty instance of that class, so
 * subscribers hear back either way.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public final class JsonResponseCallback extends Callback<Object> {

    final Class clazz;

    public JsonResponseCallback(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object parseNetworkResponse(Response response, int i) throws Exception {
        String json = response.body().string();
        Object object = new Gson().fromJson(json, clazz);
        // Gson yields null for an empty body; a default instance is returned instead, which needs
        // an accessible no-argument constructor.
        if (object == null) {
            object = clazz.newInstance();
        }
        return object;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Without such a constructor only the stack trace is printed and nothing is posted.
        try {
            Object object = clazz.newInstance();
            EventDispatcher.getDefault().post(object);
        } catch (InstantiationException e1) {
            e1.printStackTrace();
            System.out.print("-----" + clazz + "构造方法错误");
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
            System.out.print("-----" + clazz + "构造方法错误");
        }
    }

    @Override
    public void onResponse(Object o, int i) {
        EventDispatcher.getDefault().post(o);
    }
}
