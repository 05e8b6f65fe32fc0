/*
 * Checks that the manifest's Application is the one MyApplication.getInstance returns, that
 * start-up registered WeChat, and that the splash countdown moves one step per second.
 */
package com.garvavia.hugo.volunteer;

import android.widget.Button;

import com.example.sdklib.share.WeChatShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class MyApplicationTest extends AppTestCase {

    @Test
    public void appStartsThroughItsManifestOnTheSplashCountdown() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        // WeChat was registered on start: without it this call has no api to ask.
        assertFalse(WeChatShareUtils.isTimelineSupported());

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Button time = (Button) splash.findViewById(R.id.time_bt);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One simulated second after setup the countdown button reads "9s".
        assertEquals("9s", time.getText().toString());
    }
}
