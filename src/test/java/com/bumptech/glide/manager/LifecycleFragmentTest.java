/*
 * Checks SupportRequestManagerFragment under Robolectric: that an added fragment registers in the
 * child set of the root fragment its FragmentManager holds and leaves it when removed, and that
 * activity lifecycle steps and low-memory calls reach the lifecycle object and the request
 * manager. A private helper reads the child set by reflection, since the class has no accessor for
 * it.
 */
package com.bumptech.glide.manager;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bumptech.glide.RequestManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LifecycleFragmentTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static Set<SupportRequestManagerFragment> registered(SupportRequestManagerFragment root) throws Exception {
        Field children = SupportRequestManagerFragment.class.getDeclaredField("childRequestManagerFragments");
        children.setAccessible(true);
        return (Set<SupportRequestManagerFragment>) children.get(root);
    }

    @Test
    public void registersWithTheRootOfItsFragmentManagerUntilDetached() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        SupportRequestManagerFragment child = new SupportRequestManagerFragment();
        fm.beginTransaction().add(child, "child").commitNow();
        // Runs work posted to the main looper so the root fragment is in place before it is looked
        // up.
        ShadowLooper.idleMainLooper();

        SupportRequestManagerFragment root = RequestManagerRetriever.get().getSupportRequestManagerFragment(fm);
        assertSame(root, fm.findFragmentByTag(RequestManagerRetriever.FRAGMENT_TAG));
        assertTrue(registered(root).contains(child));
        // The root attaches too, but onAttach skips adding a fragment to its own set.
        assertFalse(registered(root).contains(root));

        // commitNow runs the child's onDetach at once, which takes it out of the root's set.
        fm.beginTransaction().remove(child).commitNow();
        assertTrue(registered(root).isEmpty());
    }

    @Test
    public void lifecycleAndLowMemoryReachTheirObjects() {
        final StringBuilder calls = new StringBuilder();
        // The anonymous lifecycle records each call in order, so the final string proves both
        // which callbacks ran and their sequence.
        SupportRequestManagerFragment fragment = new SupportRequestManagerFragment(new ActivityFragmentLifecycle() {
            @Override
            public void onStart() {
                calls.append("started ");
            }

            @Override
            public void onStop() {
                calls.append("stopped ");
            }

            @Override
            public void onDestroy() {
                calls.append("destroyed ");
            }
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The activity is already started, so adding the fragment brings it straight to started
        // and records "started".
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // No request manager is set yet, so this call must record nothing.
        fragment.onLowMemory();
        fragment.setRequestManager(new RequestManager() {
            @Override
            public void onLowMemory() {
                calls.append("low-memory ");
            }
        });
        fragment.onLowMemory();
        controller.pause().stop().destroy();
        // trim drops the trailing space left by the last append.
        assertEquals("started low-memory stopped destroyed", calls.toString().trim());
    }
}
