/*
 * Checks that BannerHolder binds its three views from the banner layout, and that a ButterKnife
 * unbinder clears them once and throws when used again.
 */
package com.example.apputils.holder;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.view.LayoutInflater;
import android.view.View;

import com.example.apputils.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class BannerHolderTest extends AppTestCase {

    @Test
    public void bindsTheBannerViewsUntilUnboundOnce() {
        View banner = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_banner, null);
        // The constructor discards ButterKnife's unbinder, so the second bind below is the only
        // way to get one.
        BannerHolder holder = new BannerHolder(banner);
        assertSame(banner.findViewById(R.id.innerviewpage), holder.mViewPager);
        assertSame(banner.findViewById(R.id.point_container), holder.mContainerIndicator);
        assertSame(banner.findViewById(R.id.btn_close_ad), holder.mCloseButton);

        Unbinder unbinder = ButterKnife.bind(holder, banner);
        unbinder.unbind();
        assertNull(holder.mViewPager);
        assertNull(holder.mContainerIndicator);
        assertNull(holder.mCloseButton);
        // A second unbind on the same unbinder is expected to throw IllegalStateException.
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
