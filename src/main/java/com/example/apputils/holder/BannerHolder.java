package com.example.apputils.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.apputils.R;
import com.example.apputils.view.InnerViewPager;

/**
 * Holds the banner's pager, indicator row and close button, bound from the banner layout.
 */
public class BannerHolder {
    @BindView(R.id.innerviewpage) InnerViewPager mViewPager;
    @BindView(R.id.point_container) LinearLayout mContainerIndicator;
    @BindView(R.id.btn_close_ad) ImageButton mCloseButton;

    public BannerHolder(View view) {
        // The view must contain all three ids, or binding the required fields fails.
        ButterKnife.bind(this, view);
    }
}
