/*
 * Looks up a drawable resource id by name in the app's own package. Resources.getIdentifier
 * returns 0 when no such drawable exists.
 */
package app.live.gift;

import android.content.Context;

public class ResourceUtils {

    /**
     * 根据图片名称返回R文件下drawable中的资源id
     *
     * @param drawableName 图片名称
     */
    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
