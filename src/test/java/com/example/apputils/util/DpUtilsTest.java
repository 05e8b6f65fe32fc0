/*
 * Tests DpUtils conversion and the LayoutParamsUtils factories at hdpi, where density is 1.5,
 * resetting the density DpUtils caches before and after each test.
 */
package com.example.apputils.util;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@Config(qualifiers = "hdpi")
public class DpUtilsTest extends AppTestCase {

    /** DpUtils keeps the first density it sees: forget it, so that no other screen's leaks in or out. */
    @Before
    @After
    public void forgetDensity() throws Exception {
        Field density = DpUtils.class.getDeclaredField("density");
        density.setAccessible(true);
        density.setFloat(null, 0f);
    }

    @Test
    public void dpBecomesRoundedPixelsOnlyOnceInitialised() {
        // Before any context has given DpUtils a density, the one-argument call must throw.
        try {
            DpUtils.dpToPx(10f);
            fail();
        } catch (RuntimeException expected) {
        }
        Context context = RuntimeEnvironment.getApplication();
        // 10dp at 1.5 is 15 px; this call also stores the density, so the next call needs no
        // context.
        assertEquals(15, DpUtils.dpToPx(context, 10f));
        // 1.1 × 1.5 = 1.65, which rounds up to 2 rather than truncating to 1.
        assertEquals(2, DpUtils.dpToPx(1.1f));
    }

    @Test
    public void layoutParamsConvertDpButPassNegativeSizesThrough() {
        DpUtils.init(RuntimeEnvironment.getApplication());
        int px = DpUtils.dpToPx(10f);
        // WRAP_CONTENT is negative and passes through unconverted, while 10 becomes 15.
        LinearLayout.LayoutParams linear = LayoutParamsUtils.createLinearLayoutParams(10, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        assertEquals(px, linear.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, linear.height);
        assertEquals(1f, linear.weight, 0f);
        FrameLayout.LayoutParams frame = LayoutParamsUtils.createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10f);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.width);
        assertEquals(px, frame.height);
        // With two int arguments the expected height stays 10, so this overload takes pixels as
        // they are, unlike the 10f call above that gives 15.
        assertEquals(10, LayoutParamsUtils.createFrameLayoutParams(10, 10).height);
    }
}
