/*
 * Hosts child activities as tabs inside a TabHost built from the activity_my_tab layout. onCreate
 * binds the views, sets up the host, adds one tab per TabItem from getTabItems, and then selects a
 * tab and wires the click handling. Each tab indicator is a TextView from TabTextFactory with the
 * item's icon above its title. A tab click switches tabs and then calls refresh on the shown child
 * if it is a BaseActivity.
 */
package com.example.apputils;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.apputils.tab.TabTextFactory;

import java.util.List;

public class MyTabActivity extends ActivityGroup {

    @BindView(android.R.id.tabhost) TabHost mTabHost;
    @BindView(android.R.id.tabs) protected TabWidget mTabWidget;
    @BindView(android.R.id.tabcontent) protected FrameLayout tabContent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tab);

        ButterKnife.bind(this);
        // The order matters: TabHost.setup must run before addTab, or the tab host throws, and
        // initTabs needs the tabs to exist already.
        setupTabHost();
        addTabs();
        initTabs();
        
    }

    private void initTabs() {
        // Opens on the last tab, so with three tabs the index is 2. With no tabs it uses 0.
        int currentTab = mTabWidget.getTabCount() == 0 ? 0 : (mTabWidget.getTabCount()-1);
        mTabHost.setCurrentTab(currentTab);
        for (int i = 0; i < mTabWidget.getTabCount(); i++) {
            // The child index is stored as the tag so that the shared click code can tell which
            // tab was pressed.
            mTabWidget.getChildAt(i).setTag(i);
            mTabWidget.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the index back through its string form, so a tag of 2 gives "2" and
                    // then 2.
                    Integer sel = Integer.valueOf(""+view.getTag());
                    mTabHost.setCurrentTab(sel);
                    // Runs after the switch so that getCurrentActivity returns the newly shown
                    // child.
                    refreshCurrentTab();
                }
            });
        }
    }

    private void refreshCurrentTab(){
        Activity current = getCurrentActivity();
        if (current instanceof BaseActivity){
            ((BaseActivity) current).refresh();
        }
    }

    private void setupTabHost() {
        mTabWidget.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The LocalActivityManager lets tabs take Intent content, which createTabSpec uses.
        mTabHost.setup(this.getLocalActivityManager());
    }
    
    private void addTabs(){
        List<TabItem> list = getTabItems();
        // A null list, which is the default, adds no tabs.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            mTabHost.addTab(createTabSpec(i,list.get(i)));
        }
    }

    private TabHost.TabSpec createTabSpec(int index, TabItem tabItem) {
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(""+index);
        TextView txt = TabTextFactory.createTabText(this,tabItem.title);
        Drawable report = getResources().getDrawable(tabItem.iconRes);
        if (report != null) {
            // Sizes the icon to a square of the icon_24 dimension, because setCompoundDrawables
            // needs explicit bounds.
            int iconH = getResources().getDimensionPixelSize(R.dimen.icon_24);
            report.setBounds(0, 0, iconH, iconH);
        }
        txt.setCompoundDrawables(null,report,null,null);
        tabSpec.setIndicator(txt);
        tabSpec.setContent(tabItem.intent);
        return tabSpec;
    }

    /**
     * Subclasses override this to supply tabs. Their order sets the tab index and the tag.
     */
    protected List<TabItem> getTabItems(){
        return null;
    }

    /**
     * The fields have package access, so only code in this package can fill them.
     */
    public static class TabItem{
        String title;
        int iconRes;
        Intent intent;
    }

}
