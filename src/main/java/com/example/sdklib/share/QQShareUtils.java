/*
 * Sends link shares to QQ through the Tencent SDK. buildShareParams fills a Bundle for either a
 * friend share or a zone share. share creates a new Tencent instance with a fixed app id on every
 * call, overwriting the static field, and then calls shareToQQ. The listener it passes only logs
 * the outcome, so callers get no result.
 */
package com.example.sdklib.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareUtils{

    private static Tencent tencent;

    private static void initTencent(String appid, Context context){
        // Passing the application context keeps the static field from holding the activity.
        tencent = Tencent.createInstance(appid,context.getApplicationContext());
    }

    public static void share(Activity activity, Bundle params){
        initTencent("YOUR_QQ_APP_ID",activity);
        IUiListener listener = new QQShareListener();
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * 构建多图文分享参数
     * @param imageUrl 封面图片url
     * @param targetUrl 图文详情页链接
     * @param shareType 分享到QQ还是QQ空间
     */
    public static Bundle buildShareParams(String title,String summary, String imageUrl, String targetUrl,String appName,ShareType shareType){
        Bundle params = new Bundle();
        // The two branches put the same keys, except that the zone share adds cflag. A null
        // shareType matches neither branch and returns an empty Bundle.
        if(shareType==ShareType.ShareToQQ){
            //分享到QQ好友
            params.putInt("req_type",1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);//点击跳转链接地址
            params.putString("imageUrl", imageUrl); //分享封面图
            params.putString("appName", appName);
        }

        if(shareType==ShareType.ShareToZone){
            //分享到QQ空间
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);//点击跳转链接地址
            params.putString("imageUrl", imageUrl);
            params.putInt("cflag", 1);
            params.putString("appName", appName);
        }
        return params;
    }

    /**
     * Every callback only logs under the "QQManager" tag. Nothing is passed back to the caller.
     */
    public static class  QQShareListener implements IUiListener{

        @Override
        public void onComplete(Object o) {
            Log.v("QQManager", "onComplete():" + o);
        }

        @Override
        public void onError(UiError error) {
            Log.v("QQManager", "uiError():" +error);
        }

        @Override
        public void onCancel() {
            Log.v("QQManager", "onCancel()");
        }
    }

    public enum  ShareType{
        ShareToQQ,ShareToZone
    }
}
