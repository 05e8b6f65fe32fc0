package com.garvavia.hugo.volunteer;

import com.tencent.smtt.sdk.TbsDownloader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the X5 SDK's download thread, which MyApplication starts, finish its work within each test:
 * Robolectric drops pending SharedPreferences writes when it resets, which would leave that thread
 * holding the SDK's lock for good.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void settleX5DownloadThread() {
        // Runs everything already queued on the download thread's looper before this test ends.
        shadowOf(TbsDownloader.getsTbsHandlerThread().getLooper()).idle();
    }
}
