// Stand-in for the QQ open SDK's Tencent entry point (no registry serves that SDK): it hands a
// share to the QQ app by starting an Intent for QQ that carries the share's params. It makes up
// no result: QQ itself answers the share.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String EXTRA_APP_ID = "appid";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Shares params to QQ, or to QZone when params carry cflag 1.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // The listener is never called in this stub, whereas the QQ SDK reports the result to it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(EXTRA_APP_ID, appId);
        activity.startActivity(intent);
    }
}
