/*
 * Runs the app's start path end to end and prints what it sees instead of asserting: the
 * Application class, the splash screen's countdown text each simulated second, and the URL the
 * main screen loads. It extends no AppTestCase, so the X5 download thread is not idled after it.
 */
package com.garvavia.hugo.volunteer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.example.sdklib.tencent.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a phone runs it: the Application and the launcher come from the manifest,
 * the splash countdown runs out and the main screen opens. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launcher activity comes from the manifest through the package manager, not from a
        // class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Button time = (Button) splash.findViewById(R.id.time_bt);
        System.out.println(launcher.getSimpleName() + ": " + time.getText());
        Intent next = null;
        // Each pass moves the main looper one second, prints the countdown and checks whether the
        // splash has started another activity; the loop ends once it has.
        while (next == null) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println(launcher.getSimpleName() + ": " + time.getText());
            next = shadowOf(splash).getNextStartedActivity();
        }
        Class<Activity> main = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(main, next).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The main screen's content is expected to hold its X5WebView at index 0; getView() gives
        // the platform WebView whose shadow records loads.
        X5WebView webView = (X5WebView) content.getChildAt(0);
        System.out.println(main.getSimpleName() + " loads: "
                + shadowOf((WebView) webView.getView()).getLastLoadedUrl());
    }
}
