package com.example.sdklib.tencent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 web view with JavaScript on, since the site is a web app; the client is set on creation.
 */
public class X5WebView extends WebView {

    /**
     * Layout inflation needs a (Context, AttributeSet) constructor, so this view can only be built
     * in code.
     */
    public X5WebView(Context context, AttributeSet attrs, WebViewClient client) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(client);
    }
}
