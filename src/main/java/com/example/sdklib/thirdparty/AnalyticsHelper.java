/*
 * Starts Umeng analytics with a fixed app key and the "normal" channel.
 */
package com.example.sdklib.thirdparty;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {
    public static void initAnalytics (Context context){
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APP_KEY", "normal")
        );
    }
}
