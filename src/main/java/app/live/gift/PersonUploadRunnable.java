/*
 * Uploads the picked image through uploadHeadImg with the photo type the activity holds, but only
 * for "userImg" and "zbbj"; any other type uploads nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDePersonActivity;

public class PersonUploadRunnable implements Runnable {

    WoDePersonActivity activity;

    public PersonUploadRunnable(WoDePersonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        String type = WoDePersonActivity.getPhotoTypeOf(activity);
        if (type.equals("userImg")) {
            activity.uploadHeadImg("userImg");
        } else if (type.equals("zbbj")) {
            activity.uploadHeadImg("zbbj");
        }
    }
}
