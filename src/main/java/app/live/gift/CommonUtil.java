/*
 * Provides null-safe emptiness checks for collections, arrays and character sequences, plus layout
 * inflation helpers that fetch the LayoutInflater system service from the given context.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public class CommonUtil {
    /**
     * 判断集合是否为空
     *
     * @param list 集合
     * @return true、空
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 判断数组是否为空
     *
     * @param array 数组
     * @param <T>   泛型
     * @return true、空
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    //加载view
    public static View inflate(Context context, int res) {
        return inflate(context, res, null);
    }

    public static View inflate(Context context, int res, ViewGroup container) {
        // Attaching defaults to whether a container was passed. A null container inflates a
        // detached view, and a non-null one attaches the view to that container.
        return inflate(context, res, container, container != null);
    }

    public static View inflate(Context context, int res, ViewGroup container, boolean attachToRoot) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A context without the inflater service fails with AssertionError instead of returning
        // null.
        if (inflater == null) {
            throw new AssertionError("LayoutInflater not found.");
        }
        return inflater.inflate(res, container, attachToRoot);
    }
}
