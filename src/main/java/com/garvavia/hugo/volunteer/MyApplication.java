/*
 * Keeps a static reference to the running Application, set in onCreate, then starts analytics, the
 * X5 web view and the default share registration before any activity opens.
 */
package com.garvavia.hugo.volunteer;

import android.app.Application;

import com.example.sdklib.thirdparty.AnalyticsHelper;
import com.example.sdklib.share.WeChatShareUtils;
import com.example.sdklib.thirdparty.WebViewInitializer;

public class MyApplication extends Application {
    private static Application instance;
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsHelper.initAnalytics(this);
        WebViewInitializer.initX5(this);
        WeChatShareUtils.registerDefault(this);
    }
}
