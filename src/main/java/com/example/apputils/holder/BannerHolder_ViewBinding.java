/*
 * ButterKnife binding that, when constructed, finds the view pager, indicator container and close
 * button in the source view and stores them in the holder's fields. unbind clears those fields and
 * then the target reference.
 */
package com.example.apputils.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.apputils.R;
import com.example.apputils.view.InnerViewPager;

public class BannerHolder_ViewBinding<T extends BannerHolder> implements Unbinder {
  protected T target;

  public BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.innerviewpage, "field 'mViewPager'", InnerViewPager.class);
    target.mContainerIndicator = Utils.findRequiredViewAsType(source, R.id.point_container, "field 'mContainerIndicator'", LinearLayout.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.btn_close_ad, "field 'mCloseButton'", ImageButton.class);
  }

  public void unbind() {
    T target = this.target;
    // The target is nulled below, so a second unbind call reaches this check and throws; each
    // binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mContainerIndicator = null;
    target.mCloseButton = null;

    this.target = null;
  }
}
