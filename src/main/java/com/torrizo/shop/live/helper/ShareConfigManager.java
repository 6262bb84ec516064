/*
 * Builds share text for four share situations: requestShareConfig asks the server for share
 * settings through a signed request with no parameters, and getShareContent lays the static
 * shareContents list, when it is set, over bundled default strings. Each call returns a new
 * ShareContent, so editing the result leaves the shared list unchanged.
 */
package com.torrizo.shop.live.helper;

import android.text.TextUtils;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.ShareInfoCallback;

public class ShareConfigManager {
    public static final String TAG = ShareConfigManager.class.getSimpleName();
    /**
     * Both defaults are read from string resources when the class is first initialized, so
     * BaseApp.gContext must already be set by then.
     */
    public static final String defaultTitle = BaseApp.gContext.getString(R.string.live_share_title_default);
    public static final String defaultContent = BaseApp.gContext.getString(R.string.live_share_content_default);
    public static List<ShareContent> shareContents;

    public static void requestShareConfig(){
        Map<String,String> params = new LinkedHashMap<>();
        HttpUtil.getSignedRequest(TAG,HttpUtil.shareContentUrl,params,new ShareInfoCallback());
    }

    public static ShareContent getShareContent(ShareType type){
        ShareContent result = new ShareContent();
        result.setType(type.value);
        result.setTitle(defaultTitle);
        result.setContent(defaultContent);

        if (shareContents != null){
            for (ShareContent shareContent: shareContents) {
                // Only the first entry whose type equals type.value is used, and an empty title or
                // content keeps its default; e.g. an entry with an empty title and content "X"
                // yields the default title with "X".
                if (shareContent.getType() == type.value){
                    if (!TextUtils.isEmpty(shareContent.getTitle())){
                        result.setTitle(shareContent.getTitle());
                    }

                    if (!TextUtils.isEmpty(shareContent.getContent())) {
                        result.setContent(shareContent.getContent());
                    }
                    break;
                }
            }
        }
        return result;
    }

    public enum ShareType{
        LIVING(0),
        LIVE_END(1),
        MB_SHARE(2),
        INVITATION(3);;

        ShareType(int val)
        {
            this.value = val;
        }
        public int value;

    }
}
