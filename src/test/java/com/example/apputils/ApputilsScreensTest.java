/*
 * Drives the apputils screens under Robolectric: the web view screen loading the URL it was opened
 * with, the titled base screen and its open helper, a tab screen built from a list of items, and
 * the styled text used as a tab indicator. Started activities are captured by Robolectric shadows
 * instead of running, so each test reads the intent and builds the next screen itself.
 * TwoTabActivity is a test subclass whose item list can be switched off through a static flag.
 */
package com.example.apputils;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.apputils.activity.BaseTitleActivity;
import com.example.apputils.activity.WebViewActivity;
import com.example.apputils.tab.TabTextFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApputilsScreensTest extends AppTestCase {

    /**
     * android.R.id.content is the frame that holds whatever the activity set as its content.
     */
    private static ViewGroup content(android.app.Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Test
    public void webViewScreenLoadsTheUrlItIsOpenedWith() {
        WebViewActivity.open(RuntimeEnvironment.getApplication(), "https://a.example/page");
        // open() only starts the activity; the shadow application keeps that intent, which is then
        // used to build the screen so it sees the URL.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) content(screen).getChildAt(0);
        assertEquals("https://a.example/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void baseScreensShowTheirLayoutsAndOpenOthers() {
        BaseTitleActivity titled = Robolectric.setupActivity(BaseTitleActivity.class);
        // The titled screen puts exactly one view into the content frame before any content is
        // set.
        assertEquals(1, content(titled).getChildCount());
        // Any layout with known ids works here; finding dialog_title afterwards proves the layout
        // was inflated into the screen.
        titled.setActivityContentView(R.layout.dialog_title);
        assertNotNull(titled.findViewById(R.id.dialog_title));
        // TestActivity sets no content at all.
        assertEquals(0, content(Robolectric.setupActivity(TestActivity.class)).getChildCount());

        BaseActivity.open(titled, WebViewActivity.class);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(titled).getNextStartedActivity().getComponent().getClassName());
    }

    public static class TwoTabActivity extends MyTabActivity {
        /**
         * Static so it can be set before Robolectric creates the activity; because it outlives
         * instances, each test sets it first.
         */
        static boolean noTabs;

        @Override
        protected List<TabItem> getTabItems() {
            if (noTabs) return null;
            List<TabItem> items = new ArrayList<>();
            for (String title : new String[]{"首页", "我的"}) {
                TabItem item = new TabItem();
                item.title = title;
                item.iconRes = android.R.drawable.ic_menu_add;
                // Each tab's intent carries its own title, so the test can match a tab's content
                // to its indicator.
                item.intent = new Intent(this, TestActivity.class).putExtra("tab", title);
                items.add(item);
            }
            return items;
        }
    }

    @Test
    public void tabScreenGivesEachItemATab() {
        TwoTabActivity.noTabs = false;
        TwoTabActivity tabs = Robolectric.setupActivity(TwoTabActivity.class);
        ShadowTabHost host = shadowOf(tabs.mTabHost);
        int icon = tabs.getResources().getDimensionPixelSize(R.dimen.icon_24);
        for (int i = 0; i < 2; i++) {
            // Tabs are tagged with their item index as a string, "0" and "1".
            TabHost.TabSpec spec = host.getSpecByTag("" + i);
            TextView indicator = (TextView) shadowOf(spec).getIndicatorAsView();
            assertEquals(i == 0 ? "首页" : "我的", indicator.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, expected to be sized to the
            // icon_24 dimension in both directions.
            assertEquals(icon, indicator.getCompoundDrawables()[1].getBounds().width());
            assertEquals(icon, indicator.getCompoundDrawables()[1].getBounds().height());
            assertEquals(indicator.getText().toString(), shadowOf(spec).getContentAsIntent().getStringExtra("tab"));
        }
        assertTrue(tabs.mTabWidget.getDividerDrawable() instanceof ColorDrawable);

        TwoTabActivity.noTabs = true;
        // A null item list must add no tabs at all.
        assertNull(shadowOf(Robolectric.setupActivity(TwoTabActivity.class).mTabHost).getSpecByTag("0"));
    }

    @Test
    public void tabTextIsStyledForATabIndicator() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        TextView text = TabTextFactory.createTabText(context, "首页");
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals("首页", text.getText().toString());
        assertEquals(context.getResources().getColor(R.color.tabTextColor), text.getCurrentTextColor());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.tabTextSize), text.getTextSize(), 0.01f);
        // Paddings are whole pixels rounded from dp: at density 1.5, 3dp is 4.5 and rounds to 5,
        // and 6dp gives 9.
        assertEquals(Math.round(3 * density), text.getCompoundDrawablePadding());
        assertEquals(Math.round(6 * density), text.getPaddingTop());
        assertEquals(0, text.getPaddingLeft());
        // Masking keeps only the horizontal part, since vertical gravity is not under test.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Drawable instances differ per load, so the test compares the resource each one was
        // created from.
        assertEquals(shadowOf(context.getResources().getDrawable(R.drawable.selector_tab_bg)).getCreatedFromResId(),
                shadowOf(text.getBackground()).getCreatedFromResId());
    }
}
