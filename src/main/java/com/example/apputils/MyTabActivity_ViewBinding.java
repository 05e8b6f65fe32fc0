/*
 * Fills MyTabActivity's three view fields from the given root by their Android ids, and clears
 * them again. Each lookup is required, so a missing or wrongly typed view fails at construction.
 */
package com.example.apputils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyTabActivity_ViewBinding<T extends MyTabActivity> implements Unbinder {
  protected T target;

  public MyTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabHost.class);
    target.mTabWidget = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabWidget'", TabWidget.class);
    target.tabContent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing silently. The target is nulled first, so only the
    // first call does the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.mTabWidget = null;
    target.tabContent = null;
  }
}
