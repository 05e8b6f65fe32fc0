/*
 * Activity whose content is a single WebView created in code, loading the URL passed in its launch
 * intent; open builds that intent from a context and URL and starts it.
 */
package com.example.apputils.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.apputils.BaseActivity;

/**
 * 基础webview
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra key written by open and read back in onCreate, so both sides must use this same
     * constant.
     */
    public static final String PARAM_WEB_URL = "PARAM_WEB_URL";

    public static void open(Context pContext, String pUrl) {
        Intent intent = new Intent(pContext, WebViewActivity.class);
        intent.putExtra(PARAM_WEB_URL, pUrl);
        pContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setActivityContentView(webView);
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to loadUrl.
        webView.loadUrl(getIntent().getStringExtra(PARAM_WEB_URL));
    }

    @Override
    public void requestData() {
    }
}
