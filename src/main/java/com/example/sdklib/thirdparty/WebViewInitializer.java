package com.example.sdklib.thirdparty;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts initialisation of the X5 web core with the application context. Both callback methods are
 * empty, so callers get no signal when it finishes.
 */
public class WebViewInitializer {
    public static void initX5(Context context){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
            }
            @Override
            public void onCoreInitFinished() {

            }


        };
        //x5内核初始化接口
        QbSdk.initX5Environment(context.getApplicationContext(),  cb);
    }
}
