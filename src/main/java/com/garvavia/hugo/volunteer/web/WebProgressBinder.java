/*
 * Adds two progress indicators to an X5WebView, both found again later by their view tags. One is
 * a 5 px bar across the top that follows page progress. The other is a 50 dp indicator in the
 * center that is hidden once progress passes 50. A WebChromeClient connects the two to the page's
 * progress events.
 */
package com.garvavia.hugo.volunteer.web;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvavia.hugo.volunteer.R;
import com.example.apputils.util.DpUtils;
import com.example.apputils.util.LayoutParamsUtils;
import com.example.apputils.view.progress.ProgressBar;
import com.example.sdklib.tencent.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebProgressBinder {

    public static void attachProgressBar(Context context, X5WebView webView){

        //进度条
        ProgressBar mProgressBar = ProgressBar.createWithDrawable(context, R.drawable.progress_drawable);
        mProgressBar.setTag("ProgressBar");
        // The width is MATCH_PARENT and the height is 5 pixels, not dp.
        webView.addView(mProgressBar, ViewGroup.LayoutParams.MATCH_PARENT,5);

        // 居中的加载指示，进度过半后隐藏
        ProgressBar view = ProgressBar.createInverse(context);
        view.setTag("INVERSE_TAG");
        FrameLayout.LayoutParams inverseLayoutParams = LayoutParamsUtils.createFrameLayoutParams(
                DpUtils.dpToPx(context, 50F), DpUtils.dpToPx(context, 50F));
        inverseLayoutParams.gravity = Gravity.CENTER;
        webView.addView(view, inverseLayoutParams);

        // Setting this client replaces any chrome client set on the view before, and a client set
        // later would stop these updates.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The views are found by tag on each call, so the code still works if they were
                // removed, because the null checks skip them.
                View progressbarView = webView.findViewWithTag("ProgressBar");
                if (progressbarView != null && progressbarView instanceof ProgressBar) {
                    ((ProgressBar) progressbarView).updateProgress(i);
                }
                View showImageView = webView.findViewWithTag("INVERSE_TAG");
                // The indicator is hidden at most once. For example, 30 leaves it shown, 51 hides
                // it, and later values find it already GONE. Nothing here shows it again for the
                // next page load.
                if (showImageView != null && i > 50 && showImageView.getVisibility() == View.VISIBLE) {
                    showImageView.setVisibility(View.GONE);
                }
            }
        });
    }
}
