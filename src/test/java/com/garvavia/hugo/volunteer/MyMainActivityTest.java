/*
 * Tests MyMainActivity, the screen that hosts the site in an X5WebView: the URL it loads, its
 * progress bar and spinner, back-key handling, share requests read from page URLs, the share
 * picker and scan results. Share requests are triggered by calling the web view client's
 * onPageStarted directly with a crafted URL, whose sharetype, h, p and shareurl parameters pick
 * the channel, title, description and link. Outgoing intents and toasts are captured by
 * Robolectric shadows, and ShareHelper's static text is seeded before each test so a test can tell
 * which fields a share overwrote.
 */
package com.garvavia.hugo.volunteer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.apputils.view.progress.ProgressBar;
import com.example.sdklib.tencent.X5WebView;
import com.garvavia.hugo.volunteer.share.ShareHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyMainActivityTest extends AppTestCase {
    /**
     * Base page URL; each share test appends its own query parameters to it.
     */
    private static final String PAGE = "https://www.app.example/index.php?m=zyzapp";

    private MyMainActivity main;
    private X5WebView webView;
    private ShadowWebView inner;

    @Before
    public void setUp() {
        ShareHelper.shareTitle = "title0";
        ShareHelper.shareDescription = "desc0";
        ShareHelper.shareUrl = "http://link0.example/";
        main = Robolectric.setupActivity(MyMainActivity.class);
        webView = (X5WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow of the wrapped platform WebView records loaded URLs, the installed clients
        // and goBack calls.
        inner = shadowOf((WebView) webView.getView());
    }

    private void pageStarted(String url) {
        // The activity reads share requests when a page starts, so calling the client directly
        // triggers that handling without a real navigation.
        inner.getWebViewClient().onPageStarted((WebView) webView.getView(), url, null);
    }

    private Intent started() {
        // Null when nothing was started; each call consumes the intent it returns.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loadsTheSiteWithAProgressBarAndASpinner() {
        // The site URL is extended with the app version, the platform and a uniqueId parameter.
        assertEquals(MyMainActivity.URL + "1.0.4&from=android&uniqueId=", inner.getLastLoadedUrl());
        assertFalse(webView.isHorizontalScrollBarEnabled());
        assertFalse(webView.isVerticalScrollBarEnabled());
        View bar = webView.findViewWithTag("ProgressBar");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bar.getLayoutParams().width);
        assertEquals(5, bar.getLayoutParams().height);
        View spinner = webView.findViewWithTag("INVERSE_TAG");
        // The spinner is 50dp wide, rounded to whole pixels, and centered in the web view.
        int size = Math.round(50 * main.getResources().getDisplayMetrics().density);
        assertEquals(size, spinner.getLayoutParams().width);
        assertEquals(android.view.Gravity.CENTER, ((FrameLayout.LayoutParams) spinner.getLayoutParams()).gravity);
    }

    @Test
    public void pageProgressDrivesTheBarAndHidesTheSpinnerForGood() {
        ProgressBar bar = (ProgressBar) webView.findViewWithTag("ProgressBar");
        View spinner = webView.findViewWithTag("INVERSE_TAG");
        WebView view = (WebView) webView.getView();
        // At 100 the bar shows, finishes within 100 ms and hides, and the spinner goes too.
        inner.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());

        // A later load shows the bar again and animates it to 80 by 800 ms, but the spinner does
        // not come back.
        inner.getWebChromeClient().onProgressChanged(view, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(80, bar.getProgress());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void spinnerStaysUntilProgressPassesHalf() {
        View spinner = webView.findViewWithTag("INVERSE_TAG");
        inner.getWebChromeClient().onProgressChanged((WebView) webView.getView(), 50);
        // 50 is not enough; the spinner hides only above half, at 51.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        inner.getWebChromeClient().onProgressChanged((WebView) webView.getView(), 51);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryElseAsksForASecondPress() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        inner.setCanGoBack(true);
        // With history, back is consumed by one goBack and shows no toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, inner.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        inner.setCanGoBack(false);
        // Without history, the first press only shows the exit prompt toast and the activity keeps
        // running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void qqShareTakesTitleDescriptionAndDecodedLinkFromThePageUrl() {
        // The shareurl value is percent-encoded: %3A, %2F, %3F and %3D decode to ':', '/', '?' and
        // '=', giving the link expected in the extra.
        pageStarted(PAGE + "&sharetype=qq&h=T&p=D&shareurl=http%3A%2F%2Fa.example%2Fx%3Fy%3D1");
        Intent qq = started();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("T", qq.getStringExtra("title"));
        assertEquals("D", qq.getStringExtra("summary"));
        assertEquals("http://a.example/x?y=1", qq.getStringExtra("targetUrl"));
        // A plain QQ share sets no cflag extra; the Qzone share below sets it to 1.
        assertFalse(qq.hasExtra("cflag"));
        // The decoded link is also stored in ShareHelper for later shares.
        assertEquals("http://a.example/x?y=1", ShareHelper.shareUrl);
    }

    @Test
    public void qzoneShareWithoutShareUrlSharesTheRegistrationLinkAndKeepsEarlierText() {
        // No shareurl is given, and h and p are present but empty.
        pageStarted(PAGE + "&sharetype=qqk&incode=42&type=3&h=&p=");
        Intent qq = started();
        // The link is built from the incode and type parameters instead.
        assertEquals("http://www.share-portal.example/appreg.php?incode=42&type=3", qq.getStringExtra("targetUrl"));
        assertEquals(1, qq.getIntExtra("cflag", 0));
        // The seeded title and description survive, and the built link is not stored in
        // ShareHelper.
        assertEquals("title0", qq.getStringExtra("title"));
        assertEquals("desc0", qq.getStringExtra("summary"));
        assertEquals("http://link0.example/", ShareHelper.shareUrl);
    }

    @Test
    public void urlsWithoutAKnownSharetypeShareNothing() {
        pageStarted(PAGE + "&h=T");
        // Neither a URL with no sharetype nor one with an unknown type starts anything or shows a
        // toast, and its h value is not stored either.
        pageStarted(PAGE + "&sharetype=xx&h=T&shareurl=http://a.example/");
        assertNull(started());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("title0", ShareHelper.shareTitle);
    }

    @Test
    public void weChatMissingShowsTheInstallToastAndSendsNothing() {
        pageStarted(PAGE + "&sharetype=wx&shareurl=http://a.example/");
        // With no WeChat package installed, the share stops at the install toast.
        assertEquals("请先安装微信app", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    private SendMessageToWX.Req sentToWeChat(int supportApi, String url) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The shadow package manager then reports a WeChat package carrying this metadata, which
        // the WeChat SDK reads from the installed app.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", supportApi);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pageStarted(url);
        Intent intent = started();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        // The request is rebuilt from the intent extras, the form in which the SDK hands it to
        // WeChat.
        SendMessageToWX.Req req = new SendMessageToWX.Req(intent.getExtras());
        assertNull(ShadowToast.getTextOfLatestToast());
        return req;
    }

    @Test
    public void weChatGetsThePageLinkTitleDescriptionAndThumbnail() {
        // wx goes to a chat session with the page's text and link, and the thumbnail must be
        // non-empty.
        SendMessageToWX.Req req = sentToWeChat(0x21020001, PAGE + "&sharetype=wx&h=T&p=D&shareurl=http://a.example/");
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("T", req.message.title);
        assertEquals("D", req.message.description);
        assertEquals("http://a.example/", ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void weChatTimelineOnlyWhenWeChatSupportsIt() {
        // wxp goes to the timeline with the first value, and falls back to a chat session with the
        // value one below it.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline,
                sentToWeChat(0x21020001, PAGE + "&sharetype=wxp&shareurl=http://a.example/").scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession,
                sentToWeChat(0x21020000, PAGE + "&sharetype=wxp&shareurl=http://a.example/").scene);
    }

    @Test
    public void sharePickerShowsFourChannelsAndSharesTheCurrentTextToTheTappedOne() {
        // hd opens the share picker instead of sharing at once.
        pageStarted(PAGE + "&sharetype=hd&h=T&p=D&shareurl=http://a.example/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        assertEquals(android.view.Gravity.BOTTOM, attrs.gravity);
        // The picker sits at the bottom and is a quarter of the display height tall, truncated.
        assertEquals((int) (main.getWindowManager().getDefaultDisplay().getHeight() * 0.25f), attrs.height);
        FrameLayout content = (FrameLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The header's second child holds the picker's title text.
        assertEquals("分享到", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getText().toString());
        LinearLayout icons = (LinearLayout) content.getChildAt(1);
        // Icons are tagged with their drawable ids, in the order WeChat chat, WeChat timeline, QQ,
        // Qzone.
        int[] order = {R.drawable.ic_share_wx, R.drawable.ic_share_wxp, R.drawable.ic_share_qq, R.drawable.ic_share_qqk};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], icons.getChildAt(i).getTag());
        }
        assertNull(started());

        // Tapping the QQ icon closes the picker and shares the title and link the page gave.
        icons.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        Intent qq = started();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("T", qq.getStringExtra("title"));
        assertEquals("http://a.example/", qq.getStringExtra("targetUrl"));
    }

    private void scanResult(int requestCode, int resultCode, Intent data) {
        // Feeds the result straight to the activity as if the scanner had returned it.
        main.onActivityResult(requestCode, resultCode, data);
    }

    @Test
    public void scanResultShowsTheTextOrTheCancelToast() {
        // A successful scan shows its text in a centered toast.
        scanResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "abc"));
        assertEquals("abc", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // A cancelled scan with no data shows the cancel toast.
        scanResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("取消扫码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        // Results for any other request code show no toast, so the count stays 2.
        scanResult(7, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "abc"));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
