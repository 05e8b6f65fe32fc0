/*
 * Hosts the app's single full-screen X5 web view and turns page loads into native share actions.
 * onCreate builds a WebViewClient whose onPageStarted reads the query parameters of each URL. When
 * sharetype is present, it may update the static title, description and link on ShareHelper, open
 * a bottom share dialog, and start a share. The dialog's icons read the same ShareHelper statics
 * when tapped, so a page load sets what a later icon tap shares. The back key first walks web
 * history, then needs a second press within two seconds to exit.
 */
package com.garvavia.hugo.volunteer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.hugo.volunteer.share.ShareHelper;
import com.garvavia.hugo.volunteer.web.UrlUtils;
import com.garvavia.hugo.volunteer.web.WebProgressBinder;
import com.example.apputils.util.LayoutParamsUtils;
import com.example.apputils.view.dialog.BaseTitleDialog;
import com.example.sdklib.tencent.X5WebView;
import com.example.sdklib.thirdparty.ScanResultHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class MyMainActivity extends AppCompatActivity {
    public static final String TAG = "MyMainActivity";
    /**
     * Base address that ends in an open ver= parameter; onCreate appends the version and the
     * remaining parameters.
     */
    public static final String URL = "https://www.app.example/index.php?m=zyzapp&ver=";
    private X5WebView webView;
    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000 ms.
     */
    private long lastBackPressTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs on every page start, including redirects, so any URL carrying sharetype triggers a
        // share.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.v(TAG, "url:" + url);
                // A null map, or one without sharetype, leaves the page start with no share
                // action.
                Map<String, String> queryParams = UrlUtils.parseQueryParams(url);
                //说明：sharetype：分享类型；incode：接收者的id；
                //h：分享的标题；p：分享的详细描述；type：分享的类型；shareurl：分享的链接
                if (queryParams != null && queryParams.containsKey("sharetype")) {
                    Log.v(TAG, queryParams.toString());
                    String sharetype = queryParams.get("sharetype");
                    String incode = queryParams.get("incode");
                    Log.v(TAG, "sharetype:" + sharetype);
                    String type = "";
                    String url_h = "";
                    //如果h等参数不为空，更改分享的标题描述及链接
                    if ("hd".equals(sharetype) || "wx".equals(sharetype) || "wxp".equals(sharetype) || "qq".equals(sharetype) || "qqk".equals(sharetype)) {
                        String h = "";
                        String p = "";
                        // If a step throws, the values read before it are kept and the rest keep
                        // their empty defaults. TextUtils.isEmpty then treats null and empty
                        // alike.
                        try {
                            h = queryParams.get("h");
                            p = queryParams.get("p");
                            // The link is read from the raw URL with getQueryValue and URL-decoded
                            // here, not taken from the parsed map.
                            url_h=new String(URLUtil.decode(UrlUtils.getQueryValue(url, "shareurl").getBytes()));
                            type = queryParams.get("type");
                            Log.v(TAG, "h=" + h + ",p=" + p + ",url=" + url_h + ",type=" + type);
                        } catch (Exception e) {
                        }
                        String title = TextUtils.isEmpty(h) ? ShareHelper.shareTitle : h;
                        String desc = TextUtils.isEmpty(p) ? ShareHelper.shareDescription : p;
                        String shareUrl = TextUtils.isEmpty(url_h) ? ShareHelper.shareUrl : url_h;

                        // These statics are shared with the dialog click handler and persist, so
                        // later shares reuse them until another page overrides them.
                        ShareHelper.shareTitle = title;
                        ShareHelper.shareDescription=desc;
                        ShareHelper.shareUrl=shareUrl;

                        Log.v(TAG,"h:"+title+",p:"+desc+",url:"+shareUrl);
                    }

                    // After showing the dialog, "hd" still falls through to the share call below.
                    if ("hd".equals(sharetype)){
                        BaseTitleDialog dialog = createShareDialog();
                        dialog.show();
                    }

                    // A non-empty decoded shareurl sends the link straight to the channel named by
                    // sharetype; otherwise share() uses incode and type.
                    if (!TextUtils.isEmpty(url_h)){
                        ShareHelper.shareToChannel(MyMainActivity.this, sharetype,url_h);
                    }else{
                        ShareHelper.share(MyMainActivity.this, sharetype, incode,type);
                    }
                }
            }
        };


        webView = new X5WebView(this, null,webViewClient);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        addContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The version 1.0.4 fills ver, followed by from=android and a uniqueId with no value.
        String url = URL + "1.0.4" + "&from=android&uniqueId=";

        Log.v(TAG, url);
        webView.loadUrl(url);

        // Attached after loadUrl has been called; the binder receives both the activity and the
        // web view.
        WebProgressBinder.attachProgressBar(this, webView);
    }


    /**
     * Starts this activity from any Context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, MyMainActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While web history exists, back only navigates inside the page and never reaches the exit
        // logic.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();

        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: if the last press was at 5000 ms, a press at 6500 ms (gap 1500) finishes
            // and exits the process. A press at 7500 ms (gap 2500) shows the toast again and
            // resets the time.
            if ((System.currentTimeMillis() - lastBackPressTime) > (2 * 1000)) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            // Other keys go to the default handling. Every back-key branch returns true to consume
            // the event.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results, such as scan results, go to ScanResultHandler with this activity.
        ScanResultHandler.handleScanResult(requestCode, resultCode, data, this);
    }


    /**
     * Builds a full-width dialog at the bottom of the screen, sized with 0.25f. Its white
     * container holds the header pinned to the top and the icon row centred vertically.
     */
    private BaseTitleDialog createShareDialog() {
        BaseTitleDialog dialog = new BaseTitleDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, 0.25f, Gravity.BOTTOM);
        // The order sets the icon order left to right. Each id also becomes its view's tag, which
        // is passed to shareByResource as the position.
        int[] resIds = {R.drawable.ic_share_wx, R.drawable.ic_share_wxp, R.drawable.ic_share_qq, R.drawable.ic_share_qqk};

        LinearLayout iconsLayout = createShareIconRow(this, resIds);
        bindShareClicks(iconsLayout, dialog);

        FrameLayout titleRow = createShareHeader(this);

        FrameLayout layoutContainer = new FrameLayout(this);
        layoutContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutContainer.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams titleRowLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleRowLayoutParam.gravity = Gravity.TOP;
        titleRow.setLayoutParams(titleRowLayoutParam);


        layoutContainer.addView(titleRow);
        FrameLayout.LayoutParams iconsLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconsLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        iconsLayout.setLayoutParams(iconsLayoutParam);
        layoutContainer.addView(iconsLayout);
        dialog.setContentViewDirect(layoutContainer);
        return dialog;
    }

    /**
     * Attaches one listener per icon. An empty or null row is left without listeners.
     */
    private void bindShareClicks(LinearLayout iconsLayout,final BaseTitleDialog dialog) {
        if (iconsLayout == null || iconsLayout.getChildCount() == 0)
            return;
        for (int i = 0; i < iconsLayout.getChildCount(); i++) {
            iconsLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = 0;
                    try {
                        // A tag that is not an Integer makes the cast fail, and the tap returns
                        // without dismissing the dialog.
                        position = (int) v.getTag();
                    } catch (Exception e) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Shares with the ShareHelper statics most recently written by onPageStarted.
                    ShareHelper.shareByResource((Activity)v.getContext(), position,ShareHelper.shareTitle,ShareHelper.shareDescription,ShareHelper.shareUrl);
                }
            });
        }
    }


    /**
     * The gray 2 px line is centred vertically across the row. The text, added after it, is drawn
     * on top, and its white background hides the line behind the label.
     */
    private FrameLayout createShareHeader(Context context) {
        FrameLayout titleRow = new FrameLayout(context);
        titleRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleRow.setPadding(20,20,20,20);

        View lineView = new View(context);

        FrameLayout.LayoutParams lineViewLayoutParam=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2);
        lineViewLayoutParam.gravity=Gravity.CENTER_VERTICAL;
        lineView.setLayoutParams(lineViewLayoutParam);
        lineView.setBackgroundColor(Color.GRAY);

        TextView tv = new TextView(context);

        tv.setText("分享到");
        tv.setTextSize(16);
        tv.setTextColor(Color.GRAY);
        tv.setPadding(20, 0, 20, 0);
        tv.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams tvParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(tvParam);


        titleRow.addView(lineView);
        titleRow.addView(tv);
        return titleRow;
    }

    private LinearLayout createShareIconRow(Context context, int[] resIds) {
        LinearLayout iconsLayout = new LinearLayout(context);
        iconsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconsLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconsLayout.setOrientation(LinearLayout.HORIZONTAL);
        iconsLayout.setBackgroundColor(Color.WHITE);

        for (int i = 0; i < resIds.length; i++) {
            ImageView imageView = new ImageView(context);
            // Width 0 with weight 1.0 gives each icon an equal share of the row width.
            LinearLayout.LayoutParams imageViewLayoutParam = LayoutParamsUtils.createLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            imageView.setLayoutParams(imageViewLayoutParam);
            imageView.setImageResource(resIds[i]);
            imageView.setTag(resIds[i]);
            iconsLayout.addView(imageView);
        }
        return iconsLayout;
    }
}
